/*
 * Rewrites a time and a date TextView through a TimeAndDateSetter on each broadcast it receives,
 * whatever the action.
 */
package com.solvetro.pattern.lock.screen.free.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

public class TimeChangeReceiver extends BroadcastReceiver
{
	private TimeAndDateSetter timeAndDateSetter;

	public TimeChangeReceiver(TextView timeView,TextView dateView)
	{
		timeAndDateSetter = new TimeAndDateSetter(timeView,dateView);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		timeAndDateSetter.setTimeAndDate();
	}
}
