package gartatro.spacehunter.Tournament.Game;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentRound;

/**
 * Base class for all tournaments rounds setups.
 */
abstract class GameRound implements TournamentRound {

    /**
     * Enable test options of tournament generator.
     * @return False if test mode should not be enabled, True otherwise.
     */
    @Override
    public boolean isTestRound() {
        // This is the default for every round, and none of the rounds here override it.
        return false;
    }
    
    /**
     * Modify spawn point location. By default the spawn point is left unchanged.
     * Each round can override this to move the spawn point, e.g. closer to the
     * center of normalized space by scaling it with a factor smaller than 1.0f.
     * @param spawnPoint Vector describing spawn point location for given round.
     * @return Vector describing modified spawn point location.
     */
    @Override
    public Vector3 modifySpawnPoint(Vector3 spawnPoint) {
        // By default the point is returned unchanged. The rounds that override this return a
        // scaled vector instead.
        return spawnPoint;
    }    
}
