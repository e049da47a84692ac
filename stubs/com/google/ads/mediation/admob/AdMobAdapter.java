// Plain stand-in for AdMob's adapter class (see com.google.android.gms.ads.MobileAds): it names
// the network whose extras a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
