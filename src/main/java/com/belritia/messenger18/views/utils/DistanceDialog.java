/*
 * Dialog fragment for choosing a maximum distance on a RangeBar whose ticks run from MIN_DISTANCE
 * to MAX_DISTANCE; only the right pin's position matters. The pin value is mapped onto a
 * logarithmic scale between 35 and 500 km and shown in the label, with the far end shown as "all".
 * newInstance passes the starting right-pin index and onCreate reads it. onCreateDialog builds the
 * view and places the pins, and callers read the result through isSelectionActive,
 * getSelectedDistance and getSelectedIndex.
 */
package com.belritia.messenger18.views.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belritia.messenger18.R;
import com.appyvet.rangebar.RangeBar;

public class DistanceDialog extends DialogFragment {
    public static final int MIN_DISTANCE = 35;
    public static final int MAX_DISTANCE = 500;
    /**
     * 465 equals MAX_DISTANCE - MIN_DISTANCE and is treated as the right end of the bar.
     */
    public static final int MAX_INDEX = 465;

    private int selectedDistance;
    private int startingIndex;
    private View.OnClickListener onConfirmClickListener;

    @BindView(R.id.rb_distance)
    protected RangeBar rb_distance;
    @BindView(R.id.tv_distanceRange)
    protected TextView tv_distanceRange;
    @BindView(R.id.tv_ok)
    protected TextView tv_ok;
    @BindView(R.id.tv_minDistance)
    protected TextView tv_minDistance;
    @BindView(R.id.tv_maxDistance)
    protected TextView tv_maxDistance;

    final double LOG_MIN_DIST = Math.log(MIN_DISTANCE);
    /**
     * Natural log of 500/35, about 2.659, the span the exponent covers.
     */
    final double DELTA_LOG_DIST = Math.log(MAX_DISTANCE) - LOG_MIN_DIST;

    public static DistanceDialog newInstance(int startingIndex) {
        DistanceDialog distanceDialog = new DistanceDialog();
        Bundle args = new Bundle();
        args.putInt("startingIndex", startingIndex);

        distanceDialog.setArguments(args);

        return distanceDialog;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        try {
            Bundle bundle = getArguments();
            // A missing key gives MAX_INDEX, meaning no limit. Missing arguments throw, are caught
            // and leave 0, and finally clamps any negative index to 0.
            startingIndex = bundle.getInt("startingIndex", MAX_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            startingIndex = Math.max(startingIndex, 0);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        View content = activity.getLayoutInflater().inflate(R.layout.dialog_filter_distance, null);
        ButterKnife.bind(this, content);

        tv_minDistance.setText(String.valueOf(MIN_DISTANCE));
        tv_maxDistance.setText(String.valueOf(MAX_DISTANCE) + "+");

        rb_distance.setTickEnd(MAX_DISTANCE);
        rb_distance.setTickStart(MIN_DISTANCE);

        rb_distance.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                if (leftPinIndex < 0) {
                    leftPinIndex = 0;
                    rangeBar.setRangePinsByIndices(leftPinIndex, rightPinIndex);
                }

                if (rightPinIndex > MAX_INDEX) {
                    rightPinIndex = MAX_INDEX;
                    rangeBar.setRangePinsByIndices(leftPinIndex, rightPinIndex);
                }

                // A distance is computed only below MAX_INDEX. For example, a right pin value of
                // 267 gives exp(ln 35 + 232 × 2.659 / 465) ≈ 131.9, truncated to 131 km, and a
                // value of 35 gives 35 km.
                if (rightPinIndex == MAX_INDEX){
                    tv_distanceRange.setText(getString(R.string.all));
                } else {
                    // maps the linear pin value onto a logarithmic distance scale
                    selectedDistance = (int) Math.exp(LOG_MIN_DIST + (Integer.valueOf(rightPinValue) - MIN_DISTANCE) * DELTA_LOG_DIST / MAX_INDEX);
                    tv_distanceRange.setText(String.valueOf(selectedDistance) + " km");
                }
            }
        });

        // The left pin stays at index 0. Registering the listener beforehand lets a change
        // callback from this positioning set the label.
        rb_distance.setRangePinsByIndices(0, startingIndex);

        tv_ok.setOnClickListener(onConfirmClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(content);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public boolean isSelectionActive() {
        // Compares the raw pin value, not the mapped distance, so any pin short of 500 counts as
        // active.
        return Integer.valueOf(rb_distance.getRightPinValue()) < MAX_DISTANCE;
    }

    /**
     * Updated only while the right pin is below MAX_INDEX, so it keeps its last computed value, or
     * 0 if none was computed.
     */
    public int getSelectedDistance() {
        return selectedDistance;
    }

    public int getSelectedIndex() {
        return rb_distance.getRightIndex();
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        onConfirmClickListener = onClickListener;
    }
}
