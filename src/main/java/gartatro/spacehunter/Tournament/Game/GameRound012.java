package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Round introducing cruiser wings and number of cruisers.
 */
/* package */ class GameRound012 extends GameRound {

    /**
     * Setup twelfth round. Will generate three/two/one/one waves of light rockets/fighters/cruisers/
     * heavy rockets.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 9;

        // generate three light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(3);
        generator.m_lightRocketsWaveSize = 3;

        // generate two waves of fighters
        generator.m_timersCounters.setFightersWavesCounter(2);
        // The cruiser counter set below leaves its timer alone. update does not count cruiser time
        // down, so unless that timer is already 0, the cruiser comes only once the shrink loop
        // zeroes it on a cleared field.
        generator.m_fightersWaveSize = 2;

        // generate one cruiser when rockets round will be finished
        generator.m_timersCounters.setCruiserWavesCounter(1);

        // generate one heavy rockets round when cruiser will be destroyed
        generator.m_timersCounters.setHeavyRocketsWavesCounter(1);
    }
}
