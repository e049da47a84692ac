package video.chat.live.cam;

import org.robolectric.shadows.ShadowLog;

/** The messages logged under a tag in this test, one a line. */
public class Logs {

    public static String of(String tag) {
        StringBuilder messages = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.append(item.msg).append('\n');
        }
        return messages.toString();
    }
}
