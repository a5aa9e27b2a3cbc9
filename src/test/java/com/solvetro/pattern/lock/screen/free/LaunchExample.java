/*
 * Starts the app's launcher activity under Robolectric and prints its class name and the text of
 * every TextView in its window.
 */
package com.solvetro.pattern.lock.screen.free;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's start: brings up the launcher's activity and prints the screen
@RunWith(RobolectricTestRunner.class)
public class LaunchExample
{
	@Test
	public void launch() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The activity is found from the package's launch intent, not named, so it follows
		// whichever activity the manifest marks as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the activity through create, start, resume and visible, so the view tree
		// exists before printing.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("On screen: " + activity.getLocalClassName());
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Walks depth-first, printing a TextView's text and then its children; for a view that is not
	 * a ViewGroup the loop condition fails at once.
	 */
	private void print(View view)
	{
		if (view instanceof TextView)
		{
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
