/*
 * Adds nothing to DividerItemDecoration: it draws the theme's list divider for the given
 * orientation.
 */
package com.example.tata_shop.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class GridItemDecoration extends DividerItemDecoration {
    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
