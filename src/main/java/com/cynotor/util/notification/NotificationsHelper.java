package com.cynotor.util.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cynotor.util.preference.PreferencesHelper;

/**
 * Dialogs the engine shows on behalf of the application.
 */
public class NotificationsHelper {
	
	/**
	 * Asks the user to rate the application, unless it has been rated already. The positive
	 * button opens the given address and records the rating.
	 */
	public static void showRatingDialog(final Activity activity, int icon, int titleId, int msgId, final String url) {
		if (PreferencesHelper.getRated(activity)) {
			return;
		}
		
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setIcon(icon);
		b.setTitle(titleId);
		b.setMessage(msgId);
		b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PreferencesHelper.setRated(activity);
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				dialog.dismiss();
			}
		});
		b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		b.show();
	}

}
