package gartatro.spacehunter.Tournament.Game;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * First, introductory round. Will consist of two small waves of light rockets and one bigger wave
 * of drones.
 */
/* package */ class GameRound001 extends GameRound {

    /**
     * Setup first training game round. Will generate two (one obviously) small waves of
     * light rockets and drones.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // generate two light rockets waves one by one
        generator.m_timersCounters.setLightRocketsWavesCounter(2);
        // Only the counters are set here and each timer keeps its current value. So these waves
        // come when their timer runs out or when update zeroes it on a cleared field.
        generator.m_lightRocketsWaveSize = 1;
        
        // generate heavy rockets wave when second light rockets wave will be distroyed
        generator.m_timersCounters.setHeavyRocketsWavesCounter(1);

        // no fighters round
        generator.m_fightersWaveSize = 0;

        // generate drones when heavy rockets wave will be destroyed
        generator.m_timersCounters.setDronesWavesCounter(1);
        generator.m_dronesWaveSize = 1;        
    }
    
    /**
     * Modify spawn point location. To make him easy at beginning make spawn point closer
     * to center of normalized space.
     * @param spawnPoint Vector describing spawn point location for given round.
     * @return Vector describing modified spawn point location.
     */
    @Override
    public Vector3 modifySpawnPoint(Vector3 spawnPoint) {
        // The point is scaled to 40% of its distance, so (100, 0, 50) becomes (40, 0, 20). This
        // puts the spawn point nearer the center.
        return Vector3.mul(spawnPoint, 0.40f);
    }
}
