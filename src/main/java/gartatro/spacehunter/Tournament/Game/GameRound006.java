package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * This time player will encounter three fighter waves, two heavy rockets and two drone waves.
 */
/* package */ class GameRound006 extends GameRound {

    /**
     * Setup six round. Will generate two light rockets waves,three fighter waves,two heavy rockets waves
     * and two drone waves.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 15;

        // generate two light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        generator.m_lightRocketsWaveSize = 3;
        
        // generate three fighters rounds
        generator.m_timersCounters.setFightersWavesCounter(3);
        // The fighters timer is not touched. The three waves depend on that timer running out or
        // on the shrink loop after a clear.
        generator.m_fightersWaveSize = 1;
        
        // generate two rounds of heavy rockets when fighter waves are ready
        generator.m_timersCounters.setHeavyRocketsWavesCounter(2);
        // A zero timer makes the heavy rockets due at once instead of waiting for the field to
        // clear.
        generator.m_timersCounters.setHeavyRocketsWavesTimer(0);

        // generate two rounds of drones
        generator.m_timersCounters.setDronesWavesCounter(2);
        // Only the counter is set, so the drones wait for their running timer or for a cleared
        // field.
        generator.m_dronesWaveSize = 1;
    }
}
