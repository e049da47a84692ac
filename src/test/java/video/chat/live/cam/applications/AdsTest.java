/*
 * Tests Ads by the lines it logs under the AdMob and AppMetrica tags and by isLoaded. The shared
 * instance already has its referrer half ready from application start, so one setConsentReady call
 * makes it load, while a fresh Ads needs both calls. resetConfig restores the static Config
 * values, which would otherwise carry over between tests.
 */
package video.chat.live.cam.applications;

import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import video.chat.live.cam.Config;
import video.chat.live.cam.Logs;
import video.chat.live.cam.util.AdInterstitialListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void resetConfig() {
        // Config fields are static, so a count left at 1 or 2 would shift which call shows an ad
        // in the next test.
        Config.adCount = 0;
        Config.isAdsInterEnabled = true;
    }

    @Test
    public void startSetsUnitOnceReferrerAndConsentAreReady() {
        Ads ads = Ads.getInstance();
        assertFalse(ads.isLoaded());

        // The "sa" source picks the SA unit; the split drops the first AdMob line and requires
        // exactly this loadAd line after it, where {} means no extra request bundle.
        ads.setConsentReady("sa");
        assertTrue(ads.isLoaded());
        assertEquals("loadAd YOUR_SA_INTERSTITIAL_UNIT_ID {}\n", Logs.of("AdMob").split("\n", 2)[1]);
    }

    @Test
    public void secondReadyCallPicksTheUnitAndLaterCallsChangeNothing() {
        Ads ads = new Ads(RuntimeEnvironment.getApplication());
        // On a fresh Ads the first ready call alone loads nothing; the referrer call with null
        // then loads, the third call changes nothing, and no SA unit is ever logged.
        ads.setConsentReady("sa");
        assertFalse(ads.isLoaded());
        ads.setRefererReady(null);
        ads.setConsentReady("sa");

        assertTrue(ads.isLoaded());
        assertFalse(Logs.of("AdMob").contains("SA_"));
    }

    @Test
    public void onlyNonPersonalizedConsentAsksForNpa() {
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
        // NON_PERSONALIZED at load time adds the npa=1 bundle; loading again under PERSONALIZED
        // sends an empty one, and the two lines must end the log.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Ads.getInstance().setConsentReady(null);
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        Ads.getInstance().loadAd();

        assertTrue(Logs.of("AdMob").endsWith("loadAd YOUR_INTERSTITIAL_UNIT_ID {AdMobAdapter=Bundle[{npa=1}]}\n"
                + "loadAd YOUR_INTERSTITIAL_UNIT_ID {}\n"));
    }

    @Test
    public void showReportsAndLoadsTheNextAd() {
        Ads ads = Ads.getInstance();
        ads.setConsentReady(null);
        // Showing reports ad_show and is followed by a new request, so isLoaded is true again.
        ads.show();

        assertTrue(Logs.of("AppMetrica").contains("reportEvent ad_show\n"));
        assertTrue(Logs.of("AdMob").endsWith("show YOUR_INTERSTITIAL_UNIT_ID\nloadAd YOUR_INTERSTITIAL_UNIT_ID {}\n"));
        assertTrue(ads.isLoaded());
    }

    @Test
    public void interstitialShowsOnEveryThirdCallThenRunsTheClick() {
        Ads ads = Ads.getInstance();
        final List<String> clicks = new ArrayList<>();
        ads.setInterAdListener(new AdInterstitialListener() {
            @Override
            public void onClick(int pos, String type) {
                clicks.add(pos + type);
            }
        });

        // No ad is loaded before consent, so each call runs the listener at once, including the
        // third, which is a multiple of adShow; the counter now stands at 3.
        ads.showInterstitial(0, "off");
        ads.showInterstitial(1, "off");
        ads.showInterstitial(2, "no ad");
        assertEquals("[0off, 1off, 2no ad]", clicks.toString());

        ads.setConsentReady(null);
        for (int pos = 4; pos <= 6; pos++) {
            ads.showInterstitial(pos, "ad");
        }
        // Splitting on "show " gives 2 pieces for a single show: only the sixth call, a multiple
        // of adShow, showed an ad.
        assertEquals(2, Logs.of("AdMob").split("show ").length);
        assertEquals(5, clicks.size());
        // The listener for pos 6 waits for the shown ad to close, which arrives only when the main
        // looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0off, 1off, 2no ad, 4ad, 5ad, 6ad]", clicks.toString());

        // With interstitials disabled, calls 7 to 9 run the listener at once although the ninth is
        // a multiple of 3, and no new show is logged.
        Config.isAdsInterEnabled = false;
        for (int pos = 7; pos <= 9; pos++) {
            ads.showInterstitial(pos, "disabled");
        }
        assertEquals(9, clicks.size());
        assertEquals(2, Logs.of("AdMob").split("show ").length);
    }
}
