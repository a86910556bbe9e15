/*
 * Stand-in for the Airpush ad SDK, which is not to be had here. It shows no ads: each call only
 * writes a line to the log, so that the start screen runs as it does with the real SDK.
 */
package com.MfNxrVKe.MFJRCnzf120041;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context) {
		Log.i(TAG, "created for " + context.getPackageName() + "; this stand-in shows no ads");
	}

	public void startPushNotification(boolean testMode) {
		Log.i(TAG, "startPushNotification(" + testMode + "): no push ads");
	}

	public void startDialogAd() {
		Log.i(TAG, "startDialogAd: no dialog ad");
	}
}
