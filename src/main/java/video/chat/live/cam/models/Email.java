/*
 * Plain data holder for an email record. The empty constructor lets Firebase build it, and the
 * three-argument one leaves country, lang and content null.
 */
package video.chat.live.cam.models;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Email {
	public String country;
	public String email;
	public String lang;
	public String uuid;
	public String content;
	public String username;

	public Email() {
	}

	public Email(String email, String username, String uuid) {
		this.email = email;
		this.uuid = uuid;
		this.username = username;
	}
}
