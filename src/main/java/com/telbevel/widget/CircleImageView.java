/*
 * Clips everything the ImageView draws to a circle cached in path.
 */
package com.telbevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn clipped to a circle, whatever its drawable is (bitmaps, Glide's cross-fades, colours).
 */
public class CircleImageView extends ImageView {
    private final Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // A centred circle whose radius is half the shorter side: a 200x100 view gets centre (100,
        // 50) and radius 50.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore limit the clip to this drawing, so later drawing such as the scrollbars
        // is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
