package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Introduce stealth fighters duo with cruisers wings.
 */
/* package */ class GameRound014 extends GameRound {

    /**
     * Setup fourteenth round. Will generate four/two/one waves of light rockets/stealth
     * fighters/cruisers.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 15;

        // generate four light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(4);
        generator.m_lightRocketsWaveSize = 3;

        // generate two stealth fighters waves
        generator.m_timersCounters.setStealthFightersWavesCounter(2);
        // Zeroing the timer makes stealth fighters due immediately, while the light rockets follow
        // their own running timer.
        generator.m_timersCounters.setStealthFightersWavesTimer(0);
        generator.m_stealthFightersWaveSize = 1;

        // generate cruisers when fighters will be destroyed
        generator.m_timersCounters.setCruiserWavesCounter(1);
        // The cruiser timer is not set in this round. Unless it is already 0, the cruiser waits
        // for the shrink loop, which runs only when no enemy movable objects exist.
        generator.m_generateCruiserWithWingmens = true;
    }
}
