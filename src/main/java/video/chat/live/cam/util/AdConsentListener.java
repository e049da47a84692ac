/*
 * Receives the consent status that AdConsent settles on, UNKNOWN on failures.
 */
package video.chat.live.cam.util;

import com.google.ads.consent.ConsentStatus;

public interface AdConsentListener {
    void onConsentUpdate(ConsentStatus consentStatus);
}
