/*
 * Creates a fragment's model and binding in onCreateView and returns the binding's root as the
 * fragment's view; onViewCreated then hands that same view to the subclass hooks once the base
 * Fragment has run its own step.
 */
package com.zaltabex.libbasecoreui.viewmodel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment with a model and a view binding that its subclass creates; initData runs before
 * initView.
 */
public abstract class BaseViewModelFragment<M extends BaseViewModel, B extends ViewBinding> extends Fragment {

    protected M model;
    protected B binding;

    protected abstract M createViewModel();

    protected abstract B createViewBinding();

    protected abstract void initData();

    protected abstract void initView(View containerView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs again each time the view is recreated, so a fragment coming back from the back
        // stack gets a new model and binding, and state held in the old model is lost.
        model = createViewModel();
        binding = createViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
    }
}
