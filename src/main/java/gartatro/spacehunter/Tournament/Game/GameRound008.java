package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Round heavy combat, fighters, rockets and drones.
 */
/* package */ class GameRound008 extends GameRound {

    /**
     * Setup eight round. Will generate one/two/two/one waves of light rockets/fighters/heavy
     * rockets/drones respectively.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 21;

        // generate light rockets wave
        generator.m_timersCounters.setLightRocketsWavesCounter(1);
        // The light rockets timer keeps its current value, so this single wave comes when it runs
        // out or on a clear.
        generator.m_lightRocketsWaveSize = 3;
        
        // generate two fighters round
        generator.m_timersCounters.setFightersWavesCounter(2);
        generator.m_fightersWaveSize = 2;

        // generate two rounds of heavy rockets when fighter waves are ready
        generator.m_timersCounters.setHeavyRocketsWavesCounter(2);
        // The timer is zeroed, so the heavy rockets are due at once rather than after the
        // fighters.
        generator.m_timersCounters.setHeavyRocketsWavesTimer(0);

        // generate one round of drones when heavy rockets will be destroyed
        generator.m_timersCounters.setDronesWavesCounter(1);
        // The drones timer is left running, so the drones come after it expires or when the shrink
        // loop reaches them on a cleared field.
        generator.m_dronesWaveSize = 2;
    }
}
