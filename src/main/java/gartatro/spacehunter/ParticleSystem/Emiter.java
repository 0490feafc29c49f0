package gartatro.spacehunter.ParticleSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import gartatro.GraphMath.BoundingBox;
import gartatro.GraphMath.CollisionDetection;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.FrustumCullingManager;
import gartatro.spacehunter.Models.Model;

/**
 * Fixed pool of m_maxParticleCount particles that all share one model. Dead particles are reused
 * and the pool never grows.
 */
public final class Emiter {
	protected FrustumCullingManager m_frustumMan;
	
	private final int m_second = 1000;
	private int m_particleResidue = 0;
	protected int m_statusOnTime = -1;
	protected int m_timeToStop = 0;
	
	protected boolean m_generateOne = false;
	protected boolean m_generating = true;
	
	protected Model m_particleModel;

	private List<Particle> m_particlePool;
	private int m_particleLifeLength;
	private Effect m_effectType;
	private int m_particlesPerSec;
	private int m_maxParticleCount;
	
	private BoundingBox m_testBBox;
	
	private int m_particleToGenerate;
	
	protected Vector3 m_direction;
	protected Vector3 m_position;
	protected Vector3 m_forward;
	
	public Emiter(int _particleLifeLength,
						Effect _effectType,
						int _particlesPerSec,
						int _maxParticleCount,
						int _autoTurnOffAfterMs,
						Model _model,
						boolean _generateOne,
						float _bbSize){
		m_particleModel = _model;
		m_particlePool = new LinkedList<Particle>();
		m_particleLifeLength = _particleLifeLength;
		m_effectType = _effectType;
		m_particlesPerSec = _particlesPerSec;
		m_maxParticleCount = _maxParticleCount;
		//bounding box ment to have size in each direktion
		m_testBBox = CollisionDetection.createBoundingBox(new Vector3(-_bbSize,-_bbSize,-_bbSize), new Vector3(_bbSize,_bbSize,_bbSize));
		m_generateOne = _generateOne;
		// With _generateOne, each activation emits exactly one particle.
		if(m_generateOne)
			m_particleToGenerate = 1;
		
		// -1 means no auto turn-off. Otherwise the emitter starts off and, after each
		// setGenerating(true), runs for that many ms.
		if(_autoTurnOffAfterMs != -1){
			m_generating = false;
			m_statusOnTime = _autoTurnOffAfterMs;
		}

		// creating partikles
		for(int i=0; i < m_maxParticleCount; i++){
			Particle temp = new Particle(new Vector3(0,0,0) , new Vector3(0,0,0), m_particleModel);
			m_particlePool.add(temp);
		}
		
		m_direction = new Vector3(0,0,0);
		m_position = new Vector3(0,0,0);
		m_forward = new Vector3(0,0,0);
	}
	
	public Effect getEffectType(){
	      return m_effectType;
	}

	// set reference to vectors that can change while update is called
	public final void addReferenceToDirectionAndPosition(Vector3 _position, Vector3 _direction, Vector3 _forward){
		m_direction = _direction;
		m_position = _position;
		m_forward = _forward;
	}
	
	public final boolean isGenerating(){
		return m_generating;
	}
	
	public final void setGenerating(boolean _generating){
		if(m_generating != _generating){
			if(_generating){ //starts of
				m_effectType.finalize();
				// Restart the countdown every time generation is switched on.
				if(m_statusOnTime != -1)
					m_timeToStop = m_statusOnTime;
			}
			m_generating = _generating;
		}
	}
	
	public final void autoTurnOff(int _timeDelta){
		m_timeToStop -= _timeDelta;
		// Turns off only once the countdown drops below zero, not at exactly zero.
		if(m_timeToStop < 0)
			m_generating = false;
	}
	
	public final void setFrustumMan(FrustumCullingManager frustumMan){
		m_frustumMan = frustumMan;
	}
	
	public final void setPosition(Vector3 _position){
		
		m_position = _position;
	}
	
	/**
	 * pTime is the elapsed ms and _currentTime the absolute time compared with particle lifetimes.
	 * setFrustumMan must have been called first.
	 */
	public final void update(int pTime, int _currentTime, Map<Float,Particle> _particlesMap){
		
    	// E.g. 30 per sec at 16 ms steps: 480 and 960 give none, the third gives 1440, so one
    	// particle with residue 440. Whole particles without a free slot are dropped at the next
    	// update.
    	if(!m_generateOne){
    		//theoretical number of particles that shuld be created
    		m_particleToGenerate = m_particlesPerSec * pTime;
    		//creates possibility for particles to be generated in intervals like 0,5 particle per sec
    		m_particleToGenerate += m_particleResidue;
    		//residue is left during devision
    		m_particleResidue = m_particleToGenerate % m_second;
    		//number of generated particles per update
    		m_particleToGenerate /= m_second;
    	}
		
		//inform partcleEffect that time passed
		m_effectType.timeFlow(pTime);
		
		//first restart dead particles, then update the living ones
		Particle temp;
		// timeFlow above must run first so animated effects know whether to advance a frame. Dead
		// particles are recycled even when the emitter is off-screen.
		Iterator<Particle> itr = m_particlePool.iterator();
		while(itr.hasNext()){
			temp = itr.next();
			
			//if particle is false generate new else kill particle
			if(!temp.stayAlive(_currentTime)){ 
				if(m_particleToGenerate > 0){
					if(m_generating){
						m_particleToGenerate--;
						
						// The particle gets the emitter's own vector objects, not copies.
						// initialUpdate must come after so the effect can offset them.
						temp.restartParticle(m_direction, m_position, m_forward);
						temp.m_lifeEnd = m_particleLifeLength + _currentTime;		
						m_effectType.initialUpdate(temp);
					
						if(m_generateOne){
							m_generating = false;
							// Stays 1 so the next setGenerating(true) emits exactly one particle
							// again.
							m_particleToGenerate = 1;
						}
					}
				}
				else
					temp.m_statusOn = false;
			}
		}
		
		//turn off generating after time
		if(m_statusOnTime != -1)
			autoTurnOff(pTime);
	
		
		//move bounding box that was used for collision detection
		m_testBBox.setPos(m_position);
		//check if object is visible
		if(m_frustumMan.isAABBInFrustum(m_testBBox)){
			
			// updating particles
			itr = m_particlePool.iterator();
			// The box spans ±_bbSize on each axis around m_position. If it misses the frustum,
			// live particles neither move nor reach the map this update.
			while(itr.hasNext()){
				temp = itr.next();
				
				if(temp.m_statusOn){
					m_effectType.update(temp, pTime);
					float value = Vector3.distance(m_effectType.m_cameraPosition, temp.m_position);
					// Keyed by camera distance. Particles at an identical distance share a key,
					// and only the last one put stays.
					_particlesMap.put(value, temp);
				}
			}
		}
	}
	
	public final void setTransparency(float _transparency){
		// The model is shared, so this affects every particle of this emitter.
		m_particleModel.setTransparency(_transparency);
	}
	
	public final void setScale(float _scale){
		m_particleModel.setScale(_scale);
	}
}
