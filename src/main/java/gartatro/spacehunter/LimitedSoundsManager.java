/*
 * Loads one menu beep into a single-stream SoundPool and plays it on request; playClick plays the
 * fixed id COMPUTER_BEEP_01 rather than the id returned by load, and release frees the pool.
 */
package gartatro.spacehunter;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class LimitedSoundsManager {
	/**
	 * sound indexes
	 */
	public static final int COMPUTER_BEEP_01 = 1;

	private SoundPool m_soundPool = null;

	public LimitedSoundsManager(Context _context) {
		m_soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
		m_soundPool.load(_context, R.raw.menu_beep_03, 1);
	}

	public void playClick() {
		m_soundPool.play(COMPUTER_BEEP_01, 1, 1, 0, 0, 1);
	}

	public void release() {
		m_soundPool.release();
	}
};
