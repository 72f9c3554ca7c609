/*
 * Shows a dialog in which the user picks a reason from a wheel to report another user. The report
 * is then sent as a socket task and announced on the event bus. Callers create the dialog through
 * newInstance, which stores the inputs as fragment arguments. onCreate copies them into fields,
 * onCreateDialog inflates and binds the view, and buildDialog fills the picker and wires the
 * buttons. Picker positions map one to one onto the static reportReasons list.
 */
package com.belritia.messenger18.views.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belritia.messenger18.R;
import com.belritia.messenger18.busEvents.UserReportedEvent;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.ReportUserTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReportDialog extends DialogFragment {

    /**
     * Passed with every report as the type of the reported object.
     */
    public static final int OBJECT_TYPE_USER_ID = 1;

    private String className;
    private String contactUid;
    private String userName;
    private String uri;
    private int index;
    private boolean isContact;
    /**
     * Static and filled once when the class loads, in the order shown on the wheel; all instances
     * share it.
     */
    private static ArrayList<ReportReason> reportReasons = new ArrayList<>();
    @BindView(R.id.iv_typeLogo) protected ImageView iv_typeLogo;
    @BindView(R.id.tv_typeDesc) protected TextView tv_typeDesc;
    @BindView(R.id.num_picker) protected NumberPicker numberPicker;
    @BindView(R.id.tv_ok) protected TextView tv_ok;
    @BindView(R.id.tv_cancel) protected TextView tv_cancel;

    static {
        reportReasons.add(ReportReason.INAPPROPRIATE_PICTURES);
        reportReasons.add(ReportReason.INAPPROPRIATE_TEXT);
        reportReasons.add(ReportReason.FAKE_PROFILE);
        reportReasons.add(ReportReason.SPAM_PROFILE);
        reportReasons.add(ReportReason.OTHER);
    }

    public static ReportDialog newInstance(String className, String contactUid, String userName, boolean isContact, String uri) {
        ReportDialog fragment = new ReportDialog();
        Bundle args = new Bundle();

        args.putString("className", className);
        args.putString("contactUid", contactUid);
        args.putString("userName", userName);
        args.putBoolean("isContact", isContact);
        args.putString("uri", uri);

        fragment.setArguments(args);
        return fragment;
    }

    public static ReportDialog newInstance(String className, int index, String contactUid, String userName, boolean isContact, String uri) {
        ReportDialog fragment = ReportDialog.newInstance(className, contactUid, userName, isContact, uri);
        // getArguments returns the Bundle set just before, so the index added here reaches
        // onCreate. Without this overload, index reads as -1.
        fragment.getArguments().putInt("index", index);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Any failure here, such as a null bundle when no arguments were set, is only logged and
        // leaves the fields at their defaults; index then stays 0, not -1.
        try{
            Bundle bundle = getArguments();

            uri = bundle.getString("uri");
            className = bundle.getString("className");
            index = bundle.getInt("index", -1);
            contactUid = bundle.getString("contactUid");
            userName = bundle.getString("userName");
            isContact = bundle.getBoolean("isContact");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Inflated with a null parent because the AlertDialog supplies the window. ButterKnife
        // must bind before buildDialog touches the fields.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter_wheel, null);

        ButterKnife.bind(this, view);
        buildDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    private void buildDialog() {
        iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.report));
        tv_cancel.setVisibility(View.VISIBLE);
        // Blocking descendant focus stops the picker's text field from taking focus and opening
        // the keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        tv_typeDesc.setText(userName);

        // Labels come from each reason's string resource. With five reasons the picker spans 0 to
        // 4 and starts at 0, the first reason.
        String[] displayValues = new String[reportReasons.size()];
        for (int i = 0; i< displayValues.length; i++) {
            displayValues[i] = getString(reportReasons.get(i).getTextId());
        }

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayValues.length - 1);
        numberPicker.setDisplayedValues(displayValues);
        numberPicker.setValue(0);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker value indexes reportReasons. For example, 2 selects FAKE_PROFILE,
                // with id 3 and value "fake profile".
                ReportReason reportReason = reportReasons.get(numberPicker.getValue());

                sendReport(reportReason.getReasonId(), reportReason.getReasonValue());
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Without wrapping, scrolling stops at the first and the last reason.
        numberPicker.setWrapSelectorWheel(false);
    }

    private void sendReport(int reasonID, String reasonName) {
        // The task gets the numeric reason id, and the event gets the text value. Both use uri,
        // contactUid and index exactly as received.
        SocketManager.getInstance(getActivity().getApplicationContext()).executeSocketTask(uri, new ReportUserTask(uri, contactUid, reasonID, OBJECT_TYPE_USER_ID, isContact));
        EventBus.getDefault().post(new UserReportedEvent(index, contactUid, userName, reasonName));

        dismiss();
    }

    // region enums
    public enum ReportReason {
        /**
         * Each reason holds its label resource, the numeric id passed to ReportUserTask, and the
         * text value put in UserReportedEvent.
         */
        INAPPROPRIATE_PICTURES(R.string.report_inappropriatePictures, 1, "user photos")
        , INAPPROPRIATE_TEXT(R.string.report_inappropriateText, 2, "user text")
        , FAKE_PROFILE(R.string.report_fakeProfile, 3, "fake profile")
        , SPAM_PROFILE(R.string.report_spamProfile, 4, "spam")
        , OTHER(R.string.other, 5, "other")
;

        @StringRes private int textId;
        private int reasonId;
        private String reasonValue;

        ReportReason(@StringRes int textId, int reasonId, String reasonValue) {
            this.textId = textId;
            this.reasonId = reasonId;
            this.reasonValue = reasonValue;
        }

        @StringRes public int getTextId() {
            return textId;
        }

        public int getReasonId() {
            return reasonId;
        }

        public String getReasonValue() {
            return reasonValue;
        }
    }
    // endregion enums
}
