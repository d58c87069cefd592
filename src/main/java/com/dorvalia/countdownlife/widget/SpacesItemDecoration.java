/*
 * Gives every RecyclerView item the same pixel gap on its left, right and bottom sides, with no
 * top offset.
 */
package com.dorvalia.countdownlife.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbors side by side each add their own gap, so they end up 2 * space apart.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

    }
}
