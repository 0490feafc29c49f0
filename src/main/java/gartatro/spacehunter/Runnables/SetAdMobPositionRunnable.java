/*
 * Wraps a single call to the activity's setAdMobGravityBottom with a stored position, so the call
 * can be passed on and run later.
 */
package gartatro.spacehunter.Runnables;

import gartatro.spacehunter.SpaceHunterActivity;

public class SetAdMobPositionRunnable implements Runnable
{
	private final SpaceHunterActivity		m_activity;
	private final SpaceHunterActivity.AdMobPos	m_adMobPos;

	

	public SetAdMobPositionRunnable(SpaceHunterActivity _activity, SpaceHunterActivity.AdMobPos _bottom) {
		m_activity = _activity;
		m_adMobPos = _bottom;
	}



	@Override
	public void run()
	{
		m_activity.setAdMobGravityBottom(m_adMobPos);
	}

}
