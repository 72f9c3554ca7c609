/*
 * Dialog fragment that lets the user pick an age range on a RangeBar between MIN_AGE and MAX_AGE.
 * newInstance stores the initial bounds in the arguments and onCreate reads them back.
 * onCreateDialog inflates the layout, binds the views, wires the label-updating listener and then
 * positions the pins. Callers register the confirm listener before the dialog is created, then
 * read the result from the live bar through isSelectionActive, getAgeMin and getAgeMax.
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

public class AgeDialog extends DialogFragment {
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 50;

    private int selectedMinAge;
    private int selectedMaxAge;
    private View.OnClickListener onConfirmClickListener;


    @BindView(R.id.rb_age)
    protected RangeBar rb_age;
    @BindView(R.id.tv_ageRange)
    protected TextView tv_ageRange;

    @BindView(R.id.tv_ok)
    protected TextView tv_ok;

    public static AgeDialog newInstance(int selectedMinAge, int selectedMaxAge) {
        AgeDialog ageDialog = new AgeDialog();
        Bundle args = new Bundle();
        args.putInt("selectedMinAge", selectedMinAge);
        args.putInt("selectedMaxAge", selectedMaxAge);
        ageDialog.setArguments(args);

        return ageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        try {
            Bundle bundle = getArguments();
            // If there are no arguments, the resulting exception is caught and both bounds stay 0.
            selectedMinAge = bundle.getInt("selectedMinAge");
            selectedMaxAge = bundle.getInt("selectedMaxAge");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        View content = activity.getLayoutInflater().inflate(R.layout.dialog_filter_age, null);
        ButterKnife.bind(this, content);

        rb_age.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                if (leftPinIndex < 0) {
                    leftPinIndex = 0;
                    rangeBar.setRangePinsByIndices(leftPinIndex, rightPinIndex);
                }

                // 32 is MAX_AGE - MIN_AGE, the index of the bar's right end; a pin beyond it is
                // pushed back.
                if (rightPinIndex > 32) {
                    rightPinIndex = 32;
                    rangeBar.setRangePinsByIndices(leftPinIndex, rightPinIndex);
                }

                // Both pins at the ends mean no restriction, so the label shows the "all" string.
                // Otherwise it shows the pin values, e.g. pins at 25 and 50 give "25 - 50+".
                if (leftPinIndex == 0 && rightPinIndex == 32){
                    tv_ageRange.setText(getString(R.string.all));
                } else {
                    tv_ageRange.setText(leftPinValue + " - " + rightPinValue);
                    if (rightPinIndex == 32) {
                        tv_ageRange.append("+");
                    }
                }
            }
        });

        // The listener is set first, so a change callback from this initial positioning already
        // formats the label.
        rb_age.setRangePinsByValue(selectedMinAge, selectedMaxAge);

        // The confirm listener is read here, so setOnConfirmClickListener must be called before
        // the dialog is created; later calls do not reach the button.
        tv_ok.setOnClickListener(onConfirmClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(content);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Active when either pin has moved inward: 18 to 40 is active because 40 < 50, while 18 to 50
     * is not.
     */
    public boolean isSelectionActive() {
        return Integer.valueOf(rb_age.getLeftPinValue()) > MIN_AGE || Integer.valueOf(rb_age.getRightPinValue()) < MAX_AGE;
    }

    public int getAgeMin() {
        return Math.max(MIN_AGE, Integer.valueOf(rb_age.getLeftPinValue()));
    }

    public int getAgeMax() {
        return Math.min(Integer.valueOf(rb_age.getRightPinValue()), MAX_AGE);
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        onConfirmClickListener = onClickListener;
    }
}
