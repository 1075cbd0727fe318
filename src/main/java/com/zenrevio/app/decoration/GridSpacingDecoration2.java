/*
 * The dimension is rounded to whole pixels once, in the constructor, and every item then gets that
 * inset on all four sides. Neighbouring items therefore sit twice the offset apart, while the
 * outer edges get it once.
 */
package com.zenrevio.app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/** Puts the same offset, read from a dimension, on every side of each grid item. */
public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    private final int offset;

    public GridSpacingDecoration2(Context context, @DimenRes int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
