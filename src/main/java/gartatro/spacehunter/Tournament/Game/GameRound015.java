package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Increase cruisers duo generation.
 */
/* package */ class GameRound015 extends GameRound {

    /**
     * Setup fifteenth round. Will generate two cruisers waves with wingmen.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 18;

        // generate two cruisers objects when player will eliminate all objects from previous round
        generator.m_timersCounters.setCruiserWavesCounter(2);
        // The timer is zeroed so both cruiser waves are due at once rather than waiting for the
        // shrink loop.
        generator.m_timersCounters.setCruiserWavesTimer(0);
        generator.m_generateCruiserWithWingmens = true;
    }
}
