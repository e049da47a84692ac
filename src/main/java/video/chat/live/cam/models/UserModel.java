/*
 * Firebase user record built from install-referrer data. The ReferrerDetails constructor keeps the
 * raw referrer in ref and copies its utm parameters into the referer map. It adds the
 * install-begin and click times to that map as Dates and to begin and click as raw seconds. toMap
 * turns the fields into a map without nulls, and ChatUser extends that map.
 */
package video.chat.live.cam.models;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class UserModel {
    final public static String TAG = "UserModel";

    public String country;
    public Date created;
    public Date runned;
    public Integer runs;
    public String medium;
    public String term;
    public Map<String, Object> referer;
    public String ref;
    public Long begin;
    public Long click;
    public String lang;
    public Integer version;

    /**
     * Follows the same rule as in Referer: pairs without a value are skipped, values are not
     * decoded, and a repeated key keeps its last value.
     */
    private static Map<String, String> getQueryMap(String query) {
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

    /**
     * Each field goes in under its own name only when it is non-null, so a UserModel built with
     * the empty constructor yields an empty map.
     */
    public Map<String, Object> toMap() {

        HashMap<String, Object> result = new HashMap<>();

        if (this.created != null) {
            result.put("created", this.created);
        }
        if (this.runned != null) {
            result.put("runned", this.runned);
        }
        if (this.runs != null) {
            result.put("runs", this.runs);
        }
        if (this.referer != null) {
            result.put("referer", this.referer);
        }
        if (this.ref != null) {
            result.put("ref", this.ref);
        }
        if (this.lang != null) {
            result.put("lang", this.lang);
        }
        if (this.version != null) {
            result.put("version", this.version);
        }
        if (this.country != null) {
            result.put("country", this.country);
        }
        if (this.begin != null) {
            result.put("begin", this.begin);
        }
        if (this.click != null) {
            result.put("click", this.click);
        }
        if (this.medium != null) {
            result.put("medium", this.medium);
        }
        if (this.term != null) {
            result.put("term", this.term);
        }

        return result;
    }


    public UserModel() {
    }

    /**
     * Unlike the ReferrerDetails constructor, this one leaves ref unset and adds no times; the
     * referer string must not be null.
     */
    public UserModel(String referer) {
        this.referer = new HashMap<>();
        this.parse(referer);
    }

    private void parse(String referer) {
        Map<String, String> parameters = this.getQueryMap(referer);

        if (parameters.containsKey("utm_source")) {
            this.referer.put("source", parameters.get("utm_source"));
        }

        if (parameters.containsKey("utm_campaign")) {
            this.referer.put("campaign", parameters.get("utm_campaign"));
        }

        if (parameters.containsKey("utm_content")) {
            this.referer.put("content", parameters.get("utm_content"));
        }

        // Medium and term are also copied to top-level fields, so toMap carries them twice: inside
        // referer and on their own. Source, campaign and content exist only in the map.
        if (parameters.containsKey("utm_medium")) {
            this.referer.put("medium", parameters.get("utm_medium"));
            this.medium = parameters.get("utm_medium");
        }

        if (parameters.containsKey("utm_term")) {
            this.referer.put("term", parameters.get("utm_term"));
            this.term = parameters.get("utm_term");
        }
    }

    public UserModel(ReferrerDetails referrerDetails) {
        this.ref = referrerDetails.getInstallReferrer();
        this.referer = new HashMap<>();
        // A null referrer skips parsing but still leaves an empty, non-null referer map, so toMap
        // includes it.
        if (this.ref != null) {
            this.parse(ref);
        }
        // For example, 1,500,000,000 seconds becomes a Date at 1,500,000,000,000 ms, while begin
        // keeps the seconds. Zero or a negative value adds nothing.
        if (referrerDetails.getInstallBeginTimestampSeconds() > 0) {
            this.referer.put("begin", new Date(referrerDetails.getInstallBeginTimestampSeconds() * 1000));
            this.begin = referrerDetails.getInstallBeginTimestampSeconds();
        }
        if (referrerDetails.getReferrerClickTimestampSeconds() > 0) {
            this.referer.put("click", new Date(referrerDetails.getReferrerClickTimestampSeconds() * 1000));
            this.click = referrerDetails.getReferrerClickTimestampSeconds();
        }
    }
}
