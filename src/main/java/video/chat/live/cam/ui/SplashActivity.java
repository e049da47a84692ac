package video.chat.live.cam.ui;

import android.content.Intent;
import android.os.Bundle;

import video.chat.live.cam.BaseActivity;
import video.chat.live.cam.R;

public class SplashActivity extends BaseActivity {

    public String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, WebLoginActivity.class));
        finish();
    }
}
