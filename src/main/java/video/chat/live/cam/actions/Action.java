package video.chat.live.cam.actions;

import video.chat.live.cam.ui.ProfileActivity;

/**
 * One step of her side of the chat. SleepAction runs on the script's background thread, the others
 * on the UI thread.
 */
public interface Action {
    void process(ProfileActivity activity);
}
