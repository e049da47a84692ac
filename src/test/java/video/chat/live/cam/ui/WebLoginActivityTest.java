/*
 * A Robolectric test that fakes a browser able to show Custom Tabs and checks what
 * WebLoginActivity does with it. The browser must handle http VIEW intents and offer the Custom
 * Tabs service. Binding to that service then succeeds with a plain Binder. The test expects the
 * activity to wait for the service connection, open the user's action URL, report begin_checkout
 * and finish. It also expects the activity to unbind exactly once when destroyed.
 */
package video.chat.live.cam.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import video.chat.live.cam.Logs;
import video.chat.live.cam.applications.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebLoginActivityTest {

    @Test
    public void browserWithCustomTabsOpensThePageOnceConnected() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        // This registers "org.browser" as an activity that answers http VIEW intents, so it counts
        // as a browser.
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "org.browser";
        // The same package must also answer the Custom Tabs service action, or it would not count
        // as supporting Custom Tabs.
        packageManager.addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.browser"), service);
        ComponentName tabs = new ComponentName("org.browser", "org.browser.TabsService");
        // Binding to this component then succeeds and hands back this Binder, which is what
        // triggers onServiceConnected.
        shadowOf(app).setComponentNameAndServiceForBindService(tabs, new Binder());

        ActivityController<WebLoginActivity> controller = Robolectric.buildActivity(WebLoginActivity.class).setup();
        WebLoginActivity login = controller.get();
        // The log must begin with the connection, which shows the page is opened only after the
        // service has connected.
        assertTrue(Logs.of("WebLoginActivity").startsWith("onServiceConnected\n"));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(User.getInstance().getActionUrl(), page.getDataString());
        assertTrue(Logs.of("AppMetrica").contains("reportEvent begin_checkout"));
        assertTrue(login.isFinishing());

        controller.destroy();
        // Exactly one unbound connection shows that destroy released the binding, and released it
        // only once.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
