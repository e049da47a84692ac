package video.chat.live.cam.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;

import video.chat.live.cam.R;
import video.chat.live.cam.applications.Ads;
import video.chat.live.cam.applications.User;
import video.chat.live.cam.util.AdConsent;
import video.chat.live.cam.util.AdConsentListener;

public class IntroActivity extends AppIntro {

    public String TAG = IntroActivity.class.getSimpleName();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (!AdConsent.hasConsent(IntroActivity.this)) {
            AdConsent adConsent = new AdConsent(IntroActivity.this, new AdConsentListener() {
                @Override
                public void onConsentUpdate(ConsentStatus consentStatus) {
                    Log.d(TAG, "onConsentUpdate");

                    Ads.getInstance().setConsentReady(User.getInstance().getSource());
                    if (User.getInstance().getRun() > 1) {
                        showSkipButton(true);
                    }
                }
            });
            adConsent.checkForConsent();
        } else {
            Ads.getInstance().setConsentReady(User.getInstance().getSource());
        }

        if (User.getInstance().getRun() > 1) {
            showSkipButton(true);
        } else {
            showSkipButton(false);
        }

        SliderPage sliderPage1 = new SliderPage();
        sliderPage1.setTitle("Meet thousand girls");
        sliderPage1.setImageDrawable(R.drawable.slide1);
        sliderPage1.setBgColor(Color.TRANSPARENT);
        sliderPage1.setDescription("From all over the world");
        addSlide(AppIntroFragment.newInstance(sliderPage1));

        SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setTitle("Chat");
        sliderPage2.setImageDrawable(R.drawable.slide2);
        sliderPage2.setBgColor(Color.TRANSPARENT);
        addSlide(AppIntroFragment.newInstance(sliderPage2));

        SliderPage sliderPage4 = new SliderPage();
        sliderPage4.setTitle("Ready?");
        sliderPage4.setImageDrawable(R.drawable.slide4);
        sliderPage4.setBgColor(Color.TRANSPARENT);
        sliderPage4.setDescription("Answer next questions");
        addSlide(AppIntroFragment.newInstance(sliderPage4));

        setDoneText("Start");
    }

    private void showAds() {
        Ads ads = Ads.getInstance();

        if (ads.isLoaded()) {
            ads.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Ads.getInstance().loadAd();

                    nextActivity();
                }
            });
            ads.show();
        } else {
            nextActivity();
        }
    }

    private void showBetweenSlideAds() {
        Ads ads = Ads.getInstance();

        if (ads.isLoaded()) {
            ads.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Ads.getInstance().loadAd();
                }
            });
            ads.show();
        }
    }

    private void nextActivity() {
        startActivity(new Intent(this, WebLoginActivity.class));
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        showAds();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        nextActivity();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        if ((oldFragment != null) && (newFragment != null)) {
            showBetweenSlideAds();
        }

    }
}
