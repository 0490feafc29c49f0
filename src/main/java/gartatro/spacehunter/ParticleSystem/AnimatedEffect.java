/*
 * Plays a texture-frame animation on particles. timeFlow adds up elapsed milliseconds and sets a
 * step flag that all particles share. Each later update reads that flag to move the particle to
 * its next frame. When the last frame is passed, the particle wraps to the first frame if looping,
 * or holds the last frame and starts fading out. Emiter calls timeFlow before it updates the
 * particles in the same tick, so all particles change frame together.
 */
package gartatro.spacehunter.ParticleSystem;

import gartatro.GraphMath.Vector3;

public class AnimatedEffect extends Effect{
	
	protected int m_timeResidue = 0;
	protected boolean m_nextFrame = false;
	protected boolean m_fadeOut = false;
	
	protected int m_currentFrame;
	protected int m_delayBetweenFrame;
	protected boolean m_loop;
	
	public AnimatedEffect(int _firstTextureId, int _lastTextureId, Vector3 _cameraPosition, int _frameDelay, boolean _loop) {
		super(_firstTextureId, _cameraPosition);
		m_lastTextureId = _lastTextureId;
		m_currentFrame = _firstTextureId;
		m_delayBetweenFrame = _frameDelay;
		m_loop = _loop;
	}
	
	public void update(Particle _particle, int _time){
		if(m_nextFrame){
			// The frame is kept per particle; this field only holds the value while it is being
			// worked out.
			m_currentFrame = _particle.m_currentFrame;
			m_currentFrame ++;
			//check for last frame
			if(m_currentFrame > m_lastTextureId){
				//if particle system does not want to loop animation then it is marked that his time to fade out
				if(m_loop)
					m_currentFrame = m_firstTextureId;
				else{
					m_currentFrame = m_lastTextureId;
					_particle.m_fadeOut = true;
				}
			}
			_particle.m_currentFrame = m_currentFrame;
		}		
		
		_particle.m_position = Vector3.add(_particle.m_position, _particle.m_direction);

		//fade out particle if ready
		if(_particle.m_fadeOut){			
			// Alpha drops by 0.015 on each update and stops once it is no longer above 0.02, so a
			// faded particle settles near 0.01 after about 66 updates.
			if(_particle.m_alpha > 0.02f)
				_particle.m_alpha -= 0.015f;
		}
	}
	
	public void timeFlow(int _timeDiference){
		m_timeResidue += _timeDiference;
		// Example: delay 50, residue 30 and difference 40 give 70, so the frame steps and 20
		// carries over. A total of exactly 50 does not step because the test is strict.
		if(m_timeResidue > m_delayBetweenFrame){
			m_nextFrame = true;
			m_timeResidue = m_timeResidue % m_delayBetweenFrame;
		}
		else
			m_nextFrame = false;
	}
	
	public void initialUpdate(Particle _particle){
		_particle.m_currentFrame = m_firstTextureId;
		// A zero direction keeps animated particles at their spawn point.
		_particle.m_direction = new Vector3(0,0,0);
		_particle.m_fadeOut = false;
		_particle.m_alpha = 1f;
	}
}
