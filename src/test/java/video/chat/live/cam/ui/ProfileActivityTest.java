/*
 * Robolectric tests that drive ProfileActivity through its chat screen. When the intent has no
 * extras, the activity falls back to Shelly and her video. When the video reports it is prepared,
 * the activity runs a background chat script. The test waits for that script, then drains the main
 * looper so the script's results reach the screen. The chat helper lays out the RecyclerView and
 * reads each row back as text, so every test can compare the whole conversation as one string.
 */
package video.chat.live.cam.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import video.chat.live.cam.Logs;
import video.chat.live.cam.R;
import video.chat.live.cam.applications.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void preparedVideoRunsHerScriptToTheJoinButton() throws Exception {
        Ads.getInstance().setConsentReady(null);
        Intent intent = new Intent().putExtra("video", "http://media.example/lp/chat/2/files/anna.mp4").putExtra("name", "Anna");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The stub InterstitialAd logs "show " plus the unit id under the AdMob tag, so this line
        // proves an interstitial was loaded and shown during setup.
        assertTrue(Logs.of("AdMob").contains("show YOUR_INTERSTITIAL_UNIT_ID"));
        ShadowVideoView video = shadowOf(profile.mVideoView);
        assertEquals("http://media.example/lp/chat/2/files/anna.mp4", video.getVideoPath());
        assertEquals(View.GONE, profile.mJoinButton.getVisibility());

        // The listener fires twice, yet the assertion below expects each scripted line exactly
        // once, so a second prepare must not start the script again.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        video.getOnPreparedListener().onPrepared(new MediaPlayer()); // prepared again when the user comes back
        // This blocks until the background script finishes; the 60-second limit keeps a hung task
        // from hanging the build.
        profile.mChatScriptTask.get(60, TimeUnit.SECONDS);
        // Callbacks that the task posted to the main thread run only when the looper is idled, so
        // the rows, the typing view and the button change only after this call.
        shadowOf(Looper.getMainLooper()).idle();

        // Each row is followed by "|" (see chat), so six scripted lines give six separators.
        assertEquals("hey u|how old are you?|where are you from?|Sorry, bb i have a private now, msg me later! (kiss)|"
                + "I'm sending my photos to your email.....|See you in my private show! In 10 minutes. oo|", chat(profile));
        assertTrue(Logs.of("ProfileActivity").contains("onProgressUpdate Anna video.chat.live.cam.actions.TypingAction"));
        assertEquals(View.GONE, profile.mTypingView.getVisibility());
        // Once the script ends, the video must be stopped and the join button shown.
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, profile.mJoinButton.getVisibility());
    }

    @Test
    public void userSendsTextsAndPhotosThenJoins() {
        // No intent extras are given here, so the assertions below check the default video and
        // name.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("http://media.example/lp/chat/2/files/shelly.mp4", shadowOf(profile.mVideoView).getVideoPath());
        assertEquals("Shelly", profile.mName);

        EditText field = profile.findViewById(R.id.et_message);
        field.setText("hi");
        profile.findViewById(R.id.btn_send).performClick();
        // Sending clears the field, so the second click sends an empty text, and the expected rows
        // show that it adds no row.
        assertEquals("", field.getText().toString());
        profile.findViewById(R.id.btn_send).performClick();
        // Tapping the image adds a row whose text view is hidden, and chat reads that row as
        // [image].
        profile.findViewById(R.id.iv_image).performClick();
        assertEquals("hi|[image]|", chat(profile));

        profile.mJoinButton.performClick();
        // Joining first reports a generate_lead event through the AppMetrica stub's log, then
        // starts WebLoginActivity and finishes this activity.
        assertTrue(Logs.of("AppMetrica").contains("reportEvent generate_lead"));
        assertEquals(WebLoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void upClosesTheProfile() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The Up (home) menu item alone must finish the activity.
        shadowOf(profile).clickMenuItem(android.R.id.home);
        assertTrue(profile.isFinishing());
    }

    /** The chat's rows as shown: her texts, the user's texts, or [image]. */
    static String chat(ProfileActivity profile) {
        // RecyclerView creates its child rows only during layout, so the helper measures and lays
        // out the list by hand first.
        RecyclerView list = profile.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // The height of 100000 lets every row fit, so all rows are children and none are recycled
        // out of view.
        list.layout(0, 0, 480, 100000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            // A row with a visible text view is a text message; any other row counts as an image.
            rows.append(text.getVisibility() == View.VISIBLE ? text.getText() : "[image]").append('|');
        }
        return rows.toString();
    }
}
