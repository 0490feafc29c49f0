package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * This time player will encounter two fighter waves and nothing more.
 */
/* package */ class GameRound007 extends GameRound {

    /**
     * Setup seventh round. Will generate two fighter waves.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 18;

        // generate two fighters round
        generator.m_timersCounters.setFightersWavesCounter(2);
        // A zero timer makes the first fighter wave due at once. This round sets no other counter.
        generator.m_timersCounters.setFightersWavesTimer(0);
        generator.m_fightersWaveSize = 2;
    }
}
