/*
 * A configurable explosion: the model names, textures, large-debris count and speed factor come
 * from the constructor, and setVectors picks the base drift for large and small debris. As in the
 * other explosion effects, initialUpdate gives each particle a role by its order: particle 0 is
 * the animated fireball, then large debris up to the given count, small debris up to particle 19,
 * and sparks after that. update animates the fireball and moves the others by direction times the
 * speed factor, fading them once m_timer, fed by timeFlow, passes a threshold. finalize resets the
 * counters.
 */
package gartatro.spacehunter.ParticleSystem.Effects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.Models.Particle3D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.AnimatedEffect;
import gartatro.spacehunter.ParticleSystem.Particle;
import gartatro.spacehunter.TexturesManagerForTournament;

public class UniversalExplosion extends AnimatedEffect
{
	private int m_particleNumber = 0;
	private int m_largeDerbisCount = 5;
	private int m_timer = 0;
	
	/**
	 * Base drift vectors for new debris, zero until setVectors sets them. All particles of one
	 * kind start from the same base.
	 */
	Vector3 m_directionFixForLarge = new Vector3(0.0f,0.0f,0.0f);
	Vector3 m_directionFixForSmall = new Vector3(0.0f,0.0f,0.0f);
	
	private Model m_largeDerbisModel;
	private Model m_derbisBilboard;
	private Model m_smallDerbisModel;
	
	/**
	 * Texture ids given to large and small debris particles as their current frame.
	 */
	private int m_textureSmall, m_textureBig;
	
	/**
	 * Scales each debris step in update; 2.0 doubles how far a particle moves per update.
	 */
	private float m_speedMultipler;
	
	public UniversalExplosion(int _firstTextureId, int _lastTextureId, Vector3 _cameraPosition, int _frameDelay, boolean _loop, ObjectsManager _objectManager, 
			String _smallDerbisModelName, int _smallTexture,
			String _largeDerbisModelName, int _largeTexture,
			int _largeDerbisCount, float _speedMultipler
		) 
	{
		super(_firstTextureId, _lastTextureId, _cameraPosition, _frameDelay, _loop);
		
		m_largeDerbisModel = new Particle3D(new Vector3(0.0f,0.0f,0.0f), 0.0f, 0.0f, 0.0f, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, _largeDerbisModelName, _largeTexture );
		m_derbisBilboard = new Particle2D(new Vector3(0.0f,0.0f,0.0f), 0.5f);
		m_smallDerbisModel = new Particle3D(new Vector3(0.0f,0.0f,0.0f), 0.0f, 0.0f, 0.0f, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, 
				_smallDerbisModelName, _smallTexture );
		
		m_largeDerbisCount = _largeDerbisCount;
		
		m_textureSmall = _smallTexture;
		m_textureBig  = _largeTexture;
		
		m_speedMultipler = _speedMultipler;
	}
	
	public static enum Direction
	{
		LEFT, RIGHT, FRONT, BACK, NONE	
	}
	
	/**
	 * Must be called before the debris particles get initialUpdate for its vectors to apply. NONE
	 * matches no case and leaves the earlier vector unchanged, which starts at zero.
	 */
	public void setVectors ( Vector3 _front, Vector3 _right, Direction _small, Direction _large, float _factorSmall, float _factorLarge)
	{
		
		switch ( _small )
		{
		case LEFT:
			// LEFT and BACK negate the axis. For example, LEFT with factor 2 gives right times -2.
			m_directionFixForSmall = Vector3.mul(_right, -1.0f * _factorSmall );
			break;
		case RIGHT:
			m_directionFixForSmall = Vector3.mul(_right, 1.0f * _factorSmall );
			break;
		case FRONT:
			m_directionFixForSmall = Vector3.mul(_front, 1.0f * _factorSmall );
			break;
		case BACK:
			m_directionFixForSmall = Vector3.mul(_front, -1.0f * _factorSmall );
			break;
		}
		
		switch ( _large )
		{
		case LEFT:
			m_directionFixForLarge = Vector3.mul(_right, -1.0f * _factorLarge );
			break;
		case RIGHT:
			m_directionFixForLarge = Vector3.mul(_right, 1.0f * _factorLarge );
			break;
		case FRONT:
			m_directionFixForLarge = Vector3.mul(_front, 1.0f * _factorLarge );
			break;
		case BACK:
			m_directionFixForLarge = Vector3.mul(_front, -1.0f * _factorLarge );
			break;
		}
	}
	
	@Override
	public void update(Particle _particle, int _time) 
	{
		if (_particle.m_model.getModelId() == 1)
			super.update(_particle, _time);
		else
		{
			// Unlike the fireball, debris moves by direction times m_speedMultipler and spins by
			// its rotation speed on every update.
			_particle.m_position = Vector3.add(_particle.m_position,  Vector3.mul(_particle.m_direction, m_speedMultipler));
			_particle.m_rotated+=_particle.m_rotationSpeed;
			// Sparks fade 0.03 per update after 1000 time units while alpha is above 0.04. 3D
			// debris waits only 2000 time units before losing 0.015 per step.
			if ( _particle.m_model.getModelId() == 4 )
			{
				if ( m_timer > 1000 && _particle.m_alpha > 0.04 )
					_particle.m_alpha -= 0.03f;
			}
			else
				if ( m_timer > 2000 && _particle.m_alpha > 0.02 )
					_particle.m_alpha -= 0.015f;
		}	
	}

	@Override
	public void timeFlow(int _timeDiference) 
	{
		super.timeFlow(_timeDiference);
		m_timer += _timeDiference;
	}

	@Override
	public void initialUpdate(Particle _particle) 
	{
		_particle.m_currentFrame = m_firstTextureId;
		_particle.m_fadeOut = false;
		_particle.m_alpha = 1.0f;
		// Id 1 on the particle's current model marks the fireball, which particle 0 keeps.
		_particle.m_model.setModelId(1);
		
		if ( m_particleNumber != 0) // 0 particle is main explosion
		{
			// Particles 1 to m_largeDerbisCount - 1 are large debris. A count of 1 or less gives
			// none, and 20 or more leaves no small debris.
			if ( m_particleNumber < m_largeDerbisCount) // large debris
			{
				_particle.m_currentFrame = m_textureBig;
				_particle.m_model = m_largeDerbisModel;
				_particle.m_model.setModelId(2);
				
				// Each rotation-axis part is random in (-1, 1].
				_particle.m_rotation = new Vector3( (float)(1.0 - Math.random()*2.0), 
													(float)(1.0 - Math.random()*2.0), 
													(float)(1.0 - Math.random()*2.0));
				_particle.m_rotated = (float)Math.random()*180;
				
				// Large and small debris ignore the particle's own direction and start from the
				// setVectors base, nudged by up to 0.05 per part.
				Vector3 dir = m_directionFixForLarge;
				_particle.m_rotationSpeed = (float)Math.random()*3 + 2.0f;
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random()-0.5)*0.1f, dir.m_y + (float)(Math.random()-0.5)*0.1f, dir.m_z + (float)(Math.random()-0.5)*0.1f);
			}
			else
				if ( m_particleNumber < 20 ) // small debris
				{
					_particle.m_currentFrame = m_textureSmall;
					_particle.m_model = m_smallDerbisModel;
					_particle.m_model.setModelId(3);
					
					_particle.m_rotation = new Vector3( (float)(1.0 - Math.random()*2.0), 
														(float)(1.0 - Math.random()*2.0),
														(float)(1.0 - Math.random()*2.0));
					_particle.m_rotated = (float)Math.random()*180;
					Vector3 dir = m_directionFixForSmall;
					_particle.m_rotationSpeed = (float)Math.random()*5 + 2.0f;
					_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random()-0.5)*0.1f, dir.m_y + (float)(Math.random()-0.5)*0.1f, dir.m_z + (float)(Math.random()-0.5)*0.1f);				
				}
				else  // firework gibs
				{
					_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_EXPLOSION_SPARK;
					_particle.m_model = m_derbisBilboard;
					_particle.m_model.setModelId(4);
					// Sparks keep their incoming direction and only get the random nudge.
					Vector3 dir = _particle.m_direction;
					_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random()-0.5)*0.1f, dir.m_y + (float)(Math.random()-0.5)*0.1f, dir.m_z + (float)(Math.random()-0.5)*0.1f);
				}
		}
		else
		{
			// The fireball steps back 0.07 of its direction and then gets a zero direction, so it
			// stays where it is.
			_particle.m_position = Vector3.add(_particle.m_position,  Vector3.mul(_particle.m_direction, -0.07f));
			_particle.m_direction = new Vector3(0.0f,0.0f,0.0f);
		}
		
		m_particleNumber++;	
	}
	
	public void finalize()
	{
		// Resetting both counters makes the next particle the fireball again and restarts the fade
		// delays.
		m_timer = 0;
		m_particleNumber = 0;
	}
	

}
