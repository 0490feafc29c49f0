/*
 * Models a destructible space station as one multi-mesh model whose sub-models are picked out by
 * their order in the model list, plus spare damaged-part models and fourteen explosion emitters
 * registered with the particle manager. During play, update calls preExplosions, which compares
 * the hull with the first three LiveLevel thresholds and, once per threshold, starts some emitters
 * and swaps intact sub-models for damaged ones. getHit and resolveColision take damage from
 * bullets and raise alert sounds and a comm message. The destructionUpdate override steps a timed
 * stage counter from 0 to 6, each stage firing emitters and removing sub-models, and from stage 3
 * on slides the hangar group along -z. Because preExplosions reassigns several model fields, later
 * stages remove whatever model those fields hold at that time.
 */
package gartatro.spacehunter.Objects;

import java.util.Iterator;

import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.GUI.HUD.HUDCommDisplay;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effects.UniversalExplosion;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * SpaceStation for Tournament 01.
 * Simple "Space Base".
 */
public final class SpaceBase01Object extends GameObject {

    /**
     * Power of destruction that space base can give to other objects when colided.
     */
    private static final short COLLISION_DESTRUCTION_POWER = 5;
    
    // Models...
    private Model m_modelSideMain4;
    /**
     * The m_modelSide* fields hold references into the composite model's list and are filled by
     * setTextures in list order; the trailing digit groups the parts of one side pillar, and
     * removing a reference from the list is how a part disappears.
     */
    private Model m_modelSideExtra4;
    private Model m_modelSideCircle4;
    private Model m_modelSideLowest4;
    private Model m_modelSideTop4;
    private Model m_modelSideMain3;
    private Model m_modelSideExtra3;
    private Model m_modelSideCircle3;
    private Model m_modelSideLowest3;
    private Model m_modelSideTop3;
    private Model m_modelSideMain2;
    private Model m_modelSideExtra2;
    private Model m_modelSideCircle2;
    private Model m_modelSideLowest2;
    private Model m_modelSideTop2;
    
    
    private Model m_modelSideMain1;
    private Model m_modelSideExtra1;
    private Model m_modelSideCircle1;
    private Model m_modelSideLowest1;
    private Model m_modelSideTop1;
    
    /**
     * Connectors and main-body parts are also taken from the model list by setTextures; stage 3
     * removes both connectors and the rotor and center parts together.
     */
    private Model m_modelConnector2;
    private Model m_modelConnector1;
    
    /**
     * The hangar, hangar bottom, docking and thickest parts are the group that destructionUpdate
     * moves along -z once m_startMoving is set, so they keep drifting while the other stages run.
     */
    private Model m_modelMainThickest;
    private Model m_modelMainHangarWthBoottom;
    private Model m_modelMainUnderHighest;
    private Model m_modelMainHighests;
    private Model m_modelMainCenter;
    private Model m_modelMainRotor;
    private Model m_modelMainDocking;
    private Model m_modelMainHangar;
    
    
    private static final Quaternion ROTATION = new Quaternion();
    
    private Quaternion m_rotation = new Quaternion();
    
    /**
     * Countdown for the current destruction stage, in the same units as the _timeDifference passed
     * to destructionUpdate; each stage sets it when it starts, and the stage counter advances once
     * it reaches zero or below.
     */
    private int m_timeFlow = 0;
    /**
     * Index of the current destruction stage; 0 to 6 have work in destructionUpdate, and larger
     * values fall through to the default case.
     */
    private int m_explosionNumber = 0;
    /**
     * One flag per stage so that a stage's setup runs only on the first destructionUpdate call
     * made while that stage is current, even though the stage lasts many calls.
     */
    private boolean[] m_explosionTable = new boolean[8]; 
    /**
     * One flag per partial-damage step in preExplosions, indices 0 to 2 matching live levels 0 to
     * 2, so each swap of damaged models happens only once.
     */
    private boolean[] m_explosionOnPercentageTable = new boolean[3];
    
    
    /**
     * Set by stage 3; from then on every destructionUpdate call shifts the hangar group a little
     * further.
     */
    private boolean m_startMoving = false;
    /**
     * Number of move steps already made; it grows by one per call once moving starts and scales
     * the -z offset of the next step.
     */
    private int m_movmentCounter = 0;
    
    // Space Base live levels.
    private static final int LIVE_LEVELS_COUNT = 4;
    /**
     * Hull thresholds, filled in descending order by the constructor; preExplosions reads indices
     * 0 to 2 and the collapsing-sound request reads all four.
     */
    private final LiveLevel[] m_liveLevels = new LiveLevel[LIVE_LEVELS_COUNT];
    
    
    // Effects final:
    private UniversalExplosion m_effectExplosionFinal =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    
    // Effects first:
    private UniversalExplosion m_effectExplosionFirst =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    /**
     * Instance field initializers run after the super constructor returns, so every effect here is
     * built with the m_objectManager and camera position the superclass has already set.
     */
    private UniversalExplosion m_effectExplosionFirstSub1 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    /**
     * Unlike its neighbours, this effect throws "SpaceStationCornerDerbis" pieces as its second
     * part set, with count 2 and scale 2.0 instead of 6 and 1.0.
     */
    private UniversalExplosion m_effectExplosionFirstSub2 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "SpaceStationCornerDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        2,
        2.0f);
    
    // Effects second:
    private UniversalExplosion m_effectExplosionSecond =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "SpaceStationCornerDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        2.0f);
    
    private UniversalExplosion m_effectExplosionSecondSub1 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    private UniversalExplosion m_effectExplosionSecondSub2 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    // Effects third:
    private UniversalExplosion m_effectExplosionThird =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "SpaceStationCornerDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        2.0f);
    
        
        
    private UniversalExplosion m_effectExplosionThirdSub1 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    /**
     * Uses the big cruiser part first and corner debris second, with 5 pieces at scale 4.0, the
     * largest debris mix among the sub-effects.
     */
    private UniversalExplosion m_effectExplosionThirdSub2 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        "SpaceStationCornerDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        5,
        4.0f);
    
    private UniversalExplosion m_effectExplosionThirdSub3 =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "CruiserSmallPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_WING,
        "CruiserBigPart",
        TexturesManagerForTournament.TEXTURE_CRUISER_BASE,
        6,
        1.0f);
    
    // Effects fourth:
    private UniversalExplosion m_effectExplosionFourth =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "UniversalStationDerbisx",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        "StationLargeDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        6,
        3.0f);
    
    // Effects fifth:
    private UniversalExplosion m_effectExplosionFifth =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "UniversalStationDerbisx",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        "StationShieldDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        6,
        4.0f);
    
    // Effects sixth:
    private UniversalExplosion m_effectExplosionSixth =
        new UniversalExplosion(
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
        TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
        m_objectManager.getCamera().getPosition(),
        40,
        false,
        m_objectManager,
        "UniversalStationDerbisx",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        "StationLargeDerbis",
        TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS,
        6,
        5.0f);
    
    
    // Emiters...
    private Emiter m_emiterExplosionFirst;
    /**
     * Each emitter wraps the effect of the same name; they are created in the constructor,
     * positioned later by addReferenceToDirectionAndPosition, and switched on with
     * setGenerating(true).
     */
    private Emiter m_emiterExplosionFirstSub1;
    private Emiter m_emiterExplosionFirstSub2;
    private Emiter m_emiterExplosionSecond;
    private Emiter m_emiterExplosionSecondSub1;
    private Emiter m_emiterExplosionSecondSub2;
    private Emiter m_emiterExplosionThird;
    private Emiter m_emiterExplosionThirdSub1;
    private Emiter m_emiterExplosionThirdSub2;
    private Emiter m_emiterExplosionThirdSub3;
    private Emiter m_emiterExplosionFourth;
    private Emiter m_emiterExplosionFifth;
    private Emiter m_emiterExplosionSixth;
    private Emiter m_emiterExplosionFinal;
    
    
    
    // Special model set:
    private Model m_destructionOn75pt1;
    /**
     * Damaged replacements for side pillars 1 and 3, swapped in by the first preExplosions step;
     * pt2 and pt3 use intact pillar textures, pt1 and pt4 the dark destroyed-parts texture.
     */
    private Model m_destructionOn75pt2;
    private Model m_destructionOn75pt3;
    private Model m_destructionOn75pt4;
    
    /**
     * pt1 replaces the hangar bottom at the second preExplosions step; pt2 is added beside it and
     * later moves with the hangar group and is removed in stage 5.
     */
    private Model m_destructionOn50pt1;
    private Model m_destructionOn50pt2;
    
    /**
     * Added by the third preExplosions step and removed together in stage 3 of the destruction
     * sequence.
     */
    private Model m_destructionOn25pt1;
    private Model m_destructionOn25pt2;
    private Model m_destructionOn25pt3;
    private Model m_destructionOn25pt4;
    
    
    
    
    /**
     * Kept by this class for sounds, the HUD and the particle manager; assigned in the constructor
     * only after setTextures has run, which does not use it.
     */
    private final ObjectsManager m_objectsManager;        
    
    
    /**
     * Creates Space Base (Space Station) for Tournament 01.
     */
    public SpaceBase01Object
        (
        Vector3 _initialPos,
        float _pich,
        float _heading,
        float _roll,
        ObjectsManager _objectManager
        )
    {
        
        // Builds the composite base model from the "SpaceStation" mesh set at _initialPos with
        // rotation 0, 0, 0, as a space station with a starting hull of 4999.
        super
            (
            _objectManager,
            new Model( 
            _initialPos,
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.MULTIPLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "SpaceStation",
            TexturesManagerForTournament.TEXTURE_SPACESHIP
            ),
            GameObject.ObjectKind.SPACE_STATION,
            1,
            // initial hull.
            4999
            );
        
        
        // Special model set:
        m_destructionOn75pt1 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy1down_destroyed",
            TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS
            );
        // All damaged-part models are built at the base model's position with no rotation, so
        // their meshes line up with the parts they replace without any offset.
        m_destructionOn75pt2 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy1down_new",
            TexturesManagerForTournament.
            TEXTURE_NEW_BASE_SIDE_PILAR_MAIN
            );
        m_destructionOn75pt3 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "detroy1up_new",
            TexturesManagerForTournament.
            TEXTURE_NEW_BASE_SIDE_PILLAR_TOP        
            );
        m_destructionOn75pt4 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy1up_destroyed",
            TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS        
            );
        
        m_destructionOn50pt1 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy2_hangar_destroyed",
            TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS
            );
        m_destructionOn50pt2 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy2_hangar_new",
            TexturesManagerForTournament.TEXTURE_NEW_BASE_HANGAR_BACK
            );
        
        m_destructionOn25pt1 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy3_other_destroyed",
            TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS
            );
        m_destructionOn25pt2 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy3_other_new",
            TexturesManagerForTournament.
            TEXTURE_NEW_BASE_ALMOST_TOP
            
            );
        m_destructionOn25pt3 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy3_top_destroyed",
            TexturesManagerForTournament.TEXTURE_DESTROYED_DARK_PARTS
            );
        m_destructionOn25pt4 =
            new Model
            (
            m_model.getNewPosition(),
            0.0f,
            0.0f,
            0.0f,
            _objectManager,
            Model.ModelMesh.SINGLE_MESH,
            Model.ModelMovable.NOT_MOVABLE_MODEL,
            "destroy3_top_new",
            TexturesManagerForTournament.
            TEXTURE_NEW_BASE_SIDE_PILLAR_TOP
            );
        
        
        // Must run before anything that uses the m_modelSide* or m_modelMain* fields, since those
        // stay null until setTextures assigns them from the model list.
        setTextures();
        
        // Damage this base deals to objects it collides with, read by others through
        // getDestructionPower.
        m_destructionPower = COLLISION_DESTRUCTION_POWER;
        m_objectsManager = _objectManager;
        
        // With the starting hull of 4999, these thresholds are crossed after losing 2500, 3250,
        // 4000 and 4750 hull points, so the first damage step comes at about half health.
        m_liveLevels[0] = new LiveLevel(2499);
        m_liveLevels[1] = new LiveLevel(1749);
        m_liveLevels[2] = new LiveLevel(999);
        m_liveLevels[3] = new LiveLevel(249);
        
        
        
        // Emitters differ only in their effect and the float passed to Particle2D, between 40 and
        // 200; they are built before positions are known, and the camera position is only their
        // starting point.
        m_emiterExplosionFirst =
            new Emiter(
            5000,
            m_effectExplosionFirst,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            80.0f
            )
            ,
            false,
            5.0f
            );
        
        m_emiterExplosionFirstSub1 =
            new Emiter(
            5000,
            m_effectExplosionFirstSub1,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            60.0f
            )
            ,
            false,
            5.0f
            );
        
        
        m_emiterExplosionFirstSub2 =
            new Emiter(
            5000,
            m_effectExplosionFirstSub2,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            70.0f
            )
            ,
            false,
            5.0f
            );
        
        // Second:
        m_emiterExplosionSecond =
            new Emiter(
            5000,
            m_effectExplosionSecond,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            140.0f
            )
            ,
            false,
            5.0f
            );
        
        
        m_emiterExplosionSecondSub1 =
            new Emiter(
            5000,
            m_effectExplosionSecondSub1,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            60.0f
            )
            ,
            false,
            5.0f
            );
        
        
        m_emiterExplosionSecondSub2 =
            new Emiter(
            5000,
            m_effectExplosionSecondSub2,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            70.0f
            )
            ,
            false,
            5.0f
            );
        
        // Third:
        m_emiterExplosionThird =
            new Emiter(
            5000,
            m_effectExplosionThird,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            140.0f
            )
            ,
            false,
            5.0f
            );
        
        m_emiterExplosionThirdSub1 =
            new Emiter(
            5000,
            m_effectExplosionThirdSub1,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            60.0f
            )
            ,
            false,
            5.0f
            );
        
        m_emiterExplosionThirdSub2 =
            new Emiter(
            5000,
            m_effectExplosionThirdSub2,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            70.0f
            )
            ,
            false,
            5.0f
            );
        
        m_emiterExplosionThirdSub3 =
            new Emiter(
            5000,
            m_effectExplosionThirdSub3,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            50.0f
            )
            ,
            false,
            5.0f
            );
        
        
        // Fourth:
        m_emiterExplosionFourth =
            new Emiter(
            5000,
            m_effectExplosionFourth,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            200.0f
            )
            ,
            false,
            5.0f
            );
        
        // Fifth:
        m_emiterExplosionFifth =
            new Emiter(
            5000,
            m_effectExplosionFifth,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            120.0f
            )
            ,
            
            false,
            5.0f
            );
        
        // Sixth:
        m_emiterExplosionSixth =
            new Emiter(
            5000,
            m_effectExplosionSixth,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            180.0f
            )
            ,
            false,
            5.0f
            );
        
        
        // Final:        
        m_emiterExplosionFinal =
            new Emiter(
            5000,
            m_effectExplosionFinal,
            160,
            _objectManager.getEffects().m_spaceBaseExplosionParticleCount,
            2000,
            new Particle2D
            (
            _objectManager.getCamera().getPosition(),
            40.0f
            )
            ,
            false,
            5.0f
            );
        
        // Every one of the fourteen emitters is registered here, and afterDestructionCleanUp
        // removes the same fourteen; an emitter added to one list must be added to the other.
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionFirst);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionFirstSub1);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionFirstSub2);
        
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionSecond);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionSecondSub1);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionSecondSub2);
        
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionThird);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionThirdSub1);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionThirdSub2);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionThirdSub3);
        
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionFourth);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionFifth);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionSixth);
        _objectManager.getParticleManager().addEmiterToList(m_emiterExplosionFinal);
        
    }
    
    
    
    
    /**     
     * Updates state of already exploding base.
     * Also runs actualizations when base is already destroyed.
     * 
     * @param _timeDifference
     */    
    @Override
    public void destructionUpdate(int _timeDifference){
        
        // The timer is decremented before the switch; on the very first call it goes negative, but
        // stage 0 then sets it to 800 before the check at the end, so the stage does not advance
        // on that call.
        m_timeFlow -= _timeDifference;
        
        // Worked timing with _timeDifference of 16: call one runs stage 0 and sets 800; fifty
        // calls later the timer hits 0 and the counter becomes 1; the next call runs stage 1 and
        // sets 400. The stages last about 800, 400, 400, 200, 300 and 300 units before the default
        // case is reached.
        switch (m_explosionNumber){
            
            // First begin.
            case 0:
                {
                if (!m_explosionTable[0]){
                    // Places every emitter except Fifth and Sixth, so it must come before any of
                    // them is switched on; Fifth and Sixth are placed in their own stages from the
                    // center part's position.
                    prepareDestruction();
                    m_emiterExplosionFirst.setGenerating(true);
                    
                    m_emiterExplosionFirstSub1.setGenerating(true);
                    m_emiterExplosionFirstSub2.setGenerating(true);
            
                    // Removing these references from the model list stops drawing the parts; the
                    // fields keep pointing at the models, so later code can still read or move
                    // them.
                    m_model.getModelList().remove(m_modelSideTop4);                    
                    m_model.getModelList().remove(m_modelSideLowest2); 
                    m_model.getModelList().remove(m_modelSideCircle2);
            
                    m_explosionTable[0]=true;
                    m_timeFlow = 800;
                };
                } break;
        
            // Second.
            case 1:
                {
                // Stage 1 starts the Second emitter group and strips side pillar 4 except its top,
                // which stage 0 already removed, together with the top of pillar 2.
                if (!m_explosionTable[1]){
                    m_emiterExplosionSecond.setGenerating(true);    
                    m_emiterExplosionSecondSub1.setGenerating(true);    
                    m_emiterExplosionSecondSub2.setGenerating(true); 
                
                    m_model.getModelList().remove(m_modelSideTop2);
                    m_model.getModelList().remove(m_modelSideMain4);
                    m_model.getModelList().remove(m_modelSideExtra4);
            
                    m_model.getModelList().remove(m_modelSideCircle4);
                    m_model.getModelList().remove(m_modelSideLowest4);
            
                    m_explosionTable[1]=true;
                    m_timeFlow = 400;
                };
                } break; 
        
        
            // Third.
            case 2:
                {
                // Stage 2 starts all four Third emitters and clears pillar 2 and parts of pillars
                // 1 and 3.
                if (!m_explosionTable[2]){
                    m_emiterExplosionThird.setGenerating(true);
                    m_emiterExplosionThirdSub1.setGenerating(true);
                    m_emiterExplosionThirdSub2.setGenerating(true);
                    m_emiterExplosionThirdSub3.setGenerating(true);
                    
                    // If the first preExplosions step has run, m_modelSideCircle1 and
                    // m_modelSideTop3 now hold the damaged replacements, so it is those models
                    // that are removed here.
                    m_model.getModelList().remove(m_modelSideCircle1);
                    
                    //*** Begin: ignited side on behind.
                    m_model.getModelList().remove(m_modelSideTop3);              
                    m_model.getModelList().remove(m_modelSideMain2);
                    m_model.getModelList().remove(m_modelSideExtra2);
            
                    m_model.getModelList().remove(m_modelSideCircle2);
                    m_model.getModelList().remove(m_modelSideLowest2);
                    //*** End: ignited side on behind.
                    
                    m_explosionTable[2]=true;
                    m_timeFlow = 400;
                };
                } break;    
       
        
            // Fourth.
            case 3:
                {
                    // Stage 3 removes the remaining side pillar parts, all four 25 percent damage
                    // models, both connectors, the rotor and the center part, then starts the
                    // drift of the hangar group.
                    if (!m_explosionTable[3]){                                   
                    m_emiterExplosionFourth.setGenerating(true);
                    m_model.getModelList().remove(m_modelSideMain1);
                    m_model.getModelList().remove(m_modelSideLowest1);
                    
                    m_model.getModelList().remove(m_modelSideCircle3);
                    m_model.getModelList().remove(m_modelSideExtra3);
                    m_model.getModelList().remove(m_modelSideLowest3);               
                    m_model.getModelList().remove(m_modelSideMain3);
                    
                    m_model.getModelList().remove(m_modelSideExtra1);
                    // The m_destructionOn25pt models are only in the list if the third
                    // preExplosions step ran; otherwise these removals find nothing to take out.
                    m_model.getModelList().remove(m_destructionOn25pt1);
                    
                    m_model.getModelList().remove(m_destructionOn25pt2);
                    m_model.getModelList().remove(m_destructionOn25pt3);
                    m_model.getModelList().remove(m_destructionOn25pt4);
                    
                    m_model.getModelList().remove(m_modelConnector1);
                    m_model.getModelList().remove(m_modelConnector2);
                    
                    m_model.getModelList().remove(m_modelMainRotor);
                    m_model.getModelList().remove(m_modelMainCenter);
                    
                    m_explosionTable[3]=true;
                    // The move block below reads this flag on every call from this stage on,
                    // including the call that sets it.
                    m_startMoving = true;
                    // Stage 3 is the shortest stage, 200 units, so the Fifth explosion follows
                    // soon after the drift begins.
                    m_timeFlow = 200;
                    };
                }; break;
                
        
            // Fifth.
            case 4:
                {
                if (!m_explosionTable[4]){
                    // The center part was removed from the list in stage 3 but still has its
                    // position, so the emitter is placed 30 units along -z from it.
                    m_emiterExplosionFifth.addReferenceToDirectionAndPosition
                    (
                    Vector3.add
                    (
                    m_modelMainCenter.getNewPosition(),
                    new Vector3( 0.0f, 0.0f, -30.0f )
                    )
                    ,
                    new Vector3(0.0f, 0.0f, 0.0f),
                    m_forward
                    );
                    
                    
                    // The thickest and docking parts stay referenced and keep being moved by the
                    // drift block even after they are removed here.
                    m_model.getModelList().remove(m_modelMainThickest);
                    m_model.getModelList().remove(m_modelMainDocking);
                    m_emiterExplosionFifth.setGenerating(true);
                    
                    
            
                    m_explosionTable[4]=true;
                    m_timeFlow = 300;
                  
                };
                }; break;
           
        
            // Sixth.
            case 5:
                {
                if (!m_explosionTable[5]){               
                    // Placed at the same point relative to the center part as the Fifth emitter;
                    // the drift block does not move the center part, so this point does not
                    // change.
                    m_emiterExplosionSixth.addReferenceToDirectionAndPosition
                    (
                    Vector3.add
                    (
                    m_modelMainCenter.getNewPosition(),
                    new Vector3( 0.0f, 0.0f, -30.0f )
                    )
                    ,
                    new Vector3(0.0f, 0.0f, 0.0f),
                    m_forward
                    );
                    
                    
                    // After the second preExplosions step, m_modelMainHangarWthBoottom refers to
                    // m_destructionOn50pt1, so the damaged hangar bottom is what is removed here.
                    m_model.getModelList().remove(m_modelMainHangarWthBoottom);
                    m_model.getModelList().remove(m_modelMainHangar);
                    
                    // m_destructionOn50pt2 is only in the list if the second preExplosions step
                    // added it.
                    m_model.getModelList().remove(m_destructionOn50pt2);
                    
                    
                    
                    m_emiterExplosionSixth.setGenerating(true);
                    
                    m_explosionTable[5]=true;    
                    m_timeFlow = 300;
                  
                };
                }; break;
        
        
            // Final.
            case 6:
                {
                    // The Final emitter was placed by prepareDestruction 30 units along -z from
                    // the base position; this stage only switches it on.
                    if (!m_explosionTable[6]){
                    m_emiterExplosionFinal.setGenerating(true);
            
                    m_explosionTable[6]=true;    
                    m_timeFlow = 300;
                };
                } break;
                
            // Stages above 6 do nothing; the counter keeps rising on each call because the timer
            // stays at or below zero.
            default: break;
            
        };// switch...
        
        
        // Every part in the drift group gets the same position, so they move as one rigid block
        // after the moving starts.
        if (m_startMoving){
            // The offset is added to the hangar's current position, which this block itself
            // updates, so the steps grow: with counter values 0, 1, 2 the steps are 0, 0.03 and
            // 0.06, a total shift of 0.09 along -z after three calls, if getNewPosition returns
            // the last position set.
            Vector3 position =
            Vector3.add
            (
            m_modelMainHangar.getNewPosition(),
            new Vector3
            (
            0.0f,
            0.0f,
            ( -(float)m_movmentCounter*0.03f )
            )
            );
            
            
            // Moved with the hangar so the damaged hangar piece stays attached while it drifts.
            m_destructionOn50pt2.setNewPosition
            (   
            position
            );
        
            
            m_modelMainHangar.
            setNewPosition
            (
            
            position
            );
            
        
            m_modelMainHangarWthBoottom.
            setNewPosition
            (
            
            position
            );
            
            
            m_modelMainDocking.
            setNewPosition
            (
            
            position
            );
            
            m_modelMainThickest.
            setNewPosition
            (
            
            position
            );
            
            // Incremented after the move, so the first step uses counter 0 and moves nothing.
            m_movmentCounter++;
        }
        
        // Only the end-of-call check advances the stage, so a stage started on this call always
        // gets at least its full timer before the next one.
        if (m_timeFlow<=0) {
            m_explosionNumber++;
        }
    
    };// destructionUpdate()...
    
    
    
    
    /**
     * Aplies final settings of exploision effectrs.
     */   
    private void prepareDestruction(){
        // Every offset here is added to the base model's position, so these points follow wherever
        // the base was placed; the pairs are spread across x and y at 18 units and along z between
        // -40 and 50.
        m_emiterExplosionFirst.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 0.0f, -40.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        // Sub1 and Sub2 of each group sit on opposite sides; preExplosions may already have placed
        // these emitters elsewhere, and these calls position them again for the destruction
        // sequence.
        m_emiterExplosionFirstSub1.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, -18.0f, -1.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        m_emiterExplosionFirstSub2.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 18.0f, 50.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        // The Second and Third groups mirror each other in y, at 18 and -18 with z 20, matching
        // the side pillars removed in stages 1 and 2.
        m_emiterExplosionSecond.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 18.0f, 20.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
                
        m_emiterExplosionSecondSub1.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 18.0f, -1.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        m_emiterExplosionSecondSub2.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, -18.0f, 50.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        m_emiterExplosionThird.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, -18.0f, 20.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
                
        m_emiterExplosionThirdSub1.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( -18.0f, 0.0f, -1.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        m_emiterExplosionThirdSub2.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 18.0f, 0.0f, 50.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        m_emiterExplosionThirdSub3.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 0.0f, 35.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        // The Fourth emitter sits 18 units along z from the base position, near the center parts
        // removed in stage 3.
        m_emiterExplosionFourth.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 0.0f, 18.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
        
        // Final.
        m_emiterExplosionFinal.addReferenceToDirectionAndPosition
        (
        Vector3.add
        (
        m_model.getNewPosition(),
        new Vector3( 0.0f, 0.0f, -30.0f )
        )
        ,
        new Vector3(0.0f, 0.0f, 0.0f),
        m_forward
        );
    
    };
        
    
    
    /**
     * Applies textures to "Space Base".
     */
    public void setTextures(){
     
        // The sub-models are assigned strictly in list order, so this method depends on the mesh
        // order of the "SpaceStation" model; it expects at least thirty entries, and with fewer,
        // Iterator.next throws NoSuchElementException.
        Iterator<Model> itr = m_model.getModelList().iterator();
        
        // Each step both takes a part reference and gives it its texture; the same texture
        // constant is shared by the matching part of every pillar.
        m_modelSideMain4 = (Model)itr.next();
        m_modelSideMain4.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILAR_MAIN);
        
        m_modelSideExtra4 = (Model)itr.next();
        m_modelSideExtra4.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA);
        
        m_modelSideCircle4 = (Model)itr.next();
        m_modelSideCircle4.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER);
        
        m_modelSideLowest4 = (Model)itr.next();
        m_modelSideLowest4.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST);
        
        m_modelSideTop4 = (Model)itr.next();
        m_modelSideTop4.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_TOP);
        
        // A connector sits between pillar 4 and pillar 3 in list order, and the second connector
        // comes after pillar 2.
        m_modelConnector2 = (Model)itr.next();
        m_modelConnector2.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_CONNECTOR);
        
        // Pillar 3 appears in the list in reverse order from pillar 4, top first and main last, so
        // the assignments follow that order too.
        m_modelSideTop3 = (Model)itr.next();
        m_modelSideTop3.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_TOP);
        
        m_modelSideLowest3 = (Model)itr.next();
        m_modelSideLowest3.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST);
        
        m_modelSideCircle3 = (Model)itr.next();
        m_modelSideCircle3.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER);
        
        
        m_modelSideExtra3 = (Model)itr.next();
        m_modelSideExtra3.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA);
        
        m_modelSideMain3 = (Model)itr.next();
        m_modelSideMain3.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILAR_MAIN);
        
        
        m_modelSideMain2 = (Model)itr.next();
        m_modelSideMain2.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILAR_MAIN);
        
        m_modelSideExtra2 = (Model)itr.next();
        m_modelSideExtra2.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA);
        
        m_modelSideCircle2 = (Model)itr.next();
        m_modelSideCircle2.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER);
        
        m_modelSideLowest2 = (Model)itr.next();
        m_modelSideLowest2.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST);
        
        m_modelSideTop2 = (Model)itr.next();
        m_modelSideTop2.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_SIDE_PILLAR_TOP);
        
        m_modelConnector1 = (Model)itr.next();
        m_modelConnector1.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_CONNECTOR);
        
        // The eight main-body parts follow the second connector in a fixed order: thickest, hangar
        // bottom, almost top, top, center, rotor, docking and hangar.
        m_modelMainThickest = (Model)itr.next();
        m_modelMainThickest.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_THICKEST        
        );
          
        m_modelMainHangarWthBoottom = (Model)itr.next();
        m_modelMainHangarWthBoottom.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_HANGAR_BACK
        );
        
        m_modelMainUnderHighest = (Model)itr.next();
        m_modelMainUnderHighest.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_ALMOST_TOP
        );
        
        m_modelMainHighests = (Model)itr.next();
        m_modelMainHighests.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_TOP);
        
        m_modelMainCenter = (Model)itr.next();
        m_modelMainCenter.setTexture(
        TexturesManagerForTournament.
        TEXTURE_NEW_BASE_CENTER
        
        );
        
        m_modelMainRotor = (Model)itr.next();
        m_modelMainRotor.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_ROTOR
        );
        
        m_modelMainDocking = (Model)itr.next();
        m_modelMainDocking.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_CIRCLE
        );
        
        
        // The hangar is the part whose position the drift block reads as the base for every moved
        // part.
        m_modelMainHangar = (Model)itr.next();
        m_modelMainHangar.setTexture(
        TexturesManagerForTournament.TEXTURE_NEW_BASE_HANGAR
        
        );
        
        
        // Pillar 1 closes the list, again in reverse order, top first; any reordering of the mesh
        // would swap these fields silently.
        m_modelSideTop1 = (Model)itr.next();
        m_modelSideTop1.setTexture(
        TexturesManagerForTournament.
        TEXTURE_NEW_BASE_SIDE_PILLAR_TOP);
        
        
        m_modelSideLowest1 = (Model)itr.next();
        m_modelSideLowest1.setTexture(
        TexturesManagerForTournament.
        TEXTURE_NEW_BASE_SIDE_PILLAR_LOWEST);
        
        
        
        m_modelSideCircle1 = (Model)itr.next();
        m_modelSideCircle1.setTexture(
        TexturesManagerForTournament.
        TEXTURE_NEW_BASE_SIDE_PILLAR_LOWER);
        

        m_modelSideExtra1 = (Model)itr.next();
        m_modelSideExtra1.setTexture(
        TexturesManagerForTournament.
        TEXTURE_NEW_BASE_SIDE_PILLAR_EXTRA);
        
        
        m_modelSideMain1 = (Model)itr.next();
        m_modelSideMain1.setTexture(
        TexturesManagerForTournament.
        TEXTURE_NEW_BASE_SIDE_PILAR_MAIN);
        
    }// setTextures()...
    
    
    
    
    /**
     * Resolves collision with colidating object.
     * Applies damage.
     * 
     * @param _colidatingObject specifies which object
     * collides with this object.
     */
    @Override
    public void resolveColision(GameObject _colidatingObject){
        // Only bullets are handled; any other kind, including ships, falls to the default case and
        // causes no damage here.
        switch(_colidatingObject.getKind()){
            // PLAMSA is the spelling used by the ObjectKind constant and must stay as written to
            // match it.
            case PLAYER_SPACE_SHIP_PLAMSA_BULLET : 
            case ENEMY_SPACE_SHIP_PLASMA_BULLET :
            case ENEMY_SPACE_SHIP_GAUSS_BULLET:
                {
                // The base takes the bullet's own destruction power and passes the bullet's kind,
                // which getHit uses to choose between the friendly-fire and the damage alert.
                getHit
                    (
                    _colidatingObject.getDestructionPower(),
                    null,
                    _colidatingObject.getKind()
                    );
                
                // Destruction power has been aplied...
                _colidatingObject.getHit
                    (
                    0,
                    null,
                    GameObject.ObjectKind.SPACE_STATION
                    );
                } break;
            // Colliding objects of other kinds are left unchanged by this method.
            default: break;
        };
        
    }// resolveColision()...
    
    
    
    
    /**
     * Executes logic for base hit.
     * Main idea: Visual effects, display messages,
     * assign values, etc...
     */
    @Override
    public final void getHit(int _hit, Vector3 _hitDirection, GameObject.ObjectKind _objectKind){
        // Hit value is given from object which caused collision.
        super.getHit(_hit, _hitDirection, _objectKind);
        
        // The check runs after super.getHit, so it sees the state left by the superclass for this
        // hit; alerts are only given while the base is not exploding.
        if (!isExploding()){
            // Display alert...
            // ...concerning friendly fire.
            
            if (_objectKind==GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET){
                // Player bullets give the friendly-fire sound, and any other kind gives the
                // generic damage sound; both then request the collapsing sound.
                m_objectsManager.getSoundsManager().playSpaceBaseUnderFriendlyFireSound();
                // The collapsing sound only plays if a live level has just been crossed, so most
                // hits give just one alert sound.
                setSpaceBaseIsCollapsingSoundRequest();
            }
            else{
                // default
                m_objectsManager.getSoundsManager().playSpaceBaseIsTakingDamageSound();
                setSpaceBaseIsCollapsingSoundRequest();
            }
            
            // The under-fire warning is shown for every hit on a base that is not exploding,
            // whatever the bullet kind.
            m_objectsManager.getHUDCommDisplay().
            displayMesssage(HUDCommDisplay.CommMessage.
            WARNING_SPACE_BASE_IS_UNDER_FIRE);
        };
        
    }// getHit()...
    
    
    
    
    /**
     * Applies partial destruction once the hull drops below a live level.
     */    
    private void preExplosions(){

        // Triggers when the hull falls below 2499, for example from 2600 to 2400 after a 200-point
        // hit; the flag makes sure the swap is done only once.
        if ( ( !m_explosionOnPercentageTable[0] ) && ( m_liveLevels[0].m_levelValue > m_characteristics.m_hull )){
            // Moves the FirstSub emitters to pillar 1 and pillar 3 for this step;
            // prepareDestruction moves them again when the destruction sequence starts.
            m_emiterExplosionFirstSub1.addReferenceToDirectionAndPosition
            (
            Vector3.add
            (
            m_model.getNewPosition(),
            new Vector3( -18.0f, 0.0f, -8.0f )
            )
            ,
            new Vector3(0.0f, 0.0f, 0.0f),
            m_forward
            );
            m_emiterExplosionFirstSub2.addReferenceToDirectionAndPosition
            (
            Vector3.add
            (
            m_model.getNewPosition(),
            new Vector3( 18.0f, 0.0f, 55.0f )
            )
            ,
            new Vector3(0.0f, 0.0f, 0.0f),
            m_forward
            );
            m_emiterExplosionFirstSub1.setGenerating(true);
            m_emiterExplosionFirstSub2.setGenerating(true);
            
            // The four intact parts are removed before their fields are reassigned, since after
            // reassignment the intact models can no longer be reached through these fields.
            m_model.getModelList().remove(m_modelSideCircle1);              
            m_model.getModelList().remove(m_modelSideLowest1);
            m_model.getModelList().remove(m_modelSideTop3);
           
            
            m_model.getModelList().remove(m_modelSideMain1);
            
            // The fields now point at the damaged models, so later code, including destruction
            // stages 2 and 3, removes these replacements instead of the original parts.
            m_modelSideMain1 = m_destructionOn75pt2;
            m_modelSideLowest1 = m_destructionOn75pt1;
            m_modelSideCircle1 = m_destructionOn75pt3;
            m_modelSideTop3 = m_destructionOn75pt4;
            
            // Adding the replacements to the list makes them drawn in place of the removed parts,
            // at the same base position.
            m_model.getModelList().add(m_modelSideMain1);   
            m_model.getModelList().add(m_modelSideTop3);
            m_model.getModelList().add(m_modelSideLowest1);
            m_model.getModelList().add(m_modelSideCircle1);
            
            m_explosionOnPercentageTable[0]=true;
        };
        
        
        // Triggers below 1749; one update can run this block and the first one together if a
        // single hit drops the hull past both levels.
        if ( ( !m_explosionOnPercentageTable[1] ) && ( m_liveLevels[1].m_levelValue > m_characteristics.m_hull)){
            m_emiterExplosionFirstSub1.addReferenceToDirectionAndPosition
            (
            Vector3.add
            (
            m_model.getNewPosition(),
            new Vector3( -13.0f, 0.0f, -20.0f )
            )
            ,
            new Vector3(0.0f, 0.0f, 0.0f),
            m_forward
            );
            
            m_emiterExplosionFirstSub1.setGenerating(true);
            
            // Only the hangar bottom is replaced; m_destructionOn50pt2 is added as an extra piece
            // with no field reassigned.
            m_model.getModelList().remove(m_modelMainHangarWthBoottom);
            m_modelMainHangarWthBoottom = m_destructionOn50pt1;
            
            m_model.getModelList().add(m_modelMainHangarWthBoottom);
            // The drift block moves this piece along with the hangar and stage 5 removes it.
            m_model.getModelList().add(m_destructionOn50pt2);
            
            
            m_explosionOnPercentageTable[1]=true;
        } ;
        
        
        // Triggers below 999 and fires three emitters at once, the heaviest of the partial-damage
        // steps.
        if ( ( !m_explosionOnPercentageTable[2] ) && ( m_liveLevels[2].m_levelValue > m_characteristics.m_hull) ){
            m_emiterExplosionFirst.addReferenceToDirectionAndPosition
            (
            Vector3.add
            (
            m_model.getNewPosition(),
            new Vector3( 0.0f, 0.0f, -40.0f )
            )
            ,
            new Vector3(0.0f, 0.0f, 0.0f),
            m_forward
            );
            m_emiterExplosionThirdSub2.addReferenceToDirectionAndPosition
            (
            Vector3.add
            (
            m_model.getNewPosition(),
            new Vector3( -18.0f, 0.0f, 54.0f )
            )
            ,
            new Vector3(0.0f, 0.0f, 0.0f),
            m_forward
            );
            
            
            m_emiterExplosionFirstSub1.addReferenceToDirectionAndPosition
            (
            Vector3.add
            (
            m_model.getNewPosition(),
            new Vector3( 0.0f, 0.0f, 32.0f )
            )
            ,
            new Vector3(0.0f, 0.0f, 0.0f),
            m_forward
            );
            m_emiterExplosionFirst.setGenerating(true);
            m_emiterExplosionThirdSub2.setGenerating(true);
            
            m_emiterExplosionFirstSub1.setGenerating(true);
            
            // The two highest main parts and pillar 1's top are dropped, and four damaged pieces
            // are added, which stage 3 later removes.
            m_model.getModelList().remove(m_modelMainUnderHighest);
            m_model.getModelList().remove(m_modelMainHighests);
            m_model.getModelList().remove(m_modelSideTop1);
          
            m_model.getModelList().add(m_destructionOn25pt1);
            m_model.getModelList().add(m_destructionOn25pt2);
            m_model.getModelList().add(m_destructionOn25pt3);
            m_model.getModelList().add(m_destructionOn25pt4);
           
            m_explosionOnPercentageTable[2]=true;
        } ;
        
    };// preExplosions()...
    
    
    
    
    
    /**
     *  Updates all internal values.
     */
    @Override
    public final void update()
    {
        // The superclass update runs first, so preExplosions compares against the hull after that
        // update.
        super.update();
        // Called every update, so damage steps happen one frame after the hull crosses a level,
        // whatever caused the damage.
        preExplosions();
                
    }// update()...
    
    
    
    
    /**
     * Gets maximum possible span of space base.
     * @return maximum possible span
     */
    public final float getMaxExtent()
    {
        // Length of the vector returned for the composite model's bounding box, used as a single
        // size figure for the whole base.
        return getModel().getModelBoundingBox().getMagnitude();
        
    }// getMaxExtent()...
    
    
    
    
    /**
     * Plays the collapsing sound once for the first live level
     * that the hull has dropped below.
     */
    public final void setSpaceBaseIsCollapsingSoundRequest(){
        // Scans the levels from highest to lowest and stops at the first one that is crossed and
        // not yet processed, so at most one collapsing sound plays per call.
        for (int i=0; i<LIVE_LEVELS_COUNT; i++){
            // Example: a single hit dropping the hull from 4999 to 1700 crosses 2499 and 1749;
            // this call marks only level 0, and the next hit marks level 1 and plays the sound
            // again.
            if ((!m_liveLevels[i].m_levelValueChangeProcessed) &&
                (m_liveLevels[i].m_levelValue > m_characteristics.m_hull))
                {
                m_liveLevels[i].m_levelValueChangeProcessed = true;
                m_objectsManager.getSoundsManager().playSpaceBaseIsCollapsingSound();
                // Without the break, one hit crossing several levels would play the collapsing
                // sound several times at once.
                break;
                }
            
        }
    }// setSpaceBaseIsCollapsingSoundRequest()...
    
    
    
    
    /**
     * Removes all not used emiters.
     * NOTE: Should be run only after visual effect kompletion is finished...
     */    
    @Override
    public void afterDestructionCleanUp(){ 
        
        // Each emitter registered in the constructor is removed here so the particle manager stops
        // holding them once the base is gone.
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionFirst);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionFirstSub1);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionFirstSub2);
        
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionSecond);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionSecondSub1);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionSecondSub2);
        
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionThird);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionThirdSub1);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionThirdSub2);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionThirdSub3);
        
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionFourth);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionFifth);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionSixth);
        m_objectsManager.getParticleManager().removeEmiter(m_emiterExplosionFinal); 
        
    };
    
    
    
    
    /**
     * Stops all sounds, deactivates and repositions the player ship,
     * starts base destruction sequence.
     */
    @Override
    public final void setExploding(){
        
        // Sounds are stopped first so the alert sounds from the last hits do not keep playing over
        // the destruction sequence.
        m_objectsManager.getSoundsManager().stopAllSounds();
        
        // The player ship is read through TournamentGenerator, so this base relies on that
        // generator having a player ship when it explodes.
        PlayerSpaceShipObject playerSpaceShip =
            TournamentGenerator.getPlayerShip();
        
        // The ship is made inactive before it is moved, so it is placed at a fixed point to view
        // the destruction.
        playerSpaceShip.setNotActive();
        
        // The fixed point does not depend on the base position, so it only frames the explosion
        // for a base placed where this view expects it.
        playerSpaceShip.setNewPosition(
            new Vector3(-25.0f, 75.0f, -25.0f)
            );
                
        // The orientation is built from heading 15, pitch 45 and roll 45 and applied to the player
        // ship, not to a camera object.
        Quaternion cameraOrientation = new Quaternion();
        cameraOrientation.fromHeadPitchRoll
            (
            15.0f,
            45.0f,
            45.0f
            );
        playerSpaceShip.setNewOrientation(cameraOrientation);            
            
        // The superclass call comes last, after the sounds have been stopped and the ship has been
        // set up.
        super.setExploding();
    };
    
    
    
    
    /**
     * Base live level support class.
     * Holds parameters of "health of the base" in particular state.
     */
    class LiveLevel{
        
        /**
         * An live detail level value.
         */
        public int m_levelValue;
        
        /**
         * True if detail change processed.
         * False one time only.
         */
        public boolean m_levelValueChangeProcessed;
        
        
        /**
         * Creates live level for space base.
         * 
         * @param _value specifies an live detail level value.
         */
        public LiveLevel(int _value){
            
            // A LiveLevel is crossed when its m_levelValue is greater than the current hull, so a
            // hull exactly equal to the value has not crossed it.
            m_levelValue = _value;
            // Starts unprocessed and is set only by setSpaceBaseIsCollapsingSoundRequest;
            // preExplosions uses its own flag table, so the sound and the model swap for one level
            // are tracked separately.
            m_levelValueChangeProcessed = false;
            
        }// LiveLevel()...
        
    };// class LiveLevel...    
    
    
};// SpaceBase01Object class.
