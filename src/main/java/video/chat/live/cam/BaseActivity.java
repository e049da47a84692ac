/*
 * AppCompatActivity subclass with no members of its own; WebLoginActivity extends it.
 */
package video.chat.live.cam;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
