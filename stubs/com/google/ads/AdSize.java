// Stand-in for the ad service's banner size; the ad service can't be had here.
package com.google.ads;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize();
}
