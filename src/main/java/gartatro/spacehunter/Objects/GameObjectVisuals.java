package gartatro.spacehunter.Objects;

import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Emiter;

/**
 * Represents visuals elements that should be attached to Game Object.<br>
 * The best way is to implement example subclass for each GameObject who need predefined visuals.<br>
 * For instance of use see {@link GaussBulletVisuals}
 */
public class GameObjectVisuals {
	/**
	 * Emitter ids are array indices. The default constructor allocates 4 slots, which covers ids 0
	 * to 3.
	 */
	public static final int EMITER_ENGINE = 0;
	public static final int EMITER_EXPLOSION_STANDARD = 1;
	public static final int EMITER_EXPLOSION_ARMED = 2;
	public static final int EMITER_OTHER = 3;
	
	/** Represents first custom emitter id that can be used in subclasses */
	protected static final int EMITER_CUSTOM_BASE = 4;
	/**
	 * Has zero slots and a null owner and manager. Every id is out of range for it, so setEmiter
	 * returns before it touches the manager.
	 */
	public static final FakeVisuals FAKE_VISUALS = new FakeVisuals();
	
	private final Emiter[] m_emiters;
	
	private final GameObject m_gameObject;
	private final ObjectsManager m_objectManager;
	
	
	/**
	 * Sets all required resources for game object.
	 * 
	 * @param gameObject object which owns the visuals
	 * @param objectsManager object manager instance
	 */
	protected GameObjectVisuals(GameObject gameObject, ObjectsManager objectsManager) {
		// 4 equals EMITER_CUSTOM_BASE. Subclasses that use custom ids must pass a larger count, as
		// GaussBulletVisuals does.
		this(4, gameObject, objectsManager);
	}
	
	/**
	 * Sets all required resources for game object.
	 * 
	 * @param emitersCount number of emitters supported bu this visual object
	 * @param gameObject object which owns the visuals
	 * @param objectsManager object manager instance
	 */
	protected GameObjectVisuals(int emitersCount, GameObject gameObject, ObjectsManager objectsManager) {
		m_emiters = new Emiter[emitersCount];
		m_gameObject = gameObject;
		m_objectManager = objectsManager;
	}
	
	/**
	 * Sets emitter for specified id. In case when {@code emitter} is set to {@code null} original emitter
	 * is removed from {@link ParticleManager}.<br>
	 * The emitter is added to the {@link ParticleManager} when is useed in this method.<br>
	 * Also put attention not to set emitters position or orientation before assigning the
	 * emitter to the visuals, because the object can be {@code null} under specified id.
	 * 
	 * @param id id of emitter
	 * @param newEmiter new emitter for id or {@code null} to remove emitter
	 */
	public void setEmiter(int id, Emiter newEmiter) {
		setEmiter(id, newEmiter, true);
	}
	
	/**
	 * Sets emitter for specified id. In case when {@code emitter} is set to {@code null} original emitter
	 * is removed from {@link ParticleManager}.<br>
	 * The emitter is added to the {@link ParticleManager} when is useed in this method.<br>
	 * Also put attention not to set emitters position or orientation before assigning the
	 * emitter to the visuals, because the object can be {@code null} under specified id.
	 * 
	 * @param id id of emitter
	 * @param newEmiter new emitter for id or {@code null} to remove emitter
	 * @param setReference if method should attach the game object's position, speed and forward vectors
	 * so the new emitter will be positioned relative to the game object
	 */
	public void setEmiter(int id, Emiter newEmiter, boolean setReference) {
		// An out-of-range id is ignored silently, without an exception.
		if (id < 0 || id >= m_emiters.length) {
			return;
		}
		
		// The old emitter is stopped first and then removed from the particle manager before it is
		// replaced. Passing null therefore only removes it.
		if (m_emiters[id] != null) {
			// first source point must be stopped
			m_emiters[id].setGenerating(false);
			// then the old emitter is removed from the particle manager
			m_objectManager.getParticleManager().removeEmiter(m_emiters[id]);
		}
		
		m_emiters[id] = newEmiter;
		
		if (m_emiters[id] != null) {
			m_objectManager.getParticleManager().addEmiterToList(m_emiters[id]);
			// This attaches the owner's live position, speed and forward vectors. The forward
			// vector is null for a PLAYER_SPACE_SHIP owner.
			if (setReference) {
				// attach the emitter to the game object's vectors
				m_emiters[id].addReferenceToDirectionAndPosition(
						m_gameObject.getNewPosition(), m_gameObject.getSpeedVector(), m_gameObject.getForward());
			}
		}
	}
	
	/**
	 * Finds the emitter with specified id.
	 * 
	 * @param id the id of the emitter to find
	 * @return found emitter or {@code null} if not exist.
	 */
	public Emiter getEmiter(int id) {
		if (id < 0 || id >= m_emiters.length) {
			return null;
		}
		return m_emiters[id];
	}
	
	/**
	 * Does nothing if the id is out of range or its slot is empty.
	 */
	public void setEmiterGenerating(int id, boolean generating) {
		Emiter emiter = getEmiter(id);
		if (emiter != null) {
			emiter.setGenerating(generating);
		}
	}
	
	public void setEmiterScale(int id, float scale) {
		Emiter emiter = getEmiter(id);
		if (emiter != null) {
			emiter.setScale(scale);
		}
	}
	
	private static class FakeVisuals extends GameObjectVisuals {
		protected FakeVisuals() {
			super(0, null, null);
		}
	}
}
