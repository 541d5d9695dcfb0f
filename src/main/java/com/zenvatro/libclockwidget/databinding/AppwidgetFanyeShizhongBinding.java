/*
 * Binds the appwidget_fanye_shizhong layout, whose root is a RelativeLayout holding an ImageView
 * with ID ivPreviewImg. inflate builds and optionally attaches the root, then bind checks only
 * that one ImageView and throws with the resource name if it is absent.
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

public final class AppwidgetFanyeShizhongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreviewImg;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout layoutShizhong;

  private AppwidgetFanyeShizhongBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPreviewImg, @NonNull RelativeLayout layoutShizhong) {
    this.rootView = rootView;
    this.ivPreviewImg = ivPreviewImg;
    this.layoutShizhong = layoutShizhong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetFanyeShizhongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetFanyeShizhongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent needs a non-null parent for the
    // manual addView.
    View root = inflater.inflate(R.layout.appwidget_fanye_shizhong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetFanyeShizhongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPreviewImg;
      ImageView ivPreviewImg = rootView.findViewById(id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so it cannot be missing; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout layoutShizhong = (RelativeLayout) rootView;

      return new AppwidgetFanyeShizhongBinding((RelativeLayout) rootView, ivPreviewImg,
          layoutShizhong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
