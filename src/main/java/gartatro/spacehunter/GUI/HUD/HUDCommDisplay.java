/*
 * Shows one warning texture at a time on the HUD and fades it out over that message's lifetime.
 * displayMesssage picks the texture and lifetime, and update() subtracts the timer delta, sets
 * transparency to the fraction of time left, and hides the display and resets to EMPTY once the
 * time runs out. Enum order acts as priority, so a lower warning cannot replace a higher one still
 * on screen.
 */
package gartatro.spacehunter.GUI.HUD;

import gartatro.spacehunter.SPHGLTimer;
import gartatro.spacehunter.SoundsManager;
import gartatro.spacehunter.TexturesManagerForTournament;

public class HUDCommDisplay extends HudObject {

	/**
	 * Declaration order is the priority order; later constants override earlier ones.
	 */
	public enum CommMessage {
		EMPTY,
		WARNING_PLAYER_IS_HIT,
		WARNING_SPACE_BASE_IS_UNDER_FIRE,
		WARNING_PLAYER_IS_LEAVING_PLAYGROUND,
		WARNING_SYSTEM_OVERLOAD,
		WARNNG_NEW_CONTACTS
	}
	
	
	private int m_messageDisplayTime = 3000;
	private int m_displayTime = 0;
	private CommMessage m_currrentMessage = CommMessage.EMPTY;
	private boolean m_turnedOn = true;
	
	private final SPHGLTimer m_timer;
	private final SoundsManager m_soundsManager;
	
	public HUDCommDisplay(SoundsManager _soundsManager, SPHGLTimer _timer, int _width, int _height) {
		// Bounds derive from screen size: width 1000 and height 500 give left 10, bottom 200,
		// right 210 and top 227 + 200 = 427.
		super(_width/100, (int)(_height/2.5f), _width/5 + _width/100, (int)(_height/2.2f)+(int)(_height/2.5f), TexturesManagerForTournament.TEXTURE_HUD_COMM_WARNING_OVERLOAD);
		setVisible(false);
		m_timer = _timer;
		m_soundsManager = _soundsManager;
	}
	
	public final void turnCommDisplayOn(boolean _on) {
		m_turnedOn = _on;
		if( !_on ) {
			setVisible(false);
		}
	}
	
	public final void displayMesssage(CommMessage _message) {
		// A message only replaces the current one if it has the same or higher priority
		if(m_turnedOn && m_currrentMessage.ordinal() <= _message.ordinal()) {
			m_currrentMessage = _message;
			switch(_message) {
			case WARNING_PLAYER_IS_HIT:
				setTextureId(TexturesManagerForTournament.TEXTURE_HUD_COMM_WARNING_PLAYER_IS_HIT);
				// Both timers are reset together, so the fade in update() divides by the lifetime
				// of the current message.
				m_displayTime = m_messageDisplayTime = 3000;
				break;
			case WARNING_SPACE_BASE_IS_UNDER_FIRE:
				setTextureId(TexturesManagerForTournament.TEXTURE_HUD_COMM_WARNING_SPACE_BASE_IS_UNDER_FIRE);
				m_displayTime = m_messageDisplayTime = 3000;
				break;
			case WARNING_PLAYER_IS_LEAVING_PLAYGROUND:
				setTextureId(TexturesManagerForTournament.TEXTURE_HUD_COMM_WARNING_PLAYER_IS_LEAVING_PLAYGROUND);
				m_displayTime = m_messageDisplayTime = 3000;
				break;
			case WARNING_SYSTEM_OVERLOAD:
				setTextureId(TexturesManagerForTournament.TEXTURE_HUD_COMM_WARNING_OVERLOAD);
				m_displayTime = m_messageDisplayTime = 5000;
				break;
			case WARNNG_NEW_CONTACTS:
				m_soundsManager.playNewContactSound();
				setTextureId(TexturesManagerForTournament.TEXTURE_HUD_COMM_WARNING_NEW_CONTACTS);
				m_displayTime = m_messageDisplayTime = 10000;
				break;
			// EMPTY keeps the previous texture and timers but still makes the display visible
			// below.
			default:
				break;
			}
			setVisible(true);
			setTransparency(1.0f);
		}
	}
	
	public final void update() {
		m_displayTime -= m_timer.getDelta();
		// Only a strictly negative time hides it; exactly 0 leaves it visible with transparency 0
		// until the next call.
		if(m_displayTime < 0) {
			m_displayTime = 0;
			setVisible(false);
			m_currrentMessage = CommMessage.EMPTY;
		} else {
			// Example: 1500 of 3000 remaining gives transparency 0.5.
			setTransparency((float)m_displayTime/m_messageDisplayTime);
		}
	}
	
}
