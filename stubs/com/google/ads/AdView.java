// Stand-in for the ad service's banner view; the ad service can't be had here, so it is an empty
// view that loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public final class AdView extends View
{
	public AdView(Activity _activity, AdSize _size, String _adUnitId)
	{
		super(_activity);
	}

	public void loadAd(AdRequest _request)
	{
	}
}
