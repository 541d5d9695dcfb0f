/*
 * Looks up the nine views of the user "mine" layout by id and holds them, with the ScrollView
 * root, as fields a fragment can use directly. inflate builds the view tree from
 * fragment_user_mine and hands it to bind. bind also works on a tree inflated elsewhere. A binding
 * is built only when every view is found; otherwise bind throws and names the first id it could
 * not find.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_user.R;

/**
 * Binds fragment_user_mine. Its root must be a ScrollView; the account and VIP rows are
 * RelativeLayouts and the settings entries TextViews.
 */
public final class FragmentUserMineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RelativeLayout containerUserInfo;

  @NonNull
  public final RelativeLayout containerVip;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvGywm;

  @NonNull
  public final TextView tvLxwm;

  @NonNull
  public final TextView tvQlhc;

  @NonNull
  public final TextView tvYjfk;

  @NonNull
  public final TextView tvYszc;

  /**
   * Private: instances come only from bind, after every view has been checked to be non-null.
   */
  private FragmentUserMineBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout containerUserInfo,
      @NonNull RelativeLayout containerVip, @NonNull TextView tvAccountName,
      @NonNull TextView tvGywm, @NonNull TextView tvLxwm, @NonNull TextView tvQlhc,
      @NonNull TextView tvYjfk, @NonNull TextView tvYszc) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.containerUserInfo = containerUserInfo;
    this.containerVip = containerVip;
    this.tvAccountName = tvAccountName;
    this.tvGywm = tvGywm;
    this.tvLxwm = tvLxwm;
    this.tvQlhc = tvQlhc;
    this.tvYjfk = tvYjfk;
    this.tvYszc = tvYszc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent rather than the layout root, and bind needs the root; the add is then
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_user_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMineBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id in id before searching, so a break leaves id
    // holding the view that was not found, and the code after the block can name it.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.containerUserInfo;
      RelativeLayout containerUserInfo = rootView.findViewById(id);
      if (containerUserInfo == null) {
        break missingId;
      }

      id = R.id.containerVip;
      RelativeLayout containerVip = rootView.findViewById(id);
      if (containerVip == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_gywm;
      TextView tvGywm = rootView.findViewById(id);
      if (tvGywm == null) {
        break missingId;
      }

      id = R.id.tv_lxwm;
      TextView tvLxwm = rootView.findViewById(id);
      if (tvLxwm == null) {
        break missingId;
      }

      id = R.id.tv_qlhc;
      TextView tvQlhc = rootView.findViewById(id);
      if (tvQlhc == null) {
        break missingId;
      }

      id = R.id.tv_yjfk;
      TextView tvYjfk = rootView.findViewById(id);
      if (tvYjfk == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = rootView.findViewById(id);
      if (tvYszc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new FragmentUserMineBinding((ScrollView) rootView, bannerContainer,
          containerUserInfo, containerVip, tvAccountName, tvGywm, tvLxwm, tvQlhc, tvYjfk, tvYszc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
