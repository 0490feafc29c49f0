/*
 * Animates a ship explosion as one batch of particles whose role depends on the order in which
 * initialUpdate sees them. The first particle is the animated fireball, particles 1 to 4 are wing
 * pieces, 5 to 19 are plating fragments, and the rest are 2D sparks. The role is stored as a model
 * id that update uses to pick between frame animation and drifting, spinning and fading. timeFlow
 * sums elapsed time into m_timer, which delays the fades, and finalize resets both counters for
 * the next explosion.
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

public class StealthFighterExplosion extends AnimatedEffect
{
	/**
	 * Counts particles passed to initialUpdate; it picks each particle's role.
	 */
	private int m_particleNumber = 0;
	private int m_wingDerbisCount = 5;
	private int m_timer = 0;
	
	/**
	 * Each of these three models is one instance shared by every particle of that kind, so the
	 * model id set on it applies to all of them.
	 */
	private Model m_wingModel;
	private Model m_derbisBilboard;
	private Model m_derbisModel;
	
	
	public StealthFighterExplosion(int _firstTextureId, int _lastTextureId, Vector3 _cameraPosition, int _frameDelay, boolean _loop, ObjectsManager _objectManager) 
	{
		super(_firstTextureId, _lastTextureId, _cameraPosition, _frameDelay, _loop);
		
		m_wingModel = new Particle3D(new Vector3(0.0f,0.0f,0.0f), 0.0f, 0.0f, 0.0f, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, "StealthWingExplode", TexturesManagerForTournament.TEXTURE_SPACESHIP );
		m_derbisBilboard = new Particle2D(new Vector3(0.0f,0.0f,0.0f), 0.5f);
		m_derbisModel = new Particle3D(new Vector3(0.0f,0.0f,0.0f), 0.0f, 0.0f, 0.0f, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, 
				"ShellPlatingFragment", TexturesManagerForTournament.TEXTURE_SPACESHIP );
	}

	@Override
	public void update(Particle _particle, int _time) 
	{
		// Id 1 marks the main fireball, which only plays through its texture frames.
		if (_particle.m_model.getModelId() == 1)
			super.update(_particle, _time);
		else
		{
			_particle.m_position = Vector3.add(_particle.m_position, _particle.m_direction);
			
			_particle.m_rotated+=_particle.m_rotationSpeed;
			
			if ( _particle.m_model.getModelId() == 4 )
			{
				// Sparks wait 1000 time units and then lose 0.03 alpha per update. Other debris
				// waits 4000 and loses 0.015 per step, stopping once alpha is at or below 0.02:
				// from 1.0 that takes 66 steps and ends near 0.01.
				if ( m_timer > 1000 && _particle.m_alpha > 0.04 )
					_particle.m_alpha -= 0.03f;
			}
			else
				if ( m_timer > 4000 && _particle.m_alpha > 0.02 )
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
		// Sets id 1 on the particle's current model before any role is chosen, so particle 0 keeps
		// id 1 and stays the fireball.
		_particle.m_model.setModelId(1);
		
		if ( m_particleNumber != 0 ) // 0 partice is main explosion
		{
			if ( m_particleNumber < m_wingDerbisCount ) // big wings
			{
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_STEALTH_FIGHTER;
				_particle.m_model = m_wingModel;
				_particle.m_model.setModelId(2);
				_particle.m_rotation = new Vector3( (float)Math.random(), (float)Math.random(), (float)Math.random());
				_particle.m_rotated = (float)Math.random()*180;
				
				Vector3 dir = _particle.m_direction;
				_particle.m_rotationSpeed = (float)Math.random()*3 + 2.0f;
				// Each direction part gets a random nudge in [-0.05, 0.05), so pieces leaving
				// together spread slightly.
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random()-0.5)*0.1f, dir.m_y + (float)(Math.random()-0.5)*0.1f, dir.m_z + (float)(Math.random()-0.5)*0.1f);
			}
			else
				if ( m_particleNumber < 20 ) // small debris
				{
					_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01;
					_particle.m_model = m_derbisModel;
					_particle.m_model.setModelId(3);
					_particle.m_rotation = new Vector3( (float)Math.random(), (float)Math.random(), (float)Math.random());
					_particle.m_rotated = (float)Math.random()*180;
					Vector3 dir = _particle.m_direction;
					_particle.m_rotationSpeed = (float)Math.random()*5 + 2.0f;
					_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random()-0.5)*0.1f, dir.m_y + (float)(Math.random()-0.5)*0.1f, dir.m_z + (float)(Math.random()-0.5)*0.1f);
				}
				else // fireworks (2D )
				{
					_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_EXPLOSION_SPARK;
					_particle.m_model = m_derbisBilboard;
					_particle.m_model.setModelId(4);
					Vector3 dir = _particle.m_direction;
					_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random()-0.5)*0.1f, dir.m_y + (float)(Math.random()-0.5)*0.1f, dir.m_z + (float)(Math.random()-0.5)*0.1f);
				}
		}

		// Incremented for every particle, the fireball included, so the thresholds above count
		// from 1.
		m_particleNumber++;	
	}
	
	public void finalize()
	{
		// With both counters at zero, the next particle becomes the fireball again and no fading
		// starts until m_timer passes its threshold.
		m_timer = 0;
		m_particleNumber = 0;
	}
	

}
