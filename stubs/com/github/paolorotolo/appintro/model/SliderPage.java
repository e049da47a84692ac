// Stand-in for AppIntro's slide model (see com.github.paolorotolo.appintro.AppIntro).
package com.github.paolorotolo.appintro.model;

/**
 * This model has fewer fields than the library's, which also holds title and description colours
 * and typefaces.
 */
public class SliderPage {
    private String title;
    private String description;
    private int imageDrawable;
    private int bgColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
