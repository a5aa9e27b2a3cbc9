/*
 * Starts LockScreenService on the broadcast it receives, but only when the "status" flag stored by
 * the settings toggle is true; with the flag absent it does nothing.
 */
package com.solvetro.pattern.lock.screen.free.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		SharedPreferences prefs=context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		if(prefs.getBoolean("status",false))
		{
			Intent i = new Intent(context,LockScreenService.class);
			context.startService(i);
		}
	}
}
