/*
 * Wraps Google's consent SDK. checkForConsent asks for the consent info under the publisher ID;
 * the listener gets the status at once unless it is UNKNOWN for a user in the EEA or an unknown
 * location, in which case showForm loads the consent form and shows it when loaded. The status
 * picked in the form is stored in ConsentInformation before the listener hears it. A failed
 * request, a bad privacy URL and a form error each report UNKNOWN.
 */
package video.chat.live.cam.util;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Asks for the user's ad consent where it is needed and passes the status on to the listener;
 * UNKNOWN when the update or the form fails.
 */
public class AdConsent {
    final static String TAG = "AdConsent";

    private static final String PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
    private static final String PRIVACY_URL = "http://media.example/privacy/";

    private Context context;
    private AdConsentListener listener;
    /**
     * Kept in a field because the loaded callback has to call show on this same form.
     */
    private ConsentForm form;

    public AdConsent(Context context, AdConsentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * True once any status but UNKNOWN is stored, whether personalized or non-personalized.
     */
    public static boolean hasConsent(Context context) {
        return ConsentInformation.getInstance(context).getConsentStatus() != ConsentStatus.UNKNOWN;
    }

    public void checkForConsent() {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        consentInformation.requestConsentInfoUpdate(new String[]{PUBLISHER_ID}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Logger.d(TAG, "onConsentInfoUpdated " + consentStatus);

                // Outside the EEA an UNKNOWN status is passed on as is, without asking the user.
                if (consentStatus == ConsentStatus.UNKNOWN && consentInformation.isRequestLocationInEeaOrUnknown()) {
                    showForm();
                } else {
                    listener.onConsentUpdate(consentStatus);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                Logger.d(TAG, "onFailedToUpdateConsentInfo " + reason);
                listener.onConsentUpdate(ConsentStatus.UNKNOWN);
            }
        });
    }

    private void showForm() {
        URL privacyUrl;
        try {
            // MalformedURLException is checked; if it is thrown, the listener still gets UNKNOWN
            // instead of no answer.
            privacyUrl = new URL(PRIVACY_URL);
        } catch (MalformedURLException e) {
            listener.onConsentUpdate(ConsentStatus.UNKNOWN);
            return;
        }

        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // The form can be shown only after loading completes, hence the call from
                        // this callback.
                        form.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Logger.d(TAG, "onConsentFormClosed " + consentStatus);
                        // Stores the user's choice so hasConsent and later loads see it.
                        ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
                        listener.onConsentUpdate(consentStatus);
                    }

                    @Override
                    public void onConsentFormError(String reason) {
                        Logger.d(TAG, "onConsentFormError " + reason);
                        listener.onConsentUpdate(ConsentStatus.UNKNOWN);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Loading runs asynchronously; the listener above takes over from here.
        form.load();
    }
}
