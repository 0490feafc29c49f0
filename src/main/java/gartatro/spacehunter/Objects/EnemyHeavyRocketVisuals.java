/*
 * Gives a heavy rocket three emitters: the shared engine trail in slot 0, a dedicated
 * AtomRocketExplosion in slot 1, and the shared EXPLOSION_SMALL_ROCKET1_ON_HIT effect in slot 2.
 * The slot 1 effect is built per rocket, while the other two come from EffectManager.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Effects.AtomRocketExplosion;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;
import gartatro.spacehunter.TexturesManagerForTournament;

public class EnemyHeavyRocketVisuals extends GameObjectVisuals {

	protected EnemyHeavyRocketVisuals(GameObject gameObject, ObjectsManager objectManager) {
		super(gameObject, objectManager);

		final EffectManager effects = objectManager.getEffects();
		final SPHGLCamera camera    = objectManager.getCamera();

		// A new AtomRocketExplosion is created for each rocket instead of being taken from
		// EffectManager.
		final Effect heavyRocketExplosionEffect = new AtomRocketExplosion(TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_1,
				TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_15, objectManager.getCamera().getPosition(),40, false, objectManager);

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
						heavyRocketExplosionEffect,
						160, // number of iterations
						effects.m_explosionEffectParticleCount,
						2000,
						new Particle2D(camera.getPosition(), 30),				
						false,
						5.0f));
		// Slot 2 uses the largest Particle2D argument here, 50, against 30 for slot 1.
		setEmiter(2,	
				new Emiter(5000,
						effects.getEffect(EffectManager.EffectKind.EXPLOSION_SMALL_ROCKET1_ON_HIT),
						160, // number of iterations
						effects.m_explosionEffectParticleCount,
						2000,
						new Particle2D(camera.getPosition(), 50),				
						false,
						5.0f));
	}
}
