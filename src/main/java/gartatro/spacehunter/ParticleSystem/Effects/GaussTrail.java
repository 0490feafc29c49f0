/*
 * Drifts gauss-trail particles backwards along their forward vector on every update and fades
 * them. New particles start in place at alpha 0.6 on the first texture frame.
 */
package gartatro.spacehunter.ParticleSystem.Effects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Particle;

/**
 * @class GaussTrail
 * @extends Effect
 * @brief This class represents gauss trail particles effect.
 */
public class GaussTrail extends Effect {
    
    public GaussTrail(int _firstTextureId, Vector3 _cameraPosition) {
        super(_firstTextureId,_cameraPosition);
    }

    @Override
    public void update(Particle _particle,int _time) {
        _particle.m_position = Vector3.sub(_particle.m_position, Vector3.mul(_particle.m_forward, 0.05f));
        // In steps of 0.06, alpha stops once it is no longer above 0.1, which leaves about 0.06
        // after nine updates.
        if(_particle.m_alpha>0.1f) {
            _particle.m_alpha-=0.06f;
        }
    }

    @Override
    public void initialUpdate(Particle _particle) {
        _particle.m_currentFrame = m_firstTextureId;
        _particle.m_alpha = 0.6f;
    }
    
}
