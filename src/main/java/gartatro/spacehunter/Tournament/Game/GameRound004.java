package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * This round introduce rockets to drones combination of ships.
 */
/* package */ class GameRound004 extends GameRound {

    /**
     * Setup fourth round. Will generate one heavy rockets wave and two drones waves.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 9;

        // no light rockets at the moment

        // generate one round of heavy rockets and two rounds of drones
        generator.m_timersCounters.setHeavyRocketsWavesCounter(1);
        // A timer of 0 makes the wave due at once, without waiting for the field to clear.
        generator.m_timersCounters.setHeavyRocketsWavesTimer(0);
        
        generator.m_timersCounters.setDronesWavesCounter(2);
        // Heavy rockets and drones both start due, so they can arrive together.
        generator.m_timersCounters.setDronesWavesTimer(0);
        generator.m_dronesWaveSize = 2;
    }
}
