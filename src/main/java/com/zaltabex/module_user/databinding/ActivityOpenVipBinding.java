/*
 * Typed holder for the open VIP layout: a ScrollView root plus twelve required children, among
 * them the pay button, back button, text views and vipRecyclerView. Both inflate overloads inflate
 * activity_open_vip unattached and then call bind. bind looks up every child and returns a binding
 * only when all twelve are found.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Binds activity_open_vip. Its root must be a ScrollView; the two pay channel rows are
 * RelativeLayouts holding the channel icon and its selected mark.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnPay;

  /**
   * Declared as RelativeLayout, so the layout must use that class or a subclass for this id;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout containerWxPay;

  @NonNull
  public final RelativeLayout containerZfbPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBtnWXpay;

  @NonNull
  public final ImageView ivBtnZfbPay;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final ImageView ivZfbPay;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvGmxz;

  @NonNull
  public final TextView tvPayMoney;

  /**
   * Bound without an adapter or layout manager; whoever uses the binding has to attach both before
   * any rows appear.
   */
  @NonNull
  public final RecyclerView vipRecyclerView;

  private ActivityOpenVipBinding(@NonNull ScrollView rootView, @NonNull TextView btnPay,
      @NonNull RelativeLayout containerWxPay, @NonNull RelativeLayout containerZfbPay,
      @NonNull ImageView ivBack, @NonNull ImageView ivBtnWXpay, @NonNull ImageView ivBtnZfbPay,
      @NonNull ImageView ivWxPay, @NonNull ImageView ivZfbPay, @NonNull TextView tvAccountName,
      @NonNull TextView tvGmxz, @NonNull TextView tvPayMoney,
      @NonNull RecyclerView vipRecyclerView) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.containerWxPay = containerWxPay;
    this.containerZfbPay = containerZfbPay;
    this.ivBack = ivBack;
    this.ivBtnWXpay = ivBtnWXpay;
    this.ivBtnZfbPay = ivBtnZfbPay;
    this.ivWxPay = ivWxPay;
    this.ivZfbPay = ivZfbPay;
    this.tvAccountName = tvAccountName;
    this.tvGmxz = tvGmxz;
    this.tvPayMoney = tvPayMoney;
    this.vipRecyclerView = vipRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView root gets no LayoutParams from its XML until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps the return value the ScrollView root, since
    // inflate with attach true returns the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks out of this block on a miss, skipping the constructor call and
    // leaving id set for the error message.
    missingId: {
      // Lookups run in constructor-parameter order and stop at the first miss. If both btnPay and
      // tvPayMoney are absent, the message names only btnPay.
      id = R.id.btnPay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.containerWxPay;
      RelativeLayout containerWxPay = rootView.findViewById(id);
      if (containerWxPay == null) {
        break missingId;
      }

      id = R.id.containerZfbPay;
      RelativeLayout containerZfbPay = rootView.findViewById(id);
      if (containerZfbPay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBtnWXpay;
      ImageView ivBtnWXpay = rootView.findViewById(id);
      if (ivBtnWXpay == null) {
        break missingId;
      }

      id = R.id.ivBtnZfbPay;
      ImageView ivBtnZfbPay = rootView.findViewById(id);
      if (ivBtnZfbPay == null) {
        break missingId;
      }

      id = R.id.ivWxPay;
      ImageView ivWxPay = rootView.findViewById(id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.ivZfbPay;
      ImageView ivZfbPay = rootView.findViewById(id);
      if (ivZfbPay == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvGmxz;
      TextView tvGmxz = rootView.findViewById(id);
      if (tvGmxz == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.vipRecyclerView;
      // Reaching this lookup means the eleven before it all succeeded.
      RecyclerView vipRecyclerView = rootView.findViewById(id);
      if (vipRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ScrollView.
      return new ActivityOpenVipBinding((ScrollView) rootView, btnPay, containerWxPay,
          containerZfbPay, ivBack, ivBtnWXpay, ivBtnZfbPay, ivWxPay, ivZfbPay, tvAccountName,
          tvGmxz, tvPayMoney, vipRecyclerView);
    }
    // getResourceName turns the id into its full resource name for the message. Throwing here
    // means a partly filled binding never exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
