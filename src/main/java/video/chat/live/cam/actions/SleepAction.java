/*
 * Blocks the calling thread for the given seconds; the 1000L factor keeps the millisecond product
 * in long range.
 */
package video.chat.live.cam.actions;

import android.os.SystemClock;

import video.chat.live.cam.ui.ProfileActivity;

public class SleepAction implements Action {
    private int seconds;

    public SleepAction(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public void process(ProfileActivity activity) {
        SystemClock.sleep(seconds * 1000L);
    }
}
