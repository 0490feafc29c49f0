/*
 * Spawns engine-exhaust particles behind a moving cruiser, alternating between a left and a right
 * nozzle. Each spawn is placed 3.8 back along the forward vector and 3.1 to one side along a
 * horizontal right vector built from forward. Each update then drifts the particle backward and
 * fades it.
 */
package gartatro.spacehunter.ParticleSystem.Effects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Particle;

public class CruiserEngineTrail extends Effect{

	/**
	 * Flipped on each spawn, so consecutive particles go to alternate sides.
	 */
	private boolean m_switch = true;

	Vector3 m_rightVector = new Vector3(0,0,0);
	Vector3 m_frontVector = new Vector3(0,0,0);
	
	public CruiserEngineTrail(int _firstTextureId, Vector3 _cameraPosition) {
		super(_firstTextureId, _cameraPosition);
	}
	
	public void update(Particle _particle, int _time){
		_particle.m_position = Vector3.sub(_particle.m_position, Vector3.mul(_particle.m_forward, 0.05f));
		// Starting from 0.8 and dropping 0.06 per update while above 0.1, alpha reaches about 0.08
		// after 12 updates and stays there.
		if(_particle.m_alpha > 0.1f)
			_particle.m_alpha -= 0.06f;
	}
	
	public void initialUpdate(Particle _particle){
		calculateRightVector(_particle.m_forward);
		_particle.m_currentFrame = m_firstTextureId;
		// alternate between the left and right engine
		if(m_switch){
			_particle.m_position = Vector3.add(
				Vector3.sub(_particle.m_position, Vector3.mul(_particle.m_forward, 3.8f)),
				Vector3.mul(m_rightVector, 3.1f));
			m_switch = false;
		}
		else{
			_particle.m_position = Vector3.add(
					Vector3.sub(_particle.m_position, Vector3.mul(_particle.m_forward, 3.8f)),
					Vector3.mul(m_rightVector, -3.1f));
			m_switch = true;
		}
		_particle.m_alpha = 0.8f;
	}
	
	public void calculateRightVector(Vector3 _front){
		// Right is (front.z, 0, -front.x), perpendicular to front on the horizontal plane. For
		// example, front (0,0,1) gives (1,0,0). Its length equals the horizontal length of front,
		// so the 3.1 offset scales with it.
		m_rightVector.m_x = _front.m_z;
		m_rightVector.m_y = 0;
		m_rightVector.m_z = -_front.m_x;
	}
}
