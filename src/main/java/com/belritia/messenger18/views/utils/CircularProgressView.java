/*
 * Custom view that draws a circular progress ring: a full oval in the background paint and, over
 * it, an arc in the foreground paint whose sweep is proportional to progress / max, beginning at
 * startAngle. Both constructors end in init, which lets XML attributes override the current field
 * values and then builds the two stroke paints from them, so fields must be set before init runs.
 * onMeasure forces a square size and recomputes the oval bounds that onDraw uses. setProgress and
 * the animated variant change progress and trigger a redraw.
 */
package com.belritia.messenger18.views.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.belritia.messenger18.R;

public class CircularProgressView extends View {
    private RectF rectF;
    private Paint backgroundPaint;
    private Paint foregroundPaint;

    /**
     * Stroke width in pixels; the oval is inset by half of it on each side so the stroke is not
     * clipped.
     */
    private float circleThickness = 4;
    private int min = 0;
    private int max = 100;
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so -90 starts the arc at 12
     * o'clock.
     */
    private int startAngle = -90;
    private float progress = 0;

    private int colorBackground = Color.parseColor("#1495eb");
    private int colorForeground = Color.parseColor("#E9EBF2");
    private int gradientColorStart= Color.parseColor("#E8EAF1");;
    private int gradientColorEnd= Color.parseColor("#F9F9FA");;

    private static final int PROGRESS_ANIMATION_DURATION = 300;

    /**
     * Used only by Builder: assigns every field first, then calls init with null attributes.
     */
    private CircularProgressView(Context context, float circleThickness, int min, int max, int startAngle, float progress,
                                 int colorBackground, int colorForeground, final int gradientColorStart, final int gradientColorEnd) {
        super(context);

        this.circleThickness = circleThickness;
        this.min = min;
        this.max = max;
        this.startAngle = startAngle;
        this.progress = progress;
        this.colorBackground = colorBackground;
        this.colorForeground = colorForeground;
        this.gradientColorStart = gradientColorStart;
        this.gradientColorEnd = gradientColorEnd;
        init(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.rectF = new RectF();

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircularProgressView,
                0, 0);

        try {
            // Each getter falls back to the current field value when the attribute is not
            // supplied, which is how values assigned before init survive.
            circleThickness = styledAttributes.getDimension(R.styleable.CircularProgressView_circleThickness, circleThickness);
            min = styledAttributes.getInt(R.styleable.CircularProgressView_min, min);
            max = styledAttributes.getInt(R.styleable.CircularProgressView_max,max);
            startAngle = styledAttributes.getInt(R.styleable.CircularProgressView_startAngle, startAngle);
            progress = styledAttributes.getFloat(R.styleable.CircularProgressView_progress, progress);
            colorBackground = styledAttributes.getInt(R.styleable.CircularProgressView_colorBackground, colorBackground);
            colorForeground = styledAttributes.getInt(R.styleable.CircularProgressView_colorForeground, colorForeground);
            gradientColorStart = styledAttributes.getInt(R.styleable.CircularProgressView_colorForeground, gradientColorStart);
            gradientColorEnd = styledAttributes.getInt(R.styleable.CircularProgressView_colorForeground, gradientColorEnd);
        } finally {
            // recycle sits in finally so the TypedArray is released even if a lookup throws.
            styledAttributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(colorBackground);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(circleThickness);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(colorForeground);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(circleThickness);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // Animates the "progress" property from the current getProgress value to the target over
        // 300 ms, slowing toward the end; ObjectAnimator calls setProgress each frame, and each
        // call invalidates the view.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(PROGRESS_ANIMATION_DURATION);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rectF, backgroundPaint);
        // Sweep in degrees: progress 25 with max 100 gives 90, a quarter ring from 12 to 3 o'clock
        // with the default start angle. Because progress is a float, fractions are kept.
        float angle = 360 * progress / max;
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller side wins so the ring stays circular; for example, a 200 by 300 space
        // measures as 200 by 200.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // With thickness 4 and size 200, the oval spans 2 to 198 on both axes; bottom and right
        // hold the same value because the view is square.
        float top = 0 + (circleThickness / 2);
        float left = 0 + (circleThickness / 2);
        float bottom = min - (circleThickness / 2);
        float right = min - (circleThickness / 2);
        rectF.set(left, top, bottom, right);
    }

    /**
     * Builder fields left unset stay at Java's zero defaults rather than the view's field
     * defaults, since every value is passed to the private constructor.
     */
    public static class Builder {
        private Context nestedContext;
        private float nestedCircleThickness;
        private int nestedMin;
        private int nestedMax;
        private int nestedStartAngle;
        private float nestedProgress;
        private int nestedColorBackground;
        private int nestedColorForeground;
        private int nestedGradientColorStart;
        private int nestedGradientColorEnd;

        public Builder(Context context) {
            this.nestedContext = context;
        }

        public Builder circleThickness(float circleThickness) {
            this.nestedCircleThickness = circleThickness;
            return this;
        }

        public Builder min(int min) {
            this.nestedMin = min;
            return this;
        }

        public Builder max(int max) {
            this.nestedMax = max;
            return this;
        }

        public Builder startAngle(int startAngle) {
            this.nestedStartAngle = startAngle;
            return this;
        }

        public Builder progress(float progress) {
            this.nestedProgress = progress;
            return this;
        }

        public Builder colorBackground(int colorBackground) {
            this.nestedColorBackground = colorBackground;
            return this;
        }

        public Builder colorForeground(int colorForeground) {
            this.nestedColorForeground = colorForeground;
            return this;
        }

        public Builder gradientColorStart(int gradientColorStart) {
            this.nestedGradientColorStart = gradientColorStart;
            return this;
        }

        public Builder gradientColorEnd(int gradientColorEnd) {
            this.nestedGradientColorEnd = gradientColorEnd;
            return this;
        }

        public CircularProgressView createCircualProgressView() {
            return new CircularProgressView(nestedContext, nestedCircleThickness, nestedMin, nestedMax, nestedStartAngle, nestedProgress, nestedColorBackground,
                    nestedColorForeground, nestedGradientColorStart, nestedGradientColorEnd);
        }
    }
}
