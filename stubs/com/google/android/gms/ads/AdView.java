package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: an empty view of the banner's size that reaches no network and shows no ad.
 */
public class AdView extends View
{
	private AdSize adSize;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	/**
	 * Does nothing here, unlike the real AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
