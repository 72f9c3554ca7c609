/*
 * Shows the home screen's settings page and keeps it in sync with the stored preferences: the
 * hide-from-search switch, the chat language and the display language. Each is read in
 * initFromSharedPreferences when the view is built and written back through
 * sharedPreferencesHelper when the user changes it. Every change also sets HomeActivity's
 * shouldEmitSettings flag and records a tracking event. A new display language restarts the host
 * activity so the new locale takes effect. The banner ad is loaded with each new view and paused
 * and resumed with the fragment.
 */
package com.belritia.messenger18.views.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.ads.AdMobHelper;
import com.belritia.messenger18.apis.messaging.MessageApi;
import com.belritia.messenger18.views.BaseFragmentWithTracking;
import com.belritia.messenger18.views.home.busEvents.RefreshContactsEvent;
import com.belritia.messenger18.views.utils.WheelDialog;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Several handlers cast getActivity() to HomeActivity, so this fragment may only be hosted by that
 * activity; any other host fails with ClassCastException on the first such call.
 */
public class SettingsFragment extends BaseFragmentWithTracking {

    @BindView(R.id.tv_chatIn)
    TextView tv_chatIn;

    @BindView(R.id.tv_displayLanguage)
    TextView tv_displayLanguage;

    @BindView(R.id.s_hideMe)
    SwitchCompat s_hideMe;
    @BindView(R.id.fb_likeView)
    LikeView fb_likeView;
    @BindView(R.id.root_view)
    ScrollView rootView;

    @BindView(R.id.adView)
    AdView banner;

    @Inject
    MessageApi messageApi;
    @Inject
    protected AdMobHelper adMobHelper;

    /**
     * Human-readable names, not alpha-2 codes, as shown in tv_chatIn and tv_displayLanguage. The
     * wheel dialogs compare their selection against these to skip writes when nothing changed.
     */
    private String currentChatInLanguage;
    private String currentDisplayLanguage;

    @Override
    protected String getScreenName() {
        return "/settingsScreen";
    }

    @Override
    protected String getCategory() {
        return "settingsActivity";
    }

    @Override
    protected int getContentView() {
        return R.layout.home_settings_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to happen here, before onCreateView, because loadAds needs adMobHelper. It
        // also fills the base-class helpers (sharedPreferencesHelper, appUtils) that
        // initFromSharedPreferences reads.
        super.onCreate(savedInstanceState);
        ((Messenger) getActivity().getApplication()).getDependencyComponent().inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound view fields are only touched after this call, which inflates getContentView().
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fb_likeView.setObjectIdAndType(getString(R.string.facebook_like_object), LikeView.ObjectType.PAGE);
        fb_likeView.setLikeViewStyle(LikeView.Style.BUTTON);

        // This listener is registered before initFromSharedPreferences restores the switch. If the
        // stored value is true, the setChecked(true) call there changes the state and fires the
        // listener once. That writes the same value back, sets shouldEmitSettings and tracks a
        // click.
        s_hideMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isHidden = s_hideMe.isChecked();
                ((HomeActivity) getActivity()).shouldEmitSettings = true;
                trackEvent("click", "hidden from search " + isHidden);
                sharedPreferencesHelper.storeHideMeFromSearch(myID, isHidden);
            }
        });

        loadAds();
        initFromSharedPreferences();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAds();
    }

    /**
     * Fills both language labels from stored alpha-2 codes. Each display_languages_list entry must
     * hold a code and a name joined by "_". For example, "fr_French" matches stored code "fr" and
     * yields "French". An entry without "_" throws on index 1.
     */
    private void initFromSharedPreferences() {
        s_hideMe.setChecked(sharedPreferencesHelper.getHideMeFromSearch(myID));

        String chatInAlpha2 = sharedPreferencesHelper.getUserLanguage(myID);
        String displayLanguageAlpha2 = sharedPreferencesHelper.getDisplayLanguageSetting();
        currentChatInLanguage = appUtils.getLanguageNameForAlpha2(chatInAlpha2);
        boolean isUiLocaleValid = false;
        for (String locale_name : getResources().getStringArray(R.array.display_languages_list)) {
            if (locale_name.split("_")[0].equals(displayLanguageAlpha2)) {
                currentDisplayLanguage = locale_name.split("_")[1];
                isUiLocaleValid = true;
                break;
            }
        }

        // No list entry matched the stored display code, for example when it is unset or
        // unsupported, so the label falls back to "English".
        if (!isUiLocaleValid) {
            currentDisplayLanguage = "English";
        }

        // A name of two characters or fewer is treated as a code that did not resolve to a name.
        // The label then uses getOriginalLanguageNameForAlpha2 instead.
        if (currentChatInLanguage.length() <= 2) {
            currentChatInLanguage = appUtils.getOriginalLanguageNameForAlpha2(chatInAlpha2);
        }
        if (currentDisplayLanguage.length() <= 2) {
            currentDisplayLanguage = appUtils.getOriginalLanguageNameForAlpha2(displayLanguageAlpha2);
        }

        tv_chatIn.setText(currentChatInLanguage);
        tv_displayLanguage.setText(currentDisplayLanguage);
    }


    /**
     * Takes a display name, converts it back to an alpha-2 code through appUtils and stores that
     * code under myID. The label and the stored code therefore depend on the name-to-code mapping
     * agreeing in both directions.
     */
    private void setChatInValue(String language) {
        currentChatInLanguage = language;
        tv_chatIn.setText(currentChatInLanguage);
        String alpha2 = appUtils.getAlpha2ForLanguageName(currentChatInLanguage);
        sharedPreferencesHelper.storeLanguageSetting(myID, alpha2);
        ((HomeActivity) getActivity()).shouldEmitSettings = true;
        trackEvent("click", "language changed " + alpha2);
    }

    @OnClick(R.id.di_twitter)
    public void handleFollowTwitterClick() {
        trackEvent("click", "twitterFollowButton");
        ((HomeActivity) getActivity()).followTwitter();
    }

    /**
     * Shows the rating dialog. It is dismissed only by tapping outside, cancelling, or pressing
     * OK; OK opens a page chosen by the rating and records it.
     */
    @OnClick(R.id.di_rate)
    public void handleRateAppClick() {
        Context ctx = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_rate, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        trackEvent("click", "rateUs");
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        final RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.rb_ratingBar);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float userRate = ratingBar.getRating();
                final String appPackageName = "com.belritia.messenger18";
                Intent goRate;
                // High ratings go to the store page, lower ones to the website
                if (userRate >= 4) {
                    goRate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                } else {
                    goRate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.chat-app.example/"));
                }
                startActivity(goRate);

                // The float rating is concatenated as is: 3.5 stars gives "click3.5Stars" and 4
                // stars gives "click4.0Stars".
                final String rateString = "click" + userRate + "Stars";

                trackEvent(rateString, "rateUsPopup");
                trackEvent("clickRate", "rateUsPopup");
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Confirm stores the wheel selection only when it differs from currentChatInLanguage. Cancel
     * always resets to the name for "en", storing it and setting shouldEmitSettings even if it is
     * already current.
     */
    @OnClick(R.id.di_chatIn)
    public void handleChatInClicked() {
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.LANGUAGE_FILTER, currentChatInLanguage);
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentChatInLanguage.equals(wheelDialog.getSelectedValue())) {
                    setChatInValue(wheelDialog.getSelectedValue());
                }
                wheelDialog.dismiss();
            }
        });
        wheelDialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChatInValue(appUtils.getLanguageNameForAlpha2("en"));
                wheelDialog.dismiss();
            }
        });

        wheelDialog.show(getActivity().getSupportFragmentManager(), "language_filter_dialog");
    }

    @OnClick(R.id.di_displayLanguage)
    public void handleDisplayLanguageClicked() {
        // Confirm with a new name looks up its code in getAvailableDisplayLanguages(), stores it,
        // applies it with updateConfiguration and restarts the host. If the name is not a key in
        // that map, the stored code is null.
        final WheelDialog wheelDialog = WheelDialog.newInstance(WheelDialog.WheelDialogType.DISPLAY_LANGUAGE_FILTER, currentDisplayLanguage);
        wheelDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentDisplayLanguage.equals(wheelDialog.getSelectedValue())) {
                    currentDisplayLanguage = wheelDialog.getSelectedValue();
                    tv_displayLanguage.setText(currentDisplayLanguage);

                    final String alpha2 = appUtils.getAvailableDisplayLanguages().get(currentDisplayLanguage);
                    sharedPreferencesHelper.storeDisplayLanguage(alpha2);
                    ((HomeActivity) getActivity()).shouldEmitSettings = true;
                    trackEvent("click", "display language changed " + alpha2);
                    appUtils.updateConfiguration(getContext());

                    // Restart the activity without animation so the new locale is applied
                    Intent intent = getActivity().getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("navigate to settings", true);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);

                }
                wheelDialog.dismiss();
            }
        });

        wheelDialog.show(getActivity().getSupportFragmentManager(), "language_filter_dialog");
    }

    /**
     * Asks for confirmation first. On Delete, clearAllMessages runs between the progress dialog's
     * show and dismiss. Any exception swaps the result text for the failure string.
     * RefreshContactsEvent is posted in both cases, then a result dialog with only an OK button is
     * shown.
     */
    @OnClick(R.id.di_clearMsgs)
    public void handleClearMessagesClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.settings_clear_history_warning))
                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        trackEvent("click", "clear msg history");
                        String msgSuccess = getString(R.string.settings_clear_history_successful);
                        ProgressDialog progressDialog = new ProgressDialog(getContext());
                        progressDialog.setCancelable(false);
                        try {
                            progressDialog.show();
                            messageApi.clearAllMessages(myUserAccount);
                        } catch (Exception e) {
                            msgSuccess = getString(R.string.settings_clear_history_failed);
                        } finally {
                            EventBus.getDefault().post(new RefreshContactsEvent());
                            progressDialog .dismiss();
                        }


                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(msgSuccess)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });

                        final AlertDialog successDialog = builder.create();
                        successDialog.show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        final AlertDialog deleteWarningDialog = builder.create();
        deleteWarningDialog.show();
    }

    @OnClick(R.id.di_myProfile)
    public void handleMyProfileClick() {
        trackEvent("click", "myProfileButton");
        ((HomeActivity) getActivity()).navigateToMyProfile();
    }

    /**
     * handleEmitSettings runs before performLogout, so any pending settings are handled while the
     * user is still logged in.
     */
    @OnClick(R.id.di_logout)
    public void handleLogoutClick() {
        trackEvent("click", "Logout");
        ((HomeActivity) getActivity()).handleEmitSettings();
        performLogout();
    }

    /**
     * Called from onCreateView, so a new request is made each time the view is recreated.
     */
    private void loadAds() {
        banner.loadAd(adMobHelper.getAdRequest());
    }

    private void resumeAds() {
        banner.resume();
    }

    private void pauseAds() {
        banner.pause();
    }
}
