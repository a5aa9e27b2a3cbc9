/*
 * Settings screen that shows ad banners, turns the lock on or off and opens the pattern setup
 * screen. The on/off choice is the boolean "status" in the private "Preferences" store, which the
 * boot receiver also reads to decide whether to start LockScreenService. A tap on the toggle flips
 * that flag, swaps the toggle image and starts or stops the service in one step, so all three
 * match. On creation, initialValue only paints the toggle from the stored flag.
 */
package com.solvetro.pattern.lock.screen.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solvetro.pattern.lock.screen.free.pattern.SetPasswordActivity;
import com.solvetro.pattern.lock.screen.free.service.LockScreenService;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends Activity implements View.OnClickListener
{


private RelativeLayout setPattern;
private TextView MoreApps;
private SharedPreferences prefs;
private ImageView toggleenable;
/**
 * Built with this activity at construction; the back, resume and pause callbacks below forward to
 * it before calling super.
 */
private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// StartApp is initialised before showSplash further down uses it.
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		// Android requires the no-title feature to be requested before setContentView, or it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_activity);
		StartAppAd.showSplash(this, savedInstanceState);
		
		// The AdMob banner is built in code, added to the adlayout container from the layout, and
		// loaded with a default request.
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.adlayout);
		AdView adview=new AdView(this);
		adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adview);
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);
		
		prefs = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		toggleenable = (ImageView)findViewById(R.id.iv_toggle_enable);
		setPattern = (RelativeLayout)findViewById(R.id.set_pattern);
		MoreApps=(TextView)findViewById(R.id.tv_MoreApps);
        setPattern.setOnClickListener(this);
        toggleenable.setOnClickListener(this);
        MoreApps.setOnClickListener(this);
        initialValue();
	}
    private void initialValue() 
    {
    	// A missing key reads as false, so a fresh install shows the toggle off.
    	if(prefs.getBoolean("status",false))
    	{
    		toggleenable.setBackgroundResource(R.drawable.toggled_on);
    	}
    	else
    	{
    		toggleenable.setBackgroundResource(R.drawable.toggled_off);
    	}
	}
    	
	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
		case R.id.iv_toggle_enable:

			if(prefs.getBoolean("status",false))
			{
				// commit writes synchronously, so the new flag is stored before the service is
				// stopped and any later reader sees it.
				SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("status",false);
                editor.commit();
				toggleenable.setBackgroundResource(R.drawable.toggled_off);
				Intent i=new Intent(this,LockScreenService.class);
				stopService(i);
				
			}
			else
			{
				SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("status",true);
                editor.commit();
				toggleenable.setBackgroundResource(R.drawable.toggled_on);
				Intent i=new Intent(this,LockScreenService.class);
				startService(i);
			}
			break;

			
		case R.id.set_pattern:
			
			Intent pIntent = new Intent(SettingActivity.this,SetPasswordActivity.class);
			startActivity(pIntent);
			break;
		case R.id.tv_MoreApps:
			// Opens this address in whatever app handles ACTION_VIEW for it.
			final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio";
			Intent more=new Intent(Intent.ACTION_VIEW);
			more.setData(Uri.parse(moreAppsUrl));
			startActivity(more);
			break;
		}
			
		
	}
	@Override
	public void onBackPressed() {
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	}

	@Override
	public void onResume() {
	    startAppAd.onResume(); 
	    super.onResume();
	}

	@Override
	public void onPause() {
	    startAppAd.onPause();
	    super.onPause();
	}
}
