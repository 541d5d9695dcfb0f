/*
 * Gives typed access to the bind phone layout's root and its eight child views, each found once at
 * bind time. Either inflate overload inflates activity_bind_phone unattached and then defers to
 * bind. bind looks the children up in a fixed order and builds the binding only when all are
 * present.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Binds activity_bind_phone. Every field is required: bind() fails on the first absent id rather
 * than leaving a field null.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup; the other fields
   * need their declared class or a subclass.
   */
  @NonNull
  public final View vLine;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnComplete,
      @NonNull TextView btnSendCode, @NonNull EditText etInputCode,
      @NonNull EditText etInputPassword, @NonNull EditText etInputPhone, @NonNull ImageView ivClose,
      @NonNull TextView tvTipsTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnSendCode = btnSendCode;
    this.etInputCode = etInputCode;
    this.etInputPassword = etInputPassword;
    this.etInputPhone = etInputPhone;
    this.ivClose = ivClose;
    this.tvTipsTitle = tvTipsTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent rather than this layout's root, so the
    // view is added separately. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the throw below, with id still
    // set to the view that was missing.
    missingId: {
      id = R.id.btnComplete;
      // findViewById searches the whole subtree, so a nested view with this id also counts. A view
      // of another class under the id throws ClassCastException on assignment.
      TextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etInputCode;
      EditText etInputCode = rootView.findViewById(id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.etInputPassword;
      EditText etInputPassword = rootView.findViewById(id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.etInputPhone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnComplete, btnSendCode,
          etInputCode, etInputPassword, etInputPhone, ivClose, tvTipsTitle, vLine);
    }
    // id holds the lookup that failed. For example, if etInputCode is absent, the three checks
    // before it passed and the message names etInputCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
