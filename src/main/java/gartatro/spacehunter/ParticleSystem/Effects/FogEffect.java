/*
 * Places a cluster of twelve fog billboards around a location and, as the camera approaches, fades
 * them out while fading in a screen particle taken from the particle manager. The constructor
 * picks one of two twelve-point layouts at random. timeFlow measures the camera distance and
 * drives the screen particle, and update and initialUpdate read that cached distance to set the
 * cluster particles' alpha or switch them off. The near radius is three fifths of the effect size
 * and the far radius is the full size, and alpha blends linearly between them.
 */
package gartatro.spacehunter.ParticleSystem.Effects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Particle;
import gartatro.spacehunter.TexturesManagerForTournament;

/**
 * @class FogEffect
 * @extends Effect
 * @brief This class represents fog effect.
 */
public class FogEffect extends Effect {
    
    final Particle m_screenParticle;
    final float m_near;
    final float m_far;
    Vector3 m_cameraForward;
    Particle m_derbisParticle;
    float m_distance;
    /**
     * Next slot in m_locationList for initialUpdate; it wraps after 12 and goes back to 0 whenever
     * update finds the camera inside the near radius.
     */
    int m_counter = 0;
    private final Model m_modelForScreenParticle = new Particle2D(new Vector3(0, 0, 0),10);
    /**
     * Records whether the camera was inside the far radius at the last timeFlow, so the screen
     * particle is switched off only on the tick the camera leaves.
     */
    boolean m_wentOutOfFogFiels = false;
    /**
     * Centre of the fog cluster and the point from which camera distance is measured.
     */
    Vector3 m_bL;
    final Vector3[] m_locationList;
    
    public FogEffect(int _firstTextureId,ObjectsManager _objectManager,float _effectSize, Vector3 _location) {
        super(_firstTextureId, _objectManager.getCamera().getPosition());
        m_screenParticle = _objectManager.getParticleManager().getScreenEffectParticle();
        // With _effectSize 100, near is 60, far is 100 and the layout spacing below is 12.5.
        m_near = (_effectSize/5)*3; 
        m_far = _effectSize;   
        m_screenParticle.m_model = m_modelForScreenParticle;
        m_screenParticle.m_model.setModelId(5);
        m_screenParticle.m_alpha = 0.0f;
        m_cameraForward = _objectManager.getCamera().getLookAt();
        m_bL =  _location;
        float size = _effectSize/8;  
        float version =(float)Math.random();
        // This layout sets four points along x at offsets -1, -2, +1 and 0 times size, then
        // repeats them one step up in y and one step along z. The other layout uses the same
        // offsets along z and steps along x instead.
        if(version<0.5) {
            Vector3[] locationList = new Vector3[12];
            locationList[0]= new Vector3(m_bL.m_x-size, m_bL.m_y, m_bL.m_z);
            locationList[1]= new Vector3(m_bL.m_x-size*2, m_bL.m_y, m_bL.m_z);
            locationList[2]= new Vector3(m_bL.m_x+size, m_bL.m_y, m_bL.m_z);
            locationList[3]= new Vector3(m_bL.m_x, m_bL.m_y, m_bL.m_z);
            locationList[4]= new Vector3(m_bL.m_x-size, m_bL.m_y+size, m_bL.m_z);
            locationList[5]= new Vector3(m_bL.m_x-size*2, m_bL.m_y+size, m_bL.m_z);
            locationList[6]= new Vector3(m_bL.m_x+size, m_bL.m_y+size, m_bL.m_z);
            locationList[7]= new Vector3(m_bL.m_x, m_bL.m_y+size, m_bL.m_z);
            locationList[8]= new Vector3(m_bL.m_x-size, m_bL.m_y, m_bL.m_z+size);
            locationList[9]= new Vector3(m_bL.m_x-size*2, m_bL.m_y, m_bL.m_z+size);
            locationList[10]= new Vector3(m_bL.m_x+size, m_bL.m_y, m_bL.m_z+size);
            locationList[11]= new Vector3(m_bL.m_x, m_bL.m_y, m_bL.m_z+size);
            m_locationList = locationList;
        } else {
            Vector3[] locationList = new Vector3[12];
            locationList[0]= new Vector3(m_bL.m_x, m_bL.m_y, m_bL.m_z-size);
            locationList[1]= new Vector3(m_bL.m_x, m_bL.m_y, m_bL.m_z-size*2);
            locationList[2]= new Vector3(m_bL.m_x, m_bL.m_y, m_bL.m_z+size);
            locationList[3]= new Vector3(m_bL.m_x, m_bL.m_y, m_bL.m_z);
            locationList[4]= new Vector3(m_bL.m_x, m_bL.m_y+size, m_bL.m_z-size);
            locationList[5]= new Vector3(m_bL.m_x, m_bL.m_y+size, m_bL.m_z-size*2);
            locationList[6]= new Vector3(m_bL.m_x, m_bL.m_y+size, m_bL.m_z+size);
            locationList[7]= new Vector3(m_bL.m_x, m_bL.m_y+size, m_bL.m_z);
            locationList[8]= new Vector3(m_bL.m_x+size, m_bL.m_y, m_bL.m_z-size);
            locationList[9]= new Vector3(m_bL.m_x+size, m_bL.m_y, m_bL.m_z-size*2);
            locationList[10]= new Vector3(m_bL.m_x+size, m_bL.m_y, m_bL.m_z+size);
            locationList[11]= new Vector3(m_bL.m_x+size, m_bL.m_y, m_bL.m_z);
            m_locationList = locationList;
        }
        
       
    }
   
    @Override
    public void timeFlow(int _timeDiference) {
        // Takes the square root of what Vector3.distance returns for the cluster centre and the
        // camera, and caches it in m_distance for update and initialUpdate.
        m_distance = (float)Math.sqrt(Vector3.distance(m_bL,m_cameraPosition));
        // A distance exactly equal to m_far matches neither branch and leaves all state as it was.
        if(m_distance>m_far){
            if(m_wentOutOfFogFiels) {
                m_screenParticle.m_statusOn = false;
            }
            m_wentOutOfFogFiels = false;
        }
        if(m_distance<m_far) {
            m_wentOutOfFogFiels = true;
            m_screenParticle.m_statusOn = true;
            m_screenParticle.m_currentFrame = TexturesManagerForTournament.TEXTURE_FOG_01;
            // The screen particle is kept one forward vector in front of the camera.
            m_screenParticle.m_position = Vector3.add(m_cameraPosition, m_cameraForward);
            // Linear ramp: with near 60 and far 100, distance 80 gives 1 - 20/40 = 0.5, and any
            // distance inside near is clamped to 1.
            m_screenParticle.m_alpha = 1-(m_distance-m_near)/(m_far-m_near);
            if(m_distance<m_near) m_screenParticle.m_alpha = 1.0f;
        }
    } 

    @Override
    public void update(Particle _particle,int _time) {
        if(m_distance<m_far) {
            // Cluster particles get the complement of the screen alpha, so at distance 80 both are
            // 0.5, and beyond far they keep whatever alpha they had.
            _particle.m_alpha = (m_distance-m_near)/(m_far-m_near);
            // Inside the near radius the billboard is hidden and the slot index starts again from
            // 0.
            if(m_distance<m_near) {
                _particle.m_alpha = 0.0f;
                _particle.m_statusOn = false;
                m_counter = 0;
            }
        }
    }

    @Override
    public void initialUpdate(Particle _particle) {
        // A particle spawned while the camera is inside the near radius starts switched off but
        // still takes a slot.
        if(m_distance<m_near) {
            _particle.m_statusOn = false;
        }
        _particle.m_model.setModelId(0);
        _particle.m_currentFrame = m_firstTextureId;
        // Slots are handed out in order and wrap, so a thirteenth particle lands on slot 0 again,
        // and particles in the same slot share one Vector3 instance.
        _particle.m_position = m_locationList[m_counter];
        _particle.m_alpha = 0.7f;
        _particle.m_fadeOut = false;
        m_counter++;
        if(m_counter>=12) {
            m_counter = 0;
        }
    }
}
