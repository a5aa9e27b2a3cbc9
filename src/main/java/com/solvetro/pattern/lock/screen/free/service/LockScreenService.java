/*
 * Keeps a ScreenStateReceiver registered for screen-on and screen-off broadcasts for as long as
 * the service exists, and offers no binding.
 */
package com.solvetro.pattern.lock.screen.free.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenService extends Service
{
	private ScreenStateReceiver screenStateReceiver;

	@Override
	public void onCreate()
	{
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateReceiver = new ScreenStateReceiver();
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Asks the system to recreate the service if it is killed, which registers the receiver
		// again in onCreate.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		// Ends the registration made in onCreate.
		unregisterReceiver(screenStateReceiver);
		super.onDestroy();
	}
}
