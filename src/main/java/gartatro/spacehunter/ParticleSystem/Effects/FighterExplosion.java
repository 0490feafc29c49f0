/*
 * Builds a fighter explosion from one animated fireball plus tumbling debris, choosing each
 * particle's role from the order in which particles reach initialUpdate. The first particle keeps
 * model id 1 and is animated by AnimatedEffect. Later ones switch to a shared wing mesh (id 2), a
 * shared plating-fragment mesh (id 3) or a spark billboard (id 4). timeFlow adds elapsed time to
 * m_timer, and update reads it to delay the fading of debris and sparks. finalize resets the spawn
 * counter and the timer so the same instance can start a fresh explosion.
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

/**
 * @class FighterExplosion
 * @extends AnimatedEffect
 * @brief This class represents fighter explosion effect.
 */
public class FighterExplosion extends AnimatedEffect {
    
    /**
     * Number of particles passed to initialUpdate since the last finalize: index 0 is the
     * fireball, 1 to 4 are wing pieces, 5 to 19 are plating fragments, and 20 and above are
     * sparks.
     */
    private int m_particleNumber = 0;
    private int m_wingDerbisCount = 5;
    /**
     * Sum of the time differences since the last finalize, and the clock for the fade delays in
     * update.
     */
    private int m_timer = 0;
    private int m_texture;
    private Model m_wingModel;
    private Model m_derbisBilboard;
    private Model m_derbisModel;
    
    public FighterExplosion(int _firstTextureId, int _lastTextureId, Vector3 _cameraPosition, int _frameDelay, boolean _loop, ObjectsManager _objectManager,int _texture) {
        super(_firstTextureId, _lastTextureId, _cameraPosition, _frameDelay, _loop);
        m_texture = _texture;
        m_wingModel = new Particle3D(new Vector3(0, 0, 0), 0.0f, 0.0f, 0.0f,_objectManager ,Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL,"WingExplode",m_texture);
        m_derbisBilboard = new Particle2D(new Vector3(0,0,0),0.5f);
        m_derbisModel = new Particle3D(new Vector3(0,0,0), 0.0f, 0.0f, 0.0f,_objectManager ,Model.ModelMesh.SINGLE_MESH, Model.ModelMovable.MOVABLE_MODEL,"ShellPlatingFragment",m_texture);
    }

    /**
     * The model id tags the particle's role: only id 1 goes through the base frame animation,
     * while every other role moves by its own direction and spin each update.
     */
    @Override
    public void update(Particle _particle,int _time) {
       if(_particle.m_model.getModelId()==1) {
            super.update(_particle, _time);
       } else {
            _particle.m_position = Vector3.add(_particle.m_position,_particle.m_direction);
            _particle.m_rotated+=_particle.m_rotationSpeed;
            if(_particle.m_model.getModelId()==4) {
                // Once m_timer passes 1000, sparks lose 0.03 alpha per update while above 0.04, so
                // from 1.0 they settle near 0.04 after about 32 updates.
                if(m_timer>1000 && _particle.m_alpha > 0.04){
                     _particle.m_alpha-=0.03f;
                }
            }else{
                // Wing and plating pieces wait until m_timer passes 4000, then lose 0.015 alpha
                // per update while above 0.02.
                if(m_timer>4000 && _particle.m_alpha > 0.02) {
                    _particle.m_alpha-=0.015f;
                }
            }
        }
    }

    @Override
    public void timeFlow(int _timeDiference) {
        super.timeFlow(_timeDiference);
        m_timer+=_timeDiference;
    }
    
   @Override
    public void initialUpdate(Particle _particle) {
        // Every particle is first set up as the fireball, and the branches below overwrite the
        // frame, model and motion for every spawn after the first.
        _particle.m_currentFrame = m_firstTextureId;
        _particle.m_fadeOut = false;
        _particle.m_alpha = 1.0f; 
        _particle.m_model.setModelId(1);
        if(m_particleNumber!=0) {
            if(m_particleNumber<m_wingDerbisCount){
                _particle.m_currentFrame = m_texture;
                _particle.m_model = m_wingModel;
                _particle.m_model.setModelId(2);
                // Random rotation axis, each component in [0, 1), with a starting angle from 0 to
                // 180.
                _particle.m_rotation = new Vector3((float) Math.random(),(float) Math.random(),(float) Math.random());
                _particle.m_rotated =(float)Math.random() * 180.0f;
                Vector3 dir = _particle.m_direction;
                // Wing pieces spin by 2 to 5 per update, a range that update adds to m_rotated
                // each time.
                _particle.m_rotationSpeed = (float)Math.random() * 3.0f+2.0f;
                // Each direction component is nudged by a random amount in [-0.05, 0.05), so the
                // pieces scatter around the particle's incoming direction.
                _particle.m_direction = new Vector3(dir.m_x+(float)(Math.random()-0.5)*0.1f,dir.m_y+(float)(Math.random()-0.5)*0.1f,dir.m_z+(float)(Math.random()-0.5)*0.1f);
            } else {
                if(m_particleNumber<20) {
                    _particle.m_currentFrame = m_texture;
                    _particle.m_model = m_derbisModel;
                    _particle.m_model.setModelId(3);
                    _particle.m_rotation = new Vector3((float) Math.random(),(float) Math.random(),(float) Math.random());
                    _particle.m_rotated =(float)Math.random() * 180.0f;
                    Vector3 dir = _particle.m_direction;
                    // Plating fragments spin faster than wing pieces, by 2 to 7 per update.
                    _particle.m_rotationSpeed = (float)Math.random() * 5.0f+2.0f;
                    _particle.m_direction = new Vector3(dir.m_x+(float)(Math.random()-0.5)*0.1f,dir.m_y+(float)(Math.random()-0.5)*0.1f,dir.m_z+(float)(Math.random()-0.5)*0.1f);
                } else {
                    // Sparks use the billboard model and get no spin setup, so only their jittered
                    // direction moves them.
                    _particle.m_currentFrame = TexturesManagerForTournament.TEXTURE_EXPLOSION_SPARK;
                    _particle.m_model = m_derbisBilboard;
                    _particle.m_model.setModelId(4);
                    Vector3 dir = _particle.m_direction;
                    _particle.m_direction = new Vector3(dir.m_x+(float)(Math.random()-0.5)*0.1f,dir.m_y+(float)(Math.random()-0.5)*0.1f,dir.m_z+(float)(Math.random()-0.5)*0.1f);
                }
            }
        }
        m_particleNumber++;
    }
   
   @Override
   public void finalize() {
       // Clearing both counters makes the next spawned particle the fireball again and restarts
       // both fade delays.
       m_timer = 0;
       m_particleNumber = 0;
   }
    
}
