/*
 * Script step that makes the activity's join button visible.
 */
package video.chat.live.cam.actions;

import android.view.View;

import video.chat.live.cam.ui.ProfileActivity;

public class JoinAction implements Action {

    @Override
    public void process(ProfileActivity activity) {
        activity.mJoinButton.setVisibility(View.VISIBLE);
    }
}
