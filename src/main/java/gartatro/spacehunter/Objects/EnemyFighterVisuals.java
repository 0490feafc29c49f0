/*
 * Gives a light fighter two emitters: slot 0 is the shared ENGINE_TRAIL effect, and slot 1 is the
 * shared EXPLOSION_SHIP effect. It matches the drone visuals except for the explosion kind and the
 * narrower constructor type, which accepts only EnemyLightFighterObject.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;

class EnemyFighterVisuals extends GameObjectVisuals {

	public EnemyFighterVisuals(EnemyLightFighterObject gameObject,	ObjectsManager objectManager) {
		super(gameObject, objectManager);

		final EffectManager effects = objectManager.getEffects();
		final SPHGLCamera camera    = objectManager.getCamera();

		setEmiter(
				0,	
				new Emiter(
						effects.m_engineEffectParticleLifeLength,
						effects.getEffect(EffectManager.EffectKind.ENGINE_TRAIL),
						30,
						effects.m_engineEffectParticleCount,
						-1,
						new Particle2D(camera.getPosition(), 4.0f),
						false,
						5.0f));

		setEmiter(1,	
				new Emiter(5000,
						effects.getEffect(EffectManager.EffectKind.EXPLOSION_SHIP),
						160, // number of iterations
						effects.m_explosionEffectParticleCount,
						2000,
						new Particle2D(camera.getPosition(), 10),				
						false,
						5.0f));
	}
}
