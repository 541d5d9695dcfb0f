// Stand-in for EasyFloat's OnFloatAnimator: the type of EasyFloat's setAnimator, which the app calls with null.
package com.lzf.easyfloat.interfaces;

public interface OnFloatAnimator {
}
