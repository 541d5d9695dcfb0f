// Stand-in for ARouter's SerializationService: the service type injectors ask for; no route provides one here.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
