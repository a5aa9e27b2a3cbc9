/*
 * Asks for a pattern twice on one LocusPassWordView, saves it only when both drawings match, and
 * then closes the screen.
 */
package com.solvetro.pattern.lock.screen.free.pattern;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.solvetro.pattern.lock.screen.free.R;

public class SetPasswordActivity extends Activity
{
	private LocusPassWordView lpwv;
	private TextView tvPrompt;
	/**
	 * Null means the next completed drawing is the first of the pair.
	 */
	private String firstPassword;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword_activity);
		tvPrompt = (TextView) findViewById(R.id.tvPrompt);
		lpwv = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener()
		{
			@Override
			public void onComplete(String mPassword)
			{
				// The grid is cleared before branching, so each drawing starts empty whatever the
				// outcome.
				lpwv.clearPassword();
				if (firstPassword == null)
				{
					firstPassword = mPassword;
					tvPrompt.setText(R.string.confirm_pattern);
				}
				else if (firstPassword.equals(mPassword))
				{
					lpwv.resetPassWord(mPassword);
					Toast.makeText(SetPasswordActivity.this, R.string.pattern_saved, Toast.LENGTH_SHORT).show();
					finish();
				}
				else
				{
					// A mismatch drops the first drawing, so entry starts over from the first
					// step.
					firstPassword = null;
					tvPrompt.setText(R.string.draw_pattern);
					Toast.makeText(SetPasswordActivity.this, R.string.pattern_mismatch, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
