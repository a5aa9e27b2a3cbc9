package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the StartApp ad network: it reaches no network and shows no splash or ad.
 */
public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public static void init(Context context, String developerId, String appId)
	{
	}

	/**
	 * Shows nothing here, unlike StartApp's real splash.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState)
	{
	}

	public void onBackPressed()
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}
}
