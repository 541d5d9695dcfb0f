// Stand-in for EasyFloat's OnInvokeView: receives the inflated floating layout so the caller can set it up.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
