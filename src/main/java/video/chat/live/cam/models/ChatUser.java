/*
 * Adds email and username to the map that UserModel.toMap builds, each only when it is non-null.
 */
package video.chat.live.cam.models;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Map;

@IgnoreExtraProperties
public class ChatUser extends UserModel {
    public String email;
    public String username;

    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();

        if (email != null) {
            map.put("email", email);
        }
        if (username != null) {
            map.put("username", username);
        }

        return map;
    }
}
