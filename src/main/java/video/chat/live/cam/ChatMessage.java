package video.chat.live.cam;

/**
 * One message of the chat: the user's own or hers, a text or a picture.
 */
public class ChatMessage {
    private String content;
    private boolean isMine;
    private boolean isImage;

    public ChatMessage(String content, boolean isMine, boolean isImage) {
        this.content = content;
        this.isMine = isMine;
        this.isImage = isImage;
    }

    public String getContent() {
        return content;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isImage() {
        return isImage;
    }
}
