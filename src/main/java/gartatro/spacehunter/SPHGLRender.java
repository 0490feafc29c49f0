/*
 * Drives the game's rendering as a state machine on the GLSurfaceView render thread. Each
 * onDrawFrame call reads the Game's state, draws the matching dialog or gameplay frame, and
 * usually moves the Game on to the next state. Menus go through the DialogsManager taken from the
 * ObjectsManager, and button presses come back as ids read from it. Menu changes often pass
 * through blink states that redraw the dialog and sleep so the pressed button stays on screen.
 * Starting a level runs one loading step per frame, with a progress dialog between steps, before
 * gameplay frames draw a perspective pass followed by a 2D overlay pass. processEvent routes
 * touches to the dialogs or the game by the same state, and Android dialogs and ad visibility are
 * handed to the UI thread with runOnUiThread or a Handler.
 */
package gartatro.spacehunter;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;
import android.view.MotionEvent;

import com.google.ads.AdView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.Game.GameState;
import gartatro.spacehunter.InAppStore.BillingManager;
import gartatro.spacehunter.Serialization.EngineSettings;

/**
 * Implements the three GLSurfaceView.Renderer callbacks. The GL thread calls onSurfaceCreated,
 * then onSurfaceChanged whenever the size changes, then onDrawFrame over and over, so the width,
 * height and aspect fields stay zero until the first onSurfaceChanged.
 */
public class SPHGLRender implements GLSurfaceView.Renderer
{
    /**
     * Compile-time switch. While it is false, the loading states draw their progress dialog and
     * the failed and succeeded states set up and draw their result dialog. While it is true those
     * drawing blocks are skipped and only the state moves on.
     */
    private static final boolean                SCREEN_SHOOTS_MODE              = false;
    /**
     * Thread.sleep takes milliseconds, so each blink state holds the render thread for half a
     * second with the last drawn dialog on screen.
     */
    private static final int                    BUTTON_BLINK_DELAY              = 500;      //Delay time after clicking GUI button by user in dialog used by blink effect
    
    
//---- INSTANCE FIELDS ---------------------------------------------------------------------------------------------------------    
    private final SpaceHunterActivity           m_activity;
    /**
     * Owns the current GameState that both onDrawFrame and processEvent switch on, so a state set
     * here decides which path the next frame and the next touch take.
     */
    private final Game                          m_game;
    /**
     * Holds the camera, textures, sounds, frustum culling and other gameplay resources; its
     * is...Initialized checks decide which loading steps actually run.
     */
    private final ObjectsManager                m_objectsManager;
    /**
     * Taken from the objects manager in the constructor, so this renderer and the objects manager
     * work on the same dialogs instance.
     */
    private final DialogsManager                m_dialogsManager;
    /**
     * Both stay null until setAdMobViewAndHandler is called; showAddMob and hideAddMob do nothing
     * while either one is null.
     */
    private AdView                              m_addMobView                    = null;        //AdMob view
    private Handler                             m_addViewVisibilityHnadler      = null;        //AdMob view visibility handler
    /**
     * Surface size in pixels from onSurfaceChanged, used for every glViewport and as the right and
     * top edges of the 2D projection.
     */
    private int                                 m_width                         = 0;
    private int                                 m_height                        = 0;
    /**
     * Width divided by height, handed to the camera when it is built in
     * TOURNAMENT_INITIALIZATION_01; for example 800 by 480 gives about 1.667.
     */
    private float                               m_aspect                        = 0.0f;
    /**
     * Counts gameplay frames for the delayed update. gamePlayRender resets it to 0 on every 10th
     * frame, so it stays in 1..10 and never comes near the char limit.
     */
    private char                                m_frameCounter                  = 0;
    /**
     * Button id chosen in the level-selection dialog. It is passed to setRoundLevel and saved
     * again when a mission succeeds, and it stays -1 until a level has been picked.
     */
    private int                                 m_currentGameLevel              = -1;
    /**
     * Counts logo frames up to 80; a byte is enough because it goes back to 0 when the first logo
     * ends.
     */
    private byte                                m_logoCounter                   = 0;
    
    
//---- INSTANCE METHODS --------------------------------------------------------------------------------------------------------    
    SPHGLRender( final SpaceHunterActivity _activity,
                 final Game _game,
                 final ObjectsManager _objectManager )
    {
        m_activity = _activity;
        m_game = _game;
        m_objectsManager = _objectManager;
        // The reference is fetched once here, so this renderer keeps the dialogs manager that the
        // objects manager returned at construction.
        m_dialogsManager = m_objectsManager.getMenusAndDialogsManager();
    }

//-------------------------------------------------------------------------------------------------------------------------------    
    public void onDrawFrame( GL10 _gl )
    {
        // One state is handled per call. Most cases end by setting the next state, so a multi-step
        // sequence such as level loading is spread over consecutive frames, and a state with no
        // case here draws nothing.
        switch( m_game.getGameState() )
        {
            case INITIALIZATION_01:                   
            {
                // The objects manager gets the screen size before the dialogs are set up with the
                // GL context, and the check keeps a dialogs manager that is already set up from
                // being initialized twice.
                if( !m_dialogsManager.isInitialized() )
                {
                    m_objectsManager.setScreenSize( m_width, m_height );
                    m_dialogsManager.initialize( _gl );
                }
                if( m_objectsManager != null )
                {
                    m_objectsManager.createTextPrinters( _gl );
                }
                // Start-up finishes in a single frame and goes straight to the first logo.
                m_game.setGameState( GameState.LOGO_01 );
                break;
            }

            case LOGO_01:        
            {
                try 
                {
                    // Each logo frame sleeps 50 ms, so 80 frames keep a logo up for at least 4
                    // seconds (80 × 50 ms) plus drawing time.
                    Thread.sleep( 50 );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                ++m_logoCounter;
                _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                // For counts 1 to 79 the first logo is drawn. On the 80th frame its resources are
                // released and the second logo is drawn in the same frame, so no empty frame shows
                // between them.
                if( m_logoCounter < 80 )
                {
                    orthogonalStart( _gl );
                    m_dialogsManager.drawLogo01Dialog( _gl );
                    orthogonalEnd( _gl );
                }
                else
                {
                    m_dialogsManager.releaseLogo01Dialog();
                    orthogonalStart( _gl );
                    m_dialogsManager.drawLogo02Dialog( _gl );
                    orthogonalEnd( _gl );
                    // Reset so that the second logo also gets 80 frames.
                    m_logoCounter = 0;
                    m_game.setGameState( GameState.LOGO_02 );
                }
                break;
            }
            
            case LOGO_02:        
            {
                try 
                {
                    Thread.sleep( 50 );
                } 
                catch( InterruptedException e )
                {
                    e.printStackTrace();
                }
                ++m_logoCounter;
                _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                // Same 80-frame timing as the first logo. On the last frame the second logo is
                // released and the main menu is drawn in that same frame.
                if( m_logoCounter < 80 )
                {
                    orthogonalStart( _gl );
                    m_dialogsManager.drawLogo02Dialog( _gl );
                    orthogonalEnd( _gl );
                }
                else
                {
                    m_dialogsManager.releaseLogo02Dialog();
                    orthogonalStart( _gl );
                    m_dialogsManager.drawMainMenuDialog( _gl );
                    orthogonalEnd( _gl );
                    m_game.setGameState( GameState.MAIN_DIALOG );
                }
                break;
            }
            
            case MAIN_DIALOG:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                
                // The button id is read after drawing. 65535 means nothing was pressed, each
                // listed id picks the next state, and an id not listed leaves the menu as it is.
                final int currentButton = m_dialogsManager.getButtonId();
                if( currentButton != 65535 )  //65535 means no button pressed
                {
                    switch( currentButton )
                    {
                        case 129:   //Start campaign
                        {
                            m_game.setGameState( GameState.NEW_CAMPAIGN );
                            break;
                        }
                        
                        case 131:   //Setup
                        {
                            m_game.setGameState( GameState.MAIN_DIALOG_2_SETUP_DIALOG_BUTTON_DOWN_BLINK );
                            break;
                        }
                        
                        case 132:   //Select level
                        {
                            // Unlike setup and upgrade, the level dialog is set up before its
                            // blink because it needs the GL context and the objects manager; the
                            // blink state only redraws the main menu.
                            m_dialogsManager.initializeSelectLevelDialog( _gl, m_objectsManager );
                            m_game.setGameState( GameState.LEVEL_SELECTION_DIALOG_BUTTON_DOWN_BLINK );
                            break;
                        }
                        
                        case 130:   //Upgrade
                        {
                            m_game.setGameState( GameState.MAIN_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK );
                            break;
                        }
                        
                        case 149:   //Facebook
                        {
                            m_game.setGameState( GameState.FACEBOOK_BUTTON_DOWN_BLINK );
                            break;
                        }
                        
                        
                        case 150:   //Credits
                        {
                            m_game.setGameState( GameState.CREDITS_BUTTON_DOWN_BLIBK );
                            break;
                        }
                        
                        case 137:   //Quit
                        {
                            m_game.setGameState( GameState.GAME_QUIT_BUTTON_DOWN_BLINK );
                            break;
                        }
                    }
                }
                break;
            }
            
            // Blink pattern: draw the dialog still showing the pressed button, sleep
            // BUTTON_BLINK_DELAY on the render thread, then set up the target dialog. processEvent
            // ignores these states, so touches during the delay are dropped.
            case MAIN_DIALOG_2_SETUP_DIALOG_BUTTON_DOWN_BLINK:  //Blinking when changing dialogs.
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                // The settings dialog is set up only after the delay, so the main menu stays the
                // dialog on screen while the button blinks.
                m_dialogsManager.initializeSettinsMenuDialog();
                m_game.setGameState( GameState.SETUP_DIALOG );
                break;
            }
            
            case MAIN_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK:  //Blinking when changing dialogs.
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_dialogsManager.initializeUpgradeDialog();
                m_game.setGameState( GameState.UPGRADE_DIALOG );
                break;
            }
            
            // Reached from SETUP_DIALOG when back (133) is read. The settings dialog is drawn once
            // more, and the main menu is set up again before the state returns to it.
            case SETUP_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawSettingsMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( final InterruptedException _exception ) 
                {
                    _exception.printStackTrace();
                }
                m_dialogsManager.initializeMainMenuDialog();
                m_game.setGameState( GameState.MAIN_DIALOG );
                break;
            }   
            
            case SETUP_DIALOG:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawSettingsMenuDialog( _gl );
                orthogonalEnd( _gl );
                if( m_dialogsManager.getButtonId() == 133 )  //Back button
                {
                    m_game.setGameState( GameState.SETUP_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK );
                }
                break;
            }
            
            case NEW_CAMPAIGN:
            {
                // A player with progress (next level above 0) or an upgraded ship first gets
                // Activity dialog 8. A player with neither goes straight to the new-campaign
                // dialog.
                if( m_objectsManager.getGameSettings().getNextLevelToPlay() > 0 || m_objectsManager.getGameSettings().isPlayerShipUpgraded() == true )
                {
                    // Activity dialogs must be shown on the UI thread, so the call is posted
                    // there. The renderer then sits in WAIT_FOR_USER_RESPONSE, which has no case
                    // in this switch, so frames draw nothing until the state is changed elsewhere.
                    m_activity.runOnUiThread( new Runnable()
                    { 
                        public void run() 
                        {
                            m_activity.showDialog( 8 );
                        } 
                    });
                    m_game.setGameState( GameState.WAIT_FOR_USER_RESPONSE );
                }
                else
                    m_game.setGameState( GameState.NEW_CAMPAING_DIALOG );
                break;
            }
            
            case NEW_CAMPAIGN_DIALOG_QUIT:   
            {
                // Reached after the back-button blink. The new-campaign dialog is released and
                // level selection is set up directly, without passing through the main menu.
                m_dialogsManager.releaseNewCampaingDialog();
                m_dialogsManager.initializeSelectLevelDialog( _gl, m_objectsManager );
                m_game.setGameState( GameState.LEVEL_SELECTION_DIALOG );
                break;
            }
            
            case NEW_CAMPAIGN_DIALOG_QUIT_BUTTON_BLINK:
            {
                orthogonalStart( _gl );
                // Redraws the new-campaign dialog for the blink, then hands off to
                // NEW_CAMPAIGN_DIALOG_QUIT on the next frame.
                m_dialogsManager.drawNewCampaingDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.NEW_CAMPAIGN_DIALOG_QUIT );
                break;
            }
            
            case NEW_CAMPAING_DIALOG:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawNewCampaingDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    // This dialog sleeps 100 ms per frame, which limits it to about 10 frames per
                    // second while it is shown.
                    Thread.sleep( 100 );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                // Only back (148) is acted on; other ids leave the dialog in place.
                if( m_dialogsManager.getButtonId() == 148 )   //User clickced once again "Back" button
                    m_game.setGameState( GameState.NEW_CAMPAIGN_DIALOG_QUIT_BUTTON_BLINK );
                    
                
                break;
            }
            
            // Loading starts by drawing the initial progress dialog once. Each following state
            // does one loading step, draws the next progress step number and moves on, so the
            // screen updates between heavy steps.
            case TOURNAMENT_INITIALIZATION_00:
            {
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawInitialProgressDialog( _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_01 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_01:
            {
                // The dialogs' GL resources are freed before 3D loading begins.
                // TOURNAMENT_FAILED_00, TOURNAMENT_SUCCEEDED_00 and TOURNAMENT_QUIT call
                // initialize again to bring them back.
                if( m_dialogsManager.isInitialized() )
                    m_dialogsManager.releaseResources( _gl );
                
                // Camera and textures are built only when the objects manager reports itself not
                // initialized. The camera takes m_aspect, so onSurfaceChanged must have run before
                // this frame.
                if( m_objectsManager.isInitialized() == false )
                {
                    m_objectsManager.inititlizeCamera( m_aspect );
                    m_objectsManager.initializeTexturesManager( _gl );
                }
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 1, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_02 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_02:
            {
                // The ad is asked to show while loading runs, and TOURNAMENT_INITIALIZATION_10
                // hides it again.
                showAddMob();
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 2, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_03 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_03:
            {
                // Each of the following steps is skipped when its part already reports as built,
                // so loading can be entered again without creating the GUI, sounds, HUD, generator
                // or sky box twice.
                if( m_objectsManager.isGUIInitialized() == false )
                    m_game.initializeGUI();
                
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 3, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_04 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_04:
            {
                if( m_objectsManager.isSoundManagerInitialized() == false )
                    m_objectsManager.initializeSoundsManager( m_dialogsManager.getEngineSettings() );
                
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 4, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_05 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_05:
            {
                if( m_objectsManager.isHUDInitialized() == false )
                    m_game.initializeHUD();
                
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 5, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_06 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_06:
            {
                if( m_objectsManager.isGamePlaygeneratorInitalized() == false )
                    m_objectsManager.initializeGamePlayGenerator();
                
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 6, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_07 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_07:
            {
                if( m_objectsManager.isSkyBoxCreated() == false )
                    m_objectsManager.createSkyBox();
                
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 7, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_08 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_08:
            {
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    // Lights are set in this loading frame, before any TOURNAMENT frame draws lit
                    // objects. setLights reads the quality setting at this moment.
                    setLights( _gl );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 9, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_09 );
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_09:
            {
                // Called on every pass through this state, without an initialized check, unlike
                // the steps before it.
                m_game.finalInitialize();
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 10, _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_10 );
                break;
            }
            
            
            case TOURNAMENT_INITIALIZATION_10:
            {
                // Loading ends here: the ad is hidden, both progress dialogs are released, the
                // game is marked running, and the next call draws gameplay.
                hideAddMob();
                if( SCREEN_SHOOTS_MODE == false )
                {
                    _gl.glViewport( 0, 0, m_width, m_height );
                    _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawProgressDialog( 11, _gl );
                    orthogonalEnd( _gl );
                }
                m_dialogsManager.releaseInitialProgressDialog();
                m_dialogsManager.releaseProgressDialog();
                m_game.setGameRunning( true );
                m_game.setGameState( GameState.TOURNAMENT );
                break;
            }
            
            
            case TOURNAMENT:
            {
                // Gameplay is drawn first, then the outcome is checked in the order failed,
                // succeeded, back-to-menu. A frame for which both isFailed and isSucceeded hold is
                // therefore treated as a failure.
                gamePlayRender( _gl );
                if( m_game.isFailed() )
                {
                    m_dialogsManager.initializeMissionFailedDialog();
                    m_game.setGameState( GameState.TOURNAMENT_FAILED_00 );
                    // Sounds are stopped after the state is set; resources are released in the
                    // next frame, in TOURNAMENT_FAILED_00.
                    m_objectsManager.getSoundsManager().stopSounds();
                }
                else
                    if( m_game.isSucceeded() )
                    {
                        m_dialogsManager.initializeMissionSuccededDialog();
                        // Progress is saved with the level picked in the selection dialog, one
                        // frame before TOURNAMENT_SUCCEEDED_00 releases the gameplay resources.
                        m_dialogsManager.saveGameSettings( m_currentGameLevel );
                        m_game.setGameState( GameState.TOURNAMENT_SUCCEEDED_00 );
                        m_objectsManager.getSoundsManager().stopSounds();
                }
                    else
                        if( m_game.isBackToMainMenuRequested() )
                        {
                            // The game is marked not running and sounds are paused while Activity
                            // dialog 10 is posted to the UI thread. The wait state keeps drawing
                            // gameplay, so the scene stays visible behind the dialog.
                            m_game.setGameRunning( false );
                            m_objectsManager.getSoundsManager().pauseSounds();
                            m_game.setGameState( GameState.WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT );
                            m_activity.runOnUiThread( new Runnable() 
                            {
                                public void run() 
                                {
                                    m_activity.showDialog( 10 );
                                }
                            });
                        }
                break;
            }
            
            case TOURNAMENT_FAILED_00:
            {
                // Gameplay resources are released and the dialogs manager is set up again with the
                // GL context, because loading freed the dialogs' resources in
                // TOURNAMENT_INITIALIZATION_01.
                m_objectsManager.releaseResources( _gl );
                if( SCREEN_SHOOTS_MODE == false )
                {
                    m_dialogsManager.initialize( _gl );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawMissionFailedDialog( _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_FAILED_01 );
                break;
            }
            
            case TOURNAMENT_FAILED_01:
            {
                // Called every frame, but it posts only while the view is not visible, so the
                // posts stop once the change has taken effect.
                showAddMob();
                if( SCREEN_SHOOTS_MODE == false )
                {
                    orthogonalStart( _gl );
                    m_dialogsManager.drawMissionFailedDialog( _gl );
                    orthogonalEnd( _gl );
                }
                
                if( m_dialogsManager.getButtonId() == 133 )  //Back button
                {
                    // The main menu is prepared before the blink. The blink state that follows
                    // releases the GUI and HUD and hides the ad.
                    m_dialogsManager.initializeMainMenuDialog();
                    m_game.setGameState( GameState.FAILED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK );
                }
                break;
            }
            
            case TOURNAMENT_SUCCEEDED_00:
            {
                m_objectsManager.releaseResources( _gl );
                if( SCREEN_SHOOTS_MODE == false )
                {
                    m_dialogsManager.initialize( _gl );
                    orthogonalStart( _gl );
                    m_dialogsManager.drawMissionSuccededDialog( _gl );
                    orthogonalEnd( _gl );
                }
                m_game.setGameState( GameState.TOURNAMENT_SUCCEEDED_01 );
                break;
            }
            
            case TOURNAMENT_SUCCEEDED_01:
            {
                showAddMob();
                if( SCREEN_SHOOTS_MODE == false )
                {
                    orthogonalStart( _gl );
                    m_dialogsManager.drawMissionSuccededDialog( _gl );
                    orthogonalEnd( _gl );
                }
                if( m_dialogsManager.getButtonId() == 133 )  //Back button
                {
                    m_dialogsManager.initializeMainMenuDialog();
                    m_game.setGameState( GameState.SUCCEEDED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK );
                }
                break;
            }

            case SUCCEEDED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMissionSuccededDialog( _gl );
                orthogonalEnd( _gl );
                // GUI and HUD are released after the last draw of the result dialog and before the
                // state returns to the menu.
                m_game.releaseGUI();
                m_game.releaseHUD();
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.MAIN_DIALOG );
                // The ad is hidden only when leaving the result dialog, because the result states
                // kept it visible.
                hideAddMob();
                break;
            }
            
            case FAILED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMissionFailedDialog( _gl );
                orthogonalEnd( _gl );
                m_game.releaseGUI();
                m_game.releaseHUD();
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.MAIN_DIALOG );
                hideAddMob();
                break;
            }
            
            case LEVEL_SELECT_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawLevelSelectionDialog( _gl );
                orthogonalEnd( _gl );
                // Unlike most blinks, the main menu is set up before the sleep; the
                // level-selection dialog has already been drawn for this frame.
                m_dialogsManager.initializeMainMenuDialog();
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.MAIN_DIALOG );
                break;
            }
            
            case WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT:
            {
                // Keeps updating and drawing the scene behind the Activity quit dialog. No state
                // change happens in this case.
                gamePlayRender( _gl );
                break;
            }
            
            case SCREEN_SHOT_WAIT:
            {
                // Mirrors the quit wait, but a back-to-menu request here returns to the running
                // game and resumes sounds instead of leaving it.
                gamePlayRender( _gl );
                if( m_game.isBackToMainMenuRequested() )
                {
                    m_game.setGameState( GameState.TOURNAMENT );
                    m_game.setGameRunning( true );
                    m_objectsManager.getSoundsManager().resumeSounds();
                }
                break;
            }

            case TOURNAMENT_QUIT:
            {
                // The same teardown as the result states, done in one frame without a blink:
                // gameplay resources are released, dialogs are set up again, and the GUI and HUD
                // are released.
                m_objectsManager.releaseResources( _gl );
                m_dialogsManager.initialize( _gl );
                m_dialogsManager.initializeMainMenuDialog();
                m_game.releaseGUI();
                m_game.releaseHUD();
                m_game.setGameState( GameState.MAIN_DIALOG );
                break;
            }
            
            case LEVEL_SELECTION_DIALOG_BUTTON_DOWN_BLINK:
            {
                // Draws the main menu, not the level dialog, during this blink; the level dialog
                // was already set up when the button was read in MAIN_DIALOG.
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.LEVEL_SELECTION_DIALOG );
                break;
            }
            
            case LEVEL_SELECTION_DIALOG:
            {
                _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                orthogonalStart( _gl );
                m_dialogsManager.drawLevelSelectionDialog( _gl );
                orthogonalEnd( _gl );
                final int currentButton = m_dialogsManager.getButtonId();
                // Id 145 is back. Any other id except 65535 is used directly as the level number
                // and stored for saving on success.
                if( currentButton == 145 )  //Back button
                {
                    m_game.setGameState( GameState.LEVEL_SELECT_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BINK );
                }
                else
                    if( currentButton != 65535 )  //Any other pressed button is the selected level
                    {
                        m_currentGameLevel = currentButton;
                        m_game.setRoundLevel( m_currentGameLevel );
                        // The selection dialog is drawn again, and the
                        // TOURNAMENT_INITIALIZATION_BLINK state holds it on screen for the delay
                        // before loading starts.
                        m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_BLINK );
                        orthogonalStart( _gl );
                        m_dialogsManager.drawLevelSelectionDialog( _gl );
                        orthogonalEnd( _gl );
                    }
                break;
            }
            
            case TOURNAMENT_INITIALIZATION_BLINK:
            {
                _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                orthogonalStart( _gl );
                m_dialogsManager.drawLevelSelectionDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.TOURNAMENT_INITIALIZATION_00 );
                break;
            }
            
            case GAME_QUIT_BUTTON_DOWN_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.GAME_SHOW_QUIT_DIALOG );
                break;
            }
            
            
            // The quit dialog is posted once, and the state moves to WAIT_FOR_USER_RESPONSE in the
            // same frame so the next frame does not request it again; processQuitGameCancelEvent
            // brings the menu back.
            case GAME_SHOW_QUIT_DIALOG:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                m_activity.runOnUiThread( new Runnable() { public void run() { m_activity.showDialog( 9 ); } });
                m_game.setGameState( GameState.WAIT_FOR_USER_RESPONSE );
                break;
            }
            
            case UPGRADE_DIALOG:
            {
                // Here the button id is read before drawing. Only back (142) is acted on, and
                // other ids change no state.
                final int currentButton = m_dialogsManager.getButtonId();
                switch( currentButton )
                {
                    case 142:   //Back button
                    {
                        m_game.setGameState( GameState.UPGRADE_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK );
                        break;
                    }
                    
                }
                
                orthogonalStart( _gl );
                m_dialogsManager.drawUpgradeDialog( _gl );
                orthogonalEnd( _gl );
                
                break;
            }
            
            case UPGRADE_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawUpgradeDialog( _gl );
                orthogonalEnd( _gl );
                
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                
                // The main menu is set up only after the delay, so the upgrade dialog stays
                // visible during the blink.
                m_dialogsManager.initializeMainMenuDialog();
                m_game.setGameState( GameState.MAIN_DIALOG );
                
                break;
            }
            
            case FACEBOOK_BUTTON_DOWN_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                // The main menu is set up before the page is opened, so the next MAIN_DIALOG frame
                // draws it ready.
                m_dialogsManager.initializeMainMenuDialog();
                m_game.setGameState( GameState.INVOKE_FACEBOOK );
                break;
            }
            
            case INVOKE_FACEBOOK:
            {
                // Opening a URL needs the activity, so it is posted to the UI thread, and the
                // renderer returns to the main menu without waiting.
                m_activity.runOnUiThread( new Runnable() { public void run() { m_activity.openURL( "http://www.facebook.com/ExampleStudio" ); } });
                m_game.setGameState( GameState.MAIN_DIALOG );
                break;
            }
            
            case CREDITS_BUTTON_DOWN_BLIBK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawMainMenuDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                m_game.setGameState( GameState.CREDITS_DIALOG );
                break;
            }
            
            case CREDITS_DIALOG:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawCreditsDialog( _gl );
                orthogonalEnd( _gl );
                // Back (148) releases the credits dialog and starts the blink back to the main
                // menu.
                if( m_dialogsManager.getButtonId() == 148 )   //User clickced "Back" button
                    {
                        m_dialogsManager.releaseCreditsDialog();
                        m_game.setGameState( GameState.CREDITS_DIALOG_QUIT_BUTTON_BLINK );
                   }
                break;
            }
            
            case CREDITS_DIALOG_QUIT_BUTTON_BLINK:
            {
                orthogonalStart( _gl );
                m_dialogsManager.drawCreditsDialog( _gl );
                orthogonalEnd( _gl );
                try 
                {
                    Thread.sleep( BUTTON_BLINK_DELAY );
                } 
                catch( InterruptedException e ) 
                {
                    e.printStackTrace();
                }
                // The main menu is set up again after the delay, before its state resumes.
                m_dialogsManager.initializeMainMenuDialog();
                m_game.setGameState( GameState.MAIN_DIALOG );
                
                break;
            }
        }
    }
    
    
    /**
     * Runs one gameplay frame. It updates the game on every call and calls the delayed update on
     * every 10th call; for example, a counter going from 9 to 10 runs updateDelayed and resets the
     * counter to 0. It then draws the 3D scene with camera and culling, and finally the 2D
     * overlays.
     */
    private final void gamePlayRender( final GL10 _gl )
    {
        //Update scene.
        ++m_frameCounter;
        m_game.update();
        if( m_frameCounter%10 == 0 )
        {
            m_game.updateDelayed();
            m_frameCounter = 0;
        }
                
        //Draw scene.
        _gl.glViewport( 0, 0, m_width, m_height );
        _gl.glClear( GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT );
                
        // Perspective projection
        final SPHGLCamera camera = m_objectsManager.getCamera();
        
        // Projection and view are combined on the projection stack (projection × view), which
        // leaves the modelview as identity for drawObjects to build on.
        _gl.glMatrixMode( GL10.GL_PROJECTION );
        _gl.glLoadMatrixf( camera.getProjectionMatrix().m_buffer, 0 );
        _gl.glMultMatrixf( camera.getViewMatrix().m_buffer, 0 );
        _gl.glMatrixMode( GL10.GL_MODELVIEW );
        _gl.glLoadIdentity();
        
        FrustumCullingManager frustumMan = m_objectsManager.getFrustumCullingManager();
        // Frustum planes are recalculated each frame from the same two matrices before objects are
        // drawn, so culling matches the current camera.
        frustumMan.claculateFrustum( camera.getProjectionMatrix().m_buffer, camera.getViewMatrix().m_buffer );
        m_game.drawObjects( _gl );
        // Overlays are drawn in the order SFX, HUD, GUI with depth test off and blending on, so
        // each later layer paints over the earlier ones.
        orthogonalStart( _gl );
        // Orthogonal
        m_game.drawSFX( _gl );
        m_game.drawHUD( _gl );
        m_game.drawGUI( _gl );
        orthogonalEnd( _gl );
    }
    
    /**
     * Saves the projection matrix and replaces it with a pixel-space 2D projection whose origin is
     * bottom-left, with x from 0 to m_width and y from 0 to m_height. It turns lighting and depth
     * test off and enables alpha blending, and each call must be paired with orthogonalEnd, which
     * pops the saved matrix.
     */
    private final void orthogonalStart( final GL10 _gl )
    {
        _gl.glMatrixMode( GL10.GL_PROJECTION );
        _gl.glPushMatrix();
        _gl.glLoadIdentity();

        GLU.gluOrtho2D( _gl, 0.0f, m_width, 0.0f, m_height );

        _gl.glMatrixMode( GL10.GL_MODELVIEW );

        _gl.glDisable( GL10.GL_LIGHTING );
        _gl.glEnable( GL10.GL_BLEND );
        _gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        _gl.glDisable( GL10.GL_DEPTH_TEST );
    }
    
    /**
     * Pops the projection saved by orthogonalStart, then turns lighting and depth test back on and
     * blending off, whatever they were before the pair.
     */
    private final void orthogonalEnd( final GL10 _gl )
    {
        _gl.glMatrixMode( GL10.GL_PROJECTION );
        _gl.glPopMatrix();    // restore previous projection matrix
        _gl.glMatrixMode( GL10.GL_MODELVIEW ); // return to modelview matrix

        // restore scene state
        _gl.glEnable( GL10.GL_LIGHTING );
        _gl.glDisable( GL10.GL_BLEND );
        _gl.glEnable( GL10.GL_DEPTH_TEST );
    }

    
    /**
     * Stores the new size. The aspect uses float division, so a height of 0 gives Infinity, or NaN
     * when the width is also 0.
     */
    public void onSurfaceChanged( GL10 _gl, int _width, int _height )
    {
        m_width = _width;
        m_height = _height;
        m_aspect = (float)m_width/m_height;
        // Sets the current view port to the new size.
        _gl.glViewport( 0, 0, m_width, m_height );
    }

    /**
     * Sets state kept for the whole context: depth test with LEQUAL so fragments at equal depth
     * still pass, face culling with counter-clockwise faces as front, and vertex, normal and
     * texture-coordinate arrays enabled for every later draw.
     */
    public void onSurfaceCreated( GL10 _gl, EGLConfig _config )
    {
        //Renderer init
        _gl.glEnable( GL10.GL_DEPTH_TEST );
        _gl.glDepthFunc( GL10.GL_LEQUAL );
        
        _gl.glEnable( GL10.GL_CULL_FACE );
        
        _gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
        _gl.glEnableClientState( GL10.GL_NORMAL_ARRAY );
        _gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
                
        _gl.glFrontFace( GL10.GL_CCW );
    }
    
    /**
     * Extra and Medium quality use two positional lights (w = 1) with ambient, specular and
     * diffuse terms. Any other quality uses a single white ambient light with LIGHT1 disabled.
     * Within this renderer it is called only from TOURNAMENT_INITIALIZATION_08.
     */
    public final void setLights( GL10 _gl )
    {
        if( m_dialogsManager.getEngineSettings().getTexturesAndLightQuality() == EngineSettings.Quality.Extra || m_dialogsManager.getEngineSettings().getTexturesAndLightQuality() == EngineSettings.Quality.Medium )
        {
            float ambientLight0[] = { 0.2f, 0.2f, 0.2f, 1.0f };
            float specularLight0[] = { 1.0f, 1.0f, 1.0f, 1.0f };
            float specularLight0Pos[] = { 50.0f, 50.0f,-999.0f, 1.0f };
        
            _gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientLight0, 0 );
            _gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_SPECULAR, specularLight0, 0 );
            _gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_POSITION, specularLight0Pos, 0 );
            
            float ambientMaterial[] = { 0.5f, 0.5f, 0.5f, 1.0f };
            float difuseMaterial[] = { 0.85f, 0.85f, 0.85f, 1.0f };
            float specularMaterial[] = { 1.0f, 1.0f, 1.0f, 1.0f };
            
            _gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambientMaterial, 0 );
            _gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specularMaterial, 0 );
            _gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, difuseMaterial, 0 );
            
            //... Drugie oświetlenie...
            float diffuseLight1[] = { 0.65f, 0.65f, 0.65f, 1.0f };
            // The second light is placed far out on the positive diagonal and gives only diffuse
            // light.
            float diffuseLight1Pos[] = { 999.0f, 999.0f, 999.0f, 1.0f };
            _gl.glLightfv( GL10.GL_LIGHT1, GL10.GL_DIFFUSE, diffuseLight1, 0 );
            _gl.glLightfv( GL10.GL_LIGHT1, GL10.GL_POSITION, diffuseLight1Pos, 0 );
            
            _gl.glEnable( GL10.GL_LIGHT0 );
            _gl.glEnable( GL10.GL_LIGHT1 );
            _gl.glEnable( GL10.GL_LIGHTING );
        }
        else
        {
            // White ambient light times white ambient material gives full intensity, so objects
            // appear evenly lit without shading.
            float ambientLight[] = { 1.0f, 1.0f, 1.0f, 1.0f };
            float specularLight0Pos[] = { 50.0f, 50.0f,-999.0f, 1.0f };
            _gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientLight, 0 );
            _gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_POSITION, specularLight0Pos, 0 );
            
            float ambientMaterial[] = { 1.0f, 1.0f, 1.0f, 1.0f };
            _gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambientMaterial, 0 );
            
            _gl.glEnable( GL10.GL_LIGHT0 );
            _gl.glDisable( GL10.GL_LIGHT1 );
            _gl.glEnable( GL10.GL_LIGHTING );
        }
    }
    
    /**
     * <p>Handles touch events of the screen.</p>
     * <p>Calls play or non-play method based on game state.</p>
     */
    public final boolean processEvent( final MotionEvent _event )
    {
        boolean buttonPressed = false;
        
        // Touches are passed on only in states where a dialog or gameplay is waiting for input. In
        // loading, blink and transition states the event is dropped and false is returned.
        switch( m_game.getGameState() )
        {
            case MAIN_DIALOG:
            case SETUP_DIALOG:
            case NEW_CAMPAING_DIALOG:
            case TOURNAMENT_FAILED_01:
            case TOURNAMENT_SUCCEEDED_01:
            // During the quit wait, touches go to the dialogs rather than the game, so gameplay
            // gets no input while the Activity dialog is up.
            case WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT:
            case LEVEL_SELECTION_DIALOG:
            case GAME_SHOW_QUIT_DIALOG:
            case UPGRADE_DIALOG:
            case CREDITS_DIALOG:
            {   
                //Dialogs handle the event.
                buttonPressed = m_dialogsManager.processEvent( _event );
                break;
            }
            
            case TOURNAMENT:
            {
                //Gameplay handles the event.
                buttonPressed = m_game.processEvent( _event );
                break;
            }
        }
        return buttonPressed;
    }
    
    /**
     * Must be called before ads can be shown or hidden. Until then both references are null and
     * the show and hide calls do nothing.
     */
    public final void setAdMobViewAndHandler( final AdView _adMobView, final Handler _handler )
    {
        m_addMobView = _adMobView;
        m_addViewVisibilityHnadler = _handler;
    }
    
    /**
     * Sends the wanted visibility as the message code to the handler instead of changing the view.
     * Android views may only be changed on the UI thread, and this method runs on the render
     * thread.
     */
    private final void showAddMob()
    {
        if( m_addMobView != null && m_addViewVisibilityHnadler != null )
        {
            if( m_addMobView.getVisibility() != AdView.VISIBLE )
                m_addViewVisibilityHnadler.sendEmptyMessage( AdView.VISIBLE );
        }
         
    }
    
    /**
     * The counterpart of showAddMob: it posts GONE only while the view reports VISIBLE.
     */
    private final void hideAddMob()
    {
        if( m_addMobView != null && m_addViewVisibilityHnadler != null )
        {
            if( m_addMobView.getVisibility() == AdView.VISIBLE )
                m_addViewVisibilityHnadler.sendEmptyMessage( AdView.GONE );
        }
        
    }
    
    /**
     * Links both sides so the objects manager and the billing manager each hold a reference to the
     * other.
     */
    public final void setBillingManagerToObjectsManagerCrossReferences( final BillingManager _billingManager )
    {
        m_objectsManager.setBillingManager( _billingManager );
        _billingManager.setObjectsManager( m_objectsManager );
    }
    
    /**
     * Sets up the main menu before setting its state, so the next frame draws a ready dialog.
     * Nothing happens if the dialogs manager is null.
     */
    public final void processQuitGameCancelEvent()
    {
        if( m_dialogsManager != null )
        {
            m_dialogsManager.initializeMainMenuDialog();
            m_game.setGameState( GameState.MAIN_DIALOG );
        }
    }
}
