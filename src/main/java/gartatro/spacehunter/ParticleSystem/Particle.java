/*
 * Holds one pooled particle's state. Emiter reuses particles from a fixed pool instead of
 * allocating them: stayAlive tells it which particles are free, restartParticle revives one, and
 * the effect classes then set its frame, model, alpha and motion.
 */
package gartatro.spacehunter.ParticleSystem;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;

public final class Particle {
	public Model m_model;
	public Vector3 m_direction;
	public Vector3 m_position;
	public Vector3 m_rotation;	
	public Vector3 m_forward;
	public float m_rotated;
	public int m_currentFrame;
	/**
	 * Effects lower this each update to fade the particle.
	 */
	public float m_alpha = 1f;
	public float m_rotationSpeed;
	public boolean m_fadeOut = false;

	public boolean m_statusOn;
	/**
	 * Starting at 0 with m_statusOn false, a new particle reports dead on the first check and can
	 * be spawned at once.
	 */
	public int m_lifeEnd = 0;

	public Particle(Vector3 _direction, Vector3 _position, Model _model){
		m_model = _model;
		m_direction = new Vector3(_direction);
		m_position = new Vector3(_position);
		m_rotation = new Vector3(1,0,0);
		m_forward = new Vector3(0,0,0);
		m_rotated = 0;
		m_statusOn = false;
	}

	// set Particle position, direction and forward vector
	public void restartParticle(Vector3 _direction, Vector3 _position, Vector3 _forward){
		// The emitter's vectors are stored by reference, so they stay shared until effect code
		// assigns new vectors to these fields.
		m_direction = _direction;
		m_position = _position;
		m_forward = _forward;
		m_statusOn = true;
	}
	
	public boolean stayAlive(int pTime){
		boolean alive = false;
		// Past its end time the particle is switched off. Before that, the result follows
		// m_statusOn, so a particle that was never started also counts as dead.
		if(pTime > m_lifeEnd)
			m_statusOn = false;
		else
			alive = m_statusOn;
		
		return alive;
	}
}
