/*
 * Writes the current 24-hour time and an English weekday, day of month and month into two
 * TextViews, reading a fresh Calendar on each call. LockActivity calls it once so the views are
 * filled before the first minute tick.
 */
package com.solvetro.pattern.lock.screen.free.service;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeAndDateSetter 
{
	private TextView tvTime,tvDate;
	private  String[] days = new String[]{ "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private  String[] months = new String[]{ "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	public TimeAndDateSetter(TextView timeView,TextView dateView)
	{
		this.tvTime=timeView;
		this.tvDate=dateView;
	}
    public void setTimeAndDate() 
    {
    	
        // If either view is null, nothing is written.
        if(tvTime!=null && tvDate!=null){
        
        Calendar c = Calendar.getInstance(Locale.getDefault());
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus one; MONTH is already
        // zero-based.
        String day = days[c.get(Calendar.DAY_OF_WEEK) - 1];
        int dayof=c.get(Calendar.DATE);
        String month = months[c.get(Calendar.MONTH)];
        // Padding works by appending the int 0: at 9:05, hours 9 adds "0" then "9:", and minutes 5
        // adds "0" then "5", giving "09:05"; at 14:30 nothing is padded and the result is "14:30".
        String time = "";
        if (hours < 10) 
        {
            time += 0;
        }
        time += hours + ":";
        if (minutes < 10) 
        {
            time += 0;
        }
        time += minutes;

        // Gives for example "Monday, 3 March"; the names come from the arrays, not from the
        // locale.
        String date=day+", "+dayof+" "+month;
        tvTime.setText(time);
        tvDate.setText(date);
    }
        
   }
}
