/*
 * Test round in which a drone moves along x from (10, 0, -60) to (-10, 0, -60). It passes x = 0,
 * where a cruiser is created at (0, 0, -50), 10 units off the drone's line on z.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyDroneObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundDrone2CruiserSideCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    EnemyDroneObject enemyDrone = new EnemyDroneObject(generator.getObjectsManager(), new Vector3( 10, 0, -60));
    // The space base attack is set on both sides of addWaypoint, with FOLLOWING_WAY_POINTS last.
    enemyDrone.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    enemyDrone.addWaypoint( -10, 0, -60);
    enemyDrone.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    enemyDrone.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(enemyDrone);

    generator.createCruiser(new Vector3( 0, 0, -50));
  }
  
}
