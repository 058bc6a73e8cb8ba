/*
 * Reacts to storage broadcasts by clearing SongPathController's cached SD-card path list, so the
 * next lookup rebuilds it. On ACTION_MEDIA_MOUNTED it also asks WebService to check whether to
 * start its server; the other media actions do nothing further.
 */
package com.SellaRia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.join.wfs.server.WebService;

public class SdcardReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SongPathController.getInstance().setPaths(null);
		if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
			WebService.checkStartServer(context);
		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {

		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)) {

		} else if (intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {

		}

	}

}
