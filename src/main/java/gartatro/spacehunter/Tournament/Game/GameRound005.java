package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * This round introduce many types of enemies and many waves of drones, rockets...
 */
/* package */ class GameRound005 extends GameRound {

    /**
     * Setup fifth round. Will generate two light rocket waves, two fighter waves, one heavy rockets 
     * wave and one drones wave.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 12;

        // generate two light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        generator.m_lightRocketsWaveSize = 3;
        
        // generate two fighters round
        generator.m_timersCounters.setFightersWavesCounter(2);
        // The fighters counter is set but the timer is left running. These waves arrive either
        // when the timer runs out or through the shrink loop.
        generator.m_fightersWaveSize = 1;
        
        // generate one round of heavy rockets when fighter waves are ready
        generator.m_timersCounters.setHeavyRocketsWavesCounter(1);
        // Zeroing the timer makes heavy rockets due immediately, alongside the first waves.
        generator.m_timersCounters.setHeavyRocketsWavesTimer(0);

        // generate drones when heavy rockets wave will be destroyed
        generator.m_timersCounters.setDronesWavesCounter(1);
        // Only the drones counter is set; the drones timer keeps counting down from its current
        // value.
        generator.m_dronesWaveSize = 1;
    }
}
