/*
 * Full-screen lock that stays up until the user draws the stored pattern on the LocusPassWordView.
 * A correct pattern finishes the activity; a wrong one shows a toast and clears the drawing. While
 * alive it keeps LockScreenService running, keeps the clock current through a TIME_TICK receiver,
 * watches call state so a ringing phone closes the lock, and relaunches itself from onPause when
 * another package's task is in front. The receiver and phone listener set up in onCreate are
 * released in onDestroy.
 */
package com.solvetro.pattern.lock.screen.free.pattern;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solvetro.pattern.lock.screen.free.R;
import com.solvetro.pattern.lock.screen.free.service.LockScreenService;
import com.solvetro.pattern.lock.screen.free.service.TimeAndDateSetter;
import com.solvetro.pattern.lock.screen.free.service.TimeChangeReceiver;

import java.util.List;

public class LockActivity extends Activity 
{
	private LocusPassWordView lpwv;
	/**
	 * Service intent shared with the phone listener: set in onResume and in the idle case, then
	 * passed to stopService when the phone rings.
	 */
	Intent i;
	PhoneListner listner;
	TextView tvTime,tvDate;
	SharedPreferences prefs;
	private TimeChangeReceiver timeChangeReceiver;
    /**
     * Set once the tick receiver is registered, so onDestroy only unregisters a receiver that was
     * registered.
     */
    private boolean isTimeReceiverRegistered;
    int count=0;
    LinearLayout notificationLayout;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen_activity);
		
		RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.adlayout);
		AdView adview=new AdView(this);
		adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adview);
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);
		
		prefs = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		tvTime=(TextView)findViewById(R.id.tvTime);
		tvDate=(TextView)findViewById(R.id.tvDate);
		
		// Must run after tvTime and tvDate are found, since the receiver and the setter write into
		// them.
		timeDate();
		listner = new PhoneListner();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Stays registered until onDestroy switches the listener to LISTEN_NONE.
		telephonyManager.listen(listner, PhoneStateListener.LISTEN_CALL_STATE);
		
		lpwv = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() 
		{
			@Override
			public void onComplete(String mPassword) 
			{
				
				// A match ends the lock by finishing; no result is passed back to any caller.
				if (lpwv.verifyPassword(mPassword)) 
				{
					
					finish();
				} 
				else 
				{
					Toast.makeText(LockActivity.this,
							getString(R.string.wrong_pattern), Toast.LENGTH_SHORT).show();
					lpwv.clearPassword();
				}
			}
		});

	}

	private void timeDate()
	{
		
		Typeface TimeTypeface = Typeface.createFromAsset(getAssets(),"fonts/LaoUIb.ttf");
		tvTime.setTypeface(TimeTypeface);
		tvTime.setTextSize(60);
		tvDate.setTypeface(TimeTypeface);
		tvDate.setTextSize(20);
		IntentFilter timeTickFilter = new IntentFilter();
		// TIME_TICK arrives once a minute, so the setter below fills the views at once instead of
		// leaving them blank until the first tick.
		timeTickFilter.addAction("android.intent.action.TIME_TICK");
		timeChangeReceiver = new TimeChangeReceiver(tvTime,tvDate);
		registerReceiver(timeChangeReceiver, timeTickFilter);
		isTimeReceiverRegistered = true;
        TimeAndDateSetter timeAndDateSetter = new TimeAndDateSetter(tvTime,tvDate);
        timeAndDateSetter.setTimeAndDate();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		View v = findViewById(R.id.tvNoSetPassword);
		// With no stored pattern the hint view is shown and opens SetPasswordActivity on tap;
		// otherwise it is hidden. This runs on every start, so the hint goes away once a pattern
		// has been saved.
		if (lpwv.isPasswordEmpty()) 
		{
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LockActivity.this,
							SetPasswordActivity.class);
					LockActivity.this.startActivity(intent);
				}
			});
			v.setVisibility(View.VISIBLE);
		} else 
			v.setVisibility(View.GONE);
	}
	

	@Override
	protected void onStop() 
	{
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() 
	{
		
		// Started on every resume, so the service runs again whenever this screen comes back.
		i = new Intent(LockActivity.this,LockScreenService.class);
		startService(i);
		super.onResume();
	}
	private class PhoneListner extends PhoneStateListener 
	{

		 @Override
		    public void onCallStateChanged(int state, String incomingNumber) 
		 {
			  switch(state)
			  {
			    case TelephonyManager.CALL_STATE_IDLE:
			    	i=new Intent(getBaseContext(),LockScreenService.class);
					startService(i);
			    	break;
			    case TelephonyManager.CALL_STATE_RINGING:
			    	// On ringing, the service named by the field i is stopped and the lock closes;
			    	// the idle case starts the service again. Other states, such as off-hook,
			    	// change nothing.
			    	stopService(i);
			    	finish();
			    	break;
			    
			}
		    super.onCallStateChanged(state, incomingNumber);
		}		
		
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		// Bring the lock screen back when another app has come to the front
		if (isApplicationSentToBackground(this))
		{
		    // The current instance finishes first, then a fresh one is started in a new task
		    // because NEW_TASK is added.
		    finish();
		    Intent i = new Intent(this, LockActivity.class);
		    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(i);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Every key code, not only the three listed, returns true, so no key press reaches the
		// default Activity handling.
		switch(event.getKeyCode()) 
		{
	    case KeyEvent.KEYCODE_DPAD_CENTER:
	    case KeyEvent.KEYCODE_VOLUME_UP:
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	        return true;
	}
	    return true;
	}

	
	public boolean isApplicationSentToBackground(final Context context) 
	{
		boolean isInBackground=false;
		try 
		{
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the front task is fetched, and the package of its base activity is compared
			// with this app's. An empty list or any exception leaves the result false.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()) 
			{
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName()))
				{
					isInBackground = true;
				}
			}
			
		}catch(Exception e){e.toString();}
		return isInBackground;
	}

	@Override
    protected void onDestroy() 
    {
		if (isTimeReceiverRegistered) 
		{
		    unregisterReceiver(timeChangeReceiver);
		}
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(listner, PhoneStateListener.LISTEN_NONE);

		super.onDestroy();
    }
	

}
