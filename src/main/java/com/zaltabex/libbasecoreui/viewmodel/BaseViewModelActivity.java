package com.zaltabex.libbasecoreui.viewmodel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * An activity with a model and a view binding that its subclass creates; initView runs once the
 * binding's root is the content view.
 */
public abstract class BaseViewModelActivity<M extends BaseViewModel, B extends ViewBinding> extends BaseActivity {

    protected M model;
    protected B binding;

    protected abstract M createViewModel();

    protected abstract B createViewBinding();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = createViewModel();
        binding = createViewBinding();
        setContentView(binding.getRoot());
        initView();
    }
}
