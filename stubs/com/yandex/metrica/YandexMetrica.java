// Stand-in for AppMetrica: the served SDK rejects the app's placeholder key at start and its
// server can't be had. Called members only; each report goes to the Android log under the tag
// AppMetrica, so a run shows what would be sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.yandex.metrica.profile.UserProfile;

import java.util.Map;

public class YandexMetrica {
    static final String TAG = "AppMetrica";

    private static YandexMetricaConfig config;

    public static void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "enableActivityAutoTracking " + application.getPackageName());
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "reportEvent " + eventName);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "reportEvent " + eventName + " " + attributes);
    }

    public static void setUserProfileID(String profileID) {
        Log.i(TAG, "setUserProfileID " + profileID);
    }

    public static void reportUserProfile(UserProfile profile) {
        Log.i(TAG, "reportUserProfile " + profile.attributes);
    }
}
