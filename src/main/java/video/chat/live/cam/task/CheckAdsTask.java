package video.chat.live.cam.task;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import video.chat.live.cam.util.Logger;

public class CheckAdsTask extends AsyncTask<URL, String, String> {

    public String TAG = "CheckAdsTask";

    @Override
    protected String doInBackground(URL... urls) {
        String data = null;

        for (URL url : urls) {
            try {
                data = doHttpUrlConnectionAction(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    private String doHttpUrlConnectionAction(URL desiredUrl)
            throws Exception {
        Logger.d(TAG, desiredUrl.toString());

        BufferedReader reader = null;

        try {
            HttpURLConnection connection = (HttpURLConnection)desiredUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(10000);
            connection.connect();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            StringBuilder stringBuilder = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            // get the whole output
            return stringBuilder.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "Failed url load " + e.toString());
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch(IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        return null;
    }
}
