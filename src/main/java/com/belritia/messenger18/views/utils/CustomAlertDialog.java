/*
 * Confirmation dialog fragment with an OK and a Cancel button that shows a title and message
 * passed through the arguments. newInstance stores the texts and onCreate reads them back.
 * onCreateDialog inflates the layout, binds the views and calls buildDialog to apply the texts and
 * click listeners. Both buttons dismiss by default; the setters replace those listeners and take
 * effect only if called before onCreateDialog runs.
 */
package com.belritia.messenger18.views.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belritia.messenger18.R;

public class CustomAlertDialog extends DialogFragment {
    /**
     * Default listener for both buttons. A replacement set through the setters does not dismiss
     * unless it calls dismiss itself.
     */
    protected View.OnClickListener positiveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            dismiss();
        }
    };
    protected View.OnClickListener negativeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            dismiss();
        }
    };

    protected String title;
    protected String message;

    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_message)
    protected TextView tvMessage;
    @BindView(R.id.tv_ok)
    protected TextView tvOk;
    @BindView(R.id.tv_cancel)
    protected TextView tvCancel;

    public static final String TITLE_ARGS = "title";
    public static final String MESSAGE_ARGS = "message";

    public static CustomAlertDialog newInstance(String title, String message) {
        final CustomAlertDialog dialog = new CustomAlertDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(TITLE_ARGS, title);
        bundle.putString(MESSAGE_ARGS, message);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final Bundle bundle = getArguments();
            // Without arguments there is nothing to show, so the fragment dismisses itself; an
            // exception while reading does the same.
            if (bundle != null) {
                // A missing title key gives null, which buildDialog then skips.
                title = bundle.getString(TITLE_ARGS, null);
                message = bundle.getString(MESSAGE_ARGS);
            } else {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Activity activity = getActivity();

        final View content = activity.getLayoutInflater().inflate(R.layout.alert, null);
        ButterKnife.bind(this, content);

        buildDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(content);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public void setPositiveClickListener(final View.OnClickListener onClickListener) {
        positiveOnClickListener = onClickListener;
    }

    public void setNegativeClickListener(final View.OnClickListener onClickListener) {
        negativeOnClickListener = onClickListener;
    }

    private void buildDialog() {
        // A null or empty title leaves the title view as the layout defines it.
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }

        tvMessage.setText(message);

        // The listeners are read at this point, so setter calls made after the dialog is built do
        // not reach the buttons.
        tvOk.setOnClickListener(positiveOnClickListener);

        tvCancel.setOnClickListener(negativeOnClickListener);
    }
}
