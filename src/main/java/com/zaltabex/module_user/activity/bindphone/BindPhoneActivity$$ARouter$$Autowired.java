package com.zaltabex.module_user.activity.bindphone;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * ARouter looks this class up by name to inject the activity's extras.
 */
public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        BindPhoneActivity substitute = (BindPhoneActivity) target;
        // Keeps the field's value, -1, when the extra is absent.
        substitute.actionType = substitute.getIntent().getIntExtra("actionType", substitute.actionType);
    }
}
