/*
 * Builds the emitters for a gauss bullet: the four base slots plus one trail slot.
 * GaussBulletObject switches the explosion on only after a hit on a space station, and it removes
 * the trail once the bullet starts exploding. setEmiter registers each emitter with the particle
 * manager and ties it to the bullet's position, speed and forward vectors.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effects.UniversalExplosion;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;

class GaussBulletVisuals extends GameObjectVisuals {
	public static final int EMITER_BULLET_TRAIL = EMITER_CUSTOM_BASE;
	
	/**
	 * One past the trail id so that the array has a slot at index 4. With a smaller count,
	 * setEmiter would silently drop the trail.
	 */
	private static final int EMITER_TOTAL_COUNT = EMITER_CUSTOM_BASE + 1;
	
	protected GaussBulletVisuals(GameObject gameObject, ObjectsManager objectManager, UniversalExplosion gaussBulletExplosion) {
		super(EMITER_TOTAL_COUNT, gameObject, objectManager);
		
		final EffectManager e = objectManager.getEffects();
		final SPHGLCamera cam = objectManager.getCamera();
		
		// set explosion emiter
		setEmiter(EMITER_EXPLOSION_STANDARD, new Emiter(
			5000, gaussBulletExplosion, 160, e.m_gaussExplosionParticleCount, 2000,
			new Particle2D(cam.getPosition(), 15), false, 5.0f));
		// set the bullet's trail
		setEmiter(EMITER_BULLET_TRAIL, new Emiter((int) (e.m_engineEffectParticleLifeLength * 0.5f), 
			e.getEffect(EffectManager.EffectKind.GAUSS_TRAIL), 60, e.m_engineEffectParticleCount, -1,
			new Particle2D(cam.getPosition(), 4), false, 5.0f));
	}
}
