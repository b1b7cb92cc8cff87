/*
 * Draws its image clipped to a circle, with a white anti-aliased ring stroked on top. onMeasure
 * recomputes the center and radius and rebuilds the clip path whenever the measured half sizes
 * change. onDraw clips to that path while the superclass draws, then restores the canvas and
 * strokes the ring on the same circle.
 */
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircleImageView extends AppCompatImageView {
    public Paint borderPaint;
    public float borderWidth;
    public Path clipPath;
    public float radius;
    public int centerX;
    public int centerY;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;
        // 3dp in pixels plus 0.5, kept as a float; e.g. density 2.0 gives 6.5.
        this.borderWidth = ((float) 3 * density) + 0.5f;

        this.borderPaint = new Paint();
        Paint paint = this.borderPaint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        paint = this.borderPaint;
        if (paint != null) {
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            paint.setColor(-1);
        }
        paint = this.borderPaint;
        if (paint != null) {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint = this.borderPaint;
        if (paint != null) {
            paint.setStrokeWidth(this.borderWidth);
        }

        this.clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path;
        Paint paint;
        // The saved count lets restoreToCount remove the clip afterwards, so the border circle is
        // drawn unclipped.
        int checkPoint = canvas.save();
        path = this.clipPath;
        if (path != null) {
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
        canvas.restoreToCount(checkPoint);
        paint = this.borderPaint;
        if (paint != null) {
            // The stroke is centered on the radius, so half its width falls inside the clip circle
            // and half reaches out to the edge of the smaller dimension.
            canvas.drawCircle((float) this.centerX, (float) this.centerY, this.radius, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes only when a half size changes; e.g. a 200x100 measure gives center (100, 50).
        if (this.getMeasuredWidth() / 2 != this.centerX || this.getMeasuredHeight() / 2 != this.centerY) {
            Path path;
            this.centerX = this.getMeasuredWidth() / 2;
            this.centerY = this.getMeasuredHeight() / 2;
            // Leaves room for half the stroke: min(100, 50) - 6.5 / 2 = 46.75.
            this.radius = (float)Math.min(this.centerX, this.centerY) - this.borderWidth / 2.0F;
            path = this.clipPath;
            if (path != null) {
                // Reset first so the previous circle does not stay in the path next to the new
                // one.
                path.reset();
            }

            path = this.clipPath;
            if (path != null) {
                path.addCircle((float)this.centerX, (float)this.centerY, this.radius, Path.Direction.CW);
            }

            path = this.clipPath;
            if (path != null) {
                path.close();
            }

        }
    }
}
