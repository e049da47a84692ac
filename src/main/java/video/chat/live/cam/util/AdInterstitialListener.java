package video.chat.live.cam.util;

/**
 * Runs after Ads.showInterstitial: at once, or once the ad it showed is closed.
 */
public interface AdInterstitialListener {
    void onClick(int pos, String type);
}
