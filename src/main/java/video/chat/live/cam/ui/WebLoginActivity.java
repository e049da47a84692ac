/*
 * Shows no screen of its own. onCreate either binds to a browser's Custom Tabs service and leaves
 * the rest to onServiceConnected, or goes straight to openPage. openPage builds the URL from the
 * User instance, launches it, reports a begin-checkout event and finishes; onDestroy unbinds when
 * a binding was kept.
 */
package video.chat.live.cam.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsSession;

import video.chat.live.cam.BaseActivity;
import video.chat.live.cam.applications.Analytics;
import video.chat.live.cam.applications.User;
import video.chat.live.cam.customtabsclient.ServiceConnection;
import video.chat.live.cam.customtabsclient.ServiceConnectionCallback;
import video.chat.live.cam.util.Logger;

/**
 * Opens the user's landing page in a Custom Tab and closes. When a browser offers the Custom Tabs
 * service, the page opens once it is connected and warmed up; else at once, as a plain VIEW intent.
 */
public class WebLoginActivity extends BaseActivity implements ServiceConnectionCallback {

    public String TAG = "WebLoginActivity";

    private ServiceConnection mConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when no installed browser offers the Custom Tabs service.
        String packageName = CustomTabsClient.getPackageName(this, null);
        if (packageName != null) {
            mConnection = new ServiceConnection(this);
            // On success the page waits for onServiceConnected; on failure the connection is
            // dropped so onDestroy does not unbind it.
            if (CustomTabsClient.bindCustomTabsService(this, packageName, mConnection)) {
                return;
            }
            mConnection = null;
        }
        openPage(null);
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        Logger.d(TAG, "onServiceConnected");
        // Lets the browser start loading its process before the tab is launched.
        client.warmup(0L);
        // The new session ties the launched tab to this connection.
        openPage(client.newSession(null));
    }

    @Override
    public void onServiceDisconnected() {
        Logger.d(TAG, "onServiceDisconnected");
    }

    private void openPage(CustomTabsSession session) {
        String url = User.getInstance().getActionUrl();
        Logger.d(TAG, "open " + url);

        new CustomTabsIntent.Builder(session).build().launchUrl(this, Uri.parse(url));
        Analytics.getInstance().reportBeginCheckout();
        // Finishing right after the launch leads to onDestroy, which releases the binding.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null whenever no binding was made, since unbinding a connection that was never bound
        // throws.
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }
}
