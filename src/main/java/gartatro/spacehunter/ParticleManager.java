/*
 * Gathers the particles for each frame into a map sorted by distance from the camera and draws
 * them farthest first. Each frame, updateManager stores the camera position, restarts the walk
 * over a fixed pool of 100 particles, computes the billboard rotation, advances the clock and lets
 * every emitter add to the map. addParticle draws from the same pool. drawAllParticles renders the
 * map plus an optional screen effect particle, then empties the map, so updateManager must precede
 * addParticle and drawing in each frame.
 */
package gartatro.spacehunter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.ParticleSystem.Particle;

public final class ParticleManager
{
	protected FrustumCullingManager m_frustumMan;
	protected int m_timeDelta;
	protected int m_currentTime = 0;
	protected Vector3 m_cameraPosition = null;
	protected Vector3 m_bilboardRotationVector;
	protected Vector3 m_firstSecondAngleAndDirection;
	private List<Emiter> m_lstEmiters;
	/**
	 * Keys are camera distances in reverse order, so iteration goes far to near. Two particles at
	 * exactly the same distance share a key, and the later put replaces the earlier one.
	 */
	private Map<Float, Particle> m_particlesMap;

	/**
	 * Pool of 100 reusable particles; m_iterBullet restarts at its head in each updateManager
	 * call.
	 */
	private List<Particle> m_lstBulletParticle;
	private Iterator<Particle> m_iterBullet;
	private Model m_bulletModel;
	protected Particle m_screenEffectParticle;
	
	public int getParticleCount()
	{
		return m_particlesMap.size();
	}

	/**
	 * Reuses the next pooled particle for this frame. After 100 calls in one frame further models
	 * are silently dropped. m_iterBullet is null until updateManager has run.
	 */
	public void addParticle(Model _model) 
	{
		if (m_iterBullet.hasNext())
		{
			Particle temp = m_iterBullet.next();
			temp.m_model = _model;
			
			m_particlesMap.put(Vector3.distance(m_cameraPosition, temp.m_model.getNewPosition()), temp);
		}
	}

    public void drawAllParticles(GL10 _gl)
	{	
		Particle pp = null;

		for (Iterator<Particle> itr = m_particlesMap.values().iterator(); itr.hasNext();) 
		{
			pp = itr.next();
			pp.m_model.drawParticleModel(_gl, pp, m_bilboardRotationVector, m_firstSecondAngleAndDirection);
		}

		// Drawn after the sorted particles, so it appears over them, and only while its status
		// flag is on.
		if (m_screenEffectParticle.m_statusOn)
		{
			m_screenEffectParticle.m_model.drawParticleModel(_gl, m_screenEffectParticle, m_bilboardRotationVector, m_firstSecondAngleAndDirection);
		}
		
		// Emptied so the next frame's updates start from nothing.
		m_particlesMap.clear();
    }

	public void updateManager(final int _deltaTime, final Vector3 _cameraPos, final Vector3 _cameraLookAt) 
	{
		m_timeDelta = _deltaTime;
		m_cameraPosition = _cameraPos;
		m_iterBullet = m_lstBulletParticle.iterator();
		prepareBilboardRotation(m_cameraPosition, _cameraLookAt);
		m_currentTime += m_timeDelta;
		
		for (Iterator<Emiter> itr = m_lstEmiters.iterator(); itr.hasNext();) 
		{
			(itr.next()).update(m_timeDelta, m_currentTime, m_particlesMap);
		}
	}

	public void addEmiterToList(Emiter pEmiter) 
	{
		pEmiter.setFrustumMan(m_frustumMan);
		m_lstEmiters.add(pEmiter);
	}

	public void removeEmiter(Emiter _emiter) 
	{
		m_lstEmiters.remove(_emiter);
	}

	public int getEmiterCount() 
	{
		return m_lstEmiters.size();
	}
	
	/**
	 * The cross product of (0,0,-1) and the look-at gives the rotation axis, and the angle is
	 * stored in m_x. For look-at (1,0,0) the dot is 0, giving 90 degrees and axis (0,-1,0). The
	 * look-at must be unit length, or acos gets a value beyond 1 and returns NaN.
	 */
	private void prepareBilboardRotation(Vector3 _cameraLocation, Vector3 _cameraLookAt)
	{
		Vector3 lookAt = new Vector3();
		
		lookAt.m_x = 0.0f;
		lookAt.m_y = 0.0f;
		lookAt.m_z = -1.0f;
		
		// angle between the default view direction and the camera look-at, in degrees
		float angleCosine = (float)(Math.acos(Vector3.dot(lookAt, _cameraLookAt)) * 57.295784f);
		Vector3 tryVector = Vector3.cross(lookAt, _cameraLookAt);
		
		m_bilboardRotationVector.set(tryVector.m_x, tryVector.m_y, tryVector.m_z);
		m_firstSecondAngleAndDirection.m_x = angleCosine;
	}
	
	/**
	 * Clears emitters and queued particles but keeps the particle pool and the screen effect
	 * particle.
	 */
	public final void releaseObjects()
	{
		m_lstEmiters.clear();
		m_particlesMap.clear();
	}
	
	public ParticleManager(int _deltaTime, FrustumCullingManager _frustumMan) 
	{
		m_frustumMan = _frustumMan;
		m_timeDelta = _deltaTime;
		m_currentTime = m_currentTime + m_timeDelta;
		
		m_bilboardRotationVector = new Vector3(0.0f, 0.0f, 0.0f);
		m_firstSecondAngleAndDirection = new Vector3(0.0f, 0.0f, 0.0f);
		
		m_lstEmiters = new LinkedList<Emiter>();
		m_particlesMap = new TreeMap<Float, Particle>(Collections.reverseOrder());
		
		Particle particle = null;
		m_lstBulletParticle = new ArrayList<Particle>(200);
		m_bulletModel = new Particle2D(m_cameraPosition, 2.0f);
		
		for (int i = 0; i < 100; i++)
		{
			particle = new Particle(new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), m_bulletModel);
			m_lstBulletParticle.add(particle);
		}
		
		// The screen effect particle starts switched off and is turned on through
		// getScreenEffectParticle.
		m_screenEffectParticle = new Particle(new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), m_bulletModel);
		m_screenEffectParticle.m_statusOn = false;
	}

	public Particle getScreenEffectParticle() 
	{
		return m_screenEffectParticle;
	}
}
