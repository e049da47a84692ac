// Plain stand-in for AdMob's interstitial (see MobileAds). With a unit id, loadAd makes a blank ad
// ready at once; show() opens it, and the user closes it on the main thread's next turn. Each
// request and each show goes to the Android log under the tag AdMob.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener = new AdListener() {
    };
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "loadAd " + adUnitId + " " + request.networkExtras);
        // With no unit id this does nothing, whereas AdMob's InterstitialAd throws
        // IllegalStateException.
        if (adUnitId != null) {
            loaded = true;
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Log.i(MobileAds.TAG, "show " + adUnitId);
        loaded = false;
        adListener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
