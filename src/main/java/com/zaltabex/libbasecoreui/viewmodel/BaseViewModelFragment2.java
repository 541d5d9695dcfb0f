package com.zaltabex.libbasecoreui.viewmodel;

import androidx.viewbinding.ViewBinding;

/**
 * A fragment with a model and a view binding that its subclass creates, as BaseViewModelFragment.
 */
public abstract class BaseViewModelFragment2<M extends BaseViewModel, B extends ViewBinding> extends BaseViewModelFragment<M, B> {
}
