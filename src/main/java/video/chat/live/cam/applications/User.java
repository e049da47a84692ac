/*
 * Keeps a per-install identity in the private "user" preferences and starts an install-referrer
 * lookup. The constructor reuses or makes the UUID, raises the stored start count, saves both, and
 * then connects to the referrer service, whose callback reads the source and hands it to Ads.
 * getActionUrl joins the configured landing URL with the UUID.
 */
package video.chat.live.cam.applications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.UUID;

import video.chat.live.cam.Config;
import video.chat.live.cam.models.Referer;
import video.chat.live.cam.util.Logger;

/**
 * The user of this install: a UUID made on the first start, the number of starts and the source of
 * the install referrer. Constructing it counts a start and replaces the static instance.
 */
public class User {
    final static String TAG = "User";

    /**
     * Set by each constructor call, so the latest User wins; null until the first one is built.
     */
    private static User instance;

    private String uuid;
    private int run;
    private String source;
    private InstallReferrerClient referrerClient;

    public User(Context context) {
        instance = this;

        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        uuid = preferences.getString("uuid", null);
        // Only a start with no stored UUID makes one; it is saved below, so later starts reuse it.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        // Counts from 0 when nothing is stored, so the first start gives run 1 and the next gives
        // 2.
        run = preferences.getInt("run", 0) + 1;
        // apply writes in the background; the fields in memory already hold the new values.
        preferences.edit().putString("uuid", uuid).putInt("run", run).apply();

        readReferrer(context);
    }

    public static User getInstance() {
        return instance;
    }

    public String getUUID() {
        return uuid;
    }

    public int getRun() {
        return run;
    }

    public String getSource() {
        return source;
    }

    public String getActionUrl() {
        return Config.actionUrl + "?subid=" + uuid;
    }

    /**
     * Whatever the referrer client answers, Ads gets the source (null when there is none).
     */
    private void readReferrer(Context context) {
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Logger.d(TAG, "onInstallReferrerSetupFinished " + responseCode);

                // On any other response code the source stays null, yet Ads is still told below.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        // A RemoteException leaves the source null; the connection is ended either
                        // way.
                        source = new Referer(referrerClient.getInstallReferrer()).source;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    referrerClient.endConnection();
                }
                // Reached for every setup result, not only OK, so Ads always gets an answer once
                // setup finishes.
                Ads.getInstance().setRefererReady(source);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Logger.d(TAG, "onInstallReferrerServiceDisconnected");
            }
        });
    }
}
