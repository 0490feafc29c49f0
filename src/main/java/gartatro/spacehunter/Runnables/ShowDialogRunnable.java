/*
 * Defers a showDialog call on the given activity, with a fixed dialog ID, until something invokes
 * run.
 */
package gartatro.spacehunter.Runnables;

import gartatro.spacehunter.SpaceHunterActivity;

public class ShowDialogRunnable implements Runnable
{
	private final SpaceHunterActivity	m_activity;
	private final int			m_dialogID;



	public ShowDialogRunnable(SpaceHunterActivity _activity, int _dialogID) {
		m_activity = _activity;
		m_dialogID = _dialogID;
	}



	@Override
	public void run()
	{
		m_activity.showDialog(m_dialogID);
	}
}
