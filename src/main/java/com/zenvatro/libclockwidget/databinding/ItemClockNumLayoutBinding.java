/*
 * Binds the item_clock_num_layout views: a RelativeLayout root and two TabDigit children found by
 * id. inflate passes the inflated root to bind. bind either returns a binding whose fields all
 * hold non-null views, or throws naming the first missing id.
 */
package com.zenvatro.libclockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.digit.TabDigit;

public final class ItemClockNumLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final TabDigit digitHigh;

  @NonNull
  public final TabDigit digitLow;

  private ItemClockNumLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerView, @NonNull TabDigit digitHigh,
      @NonNull TabDigit digitLow) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.digitHigh = digitHigh;
    this.digitLow = digitLow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout parameters, and
    // addView is called by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clock_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockNumLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerView is the root itself, cast rather than looked up. It cannot be missing, and
      // containerView and getRoot always return the same object.
      RelativeLayout containerView = (RelativeLayout) rootView;

      id = R.id.digitHigh;
      TabDigit digitHigh = rootView.findViewById(id);
      if (digitHigh == null) {
        break missingId;
      }

      id = R.id.digitLow;
      TabDigit digitLow = rootView.findViewById(id);
      if (digitLow == null) {
        break missingId;
      }

      return new ItemClockNumLayoutBinding((RelativeLayout) rootView, containerView, digitHigh,
          digitLow);
    }
    // This is reached only through a break, after which id holds the TabDigit id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
