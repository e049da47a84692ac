/*
 * Forwards Custom Tabs service connect and disconnect events to a callback that it holds only
 * weakly. This connection therefore does not keep the callback's owner alive, and once that owner
 * is collected the events are silently dropped.
 */
package video.chat.live.cam.customtabsclient;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {

	private WeakReference<ServiceConnectionCallback> mConnectionCallback;

	public ServiceConnection(ServiceConnectionCallback connectionCallback) {
		mConnectionCallback = new WeakReference<>(connectionCallback);
	}

	@Override
	public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
		// Reading the reference once into a local means it cannot be cleared between the null
		// check and the call.
		ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
		if (connectionCallback != null) connectionCallback.onServiceConnected(client);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
		if (connectionCallback != null) connectionCallback.onServiceDisconnected();
	}
}
