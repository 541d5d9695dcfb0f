/*
 * Binds the widget_small_bitmap_layout views, whose root is a CardView, to typed fields. These are
 * the suffixed hour, minute and seconds CardView and ClockNumView pairs and a date/week TextView.
 * Both inflate overloads end in bind, which resolves seven children by id in a fixed order. bind
 * returns a binding only when all seven are found and otherwise throws, naming the first missing
 * id. The field set matches the other bitmap binding, but the layout inflated here is a different
 * one.
 */
package com.zenvatro.libclockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.digit.ClockNumView;

public final class WidgetSmallBitmapLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardHourView2;

  @NonNull
  public final CardView cardMinuteView2;

  @NonNull
  public final CardView cardSecondsView2;

  @NonNull
  public final ClockNumView clockHourView2;

  @NonNull
  public final ClockNumView clockMinuteView2;

  @NonNull
  public final ClockNumView clockSecondsView2;

  @NonNull
  public final CardView styleSecondCard;

  @NonNull
  public final TextView tvDateWeek2;

  private WidgetSmallBitmapLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardHourView2, @NonNull CardView cardMinuteView2,
      @NonNull CardView cardSecondsView2, @NonNull ClockNumView clockHourView2,
      @NonNull ClockNumView clockMinuteView2, @NonNull ClockNumView clockSecondsView2,
      @NonNull CardView styleSecondCard, @NonNull TextView tvDateWeek2) {
    this.rootView = rootView;
    this.cardHourView2 = cardHourView2;
    this.cardMinuteView2 = cardMinuteView2;
    this.cardSecondsView2 = cardSecondsView2;
    this.clockHourView2 = clockHourView2;
    this.clockMinuteView2 = clockMinuteView2;
    this.clockSecondsView2 = clockSecondsView2;
    this.styleSecondCard = styleSecondCard;
    this.tvDateWeek2 = tvDateWeek2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallBitmapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallBitmapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A non-null parent only shapes the root's layout
    // parameters, and addView runs when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_small_bitmap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallBitmapLayoutBinding bind(@NonNull View rootView) {
    // Set immediately before each lookup, so that after a break it identifies the child that
    // returned null.
    int id;
    missingId: {
      id = R.id.cardHourView2;
      CardView cardHourView2 = rootView.findViewById(id);
      if (cardHourView2 == null) {
        break missingId;
      }

      id = R.id.cardMinuteView2;
      CardView cardMinuteView2 = rootView.findViewById(id);
      if (cardMinuteView2 == null) {
        break missingId;
      }

      id = R.id.cardSecondsView2;
      CardView cardSecondsView2 = rootView.findViewById(id);
      if (cardSecondsView2 == null) {
        break missingId;
      }

      id = R.id.clockHourView2;
      ClockNumView clockHourView2 = rootView.findViewById(id);
      if (clockHourView2 == null) {
        break missingId;
      }

      id = R.id.clockMinuteView2;
      ClockNumView clockMinuteView2 = rootView.findViewById(id);
      if (clockMinuteView2 == null) {
        break missingId;
      }

      id = R.id.clockSecondsView2;
      ClockNumView clockSecondsView2 = rootView.findViewById(id);
      if (clockSecondsView2 == null) {
        break missingId;
      }

      // No lookup happens here: the root CardView is reused as styleSecondCard, so this step can
      // fail only by a ClassCastException, never by a missing id.
      CardView styleSecondCard = (CardView) rootView;

      id = R.id.tvDateWeek2;
      TextView tvDateWeek2 = rootView.findViewById(id);
      if (tvDateWeek2 == null) {
        break missingId;
      }

      // Every argument is known to be non-null at this point, which is what lets the fields be
      // declared NonNull.
      return new WidgetSmallBitmapLayoutBinding((CardView) rootView, cardHourView2, cardMinuteView2,
          cardSecondsView2, clockHourView2, clockMinuteView2, clockSecondsView2, styleSecondCard,
          tvDateWeek2);
    }
    // Because the lookups stop at the first null, at most one missing id appears in the message,
    // even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
