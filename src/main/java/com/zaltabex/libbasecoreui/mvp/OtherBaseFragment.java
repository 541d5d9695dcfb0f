/*
 * Base fragment that inflates the subclass's layout and runs the subclass's setup before the view
 * is returned to the fragment manager.
 */
package com.zaltabex.libbasecoreui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getContentViewId() and hands the view to initView.
 */
public abstract class OtherBaseFragment extends Fragment {

    private View contentView;

    public abstract int getContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    public View getContentView() {
        return contentView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container itself.
        contentView = inflater.inflate(getContentViewId(), container, false);
        // getView() is still null during initView, so subclasses must reach their views through
        // getContentView().
        initView(savedInstanceState);
        return contentView;
    }
}
