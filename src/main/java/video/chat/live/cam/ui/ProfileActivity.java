package video.chat.live.cam.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

import video.chat.live.cam.ChatMessage;
import video.chat.live.cam.ChatMessageAdapter;
import video.chat.live.cam.R;
import video.chat.live.cam.actions.Action;
import video.chat.live.cam.actions.FinishAction;
import video.chat.live.cam.actions.JoinAction;
import video.chat.live.cam.actions.MessageAction;
import video.chat.live.cam.actions.SleepAction;
import video.chat.live.cam.actions.TypingAction;
import video.chat.live.cam.applications.Ads;
import video.chat.live.cam.applications.Analytics;
import video.chat.live.cam.applications.User;
import video.chat.live.cam.util.Logger;

public class ProfileActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private Button mButtonSend;
    private EditText mEditTextMessage;
    private ImageView mImageView;
    private ChatMessageAdapter mAdapter;

    public Button mJoinButton;

    public String mName;
    public VideoView mVideoView;
    public TextView mTypingView;
    ProfileActivity activity;

    ChatScriptTask mChatScriptTask;

    String GAID;

    public String TAG = "ProfileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d(TAG, "ProfileActivity.onCreate");

        showAds();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setContentView(R.layout.activity_profile);

        mRecyclerView = findViewById(R.id.recyclerView);
        mButtonSend = findViewById(R.id.btn_send);
        mEditTextMessage = findViewById(R.id.et_message);
        mImageView = findViewById(R.id.iv_image);
        mTypingView = findViewById(R.id.typing);
        mJoinButton = findViewById(R.id.join);
        mJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                join();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatMessageAdapter(this, new ArrayList<ChatMessage>());
        mRecyclerView.setAdapter(mAdapter);

        mButtonSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String message = mEditTextMessage.getText().toString();

                if (TextUtils.isEmpty(message)) {
                    return;
                }

                sendMessage(message);
                mEditTextMessage.setText("");
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sendMessage();
            }
        });

        activity = this;

        String urlPath = "http://media.example/lp/chat/2/files/shelly.mp4";

        mName = "";

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            urlPath = bundle.getString("video");
            mName = bundle.getString("name");
        } else {
            mName = "Shelly";
        }

        mVideoView = findViewById(R.id.video);
        mVideoView.setVideoPath(urlPath);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.d(TAG, "ProfileActivity.VideoView.onPrepared");
                mVideoView.start();

                mp.setVolume(0, 0);
                mp.setLooping(true);

                if (mChatScriptTask == null) {
                    mChatScriptTask = new ChatScriptTask(activity);
                    mChatScriptTask.execute();
                }
            }
        });
    }

    private void showAds() {
        Ads ads = Ads.getInstance();

        if (ads.isLoaded()) {
            ads.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Ads.getInstance().loadAd();
                }
            });
            ads.show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void sendMessage(String message) {

        ChatMessage chatMessage = new ChatMessage(message, true, false);
        mAdapter.add(chatMessage);

        mRecyclerView.scrollToPosition(mAdapter.getItemCount()-1);
    }

    public void mimicOtherMessage(String message) {
        ChatMessage chatMessage = new ChatMessage(message, false, false);
        mAdapter.add(chatMessage);

        mRecyclerView.scrollToPosition(mAdapter.getItemCount()-1);
    }

    private void sendMessage() {
        ChatMessage chatMessage = new ChatMessage(null, true, true);
        mAdapter.add(chatMessage);

        mRecyclerView.scrollToPosition(mAdapter.getItemCount()-1);
    }

    private void mimicOtherMessage() {
        ChatMessage chatMessage = new ChatMessage(null, false, true);
        mAdapter.add(chatMessage);

        mRecyclerView.scrollToPosition(mAdapter.getItemCount()-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        Logger.d(TAG, "ProfileActivity: onDestroy()");
        cancelTask();
    }

    class ChatScriptTask extends AsyncTask<Void, Action, Void> {

        public ChatScriptTask(ProfileActivity activity) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.d(TAG, "ProfileActivity.ChatScriptTask.onPreExecute " + activity.mName);

        }

        @Override
        protected Void doInBackground(Void... params) {
            Logger.d(TAG, "ProfileActivity.ChatScriptTask.doInBackground " + activity.mName);

            Bundle levelParams = new Bundle();
            levelParams.putString("level_name", activity.mName);
            Analytics.getInstance().logEvent("level_start", levelParams);

            ArrayList<Action> actions = new ArrayList<Action>();

            actions.add(new SleepAction(1));
            actions.add(new TypingAction(0));
            actions.add(new SleepAction(10));
            actions.add(new MessageAction("hey u"));
            actions.add(new SleepAction(5));

            actions.add(new TypingAction(0));
            actions.add(new SleepAction(5));
            actions.add(new MessageAction("how old are you?"));
            actions.add(new SleepAction(10));
            actions.add(new TypingAction(0));
            actions.add(new SleepAction(5));
            actions.add(new MessageAction("where are you from?"));
            actions.add(new SleepAction(10));
            actions.add(new TypingAction(0));
            actions.add(new SleepAction(5));

            actions.add(new MessageAction("Sorry, bb i have a private now, msg me later! (kiss)"));
            actions.add(new SleepAction(15));
            actions.add(new MessageAction("I'm sending my photos to your email....."));
            actions.add(new SleepAction(10));
            actions.add(new MessageAction("See you in my private show! In 10 minutes. oo"));
            actions.add(new SleepAction(15));

            actions.add(new FinishAction());
            actions.add(new SleepAction(5));
            actions.add(new JoinAction());

            for (Action action : actions) {

                Logger.d(TAG, "ProfileActivity.ChatScriptTask " + action.getClass().toString());

                // sleeps run on this background thread, the rest on the UI thread
                if (action instanceof SleepAction) {
                    action.process(activity);
                } else {
                    publishProgress(action);
                }

                if (isCancelled()) {
                    break;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Bundle levelParams = new Bundle();
            levelParams.putString("level_name", activity.mName);
            Analytics.getInstance().logEvent("level_end", levelParams);
        }

        @Override
        protected void onProgressUpdate(Action... values) {

            Logger.d(TAG, "ProfileActivity.ChatScriptTask.onProgressUpdate " + activity.mName + " " + values[0]);

            values[0].process(activity);
        }
    };

    private void cancelTask() {
        if (mChatScriptTask == null) {
            return;
        }

        boolean stat = mChatScriptTask.cancel(false);

        Logger.d(TAG, "cancel result: " + stat);
    }

    private void join() {
        if (User.getInstance().getActionUrl() != null) {
            Analytics.getInstance().reportGenerateLead();

            Intent intent = new Intent(this, WebLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
