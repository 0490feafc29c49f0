package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Introduce stealth fighters.
 */
/* package */ class GameRound013 extends GameRound {

    /**
     * Setup thirteenth round. Will generate three stealth fighters waves.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 12;

        // generate three stealth fighters waves immediately
        generator.m_timersCounters.setStealthFightersWavesCounter(3);
        // A zero timer makes the first stealth wave due at once. Stealth fighters are the only
        // type this round sets.
        generator.m_timersCounters.setStealthFightersWavesTimer(0);
        generator.m_stealthFightersWaveSize = 1;
    }
}
