// Stand-in for EasyFloat's OnFloatAnimator: supplies the animator run on the floating layout when it is shown.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnFloatAnimator {

    /** Returns the animator to start on the shown layout, or null for none. */
    Animator enterAnim(View view);
}
