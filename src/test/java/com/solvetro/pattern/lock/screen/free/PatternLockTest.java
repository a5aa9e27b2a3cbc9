/*
 * Robolectric tests of the lock app: the settings toggle and its saved state, setting a pattern in
 * two drawings, unlocking with it, and the service's reactions to screen-off, boot, clock-tick and
 * call-state broadcasts. They read and write the same "Preferences" store the app uses, under the
 * keys "status" and "password", and drive views with clicks and synthetic touch events.
 */
package com.solvetro.pattern.lock.screen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvetro.pattern.lock.screen.free.pattern.LockActivity;
import com.solvetro.pattern.lock.screen.free.pattern.SetPasswordActivity;
import com.solvetro.pattern.lock.screen.free.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE, matching LocusPassWordView, so values written here are the ones the
	 * app reads.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("Preferences", 0);

	private int toggle(SettingActivity activity)
	{
		// The toggle's state is told apart by the drawable resource its background was created
		// from.
		return shadowOf(activity.findViewById(R.id.iv_toggle_enable).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsSavedState()
	{
		assertEquals(R.drawable.toggled_off, toggle(Robolectric.setupActivity(SettingActivity.class)));
		prefs.edit().putBoolean("status", true).commit();
		assertEquals(R.drawable.toggled_on, toggle(Robolectric.setupActivity(SettingActivity.class)));
	}

	@Test
	public void toggleSavesStatusAndStartsThenStopsService()
	{
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		// Each click flips the saved status, the image and the service: the first turns all of
		// them on and starts LockScreenService, the second turns them off and stops it.
		activity.findViewById(R.id.iv_toggle_enable).performClick();
		assertEquals(true, prefs.getBoolean("status", false));
		assertEquals(R.drawable.toggled_on, toggle(activity));
		assertComponent(LockScreenService.class, shadowOf(activity).getNextStartedService());

		activity.findViewById(R.id.iv_toggle_enable).performClick();
		assertEquals(false, prefs.getBoolean("status", true));
		assertEquals(R.drawable.toggled_off, toggle(activity));
		assertComponent(LockScreenService.class, shadowOf(activity).getNextStoppedService());
	}

	@Test
	public void moreAppsOpensStorePage()
	{
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		activity.findViewById(R.id.tv_MoreApps).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", more.getDataString());
	}

	// Down on the first dot, over the others, up on the last
	private static void draw(Activity activity, int... dots)
	{
		View view = activity.findViewById(R.id.mLocusPassWordView);
		// Sends one event more than there are dots, so dots must not be empty: DOWN on the first,
		// MOVE onto each next one, and UP on the last again. For 6, 4, 2 that is DOWN 6, MOVE 4,
		// MOVE 2, UP 2.
		for (int k = 0; k <= dots.length; k++)
		{
			// Math.min keeps the index in range on the final UP step.
			int dot = dots[Math.min(k, dots.length - 1)];
			int action = k == 0 ? MotionEvent.ACTION_DOWN : k == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Same centre formula as LocusPassWordView uses, so each event lands inside the dot's
			// touch radius.
			float x = view.getWidth() * (dot % 3 * 2 + 1) / 6f, y = view.getHeight() * (dot / 3 * 2 + 1) / 6f;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	@Test
	public void setPatternSavesOnlyAMatchingSecondDrawing()
	{
		SetPasswordActivity activity = Robolectric.setupActivity(SetPasswordActivity.class);
		// Two different drawings give the mismatch toast and save nothing, and the next pair then
		// starts from a first drawing.
		draw(activity, 0, 1, 2, 5);
		draw(activity, 0, 1, 2, 4);
		assertEquals(activity.getString(R.string.pattern_mismatch), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.contains("password"));

		draw(activity, 6, 4, 2);
		draw(activity, 6, 4, 2);
		assertEquals("642", prefs.getString("password", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockScreenOpensOnlyWithTheSavedPattern()
	{
		// The saved pattern is the digit string of dot indexes, so drawing only its first three
		// dots must not unlock.
		prefs.edit().putString("password", "0148").commit();
		LockActivity activity = Robolectric.setupActivity(LockActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.tvNoSetPassword).getVisibility());
		draw(activity, 0, 1, 4);
		assertEquals(activity.getString(R.string.wrong_pattern), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		draw(activity, 0, 1, 4, 8);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noSavedPatternLeadsToSetPassword()
	{
		// With nothing saved under "password", the prompt is visible and clicking it opens
		// SetPasswordActivity.
		LockActivity activity = Robolectric.setupActivity(LockActivity.class);
		View noPassword = activity.findViewById(R.id.tvNoSetPassword);
		assertEquals(View.VISIBLE, noPassword.getVisibility());
		noPassword.performClick();
		assertComponent(SetPasswordActivity.class, shadowOf(activity).getNextStartedActivity());
	}

	private void broadcast(String action)
	{
		app.sendBroadcast(new Intent(action));
		// Broadcasts are delivered on the main looper, so it is idled before checking what the
		// receivers started.
		ShadowLooper.idleMainLooper();
	}

	private static void assertComponent(Class<?> expected, Intent intent)
	{
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void screenOffLocksOnlyWhileServiceRuns()
	{
		// Starting the service twice must still give one LockActivity start for one screen-off,
		// which the null check after it confirms.
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1).startCommand(0, 2);
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertComponent(LockActivity.class, shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedActivity());

		// After destroy the receiver is unregistered, so screen-off starts nothing.
		service.destroy();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootStartsServiceOnlyWhenEnabled()
	{
		// Boot completion starts LockScreenService only once "status" is saved as true.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
		prefs.edit().putBoolean("status", true).commit();
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertComponent(LockScreenService.class, shadowOf(app).getNextStartedService());
	}

	@Test
	public void timeTickRefreshesClock()
	{
		LockActivity activity = Robolectric.setupActivity(LockActivity.class);
		TextView tvTime = activity.findViewById(R.id.tvTime), tvDate = activity.findViewById(R.id.tvDate);
		// The texts are blanked first, so a match proves the tick rewrote them: a time such as
		// 09:41 and a date such as "Monday, 5 March".
		tvTime.setText("");
		tvDate.setText("");
		broadcast(Intent.ACTION_TIME_TICK);
		assertTrue(tvTime.getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(tvDate.getText().toString().matches("\\w+day, \\d+ \\w+"));
	}

	@Test
	public void callClosesLockAndIdleLineRestartsService()
	{
		var lock = Robolectric.buildActivity(LockActivity.class).setup();
		LockActivity activity = lock.get();
		// The lock screen must consume Back, and earlier service starts are cleared so later
		// checks see only what call-state changes cause.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(app).clearStartedServices();
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);

		// A ringing call finishes the lock screen and stops the service, and going idle starts the
		// service again.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(activity.isFinishing());
		assertComponent(LockScreenService.class, shadowOf(app).getNextStoppedService());

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertComponent(LockScreenService.class, shadowOf(app).getNextStartedService());

		// Once the activity is destroyed, call-state changes no longer reach it, so ringing stops
		// nothing.
		lock.destroy();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertNull(shadowOf(app).getNextStoppedService());
	}
}
