package video.chat.live.cam;

import video.chat.live.cam.applications.BaseApplication;

/**
 * The application named in the manifest. Analytics casts its context to this class.
 */
public class Application extends BaseApplication {

    public static Application getInstance() {
        return (Application) instance;
    }
}
