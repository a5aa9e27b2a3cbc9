package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad request: it carries nothing and is sent nowhere.
 */
public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
