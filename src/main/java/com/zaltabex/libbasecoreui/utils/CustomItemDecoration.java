/*
 * Adds a gap on the right of each item except the last, to space out horizontal rows.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space pixels after every item of a horizontal list but the last.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public CustomItemDecoration(Context context, int space) {
        // Used directly as pixels, with no conversion.
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 items the last index is 2, so positions 0 and 1 get the gap and position 2 gets
        // none.
        if (position < state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
