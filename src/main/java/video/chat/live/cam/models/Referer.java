/*
 * Builds a Firebase record from install-referrer data. The ReferrerDetails constructor keeps the
 * raw string, parses four utm parameters into fields, marks the record new with the current time,
 * and turns positive timestamps into Dates. The string constructor only parses and leaves every
 * other field unset.
 */
package video.chat.live.cam.models;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class Referer {
    public String app;
    public Boolean is_new;
    public String country;
    public String lang;
    public Integer version;
    public Date created;
    public Date begin;
    public Date click;
    public String source;
    public String campaign;
    public String content;
    public String medium;
    public long beginTimestampSeconds;
    public long clickTimestampSeconds;
    public String referer;

    public Referer() {
    }

    private static Map<String, String> getQueryMap(String query) {
        // Splits on & and then =, and keeps only pairs that have a value:
        // "utm_source=ads&x&utm_medium=" yields only utm_source → ads. Values are not URL-decoded,
        // a later duplicate key wins, and anything after a second = is dropped.
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<String, String>();

        for (String param : params) {
            String[] values = param.split("=");
            if (values.length > 1) {
                String name = values[0];
                String value = values[1];
                map.put(name, value);
            }
        }

        return map;
    }

    public Referer(String referer) {
        this.parse(referer);
    }

    private void parse(String referer) {
        Map<String, String> parameters = this.getQueryMap(referer);

        if (parameters.containsKey("utm_source")) {
            this.source = parameters.get("utm_source");
        }

        if (parameters.containsKey("utm_campaign")) {
            this.campaign = parameters.get("utm_campaign");
        }

        if (parameters.containsKey("utm_content")) {
            this.content = parameters.get("utm_content");
        }

        if (parameters.containsKey("utm_medium")) {
            this.medium = parameters.get("utm_medium");
        }
    }

    public Referer(ReferrerDetails referrerDetails) {
        this.referer = referrerDetails.getInstallReferrer();
        if (this.referer != null) {
            this.parse(referer);
        }
        this.is_new = true;
        this.created = Calendar.getInstance().getTime();
        this.clickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
        this.beginTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();
        // Zero means no time was reported, so the Date stays null; the seconds are multiplied by
        // 1000 because Date takes milliseconds.
        if (referrerDetails.getInstallBeginTimestampSeconds() > 0) {
            this.begin = new Date(referrerDetails.getInstallBeginTimestampSeconds() * 1000);
        }
        if (referrerDetails.getReferrerClickTimestampSeconds() > 0) {
            this.click = new Date(referrerDetails.getReferrerClickTimestampSeconds() * 1000);
        }
    }
}
