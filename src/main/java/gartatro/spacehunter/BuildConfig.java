package gartatro.spacehunter;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
