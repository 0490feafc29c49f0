// Stand-in for the ad service's request; the ad service can't be had here.
package com.google.ads;

public final class AdRequest
{
	public void addTestDevice(String _deviceId)
	{
	}
}
