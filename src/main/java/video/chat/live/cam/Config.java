package video.chat.live.cam;

public class Config {
    public static boolean isAdsInterEnabled = true;

    // Calls to Ads.showInterstitial so far; an ad can show on every adShow-th call.
    public static int adCount = 0;
    public static int adShow = 3;

    // The landing page that WebLoginActivity opens, with the user's UUID as subid.
    public static String actionUrl = "http://media.example/lp/chat/2/";
}
