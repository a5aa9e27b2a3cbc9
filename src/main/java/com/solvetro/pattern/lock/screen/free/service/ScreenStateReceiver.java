/*
 * Opens LockActivity when a screen-off or boot-completed broadcast arrives. NEW_TASK is added
 * because startActivity is called from a receiver's context rather than from an activity. The
 * screen-on branch and any other action start nothing.
 */
package com.solvetro.pattern.lock.screen.free.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvetro.pattern.lock.screen.free.pattern.LockActivity;

public class ScreenStateReceiver extends BroadcastReceiver 
{


	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getAction().equals("android.intent.action.SCREEN_OFF"))

		{
			Intent i = new Intent(context, LockActivity.class);
		    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(i);
		} 

		else if(intent.getAction().equals("android.intent.action.SCREEN_ON")) 

		{
			Intent i1=new Intent(context, LockActivity.class); 
			i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} 
		else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			Intent i1=new Intent(context, LockActivity.class);
		    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(i1);
		}
	}
}
