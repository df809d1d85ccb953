package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Stand-in for the IronSource ad SDK, which no reachable registry serves. It shows no ads: it
 * keeps one interstitial's state so that both of the app's branches run, and writes each call to
 * the log under the tag "IronSource".
 */
public class IronSource {

    private static final String TAG = "IronSource";
    private static boolean initialized;
    private static boolean interstitialReady;
    private static LevelPlayInterstitialListener interstitialListener;

    public static void setMetaData(String key, String value) {
        Log.i(TAG, "setMetaData " + key + "=" + value);
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        initialized = true;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /** Makes one interstitial ready, once init has been called. */
    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        // Ready at once and without calling onAdReady, unlike the real SDK, which loads over the
        // network and reports through the listener later.
        interstitialReady = initialized;
    }

    /** Uses up the ready interstitial and tells the listener set now that it opened and closed. */
    public static void showInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (!interstitialReady) {
            Log.i(TAG, "showInterstitial: none ready");
            if (listener != null) {
                listener.onAdShowFailed(new IronSourceError(), null);
            }
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "showInterstitial: ad shown");
        if (listener != null) {
            AdInfo adInfo = new AdInfo();
            // onAdShowSucceeded is never called here, unlike the real SDK.
            listener.onAdOpened(adInfo);
            listener.onAdClosed(adInfo);
        }
    }
}
