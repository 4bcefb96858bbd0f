/*
 * Clips the canvas to the largest circle centred in the view before the image draws, so nothing
 * outside that circle is painted.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView drawn as a circle (the avatar). */
public class CustomShapeImageView extends AppCompatImageView {
    private final Path path = new Path();

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so size changes apply. For example, a 100 by 60 view
        // gives centre (50, 30) and radius 30.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
