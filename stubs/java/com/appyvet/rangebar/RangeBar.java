/*
 * Stand-in for material RangeBar (com.appyvet.rangebar): a bar with ticks from tickStart to tickEnd
 * every tickInterval and two pins on them; dragging moves the nearer pin and tells the listener.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belritia.messenger18.R;

public class RangeBar extends View {

    private float tickStart, tickEnd, tickInterval;
    private int leftIndex, rightIndex;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;
    private final float radius = 8 * getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        tickStart = a.getFloat(R.styleable.RangeBar_tickStart, 1);
        tickEnd = a.getFloat(R.styleable.RangeBar_tickEnd, 5);
        tickInterval = a.getFloat(R.styleable.RangeBar_tickInterval, 1);
        a.recycle();
        resetPins();
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    /**
     * This stub does no range check, so indices outside 0 to tickCount()-1, or a left index above
     * the right one, are kept as given; the library's RangeBar throws IllegalArgumentException for
     * pins out of range.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setRangePinsByIndices(Math.round((leftPinValue - tickStart) / tickInterval),
                Math.round((rightPinValue - tickStart) / tickInterval));
    }

    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private int tickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = tickCount() - 1;
        invalidate();
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private float xOf(int index) {
        return radius + index * (getWidth() - 2 * radius) / Math.max(1, tickCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (6 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, radius, paint);
        canvas.drawCircle(xOf(rightIndex), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = x < (xOf(leftIndex) + xOf(rightIndex)) / 2;
        }
        int index = Math.round((x - radius) / (getWidth() - 2 * radius) * Math.max(1, tickCount() - 1));
        index = Math.max(0, Math.min(tickCount() - 1, index));
        if (draggingLeft && index != leftIndex) {
            setRangePinsByIndices(Math.min(index, rightIndex), rightIndex);
        } else if (!draggingLeft && index != rightIndex) {
            setRangePinsByIndices(leftIndex, Math.max(index, leftIndex));
        }
        return true;
    }
}
