/*
 * Sends events to Firebase Analytics and AppMetrica. The package-private constructor stores itself
 * as the shared instance and activates AppMetrica with activity tracking. It casts the context to
 * Application, so it must receive that application object. The lead and checkout helpers log the
 * same event name to both back ends, while reportAdsShow reports only to AppMetrica.
 */
package video.chat.live.cam.applications;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Map;

import video.chat.live.cam.Application;

public class Analytics {
    final static String TAG = "Analytics";

    private static Analytics instance;
    /**
     * Static, so every call goes to the client made by the latest constructor call.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    Analytics(Context context) {
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activate(context.getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking((Application) context);
    }

    public static Analytics getInstance() {
        return instance;
    }

    final public void setUserProperty(@NonNull @Size(min=1L,max=24L) String name, @Nullable @Size(max=36L) String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }

    final public void logEvent(@NonNull @Size(min=1L,max=40L) String name, @Nullable Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }

    final public void reportEvent(@NonNull String name, @Nullable Map<String, Object> attributes) {
        YandexMetrica.reportEvent(name, attributes);
    }

    final public void reportGenerateLead() {
        firebaseAnalytics.logEvent("generate_lead", null);
        YandexMetrica.reportEvent("generate_lead");
    }

    final public void reportBeginCheckout() {
        firebaseAnalytics.logEvent("begin_checkout", null);
        YandexMetrica.reportEvent("begin_checkout");
    }

    final public void reportAdsShow() {
        YandexMetrica.reportEvent("ad_show");
    }
}
