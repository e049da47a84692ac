/*
 * Drives IntroActivity through its three slides and its Skip path, finding buttons by their
 * visible text with withText. Consent comes from the shared ConsentInformation and from the User
 * built in each test, and ad behaviour is read from the AdMob log tag. The main looper is idled
 * wherever an ad is shown or a dialog answered, since the steps that follow run only when it runs.
 */
package video.chat.live.cam.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import video.chat.live.cam.Logs;
import video.chat.live.cam.applications.Ads;
import video.chat.live.cam.applications.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * The same ConsentInformation the app reads, so a status set here changes what IntroActivity
     * sees.
     */
    ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void firstRunAsksConsentThenRunsTheSlidesToDone() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View root = intro.getWindow().getDecorView();
        // On the first run no Skip is shown while the consent dialog is up.
        assertNull(withText(root, "Skip"));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button stores non-personalized consent, after which Ads loads with npa=1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
        assertTrue(Logs.of("AdMob").contains("loadAd YOUR_INTERSTITIAL_UNIT_ID {AdMobAdapter=Bundle[{npa=1}]}"));

        assertNotNull(withText(root, "Meet thousand girls"));
        // Moving from the first slide to the second shows an interstitial, which appears in the
        // log.
        withText(root, "Next").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(root, "Chat"));
        assertTrue(Logs.of("AdMob").contains("show YOUR_INTERSTITIAL_UNIT_ID"));

        withText(root, "Next").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(root, "Ready?"));
        // Start on the last slide opens WebLoginActivity and finishes the intro.
        withText(root, "Start").performClick();
        assertEquals(WebLoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void laterRunWithConsentSkipsTheDialogAndSkipShowsTheAdFirst() {
        // Consent is stored and a second User makes this run 2, so no dialog appears and the ad is
        // already loaded.
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        new User(RuntimeEnvironment.getApplication());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Ads.getInstance().isLoaded());

        withText(intro.getWindow().getDecorView(), "Skip").performClick();
        // Skip shows the loaded ad first; WebLoginActivity starts only after the looper delivers
        // the ad's close.
        assertTrue(Logs.of("AdMob").contains("show YOUR_INTERSTITIAL_UNIT_ID"));
        assertNull(shadowOf(intro).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebLoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipWithNoAdLoadedOpensTheLoginAtOnce() {
        // Run 2 with no stored consent: no ad is loaded, so Skip opens the login at once and
        // finishes.
        new User(RuntimeEnvironment.getApplication());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        withText(intro.getWindow().getDecorView(), "Skip").performClick();
        assertEquals(WebLoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /** The shown view that reads the text, or null. */
    static View withText(View view, String text) {
        // Matches only views that are shown, so texts of hidden slides are ignored; contentEquals
        // compares the CharSequence directly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Depth-first over the children, returning the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
