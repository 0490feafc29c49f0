/*
 * Sets up two emitter slots for the stealth fighter: slot 0 is the engine trail and slot 1 is the
 * stealth-ship explosion. Slot 0 is the one whose transparency EnemyStealthFighterObject changes
 * along with the model's.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;

class EnemyStealthFighterVisuals extends GameObjectVisuals {

	public EnemyStealthFighterVisuals(GameObject gameObject, ObjectsManager objectManager) {
		super(gameObject, objectManager);
		
		EffectManager effects = objectManager.getEffects();
		
		SPHGLCamera camera = objectManager.getCamera();
		
		setEmiter(0, new Emiter(
				effects.m_engineEffectParticleLifeLength,
				effects.getEffect(EffectManager.EffectKind.ENGINE_TRAIL),
				30, 
				effects.m_engineEffectParticleCount, 
				-1,
				new Particle2D(camera.getPosition(), 4.0f),
				false,
				5.0f));
		
		// Slot 1 uses the same timing and count settings as the rocket's explosion slots, with a
		// stealth-ship effect.
		setEmiter(1, new Emiter(
				5000, 
				effects.getEffect(EffectManager.EffectKind.EXPLOSION_STEALTH_SHIP),
				160, 
				effects.m_explosionEffectParticleCount, 
				2000, 
				new Particle2D(camera.getPosition(), 10.0f),
				false,
				5.0f));
	}

}
