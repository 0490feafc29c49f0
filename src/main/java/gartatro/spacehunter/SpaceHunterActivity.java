/*
 * The game's single activity. It builds a fullscreen landscape window holding the OpenGL game
 * view, with an ad banner layered over it, keeps the screen awake while running, and turns
 * accelerometer readings into two tilt angles for the view. Lifecycle callbacks work in pairs:
 * onResume acquires the wake lock and registers the sensor listener, and onPause undoes both,
 * while onStart and onStop register and unregister the billing purchase observer. Modal dialogs
 * are built on demand by id in onCreateDialog, and their buttons call back into the game view to
 * change game state. The view drives the banner's visibility through a Handler, and
 * setAdMobGravityBottom moves the banner to the top or bottom edge.
 */
package gartatro.spacehunter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.InAppStore.BillingManager;
import gartatro.spacehunter.InAppStore.ResponseHandler;

/**
 * The activity is its own sensor listener. Most callbacks rely on the sensor manager, wake lock
 * and billing manager that onCreate creates, so onCreate must run first.
 */
public class SpaceHunterActivity extends Activity implements
		SensorEventListener
{
	public final static boolean USE_TRACE = false;
	
	/**
	 * These are the ids passed to showDialog; onCreateDialog maps each DIALOG_ id to the dialog it
	 * builds.
	 */
	public final static int SETTINGS_DIALOG = 1;
	public final static int DIALOG_CANNOT_CONNECT_ID = 1;
	public final static int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	public final static int DIALOG_PURCHASE_SUCCESS = 3;
	public final static int DIALOG_PURCHASE_FAILURE = 4;
	public final static int DIALOG_CANNOT_SAVE_GAME_SETTINGS = 5;
	public final static int DIALOG_CANNOT_READ_GAME_SETTINGS = 6;
	public final static int DIALOG_GAME_SETTINGS_CORRUPTED = 7;
	public final static int DIALOG_QUESTION_RESET_CAMPAIGN = 8;
	public final static int DIALOG_QUESTION_QUIT_GAME = 9;
	public final static int DIALOG_QUESTION_QUIT_TOURNAMENT = 10;
	public final static int DIALOG_CANNOT_QUIT_TRANSACTION_UNDER_PROGRESS = 11;
	public final static int DIALOG_PUCHARSE_PROBLEMS = 12;
	public final static int DIALOG_CALIBRATE_ACCELEROMETER = 13;
	
	/**
	 * Chooses the icon in buildDialog, where QUESTION gets the same alert icon as WARNING.
	 */
	public enum DialogIcon { INFO, WARNING, QUESTION }
	private static final String ADMOB_SPACE_HUNTER_01_ID = "ADMOB_PUBLISHER_ID";
	
	private static final String TEST_DEVICE_MK_SAMSUNG_GALAXY_S_PLUS = "0123456789ABCDEF";
	private static final String TEST_DEVICE_TJ_HUAWEI_SLIM_S7 = "1234567890ABCDEF";
	private static final String TEST_DEVICE_TJ_SAMSUNG_GALAXY_S1 = "000000000000";
	/**
	 * Each id here is added to every ad request, so those devices receive test ads instead of live
	 * ones.
	 */
	private static final String[] TEST_DEVICES = {TEST_DEVICE_TJ_HUAWEI_SLIM_S7,
												  TEST_DEVICE_TJ_SAMSUNG_GALAXY_S1,
												  TEST_DEVICE_MK_SAMSUNG_GALAXY_S_PLUS};

	private SPHGLView m_glView = null;
	
	private PowerManager.WakeLock m_screenDimWakeLock;
	
	private LinearLayout m_layout = null;
	private BillingManager m_billingManager = null;
	
	// Sensor data
	private SensorManager m_sensorManager;
	private Sensor m_accelerometer;
	/**
	 * Both flags start true, so the first sensor event after registration calibrates the axes
	 * before any angles are reported.
	 */
	private boolean m_usingAccelerometer = true;
	private boolean m_adjustingAccelerometer = true;
	/**
	 * These reference axes are set during calibration in onSensorChanged, and later tilt angles
	 * are measured against them.
	 */
	private Vector3 m_accelerometerRight;
	private Vector3 m_accelerometerFront;
	
	// Advertisements
	private final AdMobViewHandler m_adMobVisibilityHandler = new AdMobViewHandler();
	public enum AdMobPos { Top, Bottom }
	
	// *************************** Activity methods *****************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		m_sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		m_accelerometer = m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Setup runs only while no game view exists yet. requestWindowFeature must come before
		// setContentView, or Android throws.
		if(m_glView == null){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		    PowerManager pm = (PowerManager)getApplicationContext().getSystemService(Context.POWER_SERVICE);
			// ON_AFTER_RELEASE keeps the screen lit briefly after release. Because the lock is not
			// reference counted, a single release in onPause cancels both the acquire below and
			// the one in onResume.
			m_screenDimWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "WakeUpTag");
			m_screenDimWakeLock.setReferenceCounted(false);
		    
			m_glView = new SPHGLView(this);
		    setContentView(m_glView);
		    
		    // The banner sits in a full-size LinearLayout added over the GL view, so the layout's
		    // gravity alone decides whether it shows at the top or the bottom.
		    if(m_adMobVisibilityHandler.hasView() == false){
		    	AdView adv = new AdView(this, AdSize.BANNER, ADMOB_SPACE_HUNTER_01_ID);
		    	m_layout = new LinearLayout(this);
		    	m_layout.addView(adv);
		    	addContentView(m_layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				
		    	AdRequest request = new AdRequest();
		    	
		    	for(int i = 0; i < TEST_DEVICES.length; i++){
		    		request.addTestDevice(TEST_DEVICES[i]);
		    	}
		    	
				adv.loadAd(request);
				// The banner starts hidden and becomes visible only when the handler receives a
				// message whose what field is View.VISIBLE.
				adv.setVisibility(View.INVISIBLE);
				m_adMobVisibilityHandler.setView(adv);
				m_glView.setAdMobViewAndHandler(adv, m_adMobVisibilityHandler);
		    }
	
			// The billing manager is handed to the view so purchases started inside the game can
			// reach it.
			if(m_billingManager == null && m_glView != null){
				m_billingManager = new BillingManager(this);
				m_glView.setBillingManager(m_billingManager);
			}
		}
	    
	    // This runs on every create, even when setup was skipped, and repeated acquires do not
	    // stack.
	    m_screenDimWakeLock.acquire();
	}

	/**
	 * Frees the view's game object before finishing, which is why the quit dialog's Yes button
	 * calls this instead of plain finish.
	 */
	public final void finishActivity(){
		if(m_glView != null){
			m_glView.releaseGameObject();
		}
		
		finish();
	}
	
	@Override
	public final void onBackPressed(){
		if(m_glView != null){
			m_glView.onSystemBackButtonPressed();
		}
	}
	
    @Override
    public final void onStart() {
        super.onStart();
        
        // Relies on onCreate having built the billing manager; onStop unregisters this same
        // observer.
        ResponseHandler.register(m_billingManager.getPurchaseObserver());
    }
	
	@Override
	protected final void onPause(){
		super.onPause();
		
		// Sensor updates stop while paused. After onResume registers again, the axes are not
		// recalibrated unless startUsingAccelerometer has been called, because the adjusting flag
		// stays false after the first calibration.
		m_sensorManager.unregisterListener(this, m_accelerometer);
		m_screenDimWakeLock.release();
		
		if(m_glView != null){
			m_glView.onPause();
		}
	}
	
	@Override
	protected final void onResume(){
		super.onResume();
		m_screenDimWakeLock.acquire();
		// SENSOR_DELAY_GAME gives an update rate suited to steering.
		m_sensorManager.registerListener(this, m_accelerometer, SensorManager.SENSOR_DELAY_GAME);
		
		if(m_glView != null){
			m_glView.onResume();
		}
	}
	
    @Override
    protected final void onStop() {
        super.onStop();
        
        ResponseHandler.unregister(m_billingManager.getPurchaseObserver());
    }
	
	@Override
	protected final void onDestroy(){
		if(m_billingManager != null){
			// Billing is shut down first, then the sensor listener and wake lock are released as
			// in onPause.
			m_billingManager.onActivityFinish();
		}
		
		m_sensorManager.unregisterListener(this, m_accelerometer);
		m_screenDimWakeLock.release();
		
		super.onDestroy();
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
		// Any id not handled in the switch leaves the result null.
		Dialog res = null;
		
		switch(id){
			case DIALOG_CANNOT_CONNECT_ID: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.cannot_connect_message);
				break;
			}
			case DIALOG_BILLING_NOT_SUPPORTED_ID: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.billing_not_supported_message);
				break;
			}
			case DIALOG_PURCHASE_SUCCESS: {
				res = buildDialog(DialogIcon.INFO, R.string.app_name, R.string.purchase_success);
				break;
			}
			case DIALOG_PURCHASE_FAILURE: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.purchase_faliture);
				break;
			}
			case DIALOG_CANNOT_SAVE_GAME_SETTINGS: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.cannot_save_settings);
				break;
			}
			case DIALOG_CANNOT_READ_GAME_SETTINGS: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.cannot_read_settings);
				break;
			}
			case DIALOG_GAME_SETTINGS_CORRUPTED: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.game_settings_corrupted);
				break;
			}
			case DIALOG_QUESTION_RESET_CAMPAIGN: {
				res = buildCampaignResetDialog();
				break;
			}
			case DIALOG_QUESTION_QUIT_GAME: {
				res = buildQuitGameDialog();
				break;
			}
			case DIALOG_QUESTION_QUIT_TOURNAMENT: {
				res = buildQuiteTournamentDialog();
				break;
			}
			case DIALOG_CANNOT_QUIT_TRANSACTION_UNDER_PROGRESS: {
				res = buildCancelPaymentDialog();
				break;
			}
			case DIALOG_PUCHARSE_PROBLEMS: {
				res = buildDialog(DialogIcon.WARNING, R.string.app_name, R.string.pucharse_help);
				break;
			}
			case DIALOG_CALIBRATE_ACCELEROMETER: {
				res = buildCalibrateAccelerometertDialog();
				break;
			}
		}
		
		return res;
    }
	
	
	
	// ******************************************************************************
	// Dialogi
	// ******************************************************************************
	private Dialog buildDialog(final DialogIcon _icon, final int titleId, final int messageId) {
		// Builds a one-button notice. It cannot be cancelled, so only OK closes it, and OK has no
		// listener, so it just dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
	    builder.setTitle(titleId);
	    
	    switch(_icon){
			case INFO:
				builder.setIcon(android.R.drawable.ic_dialog_info);
				break;
			case WARNING:
			case QUESTION:
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				break;
	    }
	    
	    builder.setMessage(messageId);
	    builder.setCancelable(false);
	    builder.setPositiveButton(android.R.string.ok, null);
	    
	    return builder.create();
	}
	
	/**
	 * Shown while a payment is still being processed. Abort clears the view's in-progress flag and
	 * then opens the purchase-problems notice. Wait only closes the dialog and leaves the flag
	 * set.
	 */
	private Dialog buildCancelPaymentDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    
	    builder.setIcon(android.R.drawable.ic_dialog_info);
	    builder.setTitle(R.string.app_name);
	    builder.setMessage(R.string.payment_under_processing);
	    builder.setCancelable(false);
	    builder.setPositiveButton(R.string.caption_abort, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
        		if(m_glView != null){
        			m_glView.clearProcessingTransactionFlag();
        		}
	        	
	        	showDialog(DIALOG_PUCHARSE_PROBLEMS);
	        }
	    });
	    builder.setNegativeButton(R.string.caption_wait, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {

	        }
	    });
	    
	    return builder.create();
    }
	
	/**
	 * Yes moves the game to the TOURNAMENT_QUIT state, and No asks the view to resume the
	 * tournament. The dialog uses the same message text as the quit-game dialog.
	 */
	private Dialog buildQuiteTournamentDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.question_quit_game);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	if(m_glView != null){
					m_glView.setGameState(IGameState.GameStateId.TOURNAMENT_QUIT);
				}
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
        		if(m_glView != null){
					m_glView.continuteTournament();
				}
            }
        });
        
        return builder.create();
    }
	
	/**
	 * Yes finishes the activity through finishActivity, and No lets the view handle the cancelled
	 * quit.
	 */
	private Dialog buildQuitGameDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.question_quit_game);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	finishActivity();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	if(m_glView != null){
					m_glView.processQuitGameCancelEvent();
				}
            }
        });
        
    	return builder.create();
    }
	
	/**
	 * OK asks the view to reinitialize the game, and No moves the state machine to
	 * NEW_CAMPAIGN_DIALOG_QUIT.
	 */
	private Dialog buildCampaignResetDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(R.string.question_reset_campaign_title);
        builder.setMessage(R.string.question_reset_campaign_message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
		        if(m_glView != null){
					m_glView.reinitializeGame();
				}
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	if(m_glView != null){
					m_glView.setGameState(IGameState.GameStateId.NEW_CAMPAIGN_DIALOG_QUIT);
				}
            }
        });
        
    	return builder.create();
	}
	
	/**
	 * Has only an OK button. Pressing it re-arms calibration, so the device's pose at the next
	 * sensor event becomes the neutral pose, and then advances to TOURNAMENT_INITIALIZATION_09.
	 */
	private Dialog buildCalibrateAccelerometertDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setIcon(android.R.drawable.ic_dialog_info);
	    builder.setTitle(R.string.ship_steering_control_dialog_header);
	    builder.setMessage(R.string.ship_steering_control_dialog_message);
	    builder.setCancelable(false);
	    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	        	startUsingAccelerometer();
		        m_glView.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_09);
	        }
	    });
	    
	    return builder.create();
	}
	
	/**
	 * Opens the URL in whichever app handles VIEW intents. If none is installed, startActivity
	 * throws ActivityNotFoundException.
	 */
	public final void openURL(final String _url){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
    	startActivity(browserIntent);
    }
	
	// ******************************************************************************
	// Metody SensorEventListener
	// ******************************************************************************
	public void onAccuracyChanged(Sensor sensor, int accuracy){
		
    }
    
    /**
     * Works in two phases. The first reading after arming calibrates the axes, and later readings
     * become tilt angles passed to the view. Nothing happens after stopUsingAccelerometer has
     * cleared the using flag.
     */
    public void onSensorChanged(SensorEvent event){
    	if(m_usingAccelerometer){
    		if(m_adjustingAccelerometer){
    			// The sign of the z reading at calibration decides whether the right axis is +Y or
    			// -Y.
    			if(event.values[2] > 0f){
    				m_accelerometerRight = new Vector3(0f, 1f, 0f);
    			}
    			else{
    				m_accelerometerRight = new Vector3(0f, -1f, 0f);
    			}
    			
    			// Adjust front and right axes
    			Vector3 temp = new Vector3(event.values[0], event.values[1], event.values[2]);
    			// Front is the cross of the raw reading with the right axis and is then
    			// normalized, so the reading's magnitude does not affect it.
    			m_accelerometerFront = Vector3.cross(temp, m_accelerometerRight);
    			m_accelerometerFront.normalize();
    			
    			m_adjustingAccelerometer = false;
    		}
    		else{
    			Vector3 temp = new Vector3(event.values[0], event.values[1], event.values[2]);
    			temp.normalize();
    			
    			// Radians to degrees, relative to the axes' perpendicular
    			float angleX = (float)(Math.acos(Vector3.dot(temp, m_accelerometerFront)) * 57.29578399658203) - 90f;
    			float angleY = (float)(Math.acos(Vector3.dot(temp, m_accelerometerRight)) * 57.29578399658203) - 90f;
    			
    			m_glView.getAccelerometerData(angleX, angleY);
    		}
    	}
    }
    
    /**
     * Sets the adjusting flag so the next sensor event redefines the axes.
     */
    public void startUsingAccelerometer(){
    	m_adjustingAccelerometer = true;
    	m_usingAccelerometer = true;
    }
    
    /**
     * Only stops angles being delivered; the listener stays registered until onPause.
     */
    public void stopUsingAccelerometer(){
    	m_usingAccelerometer = false;
    }
    
    /**
     * Each message carries a View visibility constant in its what field. Messages are ignored
     * until setView has supplied the banner.
     */
    private static class AdMobViewHandler extends Handler{
    	private AdView m_adMobView = null;
    	
    	public boolean hasView(){ return m_adMobView != null; }
    	
    	public void setView(AdView adMobView){ m_adMobView = adMobView; }
    	
    	@Override
		public void handleMessage(Message msg) {
    		if (m_adMobView != null) {
				m_adMobView.setVisibility(msg.what);
			}
		}
	}

    /**
     * Needs m_layout, which exists only after onCreate has added the banner. Bottom pins the
     * banner to the bottom edge, and any other value, including null, pins it to the top.
     */
    public final void setAdMobGravityBottom(final AdMobPos _adMobPos){
    	if(_adMobPos == AdMobPos.Bottom){
    		m_layout.setGravity(Gravity.BOTTOM);
    	}
    	else{
    		m_layout.setGravity(Gravity.TOP);
    	}
    }
}
