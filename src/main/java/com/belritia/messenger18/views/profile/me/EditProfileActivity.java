/*
 * Lets the signed-in user edit their own age, gender, country and about text, then sends the whole
 * profile over the socket and waits for a result event. initUI fills the views from the inherited
 * userMe and locks fields whose editable flags are false. The picker handlers write each choice
 * straight into userMe and the matching label, so edits live in memory before any save.
 * handleSaveClick checks the age and country, sends an UpdateProfileTask and shows a progress
 * dialog with an 8 second timeout. handleProfileUpdateResult closes that dialog and, on success,
 * saves userMe locally and leaves with RESULT_OK.
 */
package com.belritia.messenger18.views.profile.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.R;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.sockets.SocketManager;
import com.belritia.messenger18.sockets.socketTasks.UpdateProfileTask;
import com.belritia.messenger18.views.BaseSocketActivityWithTracking;
import com.belritia.messenger18.views.profile.me.busEvents.MyProfileUpdateResultEvent;
import com.belritia.messenger18.views.utils.WheelDialog;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileActivity extends BaseSocketActivityWithTracking {

    /**
     * Time in milliseconds the saving dialog may stay up before the timeout message shows, so 8000
     * is 8 seconds.
     */
    private static final long UPDATE_TIMEOUT = 8000;

    @BindView(R.id.root_view)
    protected LinearLayout rootView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.ll_additionalInfo)
    protected LinearLayout llAdditionalInfo;
    @BindView(R.id.tv_name)
    protected TextView tvName;
    @BindView(R.id.tv_email)
    protected TextView tvEmail;
    @BindView(R.id.tv_age)
    protected TextView tvAge;
    @BindView(R.id.tv_gender)
    protected TextView tvGender;
    @BindView(R.id.tv_country)
    protected TextView tvCountry;
    @BindView(R.id.et_about)
    protected EditText etAbout;

    /**
     * Country name shown in tvCountry, kept so the country picker can preselect it; it stays null
     * if the location is empty or has no name.
     */
    private String displayCountry;
    /**
     * Set only after a successful save, so that onBackPressed finishes with RESULT_OK and the
     * calling screen reloads the profile.
     */
    private boolean hasChanged;
    /**
     * Latest saving dialog; the timeout runnable compares its own captured dialog against this one
     * to tell whether a newer save replaced it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected String getScreenName() {
        return "/editProfileScreen";
    }

    @Override
    protected String getCategory() {
        return "editProfileActivity";
    }

    @Override
    protected String getActivityName() {
        return "EDIT_PROFILE_CONTAINER";
    }

    @Override
    @LayoutRes protected int getContentView() {
        return R.layout.profile_edit_activity;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void clearUiResources() {

    }

    @Override
    protected void clearMemoryResources(int level) {

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.btn_save:
                handleSaveClick();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // With a saved change, finishes with RESULT_OK and an empty intent in place of the default
        // back handling, so the caller's onActivityResult can react to the save.
        hideSoftKeyboard();
        if (hasChanged) {
            Intent returnIntent = new Intent();
            setResult(hasChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void initUI() {
        toolbar.setTitle("Edit profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Ages of 14 or below are not shown: an age of 14 leaves the label's layout text, while 15
        // is shown as "15".
        if (userMe.getAge() > 14) {
            tvAge.setText(userMe.getAgeAsString());
        }
        User.Gender myGender = userMe.getGender();
        if (myGender != null) {
            tvGender.setText(myGender.getLanguageValue(this));
        }
        // Location holds a two-letter country code; it is turned into a display name, and an empty
        // lookup result leaves the label unchanged.
        String myCountryAlpha2 = userMe.getLocation();
        if (!TextUtils.isEmpty(myCountryAlpha2)) {
            displayCountry = appUtils.getCountryNameForAlpha2(myCountryAlpha2);
            if (!TextUtils.isEmpty(displayCountry)) {
                tvCountry.setText(displayCountry);
            }
        }
        String aboutMe = userMe.getAbout();
        if (!TextUtils.isEmpty(aboutMe)) {
            etAbout.setText(aboutMe);
        }
        int marginUpBlock = appUtils.convertDpToPixel(32);
        int marginBottomBlock = appUtils.convertDpToPixel(2);
        // A locked field gets a block icon, a 32dp top and 2dp bottom margin, 8dp right padding
        // and loses clicks, so its @OnClick picker never opens; an editable field gets 18dp
        // padding and stays clickable.
        if (!userMe.isEditableAge()) {
            tvAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_block, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAge.getLayoutParams();
            layoutParams.setMargins(0, marginUpBlock, 0, marginBottomBlock);
            tvAge.setLayoutParams(layoutParams);
            tvAge.setPadding(0, 0, appUtils.convertDpToPixel(8), 0);
            tvAge.setClickable(false);
        } else {
            tvAge.setPadding(0, 0, appUtils.convertDpToPixel(18), 0);
            tvAge.setClickable(true);
        }
        if (!userMe.isEditableGender()) {
            tvGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_block, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvGender.getLayoutParams();
            layoutParams.setMargins(0, marginUpBlock, 0, marginBottomBlock);
            tvGender.setLayoutParams(layoutParams);
            tvGender.setPadding(0, 0, appUtils.convertDpToPixel(8), 0);
            tvGender.setClickable(false);
        } else {
            tvGender.setPadding(0, 0, appUtils.convertDpToPixel(18), 0);
            tvGender.setClickable(true);
        }
        if (!userMe.isEditableLocation()) {
            tvCountry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_block, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvCountry.getLayoutParams();
            layoutParams.setMargins(0, marginUpBlock, 0, marginBottomBlock);
            tvCountry.setLayoutParams(layoutParams);
            tvCountry.setPadding(0, 0, appUtils.convertDpToPixel(8), 0);
            tvCountry.setClickable(false);
        } else {
            tvCountry.setPadding(0, 0, appUtils.convertDpToPixel(18), 0);
            tvCountry.setClickable(true);
        }
        // The additional-info block with the email appears only when an email is set; otherwise it
        // is removed from the layout.
        String email = userMe.getEmail();
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(email);
            llAdditionalInfo.setVisibility(View.VISIBLE);
        } else {
            llAdditionalInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Any positive age passes, so only an unset age of 0 or a negative one blocks saving; this is
     * separate from the display threshold of 14 in initUI.
     */
    private boolean checkValidAge() {
        int myAge = userMe.getAge();
        return (myAge > 0);
    }

    private boolean checkValidCountry() {
        String myCountry = userMe.getLocation();
        return !TextUtils.isEmpty(myCountry);
    }

    private void alertAgeNotValid() {
        // Closes a saving dialog that may still be showing before the alert is built on the UI
        // thread.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
                builder.setTitle("Missing profile info");
                builder.setMessage(getString(R.string.editProfile_requestAge));
                AlertDialog ad = builder.create();
                ad.setCancelable(true);
                ad.setCanceledOnTouchOutside(true);
                ad.show();
            }
        });
    }

    private void alertCountryNotValid() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
                builder.setTitle("Missing profile info");
                builder.setMessage(getString(R.string.editProfile_requestCountry));
                AlertDialog ad = builder.create();
                ad.setCancelable(true);
                ad.setCanceledOnTouchOutside(true);
                ad.show();
            }
        });
    }

    @OnClick(R.id.tv_age)
    protected void handleAgeClick() {
        // Preselects the current age as text; on confirm the pick is parsed with Integer.valueOf,
        // so the wheel values must be numeric strings.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.AGE_EDIT , String.valueOf(userMe.getAge()));
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userMe.setAge(Integer.valueOf(wheelDialog.getSelectedValue()));
                tvAge.setText(wheelDialog.getSelectedValue());
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.show(getSupportFragmentManager(), "age_edit_dialog");
    }

    @OnClick(R.id.tv_gender)
    protected void handleGenderClick() {
        // A null gender opens the picker with no preselection.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.GENDER_EDIT, userMe.getGender() != null ? userMe.getGender().getLanguageValue(getApplicationContext()) : null);
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked label is mapped back to a Gender value by its localized name, the
                // reverse of getLanguageValue.
                userMe.setGender(User.Gender.getByLanguageValue(getApplicationContext(), wheelDialog.getSelectedValue()));
                tvGender.setText(wheelDialog.getSelectedValue());
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.show(getSupportFragmentManager(), "gender_edit_dialog");
    }

    @OnClick(R.id.tv_country)
    protected void handleCountryClick() {
        // Preselects by display name, or none when no country is known.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.COUNTRY_EDIT, !TextUtils.isEmpty(displayCountry) ? displayCountry : null );
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two-letter code is found by wheel index, so the wheel's country order must
                // match the index order that appUtils uses.
                String alpha2 = appUtils.getCountryAlpha2ForIndex(wheelDialog.getSelectedIndex());
                userMe.setLocation(alpha2);
                displayCountry = wheelDialog.getSelectedValue();
                tvCountry.setText(wheelDialog.getSelectedValue());
                wheelDialog.getDialog().dismiss();
            }
        });
        wheelDialog.show(getSupportFragmentManager(), "country_edit_dialog");
    }

    private void handleSaveClick() {
        // Does nothing when handleConnectionCheck returns false; age is checked before country, so
        // at most one alert shows per tap.
        if (handleConnectionCheck()) {
            if (!checkValidAge()) {
                alertAgeNotValid();
            } else if (!checkValidCountry()) {
                alertCountryNotValid();
            } else {
                // Gender is read back from the label text, and the about text is trimmed, so "  hi
                // " is sent as "hi".
                userMe.setGender(User.Gender.getByLanguageValue(getApplication(), tvGender.getText().toString()));
                userMe.setAbout(etAbout.getText().toString().trim());
                SocketManager.getInstance(this).executeSocketTask(uri, new UpdateProfileTask(uri, userMe.getProfileJSON()));
                // The task is sent before the dialog appears; the result arrives later as a
                // MyProfileUpdateResultEvent.
                progressDialog = ProgressDialog.show(this, "", getString(R.string.editProfile_saving));
                // Captured copy lets the delayed runnable ignore a dialog that a later save
                // replaced or that the result handler already closed.
                final ProgressDialog savingDialog = progressDialog;
                uiHandler.tryToPostDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (savingDialog != progressDialog || !savingDialog.isShowing()) {
                            return;
                        }
                        try {
                            displaySnackBarMessage(getString(R.string.actionTimedOut), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The dialog is closed even if showing the snackbar throws.
                            progressDialog.dismiss();
                        }
                    }
                }, UPDATE_TIMEOUT);
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the UI thread, where dialogs and views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProfileUpdateResult(MyProfileUpdateResultEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (event.isSuccessful()) {
            // Set before onBackPressed below, so that call takes the RESULT_OK path and finishes.
            hasChanged = true;
            trackEvent("saveSuccessful", "user profile");
            displayToastMessage(getString(R.string.editProfile_profileUpdated), 1);
            // Stamps the update time and writes userMe to the local store, which MyProfileActivity
            // reads back when this screen returns.
            userMe.setLastUpdatedProfile(new Date());
            userMe.update();
            hideSoftKeyboard();
            onBackPressed();
        } else {
            // On failure the screen stays open with the edits still in userMe, so the user can try
            // again.
            trackEvent("saveUnsuccessful", "user profile");
        }
    }
}
