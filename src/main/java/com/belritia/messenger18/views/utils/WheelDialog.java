/*
 * Shows a dialog with one scrolling picker whose list, icon and title depend on the
 * WheelDialogType passed to newInstance. The type and starting value travel in the argument bundle
 * and are read in onCreate, together with injection of appUtils. onCreateDialog then binds the
 * views and fills the picker. The confirm and cancel listeners are stored by setters and attached
 * while the dialog is built, so they must be set before the dialog is shown. Callers read the
 * choice through getSelectedValue, getSelectedIndex and isSelectionActive, which all read the
 * picker's current value.
 */
package com.belritia.messenger18.views.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.utils.AppUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class WheelDialog extends DialogFragment {

    /**
     * Each constant carries a string id that is stored in the argument bundle, so the dialog type
     * can be rebuilt from the fragment's arguments.
     */
    public enum WheelDialogType {
        GENDER_FILTER("gender_filter"),
        LANGUAGE_FILTER("language_filter"),
        DISPLAY_LANGUAGE_FILTER("display_language_filter"),
        ONLINE_STATUS_FILTER("online_status_filter"),
        AGE_EDIT("age_edit"),
        GENDER_EDIT("gender_edit"),
        COUNTRY_EDIT("country_edit");

        private String id;

        WheelDialogType(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * Searches all constants in turn; a null or unknown id matches none and ends in
         * IllegalArgumentException.
         */
        public static WheelDialogType getById(String id) {
            for (WheelDialogType type: WheelDialogType.values()) {
                if (type.getId().equals(id)) {
                    return type;
                }
            }

            throw new IllegalArgumentException("No WheelDialogType for given id!");
        }
    }

    @BindView(R.id.iv_typeLogo)
    protected ImageView iv_typeLogo;
    @BindView(R.id.tv_typeDesc)
    protected TextView tv_typeDesc;
    @BindView(R.id.num_picker)
    protected NumberPicker numberPicker;
    @BindView(R.id.tv_ok)
    protected TextView tv_ok;
    @BindView(R.id.tv_cancel)
    protected TextView tv_cancel;

    @Inject
    AppUtils appUtils;

    private WheelDialogType type;
    /**
     * Picker index that counts as "nothing chosen"; isSelectionActive compares the current value
     * against it.
     */
    private int clearSelectionIndex;
    private View.OnClickListener onConfirmClickListener;
    private View.OnClickListener onCancelClickListener;
    private String startingValue;

    /**
     * Both values go into the argument bundle rather than into fields, so they come back when the
     * fragment is restored; startingValue may be null.
     */
    public static WheelDialog newInstance(WheelDialogType type, String startingValue) {
        WheelDialog dlg = new WheelDialog();
        Bundle b = new Bundle();
        b.putString("type", type.getId());
        b.putString("startingValue", startingValue);
        dlg.setArguments(b);

        return dlg;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // If getById throws, the later steps are skipped, and the exception is only printed. type
        // and appUtils may then still be unset when the dialog is built.
        try {
            Bundle b = getArguments();
            type = WheelDialogType.getById(b.getString("type")); // this will throw exception if bundle does not contain valid type
            startingValue = b.getString("startingValue", null);
            ((Messenger)getActivity().getApplication()).getDependencyComponent().inject(this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind must run before buildDialog, because buildDialog writes into the bound
     * views and attaches the listeners stored so far.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_filter_wheel, null);
        ButterKnife.bind(this, view);
        buildDialog(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        Dialog wheelDialog = builder.create();
        wheelDialog.setCancelable(true);
        wheelDialog.setCanceledOnTouchOutside(true);

        return wheelDialog;
    }

    private void buildDialog(Context context) {
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); //disable softkeyboard visability
        ArrayList<String> values = new ArrayList<>();

        // The edit type offers male and female; the filter type adds undefined as a third entry.
        if (type == WheelDialogType.GENDER_EDIT || type == WheelDialogType.GENDER_FILTER) {
            iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_gender_active));
            tv_typeDesc.setText(context.getString(R.string.gender));
            values.add(getString(R.string.gender_male));
            values.add(getString(R.string.gender_female));

            if (type == WheelDialogType.GENDER_FILTER) {
                values.add(context.getString(R.string.undefined));
            }

            clearSelectionIndex = values.size() - 1; // last displayed value (undefined when filtering)
        } else if (type == WheelDialogType.AGE_EDIT) {
            iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_age_active));
            tv_typeDesc.setText(getString(R.string.age));
            int ageFrom = 14;
            int ageTo = 107;

            // The upper bound is exclusive, so this gives ages 14 through 106: 93 entries at
            // indexes 0 to 92.
            for (int i = ageFrom; i < ageTo; i++) {
                values.add(String.valueOf(i));
            }

            // For ages, 93 / 2 + 1 = 47, which is the entry "61". Countries and languages use the
            // same middle-plus-one rule on their own list size.
            clearSelectionIndex = values.size() / 2 + 1;
        } else if (type == WheelDialogType.COUNTRY_EDIT) {
            iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_language_active));
            tv_typeDesc.setText(getString(R.string.profile_country));
            values = appUtils.getCountryNameList();
            clearSelectionIndex = values.size() / 2 + 1;
        }
        else if (type == WheelDialogType.LANGUAGE_FILTER) {
            iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_language_active));
            tv_typeDesc.setText(context.getString(R.string.language));
            values = appUtils.getLanguageNameList();
            clearSelectionIndex = values.size() / 2 + 1;

            // Only the language filter sets the cancel view visible, relabels it as clear and
            // gives it the stored cancel listener.
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(getString(R.string.clear));
            tv_cancel.setOnClickListener(onCancelClickListener);
        }
        else if (type == WheelDialogType.DISPLAY_LANGUAGE_FILTER) {
            iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_language_active));
            tv_typeDesc.setText(context.getString(R.string.settings_ui_language));
            // The entries are the keys of the display-language map, in that map's iteration order.
            // Index 0 is the clear index.
            values = new ArrayList<>(appUtils.getAvailableDisplayLanguages().keySet());
            clearSelectionIndex = 0;
        }
        else if (type == WheelDialogType.ONLINE_STATUS_FILTER) {
            iv_typeLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_status_active));
            tv_typeDesc.setText(context.getString(R.string.status_for_online_filter));
            values.add(getString(R.string.online));
            values.add(getString(R.string.offline));
            values.add(context.getString(R.string.all));
            clearSelectionIndex = values.size() - 1; // last displayed value is all
        }

        // A range of 0 to size - 1 makes picker values line up with list indexes, so
        // getSelectedValue can index the displayed array directly.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(values.size() - 1);
        numberPicker.setDisplayedValues(values.toArray(new String[values.size()]));
        // Index 1 is the fallback when the starting value is null, empty or not in the list; for
        // gender edit that is the female entry.
        int index = 1;

        if (startingValue != null && !startingValue.isEmpty() && values.contains(startingValue)) { // we have starting value and it is contained in list
            index = values.indexOf(startingValue);
        }

        numberPicker.setValue(index);
        tv_ok.setOnClickListener(onConfirmClickListener);
    }

    /**
     * Takes effect only if called before onCreateDialog, and the listener is used only for
     * LANGUAGE_FILTER.
     */
    public void setCancelOnClickListener(View.OnClickListener onCancelClickListener ) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Returns false while the picker rests on the clear index, for example index 2 (undefined) for
     * the gender filter or index 2 (all) for online status.
     */
    public boolean isSelectionActive(){
        return numberPicker.getValue() != clearSelectionIndex;
    }

    public String getSelectedValue() {
        return numberPicker.getDisplayedValues()[numberPicker.getValue()];
    }

    public int getSelectedIndex() {
        return numberPicker.getValue();
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        onConfirmClickListener = onClickListener;
    }
}
