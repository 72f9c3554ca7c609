/*
 * Listener bound to one interstitial that ties its lifecycle to the shared session count and to
 * AdMobHelper. Opening an ad increments the count that AdMobHelper checks, closing it asks for the
 * next ad, and load failures other than network errors are reported to Sentry as warnings.
 */
package com.belritia.messenger18.ads;

import android.content.Context;

import com.belritia.messenger18.tracking.SentryHelper;
import com.belritia.messenger18.utils.SharedPreferencesHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.joshdholtz.sentry.Sentry;

public class CustomAdListener extends AdListener {
    private AdMobHelper adMobHelper;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private InterstitialAd interstitialAd;
    private Context context;

    public  CustomAdListener(Context context, InterstitialAd interstitialAd, AdMobHelper adMobHelper, SharedPreferencesHelper sharedPreferencesHelper){
        this.interstitialAd = interstitialAd;
        this.adMobHelper = adMobHelper;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        // The helper's connectivity, cap and premium checks decide whether this request actually
        // loads an ad.
        adMobHelper.requestNewInterstitial(context, interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Network errors are left unreported.
        if(errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR) {
            String msg = "Unknown";
            // Error codes not listed here are reported as "Unknown".
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:msg = "Internal error";break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:msg = "Invalid request";break;
                case AdRequest.ERROR_CODE_NO_FILL:msg = "No fill";break;
            }

            SentryHelper.logEvent("AdMob Interstitial error: " + msg, Sentry.SentryEventBuilder.SentryEventLevel.WARNING, null, null, false);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        // Counts this ad toward the ADS_PER_SESSION limit.
        sharedPreferencesHelper.incrementAdCtForSession();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
