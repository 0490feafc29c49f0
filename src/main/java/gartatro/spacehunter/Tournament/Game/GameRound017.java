package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Cruisers with wingmen and stealth fighters.
 */
/* package */ class GameRound017 extends GameRound {

    /**
     * Setup seventeen round. Will generate two cruiser wings and two stealth fighter wings.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 0;

        // generate two cruisers and two wings of cruisers when player will eliminate all objects from previous round
        generator.m_timersCounters.setCruiserWavesCounter(2);
        // The zero timer makes the cruisers due at once. update never counts cruiser time down, so
        // otherwise they would wait for a clear.
        generator.m_timersCounters.setCruiserWavesTimer(0);
        generator.m_generateCruiserWithWingmens = true;

        // also generate two wings of stealth fighters
        generator.m_timersCounters.setStealthFightersWavesCounter(2);
        // The stealth fighters timer is left running, so these waves follow it or the shrink loop.
        generator.m_stealthFightersWaveSize = 1;        
    }
}
