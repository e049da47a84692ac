/*
 * Runs once at process start and sets up crash reporting, analytics, ads and push notifications in
 * a fixed order. It then records the user's language, country and UUID as user attributes in both
 * analytics back ends. Analytics has to exist before anything calls Ads.show, because Ads.show
 * reports through it. The country comes from the telephony network and falls back to the SIM. The
 * two notification handlers only log the "customkey" extra and, when a notification is opened, the
 * id of any pressed button.
 */
package video.chat.live.cam.applications;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public abstract class BaseApplication extends MultiDexApplication {
    final static String TAG = "BaseApplication";

    protected static BaseApplication instance;

    public static BaseApplication getConfig() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getConfig already returns this object during the setup calls that follow.
        instance = this;

        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());

        // The Analytics constructor casts this object to video.chat.live.cam.Application, so a
        // concrete subclass must be of that type.
        new Analytics(this);

        // The same UUID identifies the user in Crashlytics, Firebase and AppMetrica, so records
        // can be matched across them.
        // Before the user, whose install referrer is handed to Ads.
        new Ads(this);
        User user = new User(this);
        Crashlytics.setUserIdentifier(user.getUUID());

        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .init();

        // getCountry returns null when there is no telephony service, and that null is passed on
        // unchanged.
        Analytics.getInstance().setUserProperty("lang", this.getLanguage());
        Analytics.getInstance().setUserProperty("country", this.getCountry());
        Analytics.getInstance().setUserProperty("uuid", user.getUUID());

        UserProfile profile = UserProfile.newBuilder()
                .apply(Attribute.customString("lang").withValue(this.getLanguage()))
                .apply(Attribute.customString("country").withValue(this.getCountry()))
                .build();

        YandexMetrica.setUserProfileID(user.getUUID());
        YandexMetrica.reportUserProfile(profile);
    }

    public String getLanguage() {
        // From API 24 the configuration holds a locale list and its first entry is the primary
        // locale; older versions only expose the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getResources().getConfiguration().getLocales().get(0).getLanguage()
                : getResources().getConfiguration().locale.getLanguage();
    }

    public String getCountry() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager == null) {
            return null;
        }
        String countryCodeValue = telephonyManager.getNetworkCountryIso();
        // An empty network ISO, for example with no network registration, falls back to the SIM
        // country. Upper-casing turns "us" into "US".
        if (countryCodeValue.equals("")) {
            countryCodeValue = telephonyManager.getSimCountryIso();
        }
        countryCodeValue = countryCodeValue.toUpperCase();

        return countryCodeValue;
    }

    // This fires when a notification is opened by tapping on it.
    class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;

            if (data != null) {
                // With a null fallback, optString returns null when the key is absent, so a log
                // line is written only when the payload carries "customkey".
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            // Only a button press is logged with its actionID; a plain open of the notification
            // logs nothing here.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

        }

    }

    class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String customKey;

            if (data != null) {
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

        }

    }

}
