/*
 * View binding for the floating_control_time layout, which holds the close and resize handles, an
 * app-name label and two time labels under a RelativeLayout root. Both inflate overloads inflate
 * without attaching, add the root to the parent only on request, then delegate to bind. bind
 * resolves each child in declaration order and throws on the first one missing.
 */
package com.galtalio.module_control_time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtalio.module_control_time.R;
import com.galtalio.module_control_time.util.ScaleImage;

public final class FloatingControlTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * ScaleImage is this module's own view class; ControlTimeFragment hooks the view with this same
   * ivScale id for its resize callbacks.
   */
  @NonNull
  public final ScaleImage ivScale;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvTime;

  private FloatingControlTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ScaleImage ivScale, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvAppName, @NonNull TextView tvMs, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivScale = ivScale;
    this.rlContainer = rlContainer;
    this.tvAppName = tvAppName;
    this.tvMs = tvMs;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingControlTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingControlTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_control_time, parent, false);
    // If attachToParent is true and parent is null, this throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingControlTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivScale;
      ScaleImage ivScale = rootView.findViewById(id);
      if (ivScale == null) {
        break missingId;
      }

      // rlContainer is not looked up: it is the root itself, so rlContainer and getRoot() return
      // the same view. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_ms;
      TextView tvMs = rootView.findViewById(id);
      if (tvMs == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new FloatingControlTimeBinding((RelativeLayout) rootView, ivClose, ivScale, rlContainer,
          tvAppName, tvMs, tvTime);
    }
    // id holds the last id tried. For example, if iv_close, ivScale and tv_app_name were found but
    // tv_ms was not, the message names tv_ms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
