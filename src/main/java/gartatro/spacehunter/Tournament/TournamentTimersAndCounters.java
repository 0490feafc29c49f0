package gartatro.spacehunter.Tournament;

import gartatro.spacehunter.ObjectsManager;

/**
 * Stores timers and waves counters and manages it. This class is internal support
 * class for TournamentGenerator.
 */
public class TournamentTimersAndCounters {
    /**
     * Generation time of light rockets horde
     */
    public final static int LIGHT_ROCKETS_HORDE_GENERATON_TIME = 60 * 1000;
    /**
     * Generation time of heavy rockets horde
     */
    public final static int HEAVY_ROCKETS_HORDE_GENERATION_TIME = 3 * 60 * 1000;
    /**
     * Generation time of fighters horde
     */
    public final static int FIGHTERS_HORDE_GENERATION_TIME = 2 * 60 * 1000 + 30 * 1000;
    /**
     * Generation time of stealth fighters horde
     */
    public final static int STEALTH_FIGHTERS_HORDE_GENERATION_TIME = 3 * 60 * 1000 + 30 * 1000;
    /**
     * Generation time of drones horde
     */
    public final static int DRONES_HORDE_GENERATION_TIME = 90 * 1000;
    /**
     * Generation time of other hordes
     */
    private final static int HORDE_GENERATION_TIME = 60 * 1000;
    /**
     * Value of timer in case if waves creation is not expected.
     */
    private final static int INFINITE_GENERATION_TIME = 0x7fffffff;

    /**
     * Id of array of timers associated with light rockets waves
     */
    private final static int LIGHT_ROCKETS_ID = 0;
    /**
     * Id of array of timers associated with heavy rockets waves
     */
    private final static int HEAVY_ROCKETS_ID = 1;
    /**
     * Id of array of timers associated with drones waves
     */
    private final static int DRONES_ID = 2;
    /**
     * Id of array of timers associated with fighters waves
     */
    private final static int FIGHTERS_ID = 3;
    /**
     * Id of array of timers associated with stealth fighters waves
     */
    private final static int STEALTH_FIGHTERS_ID = 4;
    /**
     * Id of array of timers associated with cruisers waves
     */
    private final static int CRUISERS_ID = 5;
    /**
     * Number of elements in timers arrays
     */
    private final static int ITEMS_COUNT = 6;

    /**
     * Array of timers of waves. Each timer stores time in millisecond to generation of
     * next waves.
     */
    private int[] m_timers;  //array of timers
    /**
     * Stores index of timer to be shrink. 
     */
    private int m_timerToShrink;  //index of timer to be shrink
    /**
     * Array of counters of waves. Each element describe numbers of waves of certain type.
     * Each time when wave generation time timer will be unleashed counter will be decremented.
     */
    private int[] m_wavesCounters;  //array of counters of waves
    /**
     * Stores information about enemy ships and objects in action. Wave generations
     * are changing behavior depending on that flag.
     */
    private boolean m_enemyObjectsInAction;

    /**
     * Reference to ObjectsManager which store and manage all active ships and objects of game.
     */
    private final ObjectsManager m_objectsManager;

    /**
     * Creates TournamentTimersAndCounters object. Timers and counters are set to defaults.
     * @param _objectsManager Reference to ObjectsManager which store and manage all active
     * ships and objects of game.
     */
    public TournamentTimersAndCounters(final ObjectsManager _objectsManager) {
        // Both arrays are indexed by the *_ID constants 0 through ITEMS_COUNT - 1. A new wave type
        // needs its own id and a larger ITEMS_COUNT.
        m_timers = new int[ITEMS_COUNT];
        // getTimerToShrinkIndex increments before it returns, so the first index it examines is 1
        // (heavy rockets), not 0.
        m_timerToShrink = 0;
        m_wavesCounters = new int[ITEMS_COUNT];
        m_enemyObjectsInAction = false;
        m_objectsManager = _objectsManager;

        // Light rockets start at 0. The others start at their full period: heavy rockets 180000
        // ms, fighters 150000 ms, stealth fighters 210000 ms and drones 90000 ms.
        m_timers[LIGHT_ROCKETS_ID] = 0;
        m_timers[HEAVY_ROCKETS_ID] = HEAVY_ROCKETS_HORDE_GENERATION_TIME;
        m_timers[FIGHTERS_ID] = FIGHTERS_HORDE_GENERATION_TIME;
        m_timers[STEALTH_FIGHTERS_ID] = STEALTH_FIGHTERS_HORDE_GENERATION_TIME;
        // 0x7fffffff is Integer.MAX_VALUE, about 24.8 days in ms. update never counts this timer
        // down, so it comes due only through a setter or the shrink loop.
        m_timers[CRUISERS_ID] = INFINITE_GENERATION_TIME;
        m_timers[DRONES_ID] = DRONES_HORDE_GENERATION_TIME;

        // All counters start at zero, so no wave type is pending until a round sets its counter.
        m_wavesCounters[LIGHT_ROCKETS_ID] = 0;
        m_wavesCounters[HEAVY_ROCKETS_ID] = 0;
        m_wavesCounters[FIGHTERS_ID] = 0;
        m_wavesCounters[STEALTH_FIGHTERS_ID] = 0;
        m_wavesCounters[CRUISERS_ID] = 0;
        m_wavesCounters[DRONES_ID] = 0;
    }

    /**
     * Set enemy objects are in action flag. Set flag when player's spaceship is ready
     * to fight.
     */
    public final void setEnemyObjectsAreInAction() {
        // This switch only turns on; nothing here clears it. Until it is set, update only counts
        // timers down and never shrinks one.
        m_enemyObjectsInAction = true;
    }

    /**
     * Returns value of timer of light rockets waves generation time.
     * @return Timer value in milliseconds.
     */
    public final int getLightRocketsWavesTimer() {
        return m_timers[LIGHT_ROCKETS_ID];
    }

    /**
     * (Re)initialize light rockets waves generation time timer. Set value to default.
     */
    public final void reinitializeLightRocketsWavesTimer() {
        m_timers[LIGHT_ROCKETS_ID] = LIGHT_ROCKETS_HORDE_GENERATON_TIME;
    }

    /**
     * Returns value of timer of drones waves generation time.
     * @return Timer value in milliseconds.
     */
    public final int getDronesWavesTimer() {
        return m_timers[DRONES_ID];
    }

    /**
     * (Re)initialize drones waves generation time timer. Set value to default.
     */
    public final void reinitializDronesWavesTimer() {
        m_timers[DRONES_ID] = DRONES_HORDE_GENERATION_TIME;
    }

    /**
     * Returns value of timer of heavy rockets waves generation time.
     * @return Timer value in milliseconds.
     */
    public final int getHeavyRocketsWavesTimer() {
        return m_timers[HEAVY_ROCKETS_ID];
    }

    /**
     * (Re)initialize heavy rockets waves generation time timer. Set value to default.
     */
    public final void reinitializeHeavyRocketsWavesTimer() {
        m_timers[HEAVY_ROCKETS_ID] = HEAVY_ROCKETS_HORDE_GENERATION_TIME;
    }

    /**
     * Returns value of timer of fighters waves generation time.
     * @return Timer value in milliseconds.
     */
    public final int getFightersWavesTimer() {
        return m_timers[FIGHTERS_ID];
    }

    /**
     * (Re)initialize fighters waves generation time timer. Set value to default.
     */
    public final void reinitializeFightersWavesTimer() {
        m_timers[FIGHTERS_ID] = FIGHTERS_HORDE_GENERATION_TIME;
    }

    /**
     * Returns value of timer of stealth fighters waves generation time.
     * @return Timer value in milliseconds.
     */
    public final int getStealthFightersWavesTimer() {
        return m_timers[STEALTH_FIGHTERS_ID];
    }

    /**
     * (Re)initialize stealth fighters waves generation time timer. Set value to default.
     */
    public final void reinitializeStealthFightersWavesTimer() {
        m_timers[STEALTH_FIGHTERS_ID] = STEALTH_FIGHTERS_HORDE_GENERATION_TIME;
    }

    /**
     * (Re)initialize cruisers waves generation time timer. Set value to default.
     */
    public final void reinitializeCruisersWavesTimer() {
        // This restores 0x7fffffff. Because update does not decrement the cruisers timer, it comes
        // due again only through a setter or the shrink loop.
        m_timers[CRUISERS_ID] = INFINITE_GENERATION_TIME;
    }

    /**
     * Returns value of timer of cruisers waves generation time.
     * @return Value of timer in milliseconds.
     */
    public final int getCruisersWawesTimer() {
        return m_timers[CRUISERS_ID];
    }

    /**
     * Returns number of light rockets waves to generate.
     * @return Number of waves of light rockets.
     */
    public final int getLightRocketsWavesCounter() {
        return m_wavesCounters[LIGHT_ROCKETS_ID];
    }

    /**
     * Decrement number of waves of light rockets to generate.
     */
    public final void decLightRocketsWavesCounter() {
        // The decrement is not clamped, so calling it at 0 gives -1. isAnyCounterPositive and the
        // shrink loop treat a negative counter the same as no waves left.
        m_wavesCounters[LIGHT_ROCKETS_ID] --;
    }

    /**
     * Returns number of drones waves to generate.
     * @return Number of waves of drones.
     */
    public final int getDronesWavesCounter() {
        return m_wavesCounters[DRONES_ID];
    }

    /**
     * Decrement number of drones waves to generate.
     */
    public final void decDronesWavesCounter() {
        m_wavesCounters[DRONES_ID] --;
    }

    /**
     * Returns number of heavy rockets waves to generate.
     * @return Number of waves of heavy rockets.
     */
    public final int getHeavyRocketsWavesCounter() {
        return m_wavesCounters[HEAVY_ROCKETS_ID];
    }

    /**
     * Decrement number of waves of heavy rockets to generate.
     */
    public final void decHeavyRocketsWavesCounter() {
        m_wavesCounters[HEAVY_ROCKETS_ID] --;
    }

    /**
     * Returns number of fighter waves to generate.
     * @return Number of waves of fighters.
     */
    public final int getFightersWavesCounter() {
        return m_wavesCounters[FIGHTERS_ID];
    }

    /**
     * Returns number of stealth fighter waves to generate.
     * @return Number of waves of stealth fighters.
     */
    public final int getStealthFightersWavesCounter() {
        return m_wavesCounters[STEALTH_FIGHTERS_ID];
    }

    /**
     * Decrement number of waves of fighter to generate.
     */
    public final void decFightersWavesCounter() {
        m_wavesCounters[FIGHTERS_ID] --;
    }

    /**
     * Decrement number of waves of stealth fighter to generate.
     */
    public final void decStealthFightersWavesCounter() {
        m_wavesCounters[STEALTH_FIGHTERS_ID] --;
    }
    /**
     * Returns number of cruisers waves to generate.
     * @return Number of waves of cruisers.
     */
    public final int getCruisersWawesCounter() {
        return m_wavesCounters[CRUISERS_ID];
    }

    /**
     * Decrement number of waves of cruisers to generate.
     */
    public final void decCruisersWawesCounter() {
        m_wavesCounters[CRUISERS_ID] --;
    }

    /**
     * Change fighters waves generation time depending on number of generated waves.
     * @param _waveCount Number of waves to be generated in wave type.
     */
    public final void changeFightersWavesGenerationTime(final int _waveCount) {
        // This removes 1/(waveCount + 1) of the remaining time, using integer division. For
        // example, 150000 ms with waveCount 2 gives 150000 - 50000 = 100000 ms, and waveCount 0
        // gives 0.
        m_timers[FIGHTERS_ID] -= m_timers[FIGHTERS_ID] / (_waveCount + 1);
    }

    /**
     * Change stealth fighters waves generation time depending on number of generated waves.
     * @param _waveCount Number of waves to be generated in wave type.
     */
    public final void changeStealthFightersWavesGenerationTime(final int _waveCount) {
        // The rule matches changeFightersWavesGenerationTime. For example, 210000 ms with
        // waveCount 1 gives 210000 - 105000 = 105000 ms.
        m_timers[STEALTH_FIGHTERS_ID] -= m_timers[STEALTH_FIGHTERS_ID] / (_waveCount + 1);
    }

    /**
     * Set fighter waves generation time to certain value.
     * @param _value New value of timer in milliseconds.
     */
    public final void setFightersWavesTimer(final int _value) {
        m_timers[FIGHTERS_ID] = _value;
    }

    /**
     * Set number of waves of light rockets to generate.
     * @param _value New number of waves of light rockets.
     */
    public final void setLightRocketsWavesCounter(final int _value) {
        m_wavesCounters[LIGHT_ROCKETS_ID] = _value;
    }

    /**
     * Set light rockets waves generation time to certain value.
     * @param _value New value of timer in milliseconds.
     */
    public final void setLightRocketsWavesTimer(final int _value) {
        m_timers[LIGHT_ROCKETS_ID] = _value;
    }

    /**
     * Set number of waves of heavy rockets to generate.
     * @param _value New number of waves of heavy rockets.
     */
    public final void setHeavyRocketsWavesCounter(final int _value) {
        m_wavesCounters[HEAVY_ROCKETS_ID] = _value;
    }

    /**
     * Set heavy rockets waves generation time to certain value.
     * @param _value New value of timer in milliseconds.
     */
    public final void setHeavyRocketsWavesTimer(final int _value) {
        m_timers[HEAVY_ROCKETS_ID] = _value;
    }

    /**
     * Set number of waves of drones to generate.
     * @param _value New number of waves of drones.
     */
    public final void setDronesWavesCounter(final int _value) {
        m_wavesCounters[DRONES_ID] = _value;
    }

    /**
     * Set drones waves generation time to certain value.
     * @param _value New value of timer in milliseconds.
     */
    public final void setDronesWavesTimer(final int _value) {
        m_timers[DRONES_ID] = _value;
    }

    /**
     * Set number of waves of fighters to generate;
     * @param _value New number of waves of fighters.
     */
    public final void setFightersWavesCounter(final int _value) {
        m_wavesCounters[FIGHTERS_ID] = _value;
    }

    /**
     * Set number of waves of stealth fighters to generate;
     * @param _value New number of waves of stealth fighters.
     */
    public final void setStealthFightersWavesCounter(final int _value) {
        m_wavesCounters[STEALTH_FIGHTERS_ID] = _value;
    }

    /**
     * Set stealth fighters waves generation time to certain value.
     * @param _value New value of timer in milliseconds.
     */
    public final void setStealthFightersWavesTimer(final int _value) {
        m_timers[STEALTH_FIGHTERS_ID] = _value;
    }

    /**
     * Set number of waves of cruisers to generate.
     * @param _value New number of waves of cruisers.
     */
    public final void setCruiserWavesCounter(final int _value) {
        m_wavesCounters[CRUISERS_ID] = _value;
    }

    /**
     * Set cruisers waves generation time to certain value.
     * @param _value New value of timer in milliseconds.
     */
    public final void setCruiserWavesTimer(final int _value) {
        m_timers[CRUISERS_ID] = _value;
    }

    /**
     * Returns valid index of timer counter.
     * @return Timer index.
     */
    private final int getTimerToShrinkIndex() {
        // The cursor is incremented first and then wrapped, so after index 5 comes 0. Six calls in
        // a row visit every index exactly once.
        m_timerToShrink ++;

        if (m_timerToShrink >= ITEMS_COUNT) {
            m_timerToShrink = 0;
        }

        return m_timerToShrink;
    }

    /**
     * Updates state of timers. States depends on time elapsed since last update called.
     */
    public final void update() {
        // The delta is cast to int. Timers keep falling past zero, so a negative value means the
        // timer is overdue.
        int m_delta = (int)m_objectsManager.getTimer().getDelta();

        m_timers[LIGHT_ROCKETS_ID] -= m_delta;
        m_timers[FIGHTERS_ID] -= m_delta;
        m_timers[DRONES_ID] -= m_delta;
        m_timers[HEAVY_ROCKETS_ID] -= m_delta;
        m_timers[STEALTH_FIGHTERS_ID] -= m_delta;

        // Timers count down regardless. The shrink step below runs only once the player is ready
        // and no enemy movable object exists, so clearing the field brings a pending wave forward.
        if (m_enemyObjectsInAction == false ||
                m_objectsManager.getCollisionsManager().enemyMovableObjectsExists() == true) {
            return;
        }

        // The loop checks at most all six types, starting just after the type it picked last time.
        // It zeroes the timer of the first type with waves left, and the rotation stops one type
        // being chosen on every clear.
        for(int i = 0; i < ITEMS_COUNT; i ++) {
            int id = getTimerToShrinkIndex();

            if (m_wavesCounters[id] > 0) {
                // An overdue timer with a negative value is also reset to 0 here.
                if (m_timers[id] != 0) {
                    m_timers[id] = 0;
                }
                // At most one timer is zeroed per update call, even when several types still have
                // waves left.
                break;
            }
        }
    }

    /**
     * Checks if any counter of number of waves to generate is positive.
     * @return True if any counter is greater than zero, False otherwise.
     */
    public boolean isAnyCounterPositive() {
        return (
            getLightRocketsWavesCounter() > 0 ||
            getFightersWavesCounter() > 0 ||
            getHeavyRocketsWavesCounter() > 0 ||
            getCruisersWawesCounter() > 0 ||
            getStealthFightersWavesCounter() > 0 ||
            getDronesWavesCounter() > 0
        );
    }
}
