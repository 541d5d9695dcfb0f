/*
 * Binds the item_theme_clock_layout views, whose root is a CardView, to typed fields. The layout
 * holds one CardView and ClockNumView pair each for hour, minute and seconds, along with an inner
 * ConstraintLayout and a date/week TextView. inflate hands the new root to bind. bind checks the
 * eight children by id in order and either constructs the binding or throws, naming the first id
 * not found.
 */
package com.zenvatro.libclockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.digit.ClockNumView;

public final class ItemThemeClockLayoutBinding implements ViewBinding {
  /**
   * Both this and cardContainerView refer to the same CardView, because bind passes the root in
   * for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContainerView;

  @NonNull
  public final CardView cardHourView;

  @NonNull
  public final CardView cardMinuteView;

  @NonNull
  public final CardView cardSecondsView;

  @NonNull
  public final ClockNumView clockHourView;

  @NonNull
  public final ClockNumView clockMinuteView;

  @NonNull
  public final ClockNumView clockSecondsView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView tvDateWeek;

  private ItemThemeClockLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardContainerView, @NonNull CardView cardHourView,
      @NonNull CardView cardMinuteView, @NonNull CardView cardSecondsView,
      @NonNull ClockNumView clockHourView, @NonNull ClockNumView clockMinuteView,
      @NonNull ClockNumView clockSecondsView, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView tvDateWeek) {
    this.rootView = rootView;
    this.cardContainerView = cardContainerView;
    this.cardHourView = cardHourView;
    this.cardMinuteView = cardMinuteView;
    this.cardSecondsView = cardSecondsView;
    this.clockHourView = clockHourView;
    this.clockMinuteView = clockMinuteView;
    this.clockSecondsView = clockSecondsView;
    this.itemContainer = itemContainer;
    this.tvDateWeek = tvDateWeek;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeClockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeClockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the explicit addView.
    // A null parent combined with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_theme_clock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeClockLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that when the block is left by a break it names the view that
    // was not found.
    int id;
    missingId: {
      // The root doubles as cardContainerView and needs no lookup. The cast throws a
      // ClassCastException if the root is not a CardView, before any id is checked.
      CardView cardContainerView = (CardView) rootView;

      id = R.id.cardHourView;
      CardView cardHourView = rootView.findViewById(id);
      if (cardHourView == null) {
        break missingId;
      }

      id = R.id.cardMinuteView;
      CardView cardMinuteView = rootView.findViewById(id);
      if (cardMinuteView == null) {
        break missingId;
      }

      id = R.id.cardSecondsView;
      CardView cardSecondsView = rootView.findViewById(id);
      if (cardSecondsView == null) {
        break missingId;
      }

      id = R.id.clockHourView;
      ClockNumView clockHourView = rootView.findViewById(id);
      if (clockHourView == null) {
        break missingId;
      }

      id = R.id.clockMinuteView;
      ClockNumView clockMinuteView = rootView.findViewById(id);
      if (clockMinuteView == null) {
        break missingId;
      }

      id = R.id.clockSecondsView;
      ClockNumView clockSecondsView = rootView.findViewById(id);
      if (clockSecondsView == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      ConstraintLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tvDateWeek;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root is cast again for
      // the private rootView field.
      return new ItemThemeClockLayoutBinding((CardView) rootView, cardContainerView, cardHourView,
          cardMinuteView, cardSecondsView, clockHourView, clockMinuteView, clockSecondsView,
          itemContainer, tvDateWeek);
    }
    // Only the first missing id is reported, because each break abandons the remaining lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
