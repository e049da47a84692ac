/*
 * Holds one interstitial ad and starts loading it only after two readiness flags are both set.
 * setRefererReady and setConsentReady each set a flag and call start, and whichever comes second
 * makes setAdUnitId pick a unit by source and run the first loadAd. showInterstitial counts calls
 * in Config.adCount and shows a loaded ad only on every Config.adShow-th call; in every other case
 * it runs the listener at once. The constructor publishes itself as the instance that getInstance
 * returns.
 */
package video.chat.live.cam.applications;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import video.chat.live.cam.Config;
import video.chat.live.cam.util.AdInterstitialListener;

public class Ads {
    private static Ads instance;
    private Context context;
    private boolean isSourceReady;
    private boolean isConsentReady;
    private boolean isUnitSet;
    private InterstitialAd mInterstitialAd;
    private AdInterstitialListener interAdListener;

    public Ads(Context context) {
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        this.context = context;
        this.mInterstitialAd = new InterstitialAd(context);
        this.mInterstitialAd.setAdListener(new FirstAdListener());
        instance = this;
        isUnitSet = false;
    }

    public static Ads getInstance() {
        return instance;
    }

    /**
     * What runs after showInterstitial: at once, or once the ad it showed is closed.
     */
    public void setInterAdListener(AdInterstitialListener interAdListener) {
        this.interAdListener = interAdListener;
    }

    private InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public boolean isLoaded() {
        return mInterstitialAd.isLoaded();
    }

    final public void setAdListener(AdListener adListener) {
        this.mInterstitialAd.setAdListener(adListener);
    }

    /**
     * Shows the ad without the count check, reports the show to Analytics, and starts loading the
     * next ad right away.
     */
    final public void show() {
        this.mInterstitialAd.show();
        Analytics.getInstance().reportAdsShow();
        this.loadAd();
    }

    public void setRefererReady(String source) {
        isSourceReady = true;
        start(source);
    }

    public void setConsentReady(String source) {
        isConsentReady = true;
        start(source);
    }

    final public void loadAd() {
        // Only a stored NON_PERSONALIZED status adds the "npa" extra to the request; any other
        // status, unknown included, sends a plain request.
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            this.mInterstitialAd.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        } else {
            this.mInterstitialAd.loadAd(new AdRequest.Builder()
                    .build());
        }
    }

    public void start(String source) {
        // Both ready setters end here, so only the second of them reaches setAdUnitId, and it
        // passes its own source.
        if (isSourceReady && isConsentReady) {
            this.setAdUnitId(source);
        }
    }

    public void setAdUnitId(String source) {
        // The flag turns every later call into a no-op, so the unit is chosen and the first load
        // started only once; a null source or anything but "sa" gets the default unit.
        if (!isUnitSet) {
            if (source != null && source.equals("sa")) {
                mInterstitialAd.setAdUnitId("YOUR_SA_INTERSTITIAL_UNIT_ID");
            } else {
                mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_UNIT_ID");
            }
            isUnitSet = true;
            loadAd();
        }
    }

    public void showInterstitial(final int pos, final String type) {
        if (Config.isAdsInterEnabled) {
            Config.adCount++;
            // With adShow 3, calls 3, 6 and 9 reach this branch and the rest go straight to the
            // listener. The counter grows even when no ad is loaded, so a missed turn waits for
            // the next multiple. adShow must be non-zero, or the modulo throws.
            if ((Config.adCount % Config.adShow) == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Replaces any earlier listener, so on close the next ad loads before the
                    // caller's action runs with the same pos and type.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Load the next interstitial.
                            loadAd();
                            interAdListener.onClick(pos, type);
                            super.onAdClosed();
                        }
                    });
                } else {
                    interAdListener.onClick(pos, type);
                }
            } else {
                interAdListener.onClick(pos, type);
            }
        } else {
            interAdListener.onClick(pos, type);
        }
    }

    private class FirstAdListener extends AdListener {

    }
}
