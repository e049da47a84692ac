/*
 * Checks User and BaseApplication under Robolectric, where application start has already built one
 * User with run 1 and reported its profile to AppMetrica. Country detection is driven through a
 * shadowed TelephonyManager. The OneSignal handler inner classes are called directly with
 * hand-built notifications, and their output is read from the OneSignalExample log tag.
 */
package video.chat.live.cam.applications;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import video.chat.live.cam.Logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * The manifest's application, cast so the test can reach getCountry and the handler inner
     * classes.
     */
    BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startKeepsTheUuidAndCountsRuns() {
        String uuid = User.getInstance().getUUID();
        // Preferences are empty at the start of each Robolectric test, so the User made at
        // start-up is run 1.
        assertEquals(1, User.getInstance().getRun());
        // The profile reported at start carries language en and an empty country in this
        // environment.
        assertTrue(Logs.of("AppMetrica").contains("setUserProfileID " + uuid + "\nreportUserProfile {lang=en, country=}\n"));

        // A second User reads back the stored UUID and run 1, so it keeps the id, counts 2 and
        // becomes the instance.
        User second = new User(app);
        assertEquals(uuid, second.getUUID());
        assertEquals(2, second.getRun());
        assertEquals(second, User.getInstance());
    }

    @Test
    public void countryIsTheNetworkOneElseTheSimOne() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setNetworkCountryIso("us");
        telephony.setSimCountryIso("de");
        // The network ISO is preferred and upper-cased: "us" gives US even with a SIM of "de".
        assertEquals("US", app.getCountry());

        // An empty network ISO falls back to the SIM one, giving DE.
        telephony.setNetworkCountryIso("");
        assertEquals("DE", app.getCountry());
    }

    @Test
    public void pushHandlersLogTheCustomKeyAndButton() throws Exception {
        OSNotification plain = new OSNotification();
        plain.payload = new OSNotificationPayload();
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = plain;
        opened.action = new OSNotificationAction();
        opened.action.type = OSNotificationAction.ActionType.Opened;
        // With no additionalData and a plain Opened action, neither handler logs anything.
        app.new NotificationReceivedHandler().notificationReceived(plain);
        app.new NotificationOpenedHandler().notificationOpened(opened);
        assertEquals("", Logs.of("OneSignalExample"));

        // With customkey set, both handlers log its value; the opened handler also logs the button
        // id for an ActionTaken action.
        plain.payload.additionalData = new JSONObject("{\"customkey\":\"promo\"}");
        opened.action.type = OSNotificationAction.ActionType.ActionTaken;
        opened.action.actionID = "reply";
        app.new NotificationReceivedHandler().notificationReceived(plain);
        app.new NotificationOpenedHandler().notificationOpened(opened);
        assertEquals("customkey set with value: promo\ncustomkey set with value: promo\nButton pressed with id: reply\n",
                Logs.of("OneSignalExample"));
    }
}
