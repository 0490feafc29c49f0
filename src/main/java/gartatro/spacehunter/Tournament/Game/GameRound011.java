package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Introduce cruisers.
 */
/* package */ class GameRound011 extends GameRound {

    /**
     * Setup eleventh round. Will generate two weak waves of light rockets, one wave of fighters
     * and one cruiser.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 6;

        // generate two light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        generator.m_lightRocketsWaveSize = 3;

        // generate one cruiser when two light rockets waves will be destroyed
        generator.m_timersCounters.setCruiserWavesCounter(1);
        // This zeroes the cruiser timer. update never counts it down, so without this the cruiser
        // would wait for the shrink loop.
        generator.m_timersCounters.setCruiserWavesTimer(0);

        // generate one rounds of fighters when previous rounds will be finished
        generator.m_timersCounters.setFightersWavesCounter(1);
        // Only the fighters counter is set, so this wave follows the running fighters timer or the
        // shrink loop.
        generator.m_fightersWaveSize = 1;
    }
}
