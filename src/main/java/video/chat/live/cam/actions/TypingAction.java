/*
 * Script step that sets the typing indicator to the View visibility constant it holds, such as
 * View.VISIBLE or View.GONE.
 */
package video.chat.live.cam.actions;

import video.chat.live.cam.ui.ProfileActivity;

public class TypingAction implements Action {
    private int visibility;

    public TypingAction(int visibility) {
        this.visibility = visibility;
    }

    @Override
    public void process(ProfileActivity activity) {
        activity.mTypingView.setVisibility(visibility);
    }
}
