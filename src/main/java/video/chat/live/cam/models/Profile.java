/*
 * Holds a display profile: name, country, a thumbnail stored as an int, and a video string. Only
 * name and thumbnail have setters, so country and video are fixed at construction.
 */
package video.chat.live.cam.models;

public class Profile {
    private String name;
    private String country;
    private int thumbnail;
    private String video;

    public Profile() {

    }

    public Profile(String name, String country, int thumbnail, String video) {
        this.name = name;
        this.country = country;
        this.thumbnail = thumbnail;
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public String getVideo() {
        return video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

}
