/*
 * Abstract base for objects that fly toward targets, steered by a current Action, with a stack of
 * saved actions so that a temporary maneuver can later be undone by popTargetAndAction. Each
 * update runs updateTimers, then the acceleration update, then the base update. calculateTargetDir
 * turns the action's target position into a unit direction and a distance, optionally aiming at a
 * predicted intercept point. calculateNewPosition then picks either the normal fly mode or the
 * head-collision mode by action kind. Collision handlers push the current action and replace it
 * with a timed escape action aimed 1000 units away. Static fields hold arena dimensions shared by
 * all instances and set by calculateSandBoxDimentions.
 */
package gartatro.spacehunter.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

import gartatro.GraphMath.BasicMath;
import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.Sprite;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Objects.Physics.SpaceShip01Acceleration;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public abstract class MovableObject extends GameObject
{
    /**
     * Lag value offered to subclasses for setHitResponseLag; updateTimers counts the lag down by
     * m_delta and clamps it at zero.
     */
    protected static final short HIT_RESPONCE_LAG = 100;

    /**
     * setRandomVectors fills the table three entries per loop pass and pins entries up to index
     * 17, so this size must stay a multiple of 3 and at least 18.
     */
    private static final byte RANDOM_VECTORS_TABLE_SIZE = 18;
    /**
     * Value the collision timer is reset to on every head collision; while the timer is still
     * above zero, a further head collision may start the long evasive maneuver.
     */
    private static final short TIME_BETWEEN_COLLISIONS = 30000;

    /**
     * These four statics are shared by every movable object; they stay zero or null until
     * calculateSandBoxDimentions runs.
     */
    private static float m_maxDistanceFromSpaceBase = 0.0f;
    private static float m_finalDistanceFromSpaceBase = 0.0f;
    private static Vector3 m_spaceBasePosition = null;
    private static float m_halAndTenfOfSpaceBaseMaxExtent = 0.0f;

    /**
     * Must be non-null before update, calculateTargetDir or calculateNewPosition run, because all
     * of them dereference it; the constructor only sets it for kinds other than the player ship
     * and the enemy cruiser.
     */
    private Action m_currentAction = null;
    /**
     * Holds copies of earlier actions; each temporary maneuver pushes one and popTargetAndAction
     * restores the most recent.
     */
    private Stack<Action> m_actionsStack = new Stack<Action>();
    /**
     * Kept in insertion order; getNextWayPoint always returns the first entry without removing it.
     */
    private Collection<Vector3> m_wayPoints = new ArrayList<Vector3>();
    /**
     * Makes the first calculateNewPosition call return the current position unmoved; after that
     * the flag stays false.
     */
    private boolean m_doNotCalculatePosAtFirstUpdate = true;

    /**
     * Unit direction to the target after calculateTargetDir, but both fly modes multiply it in
     * place, so it has to be recomputed before each position step.
     */
    protected Vector3 m_targetDir = new Vector3();

    /**
     * These three defaults are overwritten by setSpeedFactors.
     */
    private float m_progressiveSpeedFactor = 4.5f;
    private float m_maneuverSpeedFactor = 0.00053f;
    private float m_displacementFactor = 0.06f;

    private SpaceShip01Acceleration m_acceleration = new SpaceShip01Acceleration();
    /**
     * Null disables intercept prediction; enableTargetPositionEstimation allocates it, and
     * calculateTargetDir then aims at the predicted point.
     */
    private Vector3 m_estimatedTargetPos = null;

    private final Vector3 [] m_randVectors = new Vector3[RANDOM_VECTORS_TABLE_SIZE];
    /**
     * getNextRandIndx advances this before reading it, so the first vector used is index 1.
     */
    private byte         m_randVectorsIdx = 0;
    private int m_hitResponseLag = 0;
    /**
     * Starts at a very large value so that the object counts as far from its target until
     * calculateTargetDir first runs.
     */
    protected float m_distanceToTarget = 1.0E8f;
    private int m_collisionTimer  = 0;
    /**
     * Set by prepareHeadCollisionResponse; only disableLongEvasiveManeuverSet clears it, so the
     * long maneuver starts at most once until then.
     */
    private boolean m_longEvasiveManeuverSet = false;

    /**
     * Fixed random value in [0, 1) that scales the spin in head-collision mode, so objects tumble
     * at different rates.
     */
    private final float m_hedadCollisionRotationRandomFactor;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public MovableObject( ObjectsManager _objectManager, Model _model, GameObject.ObjectKind _kind,
                          int _shields, int _hull )
    {
        super( _objectManager, _model, _kind, _shields, _hull );

        // The player ship and the enemy cruiser get no default action, shield sprite or random
        // vectors; any of these kinds must call setRandomVectors before evasiveManeuver can be
        // used.
        if( _kind != ObjectKind.PLAYER_SPACE_SHIP && _kind != ObjectKind.ENEMY_CRUISER )
        {
            // Requires the player ship to exist already, because its position is read here.
            m_currentAction = new Action( ActionKind.ATTACKING_PLAYER,
                                          TournamentGenerator.getPlayerShip(),
                                          TournamentGenerator.getPlayerShip().getNewPosition(),
                                          Action.INFINITE );


            /////////////////////////////////////
            // Animated shaelds
            if( _shields > 0 )
            {
                // The shield sprite starts at the origin and is given the camera position.
                m_shieldsSprite = new Sprite(   new Vector3(), _objectManager.getCamera().getPosition(),
                        TexturesManagerForTournament.TEXTURE_SHIELDS );
            }

            /////////////////////////////////////
            // Avoiding collisions - random vectors used for evasive maneuvers
            setRandomVectors();
        }

        m_hedadCollisionRotationRandomFactor = (float)Math.random();
    }

    protected final float getMaxDistanceFromSpaceBase()
    {
        return m_maxDistanceFromSpaceBase;
    }

    protected final float getFinalDistanceFromSpaceBase()
    {
        return m_finalDistanceFromSpaceBase;
    }

    protected final Vector3 getSpaceBasePosition()
    {
        return m_spaceBasePosition;
    }

    /**
     * Half of the space base's largest extent plus a tenth of that half, i.e. 0.55 times the
     * extent.
     */
    protected final float getHalAndTenfOfSpaceBaseMaxExtent()
    {
        return m_halAndTenfOfSpaceBaseMaxExtent;
    }

    protected final void disableLongEvasiveManeuverSet()
    {
        m_longEvasiveManeuverSet = false;
    }

    protected final void enableTargetPositionEstimation()
    {
        m_estimatedTargetPos = new Vector3();
    }

    protected final SpaceShip01Acceleration getAcceleration()
    {
        return m_acceleration;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void calculateSandBoxDimentions( TournamentGenerator _gamePlayGenerator )
    {
        // Example: base max extent 200 gives 100 + 10 = 110 here, a final distance of 1000 - 200 =
        // 800, and a max distance of 800 - 240 = 560, which is 70% of the final distance.
        m_halAndTenfOfSpaceBaseMaxExtent = _gamePlayGenerator.getSpaceBase().getMaxExtent() / 2.0f;
        m_halAndTenfOfSpaceBaseMaxExtent += m_halAndTenfOfSpaceBaseMaxExtent / 10.0f;
        m_finalDistanceFromSpaceBase = 1000.0f - _gamePlayGenerator.getSpaceBase().getMaxExtent();
        m_maxDistanceFromSpaceBase = m_finalDistanceFromSpaceBase - m_finalDistanceFromSpaceBase * 0.3f;
        m_spaceBasePosition = _gamePlayGenerator.getSpaceBase().getPreviousPosition();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void setRandomVectors()
    {
        //////////////////////////////////
        // Corners vertices
        for( int i = 0; i < RANDOM_VECTORS_TABLE_SIZE; i = i + 3  )
        {
            // Each triple uses a fixed sign pattern, (+,+,-), (+,-,+) and (-,+,-), with component
            // magnitudes in [0, 1).
            m_randVectors[i] = new Vector3(     (float)Math.random(),   (float)Math.random(), -(float)Math.random() );
            m_randVectors[i + 1] = new Vector3( (float)Math.random(),  -(float)Math.random(),  (float)Math.random() );
            m_randVectors[i + 2] = new Vector3( -(float)Math.random(),  (float)Math.random(), -(float)Math.random() );
        }

        // Pins one component of six entries to exactly -1 or 1 so that some escape directions lean
        // hard along one axis; entry 2's y becomes -1 even though its sign pattern made it
        // non-negative.
        m_randVectors[2].set(m_randVectors[2].m_x, -1.0f, m_randVectors[2].m_z );
        m_randVectors[5].set(m_randVectors[5].m_x, 1.0f, m_randVectors[5].m_z );
        m_randVectors[8].set(-1.0f, m_randVectors[8].m_y, m_randVectors[8].m_z );
        m_randVectors[11].set(1.0f, m_randVectors[11].m_y, m_randVectors[11].m_z );
        m_randVectors[15].set(m_randVectors[15].m_x, m_randVectors[15].m_y, -1.0f );
        m_randVectors[17].set(m_randVectors[17].m_x, m_randVectors[17].m_y, 1.0f );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected byte getNextRandIndx()
    {
        // Cycles 1, 2, ... 17, 0, 1, so each vector is reused only after all 18 have been handed
        // out.
        ++m_randVectorsIdx;
        if( m_randVectorsIdx >= RANDOM_VECTORS_TABLE_SIZE )
        {
            m_randVectorsIdx = 0;
        }

        return m_randVectorsIdx;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void pushTargetAndAction()
    {
        // A null current action pushes nothing, so a later pop may restore an older entry instead.
        if( m_currentAction != null )
        {
            m_actionsStack.push( new Action( m_currentAction ) );
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void popTargetAndAction()
    {
        // On an empty stack the current action is left as it is.
        if( !m_actionsStack.isEmpty() )
        {
            m_currentAction = m_actionsStack.pop();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setCurrentAction( Action.ActionKind _action )
    {
        switch( _action )
        {
            // Holding position and attacking the player replace the current action without saving
            // it; only the waypoint case pushes first.
            case HOLD_POSITION: m_currentAction = new Action( ActionKind.HOLD_POSITION, null, null, Action.INFINITE ); break;
            case FOLLOWING_WAY_POINTS:
                                pushTargetAndAction();
                                // The target is the first waypoint, or null if there are none, in
                                // which case calculateTargetDir leaves the direction unchanged.
                                m_currentAction = new Action( ActionKind.FOLLOWING_WAY_POINTS, null, getNextWayPoint(), Action.INFINITE );
                                break;
            case ATTACKING_PLAYER:
                                m_currentAction = new Action( ActionKind.ATTACKING_PLAYER,
                                                              TournamentGenerator.getPlayerShip(),
                                                              TournamentGenerator.getPlayerShip().getNewPosition(),
                                                              Action.INFINITE );
                                break;
            // Other kinds only fail when assertions are enabled; otherwise the current action
            // stays unchanged.
            default: assert( false );
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setCurrentAction( Action.ActionKind _action, GameObject _target )
    {
        switch( _action )
        {
            // _target must be non-null, since its position is read at once; the previous action is
            // saved so the attack can be popped later.
            case ATTACKING_SPACE_BASE :
                                        pushTargetAndAction();
                                        m_currentAction = new Action( ActionKind.ATTACKING_SPACE_BASE,
                                                                      _target,
                                                                      _target.getNewPosition(),
                                                                      Action.INFINITE );
                                        break;

            case ATTACKING_PLAYER:
                                        m_currentAction = new Action( ActionKind.ATTACKING_PLAYER,
                                                                      TournamentGenerator.getPlayerShip(),
                                                                      TournamentGenerator.getPlayerShip().getNewPosition(),
                                                                      Action.INFINITE );
                                        break;
            default: assert( false );
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setCurrentAction( Action.ActionKind _action, Vector3 _destination )
    {
        switch( _action )
        {
            case FOLLOWING_WAY_POINTS:
                pushTargetAndAction();
                // The destination is appended, but getNextWayPoint returns the first entry, so it
                // becomes the target only if the list was empty.
                addWaypoint( _destination.m_x, _destination.m_y, _destination.m_z );
                m_currentAction = new Action( ActionKind.FOLLOWING_WAY_POINTS,
                                              null,
                                              getNextWayPoint(),
                                              Action.INFINITE );
                break;

            // Case order inside the switch does not matter; each branch ends with break.
            default: assert( false ); break;

            case SHORT_EVASIVE_MANEUVER:
                pushTargetAndAction();
                m_currentAction = new Action( ActionKind.SHORT_EVASIVE_MANEUVER,
                                              null,
                                              _destination,
                                              (short)4500 );
                break;
            case LONG_EVASIVE_MANEUVER:
                pushTargetAndAction();
                m_currentAction = new Action( ActionKind.LONG_EVASIVE_MANEUVER,
                                              null,
                                              _destination,
                                              Action.TIME_LONG_EVASIVE_MANEUVER );
                break;
            case HEAD_COLLISION_RESPONSE:
                pushTargetAndAction();
                m_currentAction = new Action( ActionKind.HEAD_COLLISION_RESPONSE,
                                              null,
                                              _destination,
                                              Action.TIME_HEAD_COLLISTION_RESPONSE_MANEUVER );
                // Only the head-collision response also starts slowing the object down.
                m_acceleration.startDecceleration();
                break;

            case SIDE_COLLISION_RESPONSE:
                pushTargetAndAction();
                m_currentAction = new Action( ActionKind.SIDE_COLLISION_RESPONSE,
                                              null,
                                              _destination,
                                              Action.TIME_COLLISTION_RESPONSE_MANEUVER );
                break;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setCurrentAction( Action _action )
    {
        // Replaces the action without pushing the old one onto the stack.
        m_currentAction = _action;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final Action getCurrentAction()
    {
        return m_currentAction;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void addWaypoint( float _x, float _y, float _z )
    {
        m_wayPoints.add( new Vector3( _x,_y,_z ) );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void removeWaypoint( Vector3 targetPos )
    {
        // Removes only the first entry that Vector3's equals matches; passing the vector returned
        // by getNextWayPoint advances the route to the next point.
        m_wayPoints.remove( targetPos );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final Vector3 getNextWayPoint()
    {
        // Returns the first waypoint without consuming it, or null when the list is empty.
        if(!m_wayPoints.isEmpty())
        {
            Iterator<Vector3> wayPointIt = m_wayPoints.iterator();
            if(wayPointIt.hasNext())
            {
                return wayPointIt.next();
            }
        }

        return null;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private final boolean estimateInterceptPoint()
    {
        //
        // Estimating position of enemy target on current distance by intercept vector between this object and target. ///
        //

        boolean hasTarget = false;

        // Solves |D + V t| = s t for the bullet flight time t, where D is the raw offset to the
        // target (not yet normalized), V the target's velocity and s the bullet speed; squaring
        // gives (s^2 - V.V) t^2 - 2 (V.D) t - D.D = 0, which is the form of the three coefficients
        // below. Example: D = (100,0,0), V = (0,10,0), s = 50 gives a = 2400, b = 0, c = -10000,
        // so t is about 2.04 and the aim point is the target position plus (0, 20.4, 0).
        if( m_currentAction.getTargetObject() != null )
        {
            // Calculate interception location.
            Vector3 targetVelocity = new Vector3( m_currentAction.getTargetObject().getSpeedVector() );
            final float quadA = PlasmaBulletObject.BULLET_SPEED * PlasmaBulletObject.BULLET_SPEED - Vector3.dot( targetVelocity, targetVelocity );
            final float quadB = -2.0f * Vector3.dot( targetVelocity, m_targetDir );
            final float quadC = -Vector3.dot( m_targetDir , m_targetDir );
            final float delta = BasicMath.largestRootOfQuadraticEquation( quadA, quadB, quadC );
            targetVelocity.operatorMul( delta );
            // The prediction starts from the action's target position, not from the target
            // object's own position.
            m_estimatedTargetPos.set( m_currentAction.targetPos() );
            m_estimatedTargetPos.operatorAdd( targetVelocity );

            hasTarget = true;
        }

        return hasTarget;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void calculateTargetDir()
    {
        // With no target position, both the direction and the distance keep their previous values.
        if( m_currentAction.targetPos() != null )
        {
            // calculating distance vector to target (player, waypoint, etc...)
            m_targetDir.operatorSetSub( m_currentAction.targetPos(), m_model.getNewPosition() );

            ////////////////
            // Estumating position of space ship on current distance //
            ///////////////
            if( m_estimatedTargetPos != null )
            {
                // Runs before normalize, because the intercept math needs the unnormalized offset
                // in m_targetDir.
                if( estimateInterceptPoint() )
                {
                    // The stored distance then refers to the predicted intercept point rather than
                    // the target itself.
                    m_targetDir.operatorSetSub( m_estimatedTargetPos, m_model.getNewPosition() );
                }
            }

            // Normalizing vector for future steering
            m_distanceToTarget = m_targetDir.magnitude();
            m_targetDir.normalize();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected Vector3 calculateNewPosition()
    {
        Vector3 newPosition = null;

        // The kinds listed first use normal flight and the head collision uses the backward
        // tumbling mode; any other kind, such as holding position, keeps the current position.
        if( !m_doNotCalculatePosAtFirstUpdate )
        {
            //////////////////////////////////////////////////////////////////////////////////////
            // Calculating new position of object basing on distance from target, current action
            switch( m_currentAction.kind() )
            {
                case FOLLOWING_WAY_POINTS       :
                case ATTACKING_SPACE_BASE       :
                case ATTACKING_SPACE_BASE_IN_PLACE:
                case SHORT_EVASIVE_MANEUVER     :
                case LONG_EVASIVE_MANEUVER      :
                case ATTACKING_PLAYER           :
                case SIDE_COLLISION_RESPONSE    :
                case FLY_BACK_TO_SPACE_BASE     :
                case KAMIKAZE                   :
                case ESCAPING                   : newPosition = caluclateNewPositionInNormalFlyMode(); break;
                case HEAD_COLLISION_RESPONSE    : newPosition = claculateNewPositionInHeadCollistionResponseMode(); break;
                default                         : newPosition = getNewPosition();
            }
        }
        else
        {
            m_doNotCalculatePosAtFirstUpdate = false;
            newPosition = getNewPosition();
        }

        return newPosition;
    }

    /**
     * Builds the displacement like normal flight but starts from the reversed forward vector and
     * leaves out the maneuver acceleration factor, so the object drifts backwards while being
     * pushed toward m_targetDir. m_forward becomes the reversed normalized displacement, so it
     * still points roughly the way the ship was flying. The model is not turned toward m_forward;
     * instead it receives a head, pitch and roll rotation scaled by the action's time and the
     * per-object random factor. Example: time 2500 and factor 0.5 give 2.5 for each angle. m_delta
     * must be non-zero because it divides.
     */
    private final Vector3 claculateNewPositionInHeadCollistionResponseMode()
    {
        /////////////////////////////////////////////
        // Collision response mode, Object gradually slow down
        // and make desperate buzzing run perpendicular to target.
        m_targetDir.operatorMul( m_delta * m_maneuverSpeedFactor );
        Vector3 displacement = new Vector3( m_forward );

        // displacement backwards
        displacement.inverse();
        displacement.operatorMul( ( m_progressiveSpeedFactor * m_acceleration.m_progressiveAccelerationFactor ) / m_delta );

        // displacement to side collision
        displacement.operatorAdd( m_targetDir );

        ///////////////////////////////////////
        // Flip ship off target after collision
        displacement.operatorMul( m_delta * ( m_displacementFactor * m_acceleration.m_progressiveAccelerationFactor ) );
        m_forward.set( displacement );
        m_forward.normalize();
        m_forward.inverse();

        displacement.operatorAdd( getNewPosition() );

        float rotationFactor = ( (float)m_currentAction.getTime() / 2500.0f ) * 5.0f * m_hedadCollisionRotationRandomFactor ;
        final Quaternion rotation = new Quaternion();
        rotation.fromHeadPitchRoll( rotationFactor, rotationFactor, rotationFactor );

        m_model.rotateFromQuaterion( rotation );

        return displacement;
    }



    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Vector3 caluclateNewPositionInNormalFlyMode()
    {
        // Blends the forward vector with the scaled target direction, then scales the sum. Example
        // with both acceleration factors at 1, default speed factors and m_delta = 20: the forward
        // part is 4.5/20 = 0.225, the steering part is 20 * 0.00053 = 0.0106, and multiplying by
        // 20 * 0.06 = 1.2 gives a step of 0.27 along forward plus 0.0127 toward the target. The
        // normalized result becomes the new heading and the model is turned to face it. m_delta
        // must be non-zero because it divides.
        m_targetDir.operatorMul( m_delta * m_maneuverSpeedFactor * m_acceleration.m_maneuverAccelerationFactor );
        Vector3 displacement = new Vector3( m_forward );
        displacement.operatorMul( ( m_progressiveSpeedFactor * m_acceleration.m_progressiveAccelerationFactor ) / m_delta );
        displacement.operatorAdd( m_targetDir );
        displacement.operatorMul( m_delta * ( m_displacementFactor * m_acceleration.m_progressiveAccelerationFactor ) );
        m_forward.set( displacement );
        m_forward.normalize();
        m_model.rotateFromVector( m_forward );

        displacement.operatorAdd( getNewPosition() );

        return displacement;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final Vector3 evasiveManeuver()
    {
        // The cross product is perpendicular to both the threat direction and the random vector;
        // it is not normalized, so the offset below is 1000 times its length, and it is zero if
        // the two are parallel.
        Vector3 maneuver = Vector3.cross( m_threadDir, m_randVectors[getNextRandIndx()] );

        // shift by 1KM from player vector towards random vector.
        maneuver.operatorMul( 1000.0f );
        maneuver.operatorAdd( getNewPosition() );
        return maneuver;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final boolean isHitResponseLagActive()
    {
        return m_hitResponseLag > 0;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void setHitResponseLag( int lag )
    {
        m_hitResponseLag = lag;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void updateTimers()
    {
        // The action clock and both countdowns advance by the same frame time; the two countdowns
        // are clamped at zero, so callers can test them with > 0.
        m_currentAction.updateTime( m_delta );

        // updating lag of hit Responce
        m_hitResponseLag -= m_delta;
        if( m_hitResponseLag < 0 )
        {
            m_hitResponseLag = 0;
        }

        // update collision timer
        m_collisionTimer -= m_delta;
        if( m_collisionTimer < 0 )
        {
            m_collisionTimer = 0;
        }
    }

    protected final int getRandomTime()
    {
        // Returns an integer from 0 to 499.
        return (int)( Math.random() * 500 );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void update()
    {
        // Timers and acceleration advance before the base update, so this frame's movement uses
        // the current factors.
        updateTimers();
        m_acceleration.update( m_delta );
        super.update();
    }

    /**
     * Sends this object and the one it hit onto separate escape paths. With unit forwards f1
     * (this) and f2 (other) and d = f1.f2, this object's escape direction (f1 x f2) x f1 works out
     * to f2 - d f1, which is the part of the other's heading perpendicular to this one's. The
     * other's escape is f1 - d f2 when d >= 0, because the cross vector is reversed, and d f2 - f1
     * otherwise. If the forwards are parallel the cross product is zero, so neither object is
     * shifted sideways and each escape point lies 1000 units straight ahead.
     */
    protected final void prepareSideCollisionResposeForThisAndColidatingObject( MovableObject _colidatingObject )
    {
        //////////////////////
        // Dot product of two moving vectors (forwards)
        // of two objects explains if they are flying towrds one direction or in rotated by 180 degress
        final float fowardsDot = Vector3.dot( m_forward, _colidatingObject.getForward() );

        //////////////////////
        // Cross product between two vectors needs to be taken into account in
        // calculating new vector in which both objects have to fly due to collision response
        final Vector3 myCrossVec = Vector3.cross( m_forward, _colidatingObject.getForward() );

        //////////////////////
        // Adjusting new escape vectors of colliding objects, then calculating flyoff vectors.
        final Vector3  myEscapeVec = Vector3.cross( myCrossVec, m_forward );

        ///////////////
        // Adjusting new start position by collision vector
        final float myHalfExtends = m_model.getModelBoundingBox().getMagnitudeSqrt() * 0.5f;
        Vector3 myCollisionDisplacement = new Vector3( myEscapeVec );
        myCollisionDisplacement.operatorMul( myHalfExtends );
        myCollisionDisplacement.operatorAdd( getNewPosition() );
        // Shifts the object sideways by half of its bounding box's getMagnitudeSqrt value before
        // the escape point is measured, so the target is taken from the shifted position.
        setNewPosition( myCollisionDisplacement );

        myEscapeVec.operatorAdd( m_forward );
        myEscapeVec.operatorMul( 1000.0f ); // 1km
        myEscapeVec.operatorAdd( getNewPosition() );

        pushTargetAndAction();
        // This object sets its response directly with a duration of 2750, while the other object
        // goes through setCurrentAction and gets TIME_COLLISTION_RESPONSE_MANEUVER; both push
        // their previous action first.
        m_currentAction = new Action( Action.ActionKind.SIDE_COLLISION_RESPONSE,
                                      null,
                                      myEscapeVec,
                                      (short)2750 );

        /////////
        if( fowardsDot >= 0.0f )
        {
            myCrossVec.inverse();
        }

        final Vector3 otherObjectEscapeVec = Vector3.cross( myCrossVec, _colidatingObject.getForward() );

        ///////////////
        // Adjusting new start position by collision vector
        final float otherObjectHalfExtends = _colidatingObject.getModel().getModelBoundingBox().getMagnitudeSqrt() * 0.5f;
        Vector3 otherObjectCollisionDisplacement = new Vector3( otherObjectEscapeVec );
        otherObjectCollisionDisplacement.operatorMul( otherObjectHalfExtends );
        otherObjectCollisionDisplacement.operatorAdd( _colidatingObject.getNewPosition() );
        _colidatingObject.setNewPosition( otherObjectCollisionDisplacement );

        otherObjectEscapeVec.operatorAdd( _colidatingObject.getForward() );
        otherObjectEscapeVec.operatorMul( 1000.0f ); // 1km
        otherObjectEscapeVec.operatorAdd( _colidatingObject.getNewPosition() );

        _colidatingObject.setCurrentAction( Action.ActionKind.SIDE_COLLISION_RESPONSE,
                otherObjectEscapeVec );

        _colidatingObject.objectInCollisionResponse();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void prepareSideCollisionResponse( Vector3 _newForwardDir )
    {
        //////////////////////////////////////////////////////////////////////////
        // side collision response, obstacle will be avoid by short maneuver
        pushTargetAndAction();

        // change aiming diretion to new one
        m_forward.set( _newForwardDir );

        // The escape point is 1000 times the given vector from the model position, so it is 1000
        // units away only when _newForwardDir has unit length.
        Vector3 tempDirection = new Vector3( _newForwardDir );
        tempDirection.operatorMul( 1000.0f );
        tempDirection.operatorAdd( m_model.getNewPosition() );

        m_currentAction = new Action( Action.ActionKind.SIDE_COLLISION_RESPONSE,
                                      null,
                                      tempDirection,
                                      (short)2750 );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void prepareHeadCollisionResponse( Vector3 _rightVect )
    {
        /////////////////////////////////
        // Turning off main engines - creating illusion of flight dependend on propulsion.
        getVisuals().setEmiterGenerating( 0, false );

        /////////////////////////////////
        // Flying opposite direction for very short time imposing collision response

        Vector3 forward = null;
        // During an ongoing head-collision response the model's own orientation gives the backward
        // direction, because m_forward was reversed by the tumbling mode; otherwise the flight
        // direction is used and a rotation built from zero head, pitch and roll is applied to the
        // model.
        if( m_currentAction.kind() == ActionKind.HEAD_COLLISION_RESPONSE )
        {
            forward = new Vector3( m_model.getOrientationQuaternionForwardVector() );
        }
        else
        {
            forward = new Vector3( getForward() );

            final Quaternion rotation = new Quaternion();
            rotation.fromHeadPitchRoll( 0.0f, 0.0f, 0.0f );
            m_model.rotateFromQuaterion( rotation );
        }

        // flying opposite direction
        forward.inverse();

        // new position just current position minus adjusted position vector
        forward.operatorMul( 0.5f );
        forward.operatorAdd( getModel().getNewPosition() );
        move( forward );

        final Vector3 escapeVector = new Vector3( _rightVect );
        escapeVector.operatorMul( 1000.0f );
        escapeVector.operatorAdd( getNewPosition() );

        // Setting long evasive maneuveur to aviod repeating collision detection
        if( !m_longEvasiveManeuverSet && m_collisionTimer > 0 )
        {
            // setting new random collision response vector.
            m_threadDir.set( forward );

            // this maneuver is allowed only once in with specified interval to feent unlimited chasing
            // of obstacle.
            setCurrentAction( Action.ActionKind.LONG_EVASIVE_MANEUVER, evasiveManeuver() );
            pushTargetAndAction();
            m_longEvasiveManeuverSet = true;
        }

        setCurrentAction( Action.ActionKind.HEAD_COLLISION_RESPONSE, escapeVector );
        // Restarting the countdown on every head collision keeps the repeat window open as long as
        // collisions keep coming.
        m_collisionTimer = TIME_BETWEEN_COLLISIONS;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void moveToPreviousPosition()
    {
        // Reverts the position to the one the model held before its last position update.
        move( m_model.getPreviousPosition() );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setExploding()
    {
        // Updating score if object was killed by player
        if( m_dieReason == GameObject.DieCause.KILLED_BY_PLAYER )
        {
            // Score is counted only for kills by the player, and before the base class switches
            // the object into explosion mode.
            scoreObject();
        }

        // Now lets set game object to explosion mode
        super.setExploding();
    }

    protected void setSpeedFactors( final MovableObjectSpeedFactors speedFactors )
    {
        // Replaces the three defaults used by both fly modes.
        m_progressiveSpeedFactor = speedFactors.m_progressiveSpeedFactor;
        m_maneuverSpeedFactor = speedFactors.m_maneuverSpeedFactor;
        m_displacementFactor = speedFactors.m_displacementFactor;
    }

    protected abstract void scoreObject();

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean isFairingAtPlayer()
    {
        // Reports firing only while attacking the player, deferring to the base check then; this
        // requires a non-null current action.
        return getCurrentAction().actionKind() == ActionKind.ATTACKING_PLAYER ? super.isFairingAtPlayer() : false;
    }
}
