package video.chat.live.cam.tracker;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.UUID;

import video.chat.live.cam.Application;

public class AdvertisingIdTask extends AsyncTask<String, Integer, String> {
	
	private WeakReference<Context> contextRef;

	public AdvertisingIdTask(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	@Override
	protected String doInBackground(String... params) {
		
		Context context = contextRef.get();
		AdvertisingIdClient.Info idInfo = null;
	    
	    try {
			idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			if (idInfo.isLimitAdTrackingEnabled()) {
			    idInfo = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		}

		String advertId = null;

	    try{
	    	if (idInfo != null) {
	        	advertId = idInfo.getId();
	        }
	    } catch (NullPointerException e) {
	        e.printStackTrace();
	    }

	    if (advertId == null) {
	    	advertId = UUID.randomUUID().toString();
	    }

	    return advertId;
	}
	
	@Override
	protected void onPostExecute(String advertId) {
		Application.getInstance();
	}
}
