package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Come back to previous settings, add additional cruiser.
 */
/* package */ class GameRound016 extends GameRound {

    /**
     * Setup sixteenth round. Will generate seven waves of various type of ships.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 21;

        // generate light rockets round
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        generator.m_lightRocketsWaveSize = 3;

        // generate two fighters waves
        generator.m_timersCounters.setFightersWavesCounter(2);
        // Fighters and drones keep their running timers, so their waves come when those expire or
        // on a clear.
        generator.m_fightersWaveSize = 3;

        // generate drones round
        generator.m_timersCounters.setDronesWavesCounter(1);
        // The cruiser counter below leaves the timer alone, so those cruisers need the shrink loop
        // or a timer that is already zero. m_generateCruiserWithWingmens is not set here, so it
        // keeps the generator's current value.
        generator.m_dronesWaveSize = 3;

        // generate two cruisers
        generator.m_timersCounters.setCruiserWavesCounter(2);
    }
}
