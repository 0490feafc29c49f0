/*
 * Base for single test rounds: it reports itself as a test round, returns the spawn point
 * unchanged and leaves setupRound to subclasses.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentRound;

abstract class TestRound implements TournamentRound
{
  @Override
  public boolean isTestRound()
  {
    return true;
  }

  @Override
  public Vector3 modifySpawnPoint(Vector3 spawnPoint)
  {
    return spawnPoint;
  }
}
