/*
 * Drives a one-shot drone explosion whose particles take roles by spawn order. Spawn 0 stays an
 * animated fire sparkle with model id 1. Spawns 1 to 3 use the wing model and spawn 4 uses the big
 * plating model, both with id 2. Spawns 5 to 19 become small plating fragments with id 3, and
 * later spawns become billboard sparks with id 4. update switches on the model id, and m_timer,
 * which timeFlow increases, decides when the non-animated pieces fade. finalize, which Emiter
 * calls when generation switches on, resets the counter and the timer so each burst starts its
 * role sequence again.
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

public class DroneExplosion extends AnimatedEffect{

	/**
	 * Number of initialUpdate calls since the last finalize; it picks each new particle's role.
	 */
	private int m_particleNumber = 0;
	private int m_wingDerbisCount = 4;
	/**
	 * Upper bound for the big plating role. With m_wingDerbisCount at 4, only spawn number 4 falls
	 * in it.
	 */
	private int m_bigPlatingDerbis = 5;
	/**
	 * Total milliseconds since the last finalize, shared by every particle of the burst.
	 */
	private int m_timer = 0;
	private Model m_wingModel;
	private Model m_bigPlatingModel;
	private Model m_derbisBilboard;
	/**
	 * Each role has one Model instance shared by all its particles, so the id set on it is seen by
	 * every particle of that role.
	 */
	private Model m_derbisModel;
	
	public DroneExplosion(int _firstTextureId, int _lastTextureId, Vector3 _cameraPosition, int _frameDelay, boolean _loop, ObjectsManager _objectManager) {
		super(_firstTextureId, _lastTextureId, _cameraPosition, _frameDelay, _loop);
		m_wingModel = new Particle3D(new Vector3(0,0,0), 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, "DroneWing", TexturesManagerForTournament.TEXTURE_ENEMY_DRONE);
		m_bigPlatingModel = new Particle3D(new Vector3(0,0,0), 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, "DronePart", TexturesManagerForTournament.TEXTURE_ENEMY_DRONE);
		
		m_derbisBilboard = new Particle2D(new Vector3(0,0,0), 0.5f);
		
		m_derbisModel = new Particle3D(new Vector3(0,0,0), 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL, "ShellPlatingFragment", TexturesManagerForTournament.TEXTURE_SPACESHIP);
	}

	@Override
	public void update(Particle _particle, int _time){
		//animated fire sparkle
		if(_particle.m_model.getModelId() == 1)
			super.update(_particle, _time);
		else{
			// Non-animated pieces keep a constant velocity and spin, with no slowdown.
			_particle.m_position = Vector3.add(_particle.m_position, _particle.m_direction);
			_particle.m_rotated += _particle.m_rotationSpeed;
			
			// if derbis -> fadeout
			if(_particle.m_model.getModelId() == 4){
				// Sparks (id 4) start fading after 1000 ms by 0.03 per update until alpha is at or
				// below 0.04. Wings, plating and fragments wait 4000 ms and fade by 0.015 down to
				// about 0.02.
				if(m_timer > 1000){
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
		
		// The fire sparkle (spawn 0) keeps whatever model it holds, tagged with id 1, and keeps
		// the emitter's direction unchanged, because this override does not zero it.
		_particle.m_model.setModelId(1);
		
		if(m_particleNumber != 0){
			if(m_particleNumber < m_wingDerbisCount){
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_DRONE;
				_particle.m_model = m_wingModel;
				_particle.m_model.setModelId(2);
				
				_particle.m_rotation = new Vector3((float)Math.random(), (float)Math.random(), (float)Math.random());
				_particle.m_rotated = (float)Math.random() * 180;
				Vector3 dir = _particle.m_direction;
				// Wings and big plating spin at 2 to 5 per update, while small fragments spin at 2
				// to 7.
				_particle.m_rotationSpeed = (float)(Math.random()) * 3 + 2;
				// Each direction component gets (random - 0.5) * 0.1, a value in [-0.05, 0.05).
				// This is half the scatter of the rocket explosion, so drone pieces spread more
				// tightly.
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.1f, dir.m_y + (float)(Math.random() - 0.5) * 0.1f, dir.m_z + (float)(Math.random() - 0.5) * 0.1f);
			}
			else if(m_particleNumber < m_bigPlatingDerbis){
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_DRONE;
				_particle.m_model = m_bigPlatingModel;
				_particle.m_model.setModelId(2);
				
				_particle.m_rotation = new Vector3((float)Math.random(), (float)Math.random(), (float)Math.random());
				_particle.m_rotated = (float)Math.random() * 180;
				Vector3 dir = _particle.m_direction;
				_particle.m_rotationSpeed = (float)(Math.random()) * 3 + 2;
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.1f, dir.m_y + (float)(Math.random() - 0.5) * 0.1f, dir.m_z + (float)(Math.random() - 0.5) * 0.1f);
			}
			else if(m_particleNumber < 20){
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01;
				_particle.m_model = m_derbisModel;
				_particle.m_model.setModelId(3);
				
				_particle.m_rotation = new Vector3((float)Math.random(), (float)Math.random(), (float)Math.random());
				_particle.m_rotated = (float)Math.random() * 180;
				Vector3 dir = _particle.m_direction;
				_particle.m_rotationSpeed = (float)(Math.random()) * 5 + 2;
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.1f, dir.m_y + (float)(Math.random() - 0.5) * 0.1f, dir.m_z + (float)(Math.random() - 0.5) * 0.1f);
			}
			else{
				_particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_EXPLOSION_SPARK;
				_particle.m_model = m_derbisBilboard;
				_particle.m_model.setModelId(4);
				Vector3 dir = _particle.m_direction;
				_particle.m_direction = new Vector3(dir.m_x + (float)(Math.random() - 0.5) * 0.1f, dir.m_y + (float)(Math.random() - 0.5) * 0.1f, dir.m_z + (float)(Math.random() - 0.5) * 0.1f);
			}
		}
		
		// Counted after the role choice, so the first particle after a reset sees 0 and becomes
		// the fire sparkle.
		m_particleNumber++;
	}
	
	public void finalize(){
		m_timer = 0;
		m_particleNumber = 0;
	}
}
