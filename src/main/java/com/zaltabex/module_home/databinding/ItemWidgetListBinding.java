/*
 * View binding for one widget list row. It wraps a LinearLayout root holding an image and two text
 * views. Both inflate overloads build the row and pass it to bind. bind looks up the three
 * children in a fixed order and throws on the first one missing, so a built holder always has all
 * three views. WidgetListAdapter uses the image for the entry's drawable, one text for its name
 * and the other as the tap target.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_home.R;

public final class ItemWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  private ItemWidgetListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRes,
      @NonNull TextView tvName, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivRes = ivRes;
    this.tvName = tvName;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view manually if asked, so the parent's layout params still
    // apply.
    View root = inflater.inflate(R.layout.item_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup that fails breaks out of this block. Each lookup sets id before searching, so
    // the error names the first missing view in the order iv_res, tv_name, tv_next.
    missingId: {
      id = R.id.iv_res;
      ImageView ivRes = rootView.findViewById(id);
      if (ivRes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemWidgetListBinding((LinearLayout) rootView, ivRes, tvName, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tv_next is absent, the first two lookups pass and the message ends with the
    // resource name for tv_next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
