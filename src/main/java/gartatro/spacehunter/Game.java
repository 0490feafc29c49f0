/*
 * Runs one gameplay session each frame on top of a shared ObjectsManager that owns the timer,
 * collision lists, particles, sounds, camera and on-screen controls. update advances every object
 * list in a fixed order and resolves collisions, updateDelayed runs slower per-object work, and
 * drawObjects renders those same lists with frustum culling before drawGUI, drawHUD and drawSFX
 * draw the overlays. Touch events go to the virtual controls, and back-button presses are turned
 * into presses of in-game or dialog buttons. The m_isGameRunning flag, set through setGameRunning,
 * gates both update paths, and the GUI and HUD lists must be filled by their initialize methods
 * before anything is drawn or any input is routed.
 */
package gartatro.spacehunter;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GUI.HUD.HUDFlare;
import gartatro.spacehunter.GUI.HUD.HudObject;
import gartatro.spacehunter.GUI.VirtualControl;
import gartatro.spacehunter.GameStateMachine.GameMachineState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.GameStateMachine.IGameState.GameStateId;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.Tournament.Game.GameRoundFactory;
import gartatro.spacehunter.Tournament.Test.TestRoundFactory;
import gartatro.spacehunter.Tournament.TournamentGenerator;
import gartatro.spacehunter.Tournament.TournamentRound;

public final class Game
{
    public static final String SETTINGS_VERSION = "1.0";
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_DO_NOT_DRAW_COMPOUND_MODELS = false;

    /**
     * Divisor in updateDelayed that turns the drawn-object tally into a per-call average over this
     * many frames.
     */
    final static int DELAYED_PROCES_FRAME_COUNT = 10;


    private final ObjectsManager m_objectsManager;


    /**
     * Order matters: input goes to these controls in insertion order, and the first one that
     * claims a pointer stops the search.
     */
    private Collection<VirtualControl> m_guiObjects = new ArrayList<VirtualControl>();
    private Collection<HudObject> m_hudObjects = new ArrayList<HudObject>();

    /**
     * Timer delta from the latest running update, truncated to int and passed to sounds, particles
     * and explosions.
     */
    private int m_deltaTime = 0;

    /**
     * Grows on every drawObjects call, including the particle count, and is reset only by
     * updateDelayed.
     */
    private int m_noOfDrawedObjs = 0;
    private int m_noOfFrames = 0;
    private int m_timeElapsed = 0;

    /**
     * Gates update and updateDelayed; while false the timer still ticks but no object moves.
     */
    private boolean m_isGameRunning = false;

    private GameMachineState m_stateMachine = new GameMachineState();



    public Game(ObjectsManager _objectManager)
    {
        m_objectsManager = _objectManager;
    }


    public final void setGameState(GameStateId _newState)
    {
        m_stateMachine.setNewGameState(_newState);
    }


    public final IGameState getGameState()
    {
        return m_stateMachine.getCurrentGameState();
    }


    public final GameStateId getGameStateId()
    {
        return m_stateMachine.getCurrentGameStateId();
    }


    /**
     * Round level lives in static state on TournamentGenerator, so every Game instance shares it.
     */
    public final void setRoundLevel(int _level)
    {
        TournamentGenerator.setRoundLevel(_level);
    }


    public final int getRoundLevel()
    {
        return TournamentGenerator.getRoundLevel();
    }



    //---------------------------------------------------------------------------
    //                              INITIALIZATION
    //---------------------------------------------------------------------------
    public final void initializeGUI()
    {
        // The GUI may fail to initialize; the controls are only added when the manager reports
        // success, leaving the list empty otherwise.
        m_objectsManager.initializeGUI();

        if(m_objectsManager.isGUIInitialized() == true)
        {
            // Nothing checks for existing entries, so calling this twice without releaseGUI adds
            // each control twice, which doubles its drawing and input handling.
            m_guiObjects.add(m_objectsManager.getVirtualPad());
            m_guiObjects.add(m_objectsManager.getVirtualFireButton());
            m_guiObjects.add(m_objectsManager.getVirtualThrottle());
            m_guiObjects.add(m_objectsManager.getVirtualRollControl());
            m_guiObjects.add(m_objectsManager.getBackToMainMenuButton());
        }
    }


    public final void releaseGUI()
    {
        // Local references are dropped before the manager releases the controls, so no draw or
        // input pass reaches a released control.
        m_guiObjects.clear();

        m_objectsManager.releaseGui();
    }


    public final void initializeHUD()
    {
        m_objectsManager.initializeHUD();

        // Same guard as for the GUI: a failed HUD initialization leaves m_hudObjects empty and
        // drawHUD draws nothing.
        if(m_objectsManager.isHUDInitialized() == true)
        {
            m_hudObjects.add(m_objectsManager.getHUDShieldsUpIndicator());
            m_hudObjects.add(m_objectsManager.getHUDAimingCircle());
            m_hudObjects.add(m_objectsManager.getHUDCommDisplay());
        }
    }


    public final void releaseHUD()
    {
        m_hudObjects.clear();

        m_objectsManager.releaseHUD();
    }


    public final void finalInitialize()
    {
        // Timer is reset before the round is built, so the first delta after this does not include
        // loading time.
        m_objectsManager.getTimer().initializeTimer();

        TournamentRound round;

        // A non-negative level is played as a real round numbered from one (level 0 gives round 1,
        // level 4 gives round 5); any negative level loads the test round.
        if(TournamentGenerator.getRoundLevel() >= 0)
        {
            round = GameRoundFactory.createRound(TournamentGenerator.getRoundLevel() + 1);
        }
        else
        {
            round = TestRoundFactory.createRound();
        }

        m_objectsManager.getTournamentGenerator().setNewRound(round);
        // Player ship finishes its setup only after the new round is installed, so it sees the
        // current round's generator state.
        TournamentGenerator.getPlayerShip().finallizeInitialization(m_objectsManager, m_objectsManager.getTournamentGenerator());
    }



    //---------------------------------------------------------------------------
    //                              UPDATE
    //---------------------------------------------------------------------------
    public final void update()
    {
        // Ticks even while paused, so the timer keeps tracking time and the first delta after
        // resuming stays consistent with enableTimer.
        m_objectsManager.getTimer().timeTick();

        if(m_isGameRunning == true)
        {
            m_deltaTime = (int) m_objectsManager.getTimer().getDelta();

            m_objectsManager.getTournamentGenerator().update();

            m_objectsManager.getSoundsManager().update(m_deltaTime);

            m_objectsManager.getParticleManager().updateManager(m_deltaTime, m_objectsManager.getCamera().getPosition(),
                                                                    m_objectsManager.getCamera().getLookAt());

            // Removal goes through Iterator.remove so the list can shrink while it is walked
            // without a ConcurrentModificationException.
            Iterator<GameObject> notMovableIt = m_objectsManager.getCollisionsManager().getNotMovable3DObjects().iterator();

            while(notMovableIt.hasNext() == true)
            {
                GameObject gameObject = notMovableIt.next();

                gameObject.update();

                // Objects that start exploding leave the static list for the exploding list, where
                // only destruction updates run from now on.
                if(gameObject.isExploding() == true)
                {
                    m_objectsManager.getCollisionsManager().addExplodingObject(gameObject);

                    notMovableIt.remove();
                }
            }


            Iterator<GameObject> movableIt = m_objectsManager.getCollisionsManager().getMovable3DObjects().iterator();

            while(movableIt.hasNext() == true)
            {
                GameObject gameObject = movableIt.next();

                gameObject.update();

                if(gameObject.isExploding() == true)
                {
                    gameObject.getVisuals().setEmiter(0, null);  //so we will not count flames (rockets particle trail...) in future

                    m_objectsManager.getCollisionsManager().addExplodingObject(gameObject);
                    movableIt.remove();
                }
                else if(gameObject.isNotActive() == true)
                {

                    gameObject.getVisuals().setEmiter(0, null);  //so we will not count flames (rockets particle trail...) in future
                    movableIt.remove();
                }
            }


            Iterator<GameObject> explodingIt = m_objectsManager.getCollisionsManager().getExplodingObjects().iterator();

            while(explodingIt.hasNext() == true)
            {
                GameObject gameObject = explodingIt.next();

                // checkExplodeEnd runs before destructionUpdate so the explosion exists before it
                // is advanced by the delta.
                gameObject.checkExplodeEnd(m_deltaTime);  //to init explosion if not already done...
                gameObject.destructionUpdate(m_deltaTime);

                // Emitter slots 1 and 2 are cleared only once the explosion has fully expired, so
                // its particle effects keep running until then.
                if(gameObject.hasExpired() == true)
                {
                    gameObject.getVisuals().setEmiter(1, null);
                    gameObject.getVisuals().setEmiter(2, null);

                    gameObject.afterDestructionCleanUp();
                    explodingIt.remove();
                }
            }


            // Bullets only move and expire here; hits on them are left to processCollisions below.
            Iterator<GameObject> bulletIt = m_objectsManager.getCollisionsManager().getBullets().iterator();

            while(bulletIt.hasNext() == true)
            {
                GameObject gameObject = bulletIt.next();

                gameObject.update();

                if(gameObject.hasExpired() == true)
                {
                    bulletIt.remove();
                }
            }

            // Collisions are resolved after every list has moved for this frame, so tests use this
            // frame's positions.
            m_objectsManager.getCollisionsManager().processCollisions();



            // Skybox planes update after collisions and take no part in them.
            Iterator<GameObject> skyboxPlaneIt = m_objectsManager.getCollisionsManager().getSkyBoxPlanes().iterator();

            while(skyboxPlaneIt.hasNext() == true)
            {
                GameObject gameObject = skyboxPlaneIt.next();

                gameObject.update();
            }


            // Called last, once every iterator over the object lists is finished.
            m_objectsManager.getCollisionsManager().delayedAddMovable3DObjects();
        }

    }




    /**
     * Lighter per-object work kept out of the per-frame path; only movable objects take part.
     */
    public final void updateDelayed()
    {
        if(m_isGameRunning == true)
        {
            Iterator<GameObject> movableIt = m_objectsManager.getCollisionsManager().getMovable3DObjects().iterator();

            while(movableIt.hasNext() == true)
            {
                GameObject gameObject = movableIt.next();

                gameObject.delayedUpdate();
            }



            // Integer average of drawn objects per frame: for example 1234 objects over 10 frames
            // passes 123.
            m_objectsManager.getHUDAimingCircle().setDistanceToTarget(m_noOfDrawedObjs / DELAYED_PROCES_FRAME_COUNT);


            // drawn objects are counted over the frames between delayed updates
            m_noOfDrawedObjs = 0;

        }

    }



    //---------------------------------------------------------------------------
    //                              DRAW
    //---------------------------------------------------------------------------

    public final void drawObjects(GL10 _gl)
    {
        FrustumCullingManager frustumMan = m_objectsManager.getFrustumCullingManager();

        // Back-face culling with counter-clockwise front faces; models wound the other way would
        // vanish.
        _gl.glEnable(GL10.GL_CULL_FACE);
        _gl.glFrontFace(GL10.GL_CCW);
        _gl.glCullFace(GL10.GL_BACK);


        //FIRST Skybox!!!
        Iterator<GameObject> skyboxPlaneIt = m_objectsManager.getCollisionsManager().getSkyBoxPlanes().iterator();
        while(skyboxPlaneIt.hasNext() == true)
        {
            GameObject gameObject = skyboxPlaneIt.next();

            // Each object is tested by its model's axis-aligned bounding box, and only those
            // inside the view frustum are drawn and counted.
            if(frustumMan.isAABBInFrustum(gameObject.getModel().getModelBoundingBox()) == true)
            {
                gameObject.draw(_gl, true);
                m_noOfDrawedObjs++;
            }
        }


        Iterator<GameObject> notMovableIt = m_objectsManager.getCollisionsManager().getNotMovable3DObjects().iterator();

        while(notMovableIt.hasNext() == true)
        {
            GameObject gameObject = notMovableIt.next();

            if(frustumMan.isAABBInFrustum(gameObject.getModel().getModelBoundingBox()) == true)
            {
                gameObject.draw(_gl, false);
                m_noOfDrawedObjs++;
            }
        }


        Iterator<GameObject> movableIt = m_objectsManager.getCollisionsManager().getMovable3DObjects().iterator();

        while(movableIt.hasNext() == true)
        {
            GameObject gameObject = movableIt.next();

            if(frustumMan.isAABBInFrustum(gameObject.getModel().getModelBoundingBox()) == true)
            {
                gameObject.draw(_gl, true);
                m_noOfDrawedObjs++;
            }
        }


        // Of the exploding objects, only space stations and enemy cruisers are drawn as models
        // here; other kinds are skipped, and the draw flag depends on whether the model has
        // multiple meshes.
        Iterator<GameObject> explodingIt = m_objectsManager.getCollisionsManager().getExplodingObjects().iterator();
        while(explodingIt.hasNext() == true)
        {
            GameObject gameObject = explodingIt.next();

            if((gameObject.getKind() == GameObject.ObjectKind.SPACE_STATION) || (gameObject.getKind() == GameObject.ObjectKind.ENEMY_CRUISER))
            {
                if(frustumMan.isAABBInFrustum(gameObject.getModel().getModelBoundingBox()) == true)
                {
                    if(gameObject.getModel().isMultipleMesh())
                    {
                        gameObject.draw(_gl, false);
                        m_noOfDrawedObjs++;
                    }
                    else
                    {
                        gameObject.draw(_gl, true);
                        m_noOfDrawedObjs++;
                    }
                }
            }
        }


        // Bullets are not drawn as models; each visible bullet's model is queued with the particle
        // manager and drawn with all particles below.
        Iterator<GameObject> bulletsIt = m_objectsManager.getCollisionsManager().getBullets().iterator();
        while(bulletsIt.hasNext() == true)
        {
            GameObject gameObject = bulletsIt.next();

            if(frustumMan.isAABBInFrustum(gameObject.getModel().getModelBoundingBox()) == true)
            {
                m_objectsManager.getParticleManager().addParticle(gameObject.getModel());
           }
        }

        // Particle count is added before drawing, so the tally covers bullets and all other
        // particles.
        m_noOfDrawedObjs += m_objectsManager.getParticleManager().getParticleCount();

        m_objectsManager.getParticleManager().drawAllParticles(_gl);
    }


    public final void drawGUI(GL10 _gl)
    {
        Iterator<VirtualControl> it = m_guiObjects.iterator();
        while(it.hasNext() == true)
        {
            VirtualControl control = it.next();
            control.drawControl(_gl);
        }
    }


    public final void drawHUD(GL10 _gl)
    {
        Iterator<HudObject> it = m_hudObjects.iterator();
        while(it.hasNext() == true)
        {
            HudObject hudObject = it.next();
            hudObject.draw(_gl);
        }
    }

    public final void drawSFX(GL10 _gl)
    {
        HUDFlare flare = m_objectsManager.getHudFlare();
        flare.draw(_gl);
    }




    //---------------------------------------------------------------------------
    //                              INPUT HANDLING
    //---------------------------------------------------------------------------

    public final boolean processEvent(MotionEvent _event)
    {
        // Masking strips the pointer-index bits so the secondary-finger actions match their cases
        // whatever finger caused them.
        switch (_event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                int height = m_objectsManager.getScreenSize().getScreenHeight();

                // Pointer id, not index, is passed on, because ids stay stable for a finger while
                // indices can shift as other fingers lift.
                int ptrIdx = _event.getActionIndex();
                int ptrId = _event.getPointerId(ptrIdx);

                float x = _event.getX(ptrIdx);
                // Android measures y down from the top, so it is flipped to measure up from the
                // bottom: with height 720, a touch at y 100 becomes 620.
                float y = height - _event.getY(ptrIdx);

                processPointerDown(ptrId, x, y);

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            {
                int ptrIdx = _event.getActionIndex();
                int ptrId = _event.getPointerId(ptrIdx);

                processPointerUp(ptrId);

                break;
            }

            // A move event can carry several pointers, so each one is handed to the controls again
            // as a pointer-down at its new position.
            case MotionEvent.ACTION_MOVE:
            {
                int height = m_objectsManager.getScreenSize().getScreenHeight();

                for(int i = 0; i < _event.getPointerCount(); i++)
                {
                    int ptrIdx = i;
                    int ptrId = _event.getPointerId(ptrIdx);

                    float x = _event.getX(ptrIdx);
                    float y = height - _event.getY(ptrIdx);

                    processPointerDown(ptrId, x, y);
                }

                break;
            }

            default:
            {
                break;
            }
        }

        // Always reports the event as consumed, even for actions that are ignored.
        return true;
    }


    /**
     * The parameter receives a pointer id from processEvent; the first control that accepts the
     * pointer ends the search, so earlier controls win overlapping touches.
     */
    private final void processPointerDown(int _ptrIdx, float _x, float _y)
    {
        Iterator<VirtualControl> it = m_guiObjects.iterator();
        while(it.hasNext() == true)
        {
            VirtualControl control = it.next();

            if(control.onPointerDown(_ptrIdx, _x, _y) == true)
            {
                break;
            }
        }
    }


    /**
     * Release is offered to the controls in the same order and stops at the first control that
     * owned the pointer.
     */
    private final void processPointerUp(int _ptrIdx)
    {
        Iterator<VirtualControl> it = m_guiObjects.iterator();
        while(it.hasNext() == true)
        {
            VirtualControl control = it.next();

            if(control.onPointerUp(_ptrIdx) == true)
            {
                break;
            }
        }
    }



    public final boolean isFailed()
    {
        return m_objectsManager.getTournamentGenerator().isFailed();
    }


    public final boolean isSucceeded()
    {
        return m_objectsManager.getTournamentGenerator().isSucceeded();
    }


    public final boolean isBackToMainMenuRequested()
    {
        boolean pressed = false;
        // Resetting the button consumes the press, so each press reports true only once.
        if(m_objectsManager.getBackToMainMenuButton().isPressedDown() == true)
        {
            m_objectsManager.getBackToMainMenuButton().initialize();

            pressed = true;
        }

        return pressed;
    }


    public final void setGameRunning(boolean _run)
    {
        // Starting takes effect only in the three tournament states; in any other state the call
        // is ignored and nothing changes.
        if(_run == true)
        {
            switch(m_stateMachine.getCurrentGameStateId())
            {
                case TOURNAMENT_INITIALIZATION_10:
                case TOURNAMENT:
                case WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT:
                {
                    m_isGameRunning = true;

                    m_objectsManager.enableTimer(true);

                    SoundsManager soundsManager = m_objectsManager.getSoundsManager();
                    // The sounds manager can be null here, so pausing and resuming are skipped
                    // when it does not exist yet.
                    if(soundsManager != null)
                    {
                        soundsManager.resumeSounds();
                    }

                    break;
                }

                default:
                {
                    break;
                }
            }
        }
        else
        {
            // Stopping works in any state and halts the timer and sounds together with updates.
            m_isGameRunning = false;

            m_objectsManager.enableTimer(false);

            SoundsManager soundsManager = m_objectsManager.getSoundsManager();
            if(soundsManager != null)
            {
                soundsManager.pauseSounds();
            }
        }
    }

    public final void suspend()
    {
    }


    public final void resume()
    {
    }


    private final boolean isGameRunning()
    {
        // Gameplay counts as active when the textures manager exists and is initialized; this is
        // separate from m_isGameRunning.
        return ((m_objectsManager.getTexturesManager() != null) && (m_objectsManager.getTexturesManager().isInitialized() == true));
    }


    private final boolean isInMenu()
    {
        return ((m_objectsManager.getMenusAndDialogsManager() != null) && (m_objectsManager.getMenusAndDialogsManager().isInitialized() == true));
    }


    public final boolean onSystemBackButtonPressed()
    {
        // Gameplay is checked before menus, so if both managers are initialized the gameplay
        // branch handles the key.
        if(isGameRunning() == true)
        {
            switch(m_stateMachine.getCurrentGameStateId())
            {
                case TOURNAMENT:
                case SCREEN_SHOT_WAIT:
                {
                    // In gameplay the system key just marks the on-screen back button as pressed,
                    // and isBackToMainMenuRequested later reports and consumes it.
                    m_objectsManager.getBackToMainMenuButton().setPressDown();

                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        else if(isInMenu() == true)
        {
            // Click sound plays for any menu state, even ones with no matching dialog below.
            m_objectsManager.getMenusAndDialogsManager().playButtonDownSound();

            switch(m_stateMachine.getCurrentGameStateId())
            {
                case MAIN_DIALOG:
                {
                    m_objectsManager.getMenusAndDialogsManager().getMainManuDialog().quitGameButtonPressedDown();
                    break;
                }
                case CONTROL_SETUP_DIALOG:
                {
                    m_objectsManager.getMenusAndDialogsManager().getControlSettingsDialog().quitGameButtonPressedDown();

                    break;
                }
                case LEVEL_SELECTION_DIALOG:
                {
                    m_objectsManager.getMenusAndDialogsManager().getLevelSelectionDialog().quitGameButtonPressedDown();

                    break;
                }
                case UPGRADE_DIALOG:
                {
                    m_objectsManager.getMenusAndDialogsManager().getPlayerShipUpgradeDialog().quitGameButtonPressedDown();

                    break;
                }
                default:
                {
                    break;
                }
            }
        }

        // Always returns false, whichever branch handled the key.
        return false;
    }


    public final void reinitializeGame()
    {
        // Delegates to the game settings, which reinitialize their own stored values.
        m_objectsManager.getGameSettings().reinitializeSettings();
    }
}
