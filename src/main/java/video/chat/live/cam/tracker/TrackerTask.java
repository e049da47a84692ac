package video.chat.live.cam.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import video.chat.live.cam.util.Logger;

public class TrackerTask extends AsyncTask<Void, Void, Void> {
	
	private static final String TAG = "TrackerTask";

	private WeakReference<Context> contextRef;

	public TrackerTask(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	@Override
	protected void onPreExecute() {
		Logger.d(TAG, "onPreExecute");
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		Locale l = getLocale();
		Logger.d(TAG, "Country " + l.getCountry());
		Logger.d(TAG, "Lang " +l.getLanguage());

		List<String> apps = getInstalledOrLaunchableApps();
		Logger.d(TAG, "Apps" + apps.toString());

		return null;
	}
	
	@Override
	protected void onPostExecute(Void params) {
		super.onPostExecute(params);
		Logger.d(TAG, "onPostExecute");
	}
	
	private Locale getLocale() {
		Resources resources = contextRef.get().getResources();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return resources.getConfiguration().getLocales().getFirstMatch(resources.getAssets().getLocales());
		} else {
			return resources.getConfiguration().locale;
		}
	}

	private List<String> getInstalledOrLaunchableApps() {
		PackageManager packageManager = contextRef.get().getPackageManager();
		List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
		List<String> appNames = new ArrayList<String>();

		for (ApplicationInfo packageInfo : packages) {

			if ((packageManager.getLaunchIntentForPackage(packageInfo.packageName) == null && (packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
					|| packageInfo.packageName.contains("com.google.")
					|| packageInfo.packageName.contains("com.android.")
					|| packageInfo.packageName.contains("com.example.")) {
				continue;
			}

			appNames.add(packageInfo.packageName);

		}

		return appNames;
	}
}
