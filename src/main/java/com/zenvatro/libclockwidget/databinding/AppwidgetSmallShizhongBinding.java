/*
 * Binds the appwidget_small_shizhong layout in the same way as the other widget binding: a
 * RelativeLayout root plus one ImageView found by ID ivPreviewImg. bind checks only that
 * ImageView, and a missing one throws a NullPointerException naming the resource.
 */
package com.zenvatro.libclockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvatro.libclockwidget.R;

public final class AppwidgetSmallShizhongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreviewImg;

  /**
   * Same object as rootView; both come from the one root passed to bind.
   */
  @NonNull
  public final RelativeLayout layoutSmallShizhong;

  private AppwidgetSmallShizhongBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPreviewImg, @NonNull RelativeLayout layoutSmallShizhong) {
    this.rootView = rootView;
    this.ivPreviewImg = ivPreviewImg;
    this.layoutSmallShizhong = layoutSmallShizhong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetSmallShizhongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetSmallShizhongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from the parent; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.appwidget_small_shizhong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetSmallShizhongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPreviewImg;
      ImageView ivPreviewImg = rootView.findViewById(id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it adds no missing-view case; a root of
      // another type fails this cast.
      RelativeLayout layoutSmallShizhong = (RelativeLayout) rootView;

      return new AppwidgetSmallShizhongBinding((RelativeLayout) rootView, ivPreviewImg,
          layoutSmallShizhong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
