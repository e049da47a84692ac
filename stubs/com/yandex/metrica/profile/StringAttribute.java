// Stand-in for AppMetrica's string attribute (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.profile;

public class StringAttribute {
    private final String key;

    StringAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate(key, value);
    }
}
