/*
 * Visual effects for the player ship, built on GameObjectVisuals with five emitter slots of which
 * only the star-dust slot is filled here. The dust emitter takes its lifetime, rate and count from
 * the EffectManager settings. It is tied to the camera position, the ship's speed vector and the
 * camera look-at, so the particles follow the viewpoint and the ship's motion.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;

class PlayerSpaceShipVisuals extends GameObjectVisuals
{
    /**
     * Slot index for the star-dust emitter. It must stay below EMITER_TOTAL_COUNT.
     */
    public static final int EMITER_STAR_DUST = 4;

    public static final int EMITER_TOTAL_COUNT = 5;

    protected PlayerSpaceShipVisuals(GameObject gameObject, ObjectsManager objectManager)
    {
        super(EMITER_TOTAL_COUNT, gameObject, objectManager);

        EffectManager effects = objectManager.getEffects();

        SPHGLCamera camera = objectManager.getCamera();

        Emiter starDustEmiter = new Emiter(effects.m_starDustLifeTime, effects.getEffect(EffectManager.EffectKind.STAR_DUST), effects.m_starDustPerSecond, effects.m_starDustCount, -1, new Particle2D(camera.getPosition(), 0.2f), false, 3.0f);
        starDustEmiter.addReferenceToDirectionAndPosition(camera.getPosition(), gameObject.getSpeedVector(), camera.getLookAt());

        setEmiter(EMITER_STAR_DUST, starDustEmiter ,false);
    }
}
