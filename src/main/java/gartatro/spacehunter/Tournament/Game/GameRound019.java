package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Increase cruisers generation.
 */
/* package */ class GameRound019 extends GameRound {

    /**
     * Setup nineteen round. Will generate two wings of cruisers, two rounds of fighters
     * and two waves of stealth fighters.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 6;

        // generate two cruisers wings
        generator.m_timersCounters.setCruiserWavesCounter(2);
        // The cruiser timer is not set. Unless it is already 0, these cruisers come only through
        // the shrink loop on a cleared field.
        generator.m_generateCruiserWithWingmens = true;

        // two rounds of fighters too
        generator.m_timersCounters.setFightersWavesCounter(2);
        // A zero timer makes fighters due at once, while the stealth fighters below keep their
        // running timer.
        generator.m_timersCounters.setFightersWavesTimer(0);
        generator.m_fightersWaveSize = 3;

        // generate two stealth fighters waves
        generator.m_timersCounters.setStealthFightersWavesCounter(2);
        // The stealth fighters wait for their running timer or for the shrink loop.
        generator.m_stealthFightersWaveSize = 1;
    }
}
