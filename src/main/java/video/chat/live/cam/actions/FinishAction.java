package video.chat.live.cam.actions;

import video.chat.live.cam.ui.ProfileActivity;

/**
 * Her broadcast ends: the video stops.
 */
public class FinishAction implements Action {

    @Override
    public void process(ProfileActivity activity) {
        activity.mVideoView.stopPlayback();
    }
}
