/*
 * Pushes each engine-trail particle a little backwards along its own forward vector on every
 * update and fades it. A new particle starts one full forward step behind its spawn point, at
 * alpha 0.8 and on the first texture frame.
 */
package gartatro.spacehunter.ParticleSystem.Effects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Particle;

/**
 * @class EngineTrail
 * @extends Effect
 * @brief This class represents engine trail particles effect.
 */
public class EngineTrail extends Effect {
    
    public EngineTrail(int _firstTextureId, Vector3 _cameraPosition) {
        super(_firstTextureId,_cameraPosition);
    }

    @Override
    public void update(Particle _particle,int _time) {
        _particle.m_position = Vector3.sub(_particle.m_position, Vector3.mul(_particle.m_forward, 0.05f));
        // Alpha drops by 0.06 only while it is above 0.1, so from 0.8 it stops near 0.08 after
        // twelve updates and never reaches zero.
        if(_particle.m_alpha>0.1f) {
            _particle.m_alpha-=0.06f;
        }
    }

    @Override
    public void initialUpdate(Particle _particle) {
        _particle.m_currentFrame = m_firstTextureId;
        _particle.m_position = Vector3.sub(_particle.m_position,_particle.m_forward);
        _particle.m_alpha = 0.8f;
    }
}
