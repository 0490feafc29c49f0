/*
 * Spawns timed waves of enemy craft that attack a space base for the current tournament round.
 * initialize creates the player ship and the base, registers both with the collision manager and
 * fills the two spawn point tables. setNewRound resets the player and lets the round set wave
 * sizes and counters. update is then called repeatedly: for each enemy kind whose timer has run
 * out while its counter is positive, it spawns a wave, restarts the timer, lowers the counter and
 * alerts the player. isFailed and isSucceeded judge the outcome from the base, the player and the
 * remaining enemies.
 */
package gartatro.spacehunter.Tournament;

import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyCruiserObject;
import gartatro.spacehunter.Objects.EnemyDroneObject;
import gartatro.spacehunter.Objects.EnemyHeavyRocketObject;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.EnemyRocketObject;
import gartatro.spacehunter.Objects.EnemyStealthFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.PlayerSpaceShipObject;
import gartatro.spacehunter.Objects.SpaceBase01Object;
import gartatro.spacehunter.ObjectsManager;

public class TournamentGenerator {
	public static final short ENEMY_LIGHT_FIGHTER_LIVE = 450;
	public static final short ENEMY_STEALTH_FIGHTER_LIVE = 550;
	public static final short ENEMY_DRONE_LIVE = 300;
	public static final short ENEMY_CRUISER_LIVE = 1750;
	public static final short ENEMY_LIGHT_ROCKET_KILL_POWER = 500;
	public static final short ENEMY_HEAVY_ROCKET_KILL_POWER = 5000;
	public static final short ENEMY_AA_ROCKET_KILL_POWER = 50;
	public static final short SPACE_BASE_LIVE = 4999;

    /**
     * Every generator loop runs up to its cap and draws a spawn point on each pass, even when the
     * configured wave size is smaller, so each wave moves the spawn rotation forward by a fixed
     * step.
     */
    public static final int MAX_ROCKETS_WAVE_SIZE = 3;
    public static final int MAX_FIGHTERS_WAVE_SIZE = 3;
    public static final int MAX_STEALTH_FIGHTERS_WAVE_SIZE = 3;
    public static final int MAX_DRONES_WAVE_SIZE = 3;
    /**
     * The spawn cursors wrap at these counts, so the prepare methods must fill exactly this many
     * entries in each table.
     */
    private static final int SPAWN_POINTS_COUNT = 24;
    private static final int CRUSIER_SPAWN_POINTS_COUNT = 12;
	
	/**
	 * This is static, so it is shared by all generators; it holds -1 until setRoundLevel is
	 * called.
	 */
	private static int m_roundLevel = -1;
	/**
	 * This is static so getPlayerShip can reach it without an instance; initialize replaces it for
	 * every generator and releaseObjects clears it.
	 */
	private static PlayerSpaceShipObject m_playerSpaceShip = null;
    private static final Vector3 INITIAL_PLAYER_SPACE_SHIP_POS = new Vector3(45f, -45f, -140f);

    /**
     * Rounds set these sizes in setupRound; the loops clip them to the MAX caps, so a light rocket
     * size of 5 still yields 3 rockets, and 0 or less yields none.
     */
    public int m_lightRocketsWaveSize = 0;
    public int m_dronesWaveSize = 0;
    public int m_fightersWaveSize = 0;
    public int m_stealthFightersWaveSize = 0;
    /**
     * Rockets, fighters, stealth fighters, drones and heavy rockets all share this cursor, so one
     * wave kind changes where the next wave appears.
     */
    public int m_spawnPointsIdx = 0;
    public boolean m_generateCruiserWithWingmens = false;

    private TournamentRound m_round = null;
	private final ObjectsManager m_objectsManager;
	public final TournamentTimersAndCounters m_timersCounters; 
    private SpaceBase01Object m_spaceBaseObject = null;
    private Vector3[] m_spawnPoints = new Vector3[SPAWN_POINTS_COUNT];
    private int m_cruiserSpawnPointsIdx = 0;
    private Vector3[] m_cruiserSpawnPoints = new Vector3[CRUSIER_SPAWN_POINTS_COUNT];
    
    /**
     * initialize must run before setNewRound or update, since both use the player ship.
     */
    public TournamentGenerator(ObjectsManager objectsManager) {
        m_objectsManager = objectsManager;
        m_timersCounters = new TournamentTimersAndCounters(objectsManager);
    }
   
    /**
     * The table holds eight groups of three points near the corners of a cube about 1000 units
     * wide, with each point in a group 25 units along one axis from the previous one; a wave of
     * three takes one consecutive group.
     */
    public final void prepareSpawnPoints() {
        m_spawnPoints[0] = new Vector3(500f, 500f,-500f);
        m_spawnPoints[1] = new Vector3(500f, 475f,-500f);
        m_spawnPoints[2] = new Vector3(500f, 450f,-500f);

        m_spawnPoints[3] = new Vector3(-500f,-500f,-500f);
        m_spawnPoints[4] = new Vector3(-500f,-475f,-500f);
        m_spawnPoints[5] = new Vector3(-500f,-450f,-500f);

        m_spawnPoints[6] = new Vector3(500f,-500f, 500f);
        m_spawnPoints[7] = new Vector3(500f,-475f, 500f);
        m_spawnPoints[8] = new Vector3(500f,-450f, 500f);

        m_spawnPoints[9] = new Vector3(-500f,500f,-500f);
        m_spawnPoints[10]= new Vector3(-500f,475f,-500f);
        m_spawnPoints[11]= new Vector3(-500f,450f,-500f);

        m_spawnPoints[12] = new Vector3(-500f,500f,500f);
        m_spawnPoints[13] = new Vector3(-475f,500f,500f);
        m_spawnPoints[14] = new Vector3(-450f,500f,500f);

        m_spawnPoints[15] = new Vector3(-500f,-500f,500f);
        m_spawnPoints[16] = new Vector3(-475f,-500f,500f);
        m_spawnPoints[17] = new Vector3(-450f,-500f,500f);

        m_spawnPoints[18] = new Vector3(500f,500f,500f);
        m_spawnPoints[19] = new Vector3(525f,500f,500f);
        m_spawnPoints[20] = new Vector3(550f,500f,500f);

        m_spawnPoints[21] = new Vector3(500f,-500f,-500f);
        m_spawnPoints[22] = new Vector3(525f,-500f,-500f);
        m_spawnPoints[23] = new Vector3(550f,-500f,-500f);
    }

    /**
     * The table holds four groups of three on the y=0 plane, 1000 units out along +X, +Z, -X and
     * -Z, with the side points 50 units either side of the middle one.
     */
    public final void prepareCruiserSpawnPoints() {
        m_cruiserSpawnPoints[0] = new Vector3(1000f,0f,0f);
        m_cruiserSpawnPoints[1] = new Vector3(1000f,0f,-50f);
        m_cruiserSpawnPoints[2] = new Vector3(1000f,0f,50f);
        m_cruiserSpawnPoints[3] = new Vector3(0f,0f,1000f);
        m_cruiserSpawnPoints[4] = new Vector3(-50f,0f,1000f);
        m_cruiserSpawnPoints[5] = new Vector3(50f,0f,1000f);

        m_cruiserSpawnPoints[6] = new Vector3(-1000f,0f,0f);
        m_cruiserSpawnPoints[7] = new Vector3(-1000f,0f,-50f);
        m_cruiserSpawnPoints[8] = new Vector3(-1000f,0f,50f);
        m_cruiserSpawnPoints[9] = new Vector3(0f,0f,-1000f);
        m_cruiserSpawnPoints[10] = new Vector3(-50f,0f,-1000f);
        m_cruiserSpawnPoints[11] = new Vector3(50f,0f,-1000f);
    }
    
    /**
     * The base is placed at (0,0,-125) and registered as not movable, while the player is
     * registered as movable; the create methods aim every enemy except the drone at this base.
     */
    public final void initialize() {
        m_playerSpaceShip = new PlayerSpaceShipObject(m_objectsManager);
        m_objectsManager.getCollisionsManager().addMovable3DObject(m_playerSpaceShip);
        m_spaceBaseObject = new SpaceBase01Object(new Vector3(0f,0f,-125f), 45f, 0f, 0f, m_objectsManager);
        m_objectsManager.getCollisionsManager().addNotMovable3DObject(m_spaceBaseObject);
        prepareSpawnPoints();
        prepareCruiserSpawnPoints();
    }

    /**
     * This returns false after releaseObjects or removeSpaceBaseObject.
     */
    public final boolean isInitialized() {
    	return m_spaceBaseObject != null && m_playerSpaceShip != null;
    }
    
    /**
     * Only the references are dropped; the collision manager is not touched here.
     */
    public final void releaseObjects() {
    	m_playerSpaceShip = null;
        m_spaceBaseObject = null;
    }
    
    /**
     * The round's modifySpawnPoint transforms the current entry, then the cursor advances and
     * wraps; from index 23 it returns point 23 and resets to 0. m_round must already be set by
     * setNewRound.
     */
    private final Vector3 getNextSpawnPoint() {
        Vector3 spawnPoint = m_spawnPoints[m_spawnPointsIdx];
        spawnPoint = m_round.modifySpawnPoint(spawnPoint);
        if (++m_spawnPointsIdx >= SPAWN_POINTS_COUNT)
        	m_spawnPointsIdx = 0;
        return spawnPoint;
    }

    // Skips three spawn points before taking one, so consecutive drones appear apart
    private final Vector3 getNextSeparatedSpawnPoint() {
        // Starting from index 0, three drones land on points 3, 7 and 11, so no two come from the
        // same group of three.
        for (int i = 0; i < 3; ++i) {
            if (++m_spawnPointsIdx >= SPAWN_POINTS_COUNT)
            	m_spawnPointsIdx = 0;
        }
        Vector3 spawnPoint = m_spawnPoints[m_spawnPointsIdx];
        spawnPoint = m_round.modifySpawnPoint(spawnPoint);
        if (++m_spawnPointsIdx >= SPAWN_POINTS_COUNT)
            m_spawnPointsIdx = 0;
        return spawnPoint;
    }

    /**
     * Unlike the other spawn points, cruiser points are not passed through the round.
     */
    private final Vector3 getNextCrusierSpawnPoint()  {
        Vector3 spawnPoint = m_cruiserSpawnPoints[m_cruiserSpawnPointsIdx];
        m_cruiserSpawnPointsIdx++;
        if (m_cruiserSpawnPointsIdx >= CRUSIER_SPAWN_POINTS_COUNT)
        	m_cruiserSpawnPointsIdx = 0;
        return spawnPoint;
    }

    /**
     * A spawn point is drawn on every pass. With a wave size of 1, three points are consumed but
     * only one rocket is created, at the first point.
     */
    private final void generateLightRocektEnemies() {
        for (int i = 0; i < MAX_ROCKETS_WAVE_SIZE; ++i) {
            Vector3 spawnPoint = getNextSpawnPoint();
            if (i < m_lightRocketsWaveSize)
            	createLightRocket(spawnPoint); }
    }
    
    /**
     * Every heavy rocket wave has exactly one rocket, whatever the wave size fields say, yet it
     * still consumes three spawn points.
     */
    private final void generateHeavyRocketEnemies() {
        for (int i = 0; i < MAX_ROCKETS_WAVE_SIZE; ++i) {
            Vector3 spawnPoint = getNextSpawnPoint();
            if (i == 0) createHeavyRocket(spawnPoint); }
    }

    private final void generateFighterEnemies() {
        for (int i = 0; i < MAX_FIGHTERS_WAVE_SIZE; ++i) {
            Vector3 spawnPoint = getNextSpawnPoint();
            if (i < m_fightersWaveSize) createLightFighter(spawnPoint); }
    }

    private final void generateStealthFighterEnemies() {
        for (int i = 0; i < MAX_STEALTH_FIGHTERS_WAVE_SIZE; ++i) {
            Vector3 spawnPoint = getNextSpawnPoint();
            if (i < m_stealthFightersWaveSize) createStealthFighter(spawnPoint); }
    }

    private final void generateDroneEnemies() {
        for (int i = 0; i < MAX_DRONES_WAVE_SIZE; ++i) {
            Vector3 spawnPoint = getNextSeparatedSpawnPoint();
            if (i < m_dronesWaveSize) createDrone(spawnPoint); }
    }

    /**
     * The cruiser takes the middle point of a group and its wingmen take the two side points;
     * three draws per wave keep the cursor at 0, 3, 6 or 9.
     */
    private final void generateCruiserEnemyWithWingmens() {
        createCruiser(getNextCrusierSpawnPoint());
        createLightFighter(getNextCrusierSpawnPoint());
        createLightFighter(getNextCrusierSpawnPoint());
    }
    
    // Consumes the wingmen spawn points too, keeping the rotation in step
    private final void generateCruiserEnemy() {
        createCruiser(getNextCrusierSpawnPoint());
        getNextCrusierSpawnPoint();
        getNextCrusierSpawnPoint();
    }
    
    /**
     * The wave kinds are checked in a fixed order: light rockets, fighters, stealth fighters,
     * drones, heavy rockets, cruisers. Several can fire in one call, each moving the shared spawn
     * cursor. Restarting the timer delays the next wave, and lowering the counter stops the waves
     * once it reaches zero.
     */
    public final void update() {
        // The timers advance first, so a timer that reaches zero on this tick spawns its wave in
        // the same call.
        m_timersCounters.update();
    	
    	if (m_timersCounters.getLightRocketsWavesTimer() <= 0 && m_timersCounters.getLightRocketsWavesCounter() > 0) {
    		generateLightRocektEnemies();
    		m_timersCounters.reinitializeLightRocketsWavesTimer();
    		m_timersCounters.decLightRocketsWavesCounter();
    		m_timersCounters.setEnemyObjectsAreInAction();
            noticePlayerAboutNewContacts();
    	}
    	
    	if (m_timersCounters.getFightersWavesTimer() <= 0 && m_timersCounters.getFightersWavesCounter() > 0) {
    		generateFighterEnemies();
    		m_timersCounters.reinitializeFightersWavesTimer();
    		m_timersCounters.decFightersWavesCounter();
    		m_timersCounters.setEnemyObjectsAreInAction();
            noticePlayerAboutNewContacts();
    	}

    	if (m_timersCounters.getStealthFightersWavesTimer() <= 0 && m_timersCounters.getStealthFightersWavesCounter() > 0) {
    		generateStealthFighterEnemies();
    		m_timersCounters.reinitializeStealthFightersWavesTimer();
    		m_timersCounters.decStealthFightersWavesCounter();
    		m_timersCounters.setEnemyObjectsAreInAction();
            noticePlayerAboutNewContacts();
    	}
    	
    	if (m_timersCounters.getDronesWavesTimer() <= 0 && m_timersCounters.getDronesWavesCounter() > 0) {
    		generateDroneEnemies();
    		m_timersCounters.reinitializDronesWavesTimer();
    		m_timersCounters.decDronesWavesCounter();
    		m_timersCounters.setEnemyObjectsAreInAction();
            noticePlayerAboutNewContacts();
    	}
    	
    	if (m_timersCounters.getHeavyRocketsWavesTimer() <= 0 && m_timersCounters.getHeavyRocketsWavesCounter() > 0) {
    		generateHeavyRocketEnemies();
    		m_timersCounters.reinitializeHeavyRocketsWavesTimer();
    		m_timersCounters.decHeavyRocketsWavesCounter();
    		m_timersCounters.setEnemyObjectsAreInAction();
            noticePlayerAboutNewContacts();
    	}
    	
    	// The wingmen flag is read only when a cruiser wave fires, so a round can change it
    	// between waves.
    	if (m_timersCounters.getCruisersWawesTimer() <= 0 && m_timersCounters.getCruisersWawesCounter() > 0) {
    		if (m_generateCruiserWithWingmens)
    			generateCruiserEnemyWithWingmens();
    		else
    			generateCruiserEnemy();
    		m_timersCounters.reinitializeCruisersWavesTimer();
    		m_timersCounters.decCruisersWawesCounter();
    		m_timersCounters.setEnemyObjectsAreInAction();
            noticePlayerAboutNewContacts();
    	}
    }
    
    /**
     * This reads the same static field as getPlayerSpaceShip, and it is null before initialize.
     */
    public static final PlayerSpaceShipObject getPlayerShip() {
    	return m_playerSpaceShip;
    }
    
    public final SpaceBase01Object getSpaceBase() {
    	return m_spaceBaseObject;
    }
    
    /**
     * The round is stored before setupRound so that later spawns use its spawn point changes. For
     * normal rounds the player is moved back to a fixed start with heading -145, pitch -30 and
     * roll 5. Test rounds keep the player where it is.
     */
    public final void setNewRound(TournamentRound round) {
    	m_round = round;
    	if (!round.isTestRound()) {
	        m_playerSpaceShip.setNewPosition(INITIAL_PLAYER_SPACE_SHIP_POS);
	        Quaternion cameraOrientation = new Quaternion();
	        cameraOrientation.fromHeadPitchRoll(-145f, -30f, 5f);
	        m_playerSpaceShip.setNewOrientation(cameraOrientation);
    	}
        round.setupRound(this);
        // This runs after setupRound because it reads the fighter and stealth fighter counters
        // that setupRound sets.
        if (!round.isTestRound()) {
	        if (m_timersCounters.getFightersWavesCounter() > 0)
	        	m_timersCounters.changeFightersWavesGenerationTime(m_timersCounters.getFightersWavesCounter());
	        if (m_timersCounters.getStealthFightersWavesCounter() > 0)
	        	m_timersCounters.changeStealthFightersWavesGenerationTime(m_timersCounters.getStealthFightersWavesCounter());
    	}
    }

    /**
     * Each create method builds the enemy, aims it at the base, registers it as movable and adds a
     * prize. Prizes per kind are light fighter 650, stealth fighter 1000, heavy rocket 350, light
     * rocket 150, cruiser 1500 and drone 400.
     */
    public final EnemyLightFighterObject createLightFighter(Vector3 _initialPos) {
        EnemyLightFighterObject lightFighter = new EnemyLightFighterObject(_initialPos, m_objectsManager);
        lightFighter.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, m_spaceBaseObject);
        m_objectsManager.getCollisionsManager().addMovable3DObject(lightFighter);
        m_objectsManager.getAchievementsCalculator().incPrize(650);
        return lightFighter;
    }
    
    public final EnemyStealthFighterObject createStealthFighter(Vector3 _initialPos) {
        EnemyStealthFighterObject stealthFighter = new EnemyStealthFighterObject(_initialPos, m_objectsManager);
        stealthFighter.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, m_spaceBaseObject);
        m_objectsManager.getCollisionsManager().addMovable3DObject(stealthFighter);
        m_objectsManager.getAchievementsCalculator().incPrize(1000);
        return stealthFighter;
    }
    
    public final EnemyHeavyRocketObject createHeavyRocket(Vector3 _initialPos) {
        EnemyHeavyRocketObject heavyRocket = new EnemyHeavyRocketObject(_initialPos, m_objectsManager);
        heavyRocket.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, m_spaceBaseObject);
        m_objectsManager.getCollisionsManager().addMovable3DObject(heavyRocket);
        m_objectsManager.getAchievementsCalculator().incPrize(350);
        return heavyRocket;
    }

    /**
     * The light rocket is returned through its EnemyRocketObject supertype.
     */
    public final EnemyRocketObject createLightRocket(Vector3 _initialPos) {
        EnemyLightRocketObject rocket = new EnemyLightRocketObject(_initialPos, m_objectsManager);
        rocket.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, m_spaceBaseObject);
        m_objectsManager.getCollisionsManager().addMovable3DObject(rocket);
        m_objectsManager.getAchievementsCalculator().incPrize(150);
        return rocket;
    }

    public final EnemyCruiserObject createCruiser(Vector3 _initialPos) {
        EnemyCruiserObject spaceCruiser = new EnemyCruiserObject(_initialPos,45f,0f, 0f, m_objectsManager);
        spaceCruiser.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, m_spaceBaseObject);
        m_objectsManager.getCollisionsManager().addMovable3DObject(spaceCruiser);
        m_objectsManager.getAchievementsCalculator().incPrize(1500);
        return spaceCruiser;
    }

    /**
     * Unlike the other kinds, a drone is given no attack action here, and its constructor takes
     * the manager before the position.
     */
    public final EnemyDroneObject createDrone(Vector3 _initialPos) {
        EnemyDroneObject drone = new EnemyDroneObject(m_objectsManager, _initialPos);
        m_objectsManager.getCollisionsManager().addMovable3DObject(drone);
        m_objectsManager.getAchievementsCalculator().incPrize(400);
        return drone;
    }
    
    /**
     * This is called after every spawned wave and needs the player ship from initialize.
     */
    public final void noticePlayerAboutNewContacts() {
    	m_playerSpaceShip.newContactsNotification();
    }

    /**
     * Either the base or the player expiring fails the round.
     */
    public final boolean isFailed() {
        return m_spaceBaseObject.hasExpired() || m_playerSpaceShip.hasExpired();
    }
    
    /**
     * All three conditions must hold, so a round counts as won only after the last wave has been
     * spawned, every enemy is gone and the last explosion has finished.
     */
    public final boolean isSucceeded() {
        return !m_timersCounters.isAnyCounterPositive() && !m_objectsManager.getCollisionsManager().enemyMovableObjectsExists() && !m_objectsManager.getCollisionsManager().explodingObjectsExists();
    }
    
    public ObjectsManager getObjectsManager() {
		return m_objectsManager;
	}

	public SpaceBase01Object getSpaceBaseObject() {
		return m_spaceBaseObject;
	}

	/**
	 * The base is marked expired before the reference is dropped. Afterwards isInitialized returns
	 * false and new enemies get a null target.
	 */
	public void removeSpaceBaseObject()
	{
		m_spaceBaseObject.setExpired();
		m_spaceBaseObject = null;
	}
	
	public PlayerSpaceShipObject getPlayerSpaceShip() {
		return m_playerSpaceShip;
	}

	/**
	 * The level is static and shared by all generators.
	 */
	public static final void setRoundLevel(int _level) {
		m_roundLevel = _level;
	}
    
    public static final int getRoundLevel() {
    	return m_roundLevel;
    }
}
