package video.chat.live.cam.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Collector {

    public Locale getLocale(Context context) {
        Resources resources = context.getResources();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return resources.getConfiguration().getLocales().getFirstMatch(resources.getAssets().getLocales());
        } else {
            return resources.getConfiguration().locale;
        }
    }

    public List<String> getInstalledApps(Context context) {

        List<String> installedApps = new ArrayList<String>();

        final PackageManager packageManager = context.getPackageManager();
        //get a list of installed apps.
        List<ApplicationInfo> packageList = packageManager.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packageList) {

        if ( (packageManager.getLaunchIntentForPackage(packageInfo.packageName) == null && (packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                || packageInfo.packageName.contains("com.google.")
                || packageInfo.packageName.contains("com.android.")
                || packageInfo.packageName.contains("com.example.")) {
            continue;
        }
        installedApps.add(packageInfo.packageName);
    }

        return installedApps;

    }

}
