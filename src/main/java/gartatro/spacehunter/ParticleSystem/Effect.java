/*
 * Base particle effect whose update, timeFlow and finalize do nothing. initialUpdate shows the
 * first texture and moves the spawn point back by twice the direction: position (0,0,10) with
 * direction (0,0,1) starts at (0,0,8).
 */
package gartatro.spacehunter.ParticleSystem;

import gartatro.GraphMath.Vector3;

public class Effect {

	protected int m_lastTextureId;
	protected int m_firstTextureId;

	/**
	 * Emiter measures the distance from this to each live particle and uses it as the sort key.
	 */
	public Vector3 m_cameraPosition;
	
	public Effect(int _firstTextureId, Vector3 _cameraPosition){
		m_firstTextureId = _firstTextureId;
		m_cameraPosition = _cameraPosition;
	}

	public void update(Particle _particle, int _time){
	}
	public void initialUpdate(Particle _particle){
		_particle.m_currentFrame = m_firstTextureId;
		_particle.m_position = Vector3.sub(_particle.m_position, Vector3.mul(_particle.m_direction, 2f));
	}
	
	public void timeFlow(int _timeDiference){
	}
	
	public void finalize(){
	}
}
