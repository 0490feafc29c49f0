/*
 * Sets up the particle emitters of an enemy rocket in three slots. Slot 0 is the engine trail,
 * which uses the effect manager's shared particle life and count. Slot 1 is a rocket explosion
 * that EnemyRocketObject starts on a space-station impact. Slot 2 is the shared small on-hit
 * explosion, started when the rocket collides with ships, cruisers or other rockets. The slot
 * numbers must stay in step with the setEmiterGenerating calls in EnemyRocketObject.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Effects.Rocket1Explosion;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;
import gartatro.spacehunter.TexturesManagerForTournament;

class EnemyRocketVisuals extends GameObjectVisuals {

	protected EnemyRocketVisuals(GameObject gameObject, ObjectsManager objectManager) {
		super(gameObject, objectManager);
		
		EffectManager effects = objectManager.getEffects();
		
		SPHGLCamera camera = objectManager.getCamera();
		
		// Unlike the other two slots, the slot 1 effect is a Rocket1Explosion built for this
		// rocket alone from the two explosion textures, not taken from EffectManager.
		Effect rocketExplosionEfect = 
				new Rocket1Explosion(
						TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
						TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15, 
						objectManager.getCamera().getPosition(),
						40, 
						false, 
						objectManager);
		
		setEmiter(0, new Emiter(
				effects.m_engineEffectParticleLifeLength,
				effects.getEffect(EffectManager.EffectKind.ENGINE_TRAIL),
				30, 
				effects.m_engineEffectParticleCount, 
				-1,
				new Particle2D(camera.getPosition(), 4.0f),
				false,
				5.0f));
		
		// Slot 1 and slot 2 differ only in their effect and particle size (10 against 20).
		setEmiter(1, new Emiter(
				5000, 
				rocketExplosionEfect,
				160, 
				effects.m_explosionEffectParticleCount, 
				2000, 
				new Particle2D(camera.getPosition(), 10.0f),
				false,
				5.0f));
		
		setEmiter(2, new Emiter(
				5000, 
				effects.getEffect(EffectManager.EffectKind.EXPLOSION_SMALL_ROCKET1_ON_HIT),
				160, 
				effects.m_explosionEffectParticleCount, 
				2000, 
				new Particle2D(camera.getPosition(), 20.0f),
				false,
				5.0f));
	}

}
