package gartatro.spacehunter.Guns;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.SPHGLTimer;

/**
 * Base for all guns. It limits the rate of fire with a per-shot delay and, unless disabled, with
 * heat that rises on each shot and cools over time.
 */
public abstract class Gun {

	// ////////////////////////////////////////////////////////////////////////
	// Constants
	// ////////////////////////////////////////////////////////////////////////

	public static final short MAX_HEAT_LEVEL = 100;
	/**
	 * Pass this as the cooling ratio to turn overheating off. It is compared against the raw
	 * argument, before the ×100 scaling.
	 */
	public static final short DO_NOT_USE_GUN_OVERHEATING = -1;

	// ////////////////////////////////////////////////////////////////////////
	// Attributes
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Time after firing that we have to wait till we can fire again.
	 */
	protected int m_currentDelayAfterFiree = 0;

	/**
	 * Timer for above variable.
	 */
	protected final SPHGLTimer m_timer;

	/**
	 * Power of the gun.
	 */
	protected int m_power;

	/**
	 * Requested delay after fire.
	 */
	protected int m_requestedDelayAfterFire;

	/**
	 * Initial delay time.
	 */
	protected final int m_initialDelay;

	/**
	 * Camera reference
	 */
	protected final Vector3 m_cameraPosition;

	/**
	 * Game object manager
	 */
	protected final ObjectsManager m_objectsManager;

	/**
	 * Heat level at which the gun is overheated.
	 */
	private final float m_overHeatLevel = MAX_HEAT_LEVEL; // 100.0f
	private final float m_coolingRatio;
	private final boolean m_useOverheatFunctionality;

	private float m_heatLevel = 0.0f;

	// ////////////////////////////////////////////////////////////////////////
	//
	// Public methods
	//
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Initializes gun object.
	 * 
	 * @param _objectManager
	 * @param _cameraPosition
	 * @param _power
	 * @param _delayAfterFire
	 * @param _initialDelay
	 * @param _coolingRatio
	 */
	public Gun(final ObjectsManager _objectManager, final Vector3 _cameraPosition, final int _power, final int _delayAfterFire, final int _initialDelay, final float _coolingRatio) {

		m_objectsManager = _objectManager;
		m_timer = m_objectsManager.getTimer();

		m_power = _power;
		// The initial delay is subtracted here and added back in resetClock, so later shots wait
		// exactly _delayAfterFire. Example: 300 and 100 give 200; the first shot waits 100, later
		// shots 200+100=300.
		m_requestedDelayAfterFire = _delayAfterFire - _initialDelay;

		m_currentDelayAfterFiree = _initialDelay;
		m_initialDelay = _initialDelay;

		m_cameraPosition = _cameraPosition;

		// Set the overheating parameters
		m_coolingRatio = (_coolingRatio != DO_NOT_USE_GUN_OVERHEATING) ? 100.0f * _coolingRatio : 0.0f;
		// With overheating off, heat is still added but not cooled, and never blocks firing.
		m_useOverheatFunctionality = (_coolingRatio != DO_NOT_USE_GUN_OVERHEATING) ? true : false;

	}

	/**
	 * Sets power of the gun.
	 * 
	 * @param _power
	 */
	public final void setPower(final int _power) {
		m_power = _power;
	}

	/**
	 * Sets delay after fire.
	 * 
	 * @param _delay
	 */
	public final void setDelayAfterFire(final int _delay) {
		// This value skips the subtraction done in the constructor, so later shots wait _delay +
		// m_initialDelay.
		m_requestedDelayAfterFire = _delay;
	}

	/**
	 * Fires.
	 * 
	 * @return
	 */
	public abstract GameObject fire(final Vector3 _initialPos, final Vector3 _fireDirection);

	/**
	 * This counts time down as a side effect, so calling it twice in one frame uses up that
	 * frame's delta twice. While overheated, the countdown pauses.
	 */
	public boolean isReadyToFire() {
		boolean isReadyToFire = false;

		if (!isOverHeated()) {

			m_currentDelayAfterFiree -= m_timer.getDelta();

			if (m_currentDelayAfterFiree <= 0) {

				// Clamped so that time overshooting zero doesn't shorten the next wait.
				m_currentDelayAfterFiree = 0;
				isReadyToFire = true;

			}

		}

		return isReadyToFire;
	}

	public final boolean isOverHeated() {
		return (m_useOverheatFunctionality && m_heatLevel >= m_overHeatLevel);
	}

	public final void emmitHeat() {
		// Power doubles as heat per shot. Example: power 20 reaches the limit of 100 after 5
		// shots.
		m_heatLevel += m_power;
	}

	public final float getHeatLevel() {
		return m_heatLevel;
	}

	public final void resetClock() {
		m_currentDelayAfterFiree = m_requestedDelayAfterFire + m_initialDelay;
	}

	public void update() {
		final long delta = m_timer.getDelta();

		// Cooling is scaled by 100 in the constructor. Example: ratio 0.01 with delta 16 removes
		// 16 heat.
		m_heatLevel -= delta * m_coolingRatio;

		if (m_heatLevel < 0)
			m_heatLevel = 0;
	}

}
