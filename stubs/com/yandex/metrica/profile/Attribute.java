// Stand-in for AppMetrica's profile attributes (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.profile;

public class Attribute {

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }
}
