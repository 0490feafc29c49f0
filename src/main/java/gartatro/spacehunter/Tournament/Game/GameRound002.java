package gartatro.spacehunter.Tournament.Game;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * This round will introduce drones ship and give player ability to get familiar with
 * new enemy ships.
 */
/* package */ class GameRound002 extends GameRound {

    /**
     * Setup second round. Will generate two light rocket waves and one drone wave.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 3;

        // generate two light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        // The round sets counters but leaves the timers alone. Waves come one after another
        // because the shrink loop in update zeroes one pending timer each time no enemy movable
        // object remains.
        generator.m_lightRocketsWaveSize = 2;

        // no heavy rockets and fighters round at the moment

        // generate drones when second light rockets wave will be distroyed
        generator.m_timersCounters.setDronesWavesCounter(1);
        generator.m_dronesWaveSize = 2;
    }
    
    /**
     * Modify spawn point location. This round will be placed closer to center of space
     * becuase new type of ship will be introduced here.
     * @param spawnPoint Vector describing spawn point location for given round.
     * @return Vector describing modified spawn point location.
     */
    @Override
    public Vector3 modifySpawnPoint(Vector3 spawnPoint) {
        // The point is scaled to 52%, farther out than round one's 40%. For example, (100, 0, 50)
        // becomes (52, 0, 26).
        return Vector3.mul(spawnPoint, 0.52f);
    }    
}
