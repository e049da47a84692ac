/*
 * Plain Firebase data holder with public fields only; properties in stored data that have no
 * matching field are ignored when it is read back.
 */
package video.chat.live.cam.models;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Date;

@IgnoreExtraProperties
public class Userbak {
	public String country;
	public Date created;
	public Date accessed;
	public Integer runs;
	public String lang;
	public String referer;
	public Integer version;
	public String app;
}
