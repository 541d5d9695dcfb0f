/*
 * Binds the views of the fragment_clock_show layout to typed public fields so callers can reach
 * them without their own id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each required child by id in a fixed order and builds the binding only if
 * every lookup succeeds; otherwise it throws, naming the first id it could not find. All fields
 * are final and are set only through the private constructor, so a binding keeps the same view
 * references for its whole life.
 */
package com.zenvatro.libclockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.digit.ClockNumView;

/**
 * The fields come in matching sets: for each of hour, minute and seconds there is a CardView and a
 * ClockNumView, and a second set carries the suffix 2. bind requires all eighteen child views, and
 * none of them may be absent from the layout.
 */
public final class FragmentClockShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardHourView;

  @NonNull
  public final CardView cardHourView2;

  @NonNull
  public final CardView cardMinuteView;

  @NonNull
  public final CardView cardMinuteView2;

  @NonNull
  public final CardView cardSecondsView;

  @NonNull
  public final CardView cardSecondsView2;

  @NonNull
  public final ClockNumView clockHourView;

  @NonNull
  public final ClockNumView clockHourView2;

  @NonNull
  public final ClockNumView clockMinuteView;

  @NonNull
  public final ClockNumView clockMinuteView2;

  @NonNull
  public final ClockNumView clockSecondsView;

  @NonNull
  public final ClockNumView clockSecondsView2;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivWidgetSetting;

  @NonNull
  public final ConstraintLayout ladContainerView;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final ConstraintLayout verContainerView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private FragmentClockShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHourView, @NonNull CardView cardHourView2,
      @NonNull CardView cardMinuteView, @NonNull CardView cardMinuteView2,
      @NonNull CardView cardSecondsView, @NonNull CardView cardSecondsView2,
      @NonNull ClockNumView clockHourView, @NonNull ClockNumView clockHourView2,
      @NonNull ClockNumView clockMinuteView, @NonNull ClockNumView clockMinuteView2,
      @NonNull ClockNumView clockSecondsView, @NonNull ClockNumView clockSecondsView2,
      @NonNull ImageView ivBgImg, @NonNull ImageView ivWidgetSetting,
      @NonNull ConstraintLayout ladContainerView, @NonNull TextView tvTodayDate,
      @NonNull TextView tvWeek, @NonNull ConstraintLayout verContainerView) {
    this.rootView = rootView;
    this.cardHourView = cardHourView;
    this.cardHourView2 = cardHourView2;
    this.cardMinuteView = cardMinuteView;
    this.cardMinuteView2 = cardMinuteView2;
    this.cardSecondsView = cardSecondsView;
    this.cardSecondsView2 = cardSecondsView2;
    this.clockHourView = clockHourView;
    this.clockHourView2 = clockHourView2;
    this.clockMinuteView = clockMinuteView;
    this.clockMinuteView2 = clockMinuteView2;
    this.clockSecondsView = clockSecondsView;
    this.clockSecondsView2 = clockSecondsView2;
    this.ivBgImg = ivBgImg;
    this.ivWidgetSetting = ivWidgetSetting;
    this.ladContainerView = ladContainerView;
    this.tvTodayDate = tvTodayDate;
    this.tvWeek = tvWeek;
    this.verContainerView = verContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters against, so the root's
    // XML layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater itself never attaches. The parent is
    // still passed so that the root gets layout parameters of the parent's type, and attaching is
    // done by hand below. Calling with attachToParent true and a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_clock_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the child lookups are done once here, and every caller
    // gets the resulting binding.
    return bind(root);
  }

  @NonNull
  public static FragmentClockShowBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break, that id is the one that returned
    // null, and the error message is built from it.
    int id;
    // Any break leaves this labeled block before the return, so control falls through to the throw
    // below. Lookups stop at the first missing view, so at most one id is ever reported.
    missingId: {
      id = R.id.cardHourView;
      CardView cardHourView = rootView.findViewById(id);
      if (cardHourView == null) {
        break missingId;
      }

      id = R.id.cardHourView2;
      CardView cardHourView2 = rootView.findViewById(id);
      if (cardHourView2 == null) {
        break missingId;
      }

      id = R.id.cardMinuteView;
      CardView cardMinuteView = rootView.findViewById(id);
      if (cardMinuteView == null) {
        break missingId;
      }

      id = R.id.cardMinuteView2;
      CardView cardMinuteView2 = rootView.findViewById(id);
      if (cardMinuteView2 == null) {
        break missingId;
      }

      id = R.id.cardSecondsView;
      CardView cardSecondsView = rootView.findViewById(id);
      if (cardSecondsView == null) {
        break missingId;
      }

      id = R.id.cardSecondsView2;
      CardView cardSecondsView2 = rootView.findViewById(id);
      if (cardSecondsView2 == null) {
        break missingId;
      }

      id = R.id.clockHourView;
      ClockNumView clockHourView = rootView.findViewById(id);
      if (clockHourView == null) {
        break missingId;
      }

      id = R.id.clockHourView2;
      ClockNumView clockHourView2 = rootView.findViewById(id);
      if (clockHourView2 == null) {
        break missingId;
      }

      id = R.id.clockMinuteView;
      ClockNumView clockMinuteView = rootView.findViewById(id);
      if (clockMinuteView == null) {
        break missingId;
      }

      id = R.id.clockMinuteView2;
      ClockNumView clockMinuteView2 = rootView.findViewById(id);
      if (clockMinuteView2 == null) {
        break missingId;
      }

      id = R.id.clockSecondsView;
      ClockNumView clockSecondsView = rootView.findViewById(id);
      if (clockSecondsView == null) {
        break missingId;
      }

      id = R.id.clockSecondsView2;
      ClockNumView clockSecondsView2 = rootView.findViewById(id);
      if (clockSecondsView2 == null) {
        break missingId;
      }

      id = R.id.ivBgImg;
      ImageView ivBgImg = rootView.findViewById(id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.ivWidgetSetting;
      ImageView ivWidgetSetting = rootView.findViewById(id);
      if (ivWidgetSetting == null) {
        break missingId;
      }

      id = R.id.ladContainerView;
      ConstraintLayout ladContainerView = rootView.findViewById(id);
      if (ladContainerView == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = rootView.findViewById(id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.verContainerView;
      ConstraintLayout verContainerView = rootView.findViewById(id);
      if (verContainerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than the missing-id error.
      return new FragmentClockShowBinding((ConstraintLayout) rootView, cardHourView, cardHourView2,
          cardMinuteView, cardMinuteView2, cardSecondsView, cardSecondsView2, clockHourView,
          clockHourView2, clockMinuteView, clockMinuteView2, clockSecondsView, clockSecondsView2,
          ivBgImg, ivWidgetSetting, ladContainerView, tvTodayDate, tvWeek, verContainerView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form. For example,
    // a layout lacking tvWeek reports the id resource named tvWeek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
