/*
 * Draws a 3x3 grid of dots, records the order a finger passes over them as a string of digit
 * indexes, and gives that string to a listener when the finger lifts. The same view also checks,
 * saves and reports on the stored pattern in the app's private "Preferences" store under one key.
 * Recording only appends, so a caller must call clearPassword before the next drawing.
 */
package com.solvetro.pattern.lock.screen.free.pattern;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LocusPassWordView extends View
{
	private static final String PASSWORD_KEY = "password";
	// The dots touched so far, each by its index in the 3x3 grid
	private final StringBuilder locus = new StringBuilder();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SharedPreferences prefs;
	private OnCompleteListener mCompleteListener;

	public interface OnCompleteListener
	{
		void onComplete(String mPassword);
	}

	public LocusPassWordView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
		paint.setStrokeWidth(8);
	}

	public void setOnCompleteListener(OnCompleteListener mCompleteListener)
	{
		this.mCompleteListener = mCompleteListener;
	}

	/**
	 * Column dot % 3 and row dot / 3 map to 1/6, 3/6 or 5/6 of the view's size; for dot 5 on a
	 * 600-wide view, column 2 gives 600 * 5 / 6 = 500.
	 */
	private float dotX(int dot)
	{
		return getWidth() * (dot % 3 * 2 + 1) / 6f;
	}

	private float dotY(int dot)
	{
		return getHeight() * (dot / 3 * 2 + 1) / 6f;
	}

	private boolean isTouched(int dot)
	{
		// A substring search is enough because each dot is stored as exactly one digit.
		return locus.indexOf(String.valueOf(dot)) >= 0;
	}

	private float radius()
	{
		// This radius sets the touch area, while circles are drawn at half of it.
		return Math.min(getWidth(), getHeight()) / 9f;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		paint.setColor(Color.GREEN);
		// Lines between consecutive recorded dots go down first, so the circles paint over their
		// ends.
		for (int k = 1; k < locus.length(); k++)
		{
			int from = locus.charAt(k - 1) - '0', to = locus.charAt(k) - '0';
			canvas.drawLine(dotX(from), dotY(from), dotX(to), dotY(to), paint);
		}
		for (int dot = 0; dot < 9; dot++)
		{
			paint.setColor(isTouched(dot) ? Color.GREEN : Color.WHITE);
			canvas.drawCircle(dotX(dot), dotY(dot), radius() / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		for (int dot = 0; dot < 9; dot++)
		{
			// Each dot is appended once, the first time an event falls within radius() of its
			// centre; a drag back across a recorded dot adds nothing.
			if (!isTouched(dot) && Math.hypot(event.getX() - dotX(dot), event.getY() - dotY(dot)) < radius())
			{
				locus.append(dot);
				invalidate();
			}
		}
		// Only a lift with at least one dot is reported, and the string stays recorded until the
		// listener clears it.
		if (event.getAction() == MotionEvent.ACTION_UP && locus.length() > 0)
		{
			mCompleteListener.onComplete(locus.toString());
		}
		return true;
	}

	public boolean verifyPassword(String password)
	{
		// With no saved pattern this compares against null, which is never equal, so every check
		// fails.
		return password.equals(prefs.getString(PASSWORD_KEY, null));
	}

	public boolean isPasswordEmpty()
	{
		return !prefs.contains(PASSWORD_KEY);
	}

	public void resetPassWord(String password)
	{
		prefs.edit().putString(PASSWORD_KEY, password).commit();
	}

	public void clearPassword()
	{
		locus.setLength(0);
		invalidate();
	}
}
