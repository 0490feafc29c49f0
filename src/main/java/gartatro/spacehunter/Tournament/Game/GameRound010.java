package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Round fighters, fighters, fighters...
 */
/* package */ class GameRound010 extends GameRound {

    /**
     * Setup tenth round. Will generate two fighters waves.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 3;

        // generate fighters rounds
        generator.m_timersCounters.setFightersWavesCounter(2);
        // A zero timer makes the first fighter wave due immediately. Fighters are the only type
        // this round sets.
        generator.m_timersCounters.setFightersWavesTimer(0);
        generator.m_fightersWaveSize = 3;
    }
}
