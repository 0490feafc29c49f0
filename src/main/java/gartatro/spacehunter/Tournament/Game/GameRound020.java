package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Another increase of complexity, final round of training. Another increase, 
 * this time of all kind of units.
 */
/* package */ class GameRound020 extends GameRound {

    /**
     * Setup twentieth round. Will generate a lot of waves.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 12;

        // generate one heavy rockets wave
        generator.m_timersCounters.setHeavyRocketsWavesCounter(1);
        // Heavy rockets and cruisers are zeroed and due at once. Drones, stealth fighters and
        // fighters keep their running timers.
        generator.m_timersCounters.setHeavyRocketsWavesTimer(0);

        // generate two drones waves
        generator.m_timersCounters.setDronesWavesCounter(2);
        generator.m_dronesWaveSize = 3;

        // generate two cruisers waves
        generator.m_timersCounters.setCruiserWavesCounter(2);
        // Zeroing is needed because update never counts the cruisers timer down.
        generator.m_timersCounters.setCruiserWavesTimer(0);
        generator.m_generateCruiserWithWingmens = true;

        // three stealth fighters waves
        generator.m_timersCounters.setStealthFightersWavesCounter(3);
        generator.m_stealthFightersWaveSize = 1;

        // three fighter waves
        generator.m_timersCounters.setFightersWavesCounter(3);
        // The fighters timer is left running, so these three waves come when it expires or on
        // cleared fields.
        generator.m_fightersWaveSize = 2;
    }
}
