/*
 * Binds the widget_bitmap_layout views, whose root is a CardView, to typed fields. These are the
 * suffixed hour, minute and seconds CardView and ClockNumView pairs plus one date/week TextView.
 * inflate passes the root to bind. bind looks up seven children by id in order and either returns
 * a fully populated binding or throws with the name of the first missing id. styleSecondCard is
 * not looked up; it is the root itself.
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

public final class WidgetBitmapLayoutBinding implements ViewBinding {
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

  private WidgetBitmapLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardHourView2,
      @NonNull CardView cardMinuteView2, @NonNull CardView cardSecondsView2,
      @NonNull ClockNumView clockHourView2, @NonNull ClockNumView clockMinuteView2,
      @NonNull ClockNumView clockSecondsView2, @NonNull CardView styleSecondCard,
      @NonNull TextView tvDateWeek2) {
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
  public static WidgetBitmapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBitmapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done here by addView rather than by the inflater. Passing attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_bitmap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBitmapLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup as it happens, so the throw after a break names the id that
    // came back null.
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

      // The root itself serves as styleSecondCard, so no id is set or checked here. It sits
      // between two lookups, but it cannot trigger a break, and a root that is not a CardView
      // fails with a ClassCastException instead.
      CardView styleSecondCard = (CardView) rootView;

      id = R.id.tvDateWeek2;
      TextView tvDateWeek2 = rootView.findViewById(id);
      if (tvDateWeek2 == null) {
        break missingId;
      }

      // styleSecondCard and rootView end up as the same CardView instance.
      return new WidgetBitmapLayoutBinding((CardView) rootView, cardHourView2, cardMinuteView2,
          cardSecondsView2, clockHourView2, clockMinuteView2, clockSecondsView2, styleSecondCard,
          tvDateWeek2);
    }
    // For example, if tvDateWeek2 is absent, id still holds its value from the last assignment,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
