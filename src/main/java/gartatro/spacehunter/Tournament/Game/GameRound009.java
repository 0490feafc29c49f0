package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Round enemy ships wave.
 */
/* package */ class GameRound009 extends GameRound {

    /**
     * Setup ninth round. Will generate two/one/four/three waves of light rockets/drones/fighters/
     * heavy rockets respectively.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 0;

        // generate light rockets wave
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        // Spawn index 0 starts the index sequence over. Only the counter is set for these rockets,
        // so they follow their running timer.
        generator.m_lightRocketsWaveSize = 3;
        
        // generate one round of drones round
        generator.m_timersCounters.setDronesWavesCounter(1);
        generator.m_dronesWaveSize = 2;

        // generate four rounds of fighters when previous rounds will be finished
        generator.m_timersCounters.setFightersWavesCounter(4);
        // A timer of 0 makes the first fighter wave due at once. The heavy rockets set below keep
        // their running timer, so they wait for it or for a cleared field.
        generator.m_timersCounters.setFightersWavesTimer(0);
        generator.m_fightersWaveSize = 1;

        // generate three rounds of heavy rockets when previous rounds will be finished
        generator.m_timersCounters.setHeavyRocketsWavesCounter(3);
    }
}
