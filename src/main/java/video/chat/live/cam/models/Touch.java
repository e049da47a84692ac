/*
 * Pairs a uuid with the current time, taken when the object is built.
 */
package video.chat.live.cam.models;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Calendar;
import java.util.Date;

@IgnoreExtraProperties
public class Touch {
    public String uuid;
    public Date created;

    public Touch(String uuid) {
        this.uuid = uuid;
        this.created = Calendar.getInstance().getTime();
    }
}
