/*
 * Script step that hides the typing indicator, then posts her message, given at construction,
 * through mimicOtherMessage.
 */
package video.chat.live.cam.actions;

import android.view.View;

import video.chat.live.cam.ui.ProfileActivity;

public class MessageAction implements Action {
    private String message;

    public MessageAction(String message) {
        this.message = message;
    }

    @Override
    public void process(ProfileActivity activity) {
        activity.mTypingView.setVisibility(View.GONE);
        activity.mimicOtherMessage(message);
    }
}
