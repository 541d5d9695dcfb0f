/*
 * View binding for fragment_control_time, the main control-time screen laid out under a
 * RelativeLayout root. It exposes the banner frame, the two switch images, the images that raise
 * and lower the seconds offset, the offset labels, the float button and the time labels that
 * ControlTimeFragment drives. The inflate overloads inflate without attaching and add the root to
 * the parent only on request. They then hand the root to bind, which resolves eleven children in
 * order and throws on the first one missing.
 */
package com.galtalio.module_control_time.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtalio.module_control_time.R;

public final class FragmentControlTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ControlTimeFragment loads its banner ad into this frame.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView ivJia1;

  @NonNull
  public final ImageView ivJian1;

  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final LinearLayout miao;

  /**
   * tvAdjust1 carries the faster or slower message and tvAdjustSecond1 the signed offset; the
   * fragment hides the first when the offset is zero.
   */
  @NonNull
  public final TextView tvAdjust1;

  @NonNull
  public final TextView tvAdjustSecond1;

  @NonNull
  public final TextView tvFloat;

  /**
   * tvMs and tvTime receive the ticking clock text. tvMs is hidden in the first display type; in
   * the second it shows the last character of the time string.
   */
  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvTime;

  private FragmentControlTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView ivJia1, @NonNull ImageView ivJian1,
      @NonNull ImageView ivSwitch1, @NonNull ImageView ivSwitch2, @NonNull LinearLayout miao,
      @NonNull TextView tvAdjust1, @NonNull TextView tvAdjustSecond1, @NonNull TextView tvFloat,
      @NonNull TextView tvMs, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivJia1 = ivJia1;
    this.ivJian1 = ivJian1;
    this.ivSwitch1 = ivSwitch1;
    this.ivSwitch2 = ivSwitch2;
    this.miao = miao;
    this.tvAdjust1 = tvAdjust1;
    this.tvAdjustSecond1 = tvAdjustSecond1;
    this.tvFloat = tvFloat;
    this.tvMs = tvMs;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_control_time, parent, false);
    // Attaching is done here instead of by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so breaking out leaves id at the first missing child.
    // Lookups stop at that failure, so only one child is reported even if several are missing.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_jia1;
      ImageView ivJia1 = rootView.findViewById(id);
      if (ivJia1 == null) {
        break missingId;
      }

      id = R.id.iv_jian1;
      ImageView ivJian1 = rootView.findViewById(id);
      if (ivJian1 == null) {
        break missingId;
      }

      id = R.id.iv_switch1;
      ImageView ivSwitch1 = rootView.findViewById(id);
      if (ivSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_switch2;
      ImageView ivSwitch2 = rootView.findViewById(id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.miao;
      LinearLayout miao = rootView.findViewById(id);
      if (miao == null) {
        break missingId;
      }

      id = R.id.tv_adjust1;
      TextView tvAdjust1 = rootView.findViewById(id);
      if (tvAdjust1 == null) {
        break missingId;
      }

      id = R.id.tv_adjust_second1;
      TextView tvAdjustSecond1 = rootView.findViewById(id);
      if (tvAdjustSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_float;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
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

      // The root is cast, not checked: a root that is not a RelativeLayout throws
      // ClassCastException, and only after all eleven children were found.
      return new FragmentControlTimeBinding((RelativeLayout) rootView, bannerContainer, ivJia1,
          ivJian1, ivSwitch1, ivSwitch2, miao, tvAdjust1, tvAdjustSecond1, tvFloat, tvMs, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
