/*
 * Runs a dust particle that spawns near the camera, drifts back along its direction and fades in,
 * then out. initialUpdate places and resets a particle once, and update then moves and fades it on
 * each step.
 */
package gartatro.spacehunter.ParticleSystem.Effects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Particle;

public class StarDust extends Effect
{
	Vector3 m_cameraUp;
	Vector3 m_cameraRight;

	public StarDust ( int _firstTextureId, Vector3 _cameraPosition,	Vector3 _cameraUp, Vector3 _cameraRight)
	{
		super (_firstTextureId, _cameraPosition);

		m_cameraUp = _cameraUp;
		m_cameraRight = _cameraRight;
	}

	public void update (Particle _particle, int _time)
	{
		// Subtracting the direction undoes the forward push from initialUpdate: a particle placed
		// 30 direction-steps ahead is back near its forward-only offset after 30 updates.
		_particle.m_position = Vector3.sub(_particle.m_position, _particle.m_direction);

		if ( !_particle.m_fadeOut)  // fade in
		{
			// Alpha starts at 0, so at 0.05 per step it passes 0.95 after about 20 updates and
			// then drops 0.004 per step.
			_particle.m_alpha += 0.05;
			if (_particle.m_alpha > 0.95)
				_particle.m_fadeOut = true;
		}
		else // fade out
			_particle.m_alpha -= 0.004f;	
	}

	public void initialUpdate (Particle _particle )
	{
		_particle.m_alpha = 0f;
		_particle.m_fadeOut = false;
		_particle.m_currentFrame = m_firstTextureId;

		// The push ahead happens only when the x parts of direction and forward share a sign;
		// otherwise, including when either is zero, the particle is pulled back 3 units.
		if ( (_particle.m_direction.m_x > 0 && _particle.m_forward.m_x > 0) || (_particle.m_direction.m_x < 0 && _particle.m_forward.m_x < 0))
		{
			_particle.m_position = Vector3.add (_particle.m_position, Vector3.mul(_particle.m_forward, 5.0f ));
			_particle.m_position = Vector3.add	(_particle.m_position, Vector3.mul(_particle.m_direction, 30.f) );
		}
		else
		{
			_particle.m_position = Vector3.add(_particle.m_position,  Vector3.mul(_particle.m_forward, -3.0f)) ;
		}

		// Each offset along the camera up and right vectors is random in [-1, 1).
		_particle.m_position = Vector3.add(_particle.m_position,  Vector3.mul(m_cameraUp, (float)Math.random() * 2.0f - 1.0f) );

		_particle.m_position = Vector3.add
				( _particle.m_position,
				  Vector3.mul(m_cameraRight, (float)Math.random() * 2.0f - 1.0f) );

		float magnitude = _particle.m_direction.magnitude();
		// A particle whose direction is almost zero would not move, so it is switched off.
		if ( magnitude > -0.02f && magnitude < 0.02f)
			_particle.m_statusOn = false;
	}

}
