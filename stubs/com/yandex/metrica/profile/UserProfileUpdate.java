// Stand-in for AppMetrica's profile update (see com.yandex.metrica.YandexMetrica): one attribute's
// new value.
package com.yandex.metrica.profile;

public class UserProfileUpdate {
    final String key;
    final String value;

    UserProfileUpdate(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
