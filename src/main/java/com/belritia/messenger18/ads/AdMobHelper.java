/*
 * Sets up AdMob for the app: the SDK, two interstitials that each have their own CustomAdListener,
 * and a native ad for search, all created and loaded in the constructor. Interstitials are shown
 * and loaded only for non-premium users and only while the session ad count is below
 * ADS_PER_SESSION. CustomAdListener raises that count when an ad opens and asks for the next ad
 * when one closes.
 */
package com.belritia.messenger18.ads;

import android.content.Context;

import com.belritia.messenger18.R;
import com.belritia.messenger18.utils.AppUtils;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdMobHelper {
    private InterstitialAd interAd_tabContainer, interAd_addContacts;

    /**
     * Compared with strict less-than, so shows are allowed while the count is 0 to 3.
     */
    public static final int ADS_PER_SESSION = 4; // number of INTER ads per app session, regardless of type
    private NativeExpressAdView firstSearchAdView;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private AppUtils appUtils;


    public AdMobHelper(SharedPreferencesHelper sharedPreferencesHelper, AppUtils appUtils, Context context) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.appUtils = appUtils;

        // The SDK is initialized before any ad unit is created or asked to load.
        initMobileSdk(context);
        initInterstitials(context);
        initFirstSearchAdView(context);
    }

    private void initMobileSdk(Context context) {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(context, context.getString(R.string.admob_app_id));
    }


    private void initInterstitials(Context context) {
        interAd_tabContainer = new InterstitialAd(context);
        interAd_addContacts = new InterstitialAd(context);
        interAd_tabContainer.setAdUnitId(context.getString(R.string.tab_container_interstitial));
        interAd_addContacts.setAdUnitId(context.getString(R.string.add_contacts_interstitial));
        // Each listener keeps its own interstitial so that it can reload that same ad after it
        // closes.
        interAd_tabContainer.setAdListener(new CustomAdListener(context, interAd_tabContainer, this, sharedPreferencesHelper));
        interAd_addContacts.setAdListener(new CustomAdListener(context, interAd_addContacts, this, sharedPreferencesHelper));

        requestNewInterstitial(context, interAd_tabContainer);
        requestNewInterstitial(context, interAd_addContacts);
    }

    private void initFirstSearchAdView(Context context) {
        firstSearchAdView = new NativeExpressAdView(context);
        setUpSearchNativeAd(context, firstSearchAdView);
    }

    public void setUpSearchNativeAd(Context context, NativeExpressAdView firstSearchAdView) {
        firstSearchAdView.setAdUnitId(context.getString(R.string.search_recyclerview));
        // Full width with a fixed height of 100.
        firstSearchAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 100));
        firstSearchAdView.loadAd(getAdRequest());
    }

    /**
     * A new request is built on every call; the listed test devices get test ads.
     */
    public AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("498070B208B5529595C45D4D4C193E18")
                .addTestDevice("8FEAD6355301DE5A8B9BD081DB5AABBE")
                .addTestDevice("AC115BF6C5BAD21A9A96713236E7A5AF")
                .addTestDevice("5334E323B88BE633DCE0E2D4944FB038")
                .addTestDevice("B17A00BD9C369C867F6CF90A0D08EE7B")
                .addTestDevice("AD9B0A5F00D0BF8747147E302E05D0C4")
                .build();
    }

    /**
     * Shows the ad only if it is already loaded; otherwise it asks for a load so that a later call
     * can show it. When the cap is reached, the reload request below returns early because of the
     * same cap check.
     */
    public void displayAd(Context context, InterstitialAd mInterstitialAd) {
        String currentUserID = sharedPreferencesHelper.getUserID();
        boolean isPremium = sharedPreferencesHelper.getIsPremiumUser(currentUserID);

        if (!isPremium) {
            if (mInterstitialAd != null && sharedPreferencesHelper.getAdCtForSession() < ADS_PER_SESSION) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                requestNewInterstitial(context, mInterstitialAd);
            }
        }
    }


    public void requestNewInterstitial(Context context, InterstitialAd mInterstitialAd) {
        // Loads only when the device is connected, the ad exists and the cap has not been reached;
        // an ad that is already loaded is kept, not replaced.
        if (appUtils.isConnected(context) && mInterstitialAd != null && sharedPreferencesHelper.getAdCtForSession() < ADS_PER_SESSION){
            
            if (!mInterstitialAd.isLoaded()) {
                String currentUserID = sharedPreferencesHelper.getUserID();
                boolean isPremium = sharedPreferencesHelper.getIsPremiumUser(currentUserID);

                if (!isPremium) {
                    mInterstitialAd.loadAd(getAdRequest());
                }
            }
        }
    }

    public InterstitialAd getInterAd_tabContainer() {return interAd_tabContainer;}

    public InterstitialAd getInterAd_addContacts() {return interAd_addContacts;}

    public NativeExpressAdView getFirstSearchAdView() {return firstSearchAdView;}
}
