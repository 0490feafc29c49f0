/*
 * Drives a one-shot explosion whose particles take roles by spawn order. Spawn 0 stays an animated
 * fire sparkle with model id 1. Spawns 1 to 3 become spinning large parts with id 2, spawns 4 to
 * 19 become spinning small fragments with id 3, and later spawns become billboard sparks with id
 * 4. update reads the model id to pick each particle's behaviour, and fade-out waits on m_timer,
 * which timeFlow increases. finalize, which Emiter calls when generation switches on, resets the
 * spawn counter and the timer so the next burst assigns roles from zero again.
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

public class AtomRocketExplosion extends AnimatedEffect{

	/**
	 * Counts initialUpdate calls since the last finalize and chooses each particle's role.
	 */
	private int m_particleNumber = 0;
	private int m_wingDerbisCount = 4;
	/**
	 * Milliseconds since the last finalize, shared by all particles, so every fragment starts
	 * fading at the same moment.
	 */
	private int m_timer = 0;
	/**
	 * One Model instance is shared by every particle of a role, so the id set on it applies to all
	 * of them.
	 */
	private Model m_wingModel;	
	private Model m_derbisBilboard;
	private Model m_derbisModel;
	
	public AtomRocketExplosion(int _firstTextureId, int _lastTextureId, Vector3 _cameraPosition, int _frameDelay, boolean _loop, ObjectsManager _objectManager) {
		super(_firstTextureId, _lastTextureId, _cameraPosition, _frameDelay, _loop);
		m_wingModel = new Particle3D(new Vector3(0,0,0), 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, "AtomPartBig", TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_ROCKET_01);
		
		m_derbisBilboard = new Particle2D(new Vector3(0,0,0), 0.5f);
		
		m_derbisModel = new Particle3D(new Vector3(0,0,0), 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, "AtomPartSmall", TexturesManagerForTournament.TEXTURE_SPACESHIP);
	}

	@Override
	public void update(Particle _particle, int _time){
		//animated fire sparkle
		if(_particle.m_model.getModelId() == 1)
			super.update(_particle, _time);
		else{
			// Fragments and sparks are not animated; they drift by their direction and spin by
			// their rotation speed on each update.
			_particle.m_position = Vector3.add(_particle.m_position, _particle.m_direction);
			_particle.m_rotated += _particle.m_rotationSpeed;
			
			// if derbis -> fadeout
			if(_particle.m_model.getModelId() == 4){
				if(m_timer > 1000){
					// Sparks fade after 1000 ms by 0.03 per update, stopping at or below 0.04.
					// Parts start at 4000 ms and fade by 0.015.
					if(_particle.m_alpha > 0.04){
						_particle.m_alpha -= 0.03f;
					}
				}
			}
			else{
				if(m_timer > 4000){
					if(_particle.m_alpha > 0.02){
						_particle.m_alpha -= 0.015f;
					}
				}
			}
		}
	}
	
	public void timeFlow(int _timeDiference){
		super.timeFlow(_timeDiference);
		
		m_timer += _timeDiference;
	}
	
	public void initialUpdate(Particle _particle){
		_particle.m_currentFrame = m_firstTextureId;
		_particle.m_fadeOut = false;
		_particle.m_alpha = 1f;
		
		// Spawn 0 keeps its current model with id 1, so it takes the animated path in update.
		_particle.m_model.setModelId(1);
		
		if(m_particleNumber != 0){
			if(m_particleNumber < m_wingDerbisCount){
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_ROCKET_02;
				_particle.m_model = m_wingModel;
				_particle.m_model.setModelId(2);
				
				_particle.m_rotation = new Vector3((float)Math.random(), (float)Math.random(), (float)Math.random());
				_particle.m_rotated = (float)Math.random() * 180;
				Vector3 dir = _particle.m_direction;
				// Large parts spin at 2 to 5 per update, while small fragments spin at 2 to 7.
				_particle.m_rotationSpeed = (float)(Math.random()) * 3 + 2;
				// Each component is offset by (random - 0.5) * 0.2, a value in [-0.1, 0.1), so
				// parts scatter around the emitter's direction.
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.2f, dir.m_y + (float)(Math.random() - 0.5) * 0.2f, dir.m_z + (float)(Math.random() - 0.5) * 0.2f);
			}
			else if(m_particleNumber < 20){
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_ROCKET_02;
				_particle.m_model = m_derbisModel;
				_particle.m_model.setModelId(3);
				
				_particle.m_rotation = new Vector3((float)Math.random(), (float)Math.random(), (float)Math.random());
				_particle.m_rotated = (float)Math.random() * 180;
				Vector3 dir = _particle.m_direction;
				_particle.m_rotationSpeed = (float)(Math.random()) * 5 + 2;
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.2f, dir.m_y + (float)(Math.random() - 0.5) * 0.2f, dir.m_z + (float)(Math.random() - 0.5) * 0.2f);
			}
			else{
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_EXPLOSION_SPARK;
				_particle.m_model = m_derbisBilboard;
				_particle.m_model.setModelId(4);
				Vector3 dir = _particle.m_direction;
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.2f, dir.m_y + (float)(Math.random() - 0.5) * 0.2f, dir.m_z + (float)(Math.random() - 0.5) * 0.2f);
			}
		}
		
		// The counter only grows until finalize, so all spawns from 20 on become sparks.
		m_particleNumber++;
	}
	
	public void finalize(){
		m_timer = 0;
		m_particleNumber = 0;
	}
}
