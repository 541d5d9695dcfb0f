/*
 * Holds typed references to the views of the activity_clock_widget_setting layout, all found by ID
 * once at bind time. inflate builds the layout, attaches it to a parent only when asked, and hands
 * the root to bind. bind looks up each required view in a fixed order and either returns the
 * filled binding or throws at the first view not found. The root view must be a ConstraintLayout,
 * since bind casts it after every lookup succeeds.
 */
package com.zenvatro.libclockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.digit.ClockNumView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and set once by the private constructor, so a binding always holds the
 * views of the one root it was built from; a new inflation needs a new binding.
 */
public final class ActivityClockWidgetSettingBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six card views come in plain and 2-suffixed pairs, as do the six ClockNumView fields below;
   * each field name matches the layout ID of the same name.
   */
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

  /**
   * Each container is required by bind, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout hourContainer;

  @NonNull
  public final ConstraintLayout modeContainer;

  @NonNull
  public final MyActionBar myActionBar;

  /**
   * Radio buttons are plain references; their checked state is neither read nor set here.
   */
  @NonNull
  public final RadioButton rbHour1;

  @NonNull
  public final RadioButton rbHour2;

  @NonNull
  public final RadioButton rbNoTransparent;

  @NonNull
  public final RadioButton rbShowHourMinute;

  @NonNull
  public final RadioButton rbShowHourMinuteSeconds;

  @NonNull
  public final RadioButton rbTransparent;

  @NonNull
  public final ConstraintLayout styleContainerView;

  @NonNull
  public final CardView styleFirstCard;

  @NonNull
  public final CardView styleSecondCard;

  /**
   * This binding only finds the MagicIndicator; no navigator or adapter is set on it here.
   */
  @NonNull
  public final MagicIndicator styleTab;

  @NonNull
  public final ConstraintLayout themeContainer;

  /**
   * Only the RecyclerView reference is kept; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView themeListView;

  @NonNull
  public final ConstraintLayout transparentContainer;

  /**
   * The three TextViews are bound as found; their text is not touched here.
   */
  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvDateWeek2;

  @NonNull
  public final TextView tvTheme;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityClockWidgetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHourView, @NonNull CardView cardHourView2,
      @NonNull CardView cardMinuteView, @NonNull CardView cardMinuteView2,
      @NonNull CardView cardSecondsView, @NonNull CardView cardSecondsView2,
      @NonNull ClockNumView clockHourView, @NonNull ClockNumView clockHourView2,
      @NonNull ClockNumView clockMinuteView, @NonNull ClockNumView clockMinuteView2,
      @NonNull ClockNumView clockSecondsView, @NonNull ClockNumView clockSecondsView2,
      @NonNull ConstraintLayout hourContainer, @NonNull ConstraintLayout modeContainer,
      @NonNull MyActionBar myActionBar, @NonNull RadioButton rbHour1, @NonNull RadioButton rbHour2,
      @NonNull RadioButton rbNoTransparent, @NonNull RadioButton rbShowHourMinute,
      @NonNull RadioButton rbShowHourMinuteSeconds, @NonNull RadioButton rbTransparent,
      @NonNull ConstraintLayout styleContainerView, @NonNull CardView styleFirstCard,
      @NonNull CardView styleSecondCard, @NonNull MagicIndicator styleTab,
      @NonNull ConstraintLayout themeContainer, @NonNull RecyclerView themeListView,
      @NonNull ConstraintLayout transparentContainer, @NonNull TextView tvDateWeek,
      @NonNull TextView tvDateWeek2, @NonNull TextView tvTheme) {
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
    this.hourContainer = hourContainer;
    this.modeContainer = modeContainer;
    this.myActionBar = myActionBar;
    this.rbHour1 = rbHour1;
    this.rbHour2 = rbHour2;
    this.rbNoTransparent = rbNoTransparent;
    this.rbShowHourMinute = rbShowHourMinute;
    this.rbShowHourMinuteSeconds = rbShowHourMinuteSeconds;
    this.rbTransparent = rbTransparent;
    this.styleContainerView = styleContainerView;
    this.styleFirstCard = styleFirstCard;
    this.styleSecondCard = styleSecondCard;
    this.styleTab = styleTab;
    this.themeContainer = themeContainer;
    this.themeListView = themeListView;
    this.transparentContainer = transparentContainer;
    this.tvDateWeek = tvDateWeek;
    this.tvDateWeek2 = tvDateWeek2;
    this.tvTheme = tvTheme;
  }

  /**
   * Returns the same ConstraintLayout bind received, typed for callers that need ConstraintLayout
   * methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until something adds it to one.
   */
  @NonNull
  public static ActivityClockWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; attaching is done by hand below, which means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clock_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout lacking any required ID throws here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityClockWidgetSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, for the error message.
    int id;
    // Each lookup sets id first and breaks out of this block on null; only the first missing view
    // in this order is reported, even if several are missing.
    missingId: {
      id = R.id.cardHourView;
      // findViewById searches the root and all its descendants, so the card may sit at any depth
      // in the layout.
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

      // A view with the right ID but another class fails the implicit cast with ClassCastException
      // rather than reaching the missing-view error.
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

      id = R.id.hourContainer;
      ConstraintLayout hourContainer = rootView.findViewById(id);
      if (hourContainer == null) {
        break missingId;
      }

      id = R.id.modeContainer;
      ConstraintLayout modeContainer = rootView.findViewById(id);
      if (modeContainer == null) {
        break missingId;
      }

      // MyActionBar is imported from the libbasecoreui package and is looked up by ID like the
      // standard widgets.
      id = R.id.myActionBar;
      MyActionBar myActionBar = rootView.findViewById(id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rbHour1;
      RadioButton rbHour1 = rootView.findViewById(id);
      if (rbHour1 == null) {
        break missingId;
      }

      id = R.id.rbHour2;
      RadioButton rbHour2 = rootView.findViewById(id);
      if (rbHour2 == null) {
        break missingId;
      }

      id = R.id.rbNoTransparent;
      RadioButton rbNoTransparent = rootView.findViewById(id);
      if (rbNoTransparent == null) {
        break missingId;
      }

      id = R.id.rbShowHourMinute;
      RadioButton rbShowHourMinute = rootView.findViewById(id);
      if (rbShowHourMinute == null) {
        break missingId;
      }

      id = R.id.rbShowHourMinuteSeconds;
      RadioButton rbShowHourMinuteSeconds = rootView.findViewById(id);
      if (rbShowHourMinuteSeconds == null) {
        break missingId;
      }

      id = R.id.rbTransparent;
      RadioButton rbTransparent = rootView.findViewById(id);
      if (rbTransparent == null) {
        break missingId;
      }

      id = R.id.styleContainerView;
      ConstraintLayout styleContainerView = rootView.findViewById(id);
      if (styleContainerView == null) {
        break missingId;
      }

      id = R.id.styleFirstCard;
      CardView styleFirstCard = rootView.findViewById(id);
      if (styleFirstCard == null) {
        break missingId;
      }

      id = R.id.styleSecondCard;
      CardView styleSecondCard = rootView.findViewById(id);
      if (styleSecondCard == null) {
        break missingId;
      }

      id = R.id.styleTab;
      MagicIndicator styleTab = rootView.findViewById(id);
      if (styleTab == null) {
        break missingId;
      }

      id = R.id.themeContainer;
      ConstraintLayout themeContainer = rootView.findViewById(id);
      if (themeContainer == null) {
        break missingId;
      }

      id = R.id.themeListView;
      RecyclerView themeListView = rootView.findViewById(id);
      if (themeListView == null) {
        break missingId;
      }

      id = R.id.transparentContainer;
      ConstraintLayout transparentContainer = rootView.findViewById(id);
      if (transparentContainer == null) {
        break missingId;
      }

      id = R.id.tvDateWeek;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) {
        break missingId;
      }

      id = R.id.tvDateWeek2;
      TextView tvDateWeek2 = rootView.findViewById(id);
      if (tvDateWeek2 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 31 child views were found.
      id = R.id.tvTheme;
      TextView tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups pass, so a root of another type fails
      // here with ClassCastException, not with the missing-view error.
      return new ActivityClockWidgetSettingBinding((ConstraintLayout) rootView, cardHourView,
          cardHourView2, cardMinuteView, cardMinuteView2, cardSecondsView, cardSecondsView2,
          clockHourView, clockHourView2, clockMinuteView, clockMinuteView2, clockSecondsView,
          clockSecondsView2, hourContainer, modeContainer, myActionBar, rbHour1, rbHour2,
          rbNoTransparent, rbShowHourMinute, rbShowHourMinuteSeconds, rbTransparent,
          styleContainerView, styleFirstCard, styleSecondCard, styleTab, themeContainer,
          themeListView, transparentContainer, tvDateWeek, tvDateWeek2, tvTheme);
    }
    // getResourceName gives the full package:type/entry name of the failed ID; for example, if the
    // rbHour2 lookup broke out, the message ends with the name of that ID entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name so the caller learns which view was absent instead of
    // meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
