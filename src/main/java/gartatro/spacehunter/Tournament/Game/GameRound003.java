package gartatro.spacehunter.Tournament.Game;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * This round will introduce fighter ships to player.
 */
/* package */ class GameRound003 extends GameRound {

    /**
     * Setup third round. Will generate two light rockets waves and one fighter wave.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 6;

        // generate two light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        generator.m_lightRocketsWaveSize = 3;

        // no heavy rockets at the moment

        // generate one round of light fighters
        generator.m_timersCounters.setFightersWavesCounter(1);
        // 450000 ms is three times the default fighter period of 150000 ms. In practice this wave
        // is brought forward by the shrink loop once the field is clear, not by the timer.
        generator.m_timersCounters.setFightersWavesTimer(450 * 1000);
        generator.m_fightersWaveSize = 1;
    }

    /**
     * Modify spawn point location. This round will be placed closer to center of space
     * becuase new type of ship will be introduced here.
     * @param spawnPoint Vector describing spawn point location for given round.
     * @return Vector describing modified spawn point location.
     */
    @Override
    public Vector3 modifySpawnPoint(Vector3 spawnPoint) {
        // The point is scaled to 64%, continuing the 40%, 52%, 64% steps of the first three
        // rounds.
        return Vector3.mul(spawnPoint, 0.64f);
    }
}
