/*
 * Runs the real start path under Robolectric: the manifest's Application is created before the
 * test, so User and Analytics instances already exist. The test follows the launcher intent
 * through each activity with open, expecting the launcher activity to start WebLoginActivity and
 * that one to start a VIEW intent on the landing URL with the user's UUID.
 */
package video.chat.live.cam;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.chat.live.cam.applications.Analytics;
import video.chat.live.cam.applications.User;
import video.chat.live.cam.ui.SplashActivity;
import video.chat.live.cam.ui.WebLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android runs it: the Application from the manifest, then its launcher
 * activity and the screens it opens. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheLandingPage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The UUID and run count printed here come from the User built during application start.
        System.out.println("Application: " + app.getClass().getName() + ", user " + User.getInstance().getUUID()
                + ", run " + User.getInstance().getRun());
        assertNotNull(Analytics.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Whatever the launcher activity is, it must start something and finish; what it starts
        // must name WebLoginActivity.
        Intent next = open(launch);
        assertEquals(WebLoginActivity.class.getName(), next.getComponent().getClassName());

        Intent page = open(next);
        // A Custom Tabs launch is an ACTION_VIEW intent whether or not a session was bound.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://media.example/lp/chat/2/?subid=" + User.getInstance().getUUID(), page.getDataString());
    }

    /** Opens the activity the intent names and returns what it starts; it must finish. */
    static Intent open(Intent intent) throws Exception {
        // Loads the class by the intent's component name, so the test follows whatever activity
        // the intent names.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create and resume, so any launch and finish in
        // onCreate has already happened.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Takes the first intent the activity started; a null here fails on toUri below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen " + type.getSimpleName() + " starts " + started.toUri(0) + (activity.isFinishing() ? " and finishes" : ""));
        assertTrue(activity.isFinishing());
        return started;
    }
}
