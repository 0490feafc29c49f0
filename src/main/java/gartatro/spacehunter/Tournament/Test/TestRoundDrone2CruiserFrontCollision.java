/*
 * Test round in which a drone starts at (50, 0, -125) and heads for a waypoint at (200, 0, -125).
 * On the way it passes x = 150, where a cruiser is created on the same line.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyDroneObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundDrone2CruiserFrontCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    EnemyDroneObject enemyDrone = new EnemyDroneObject(generator.getObjectsManager(), new Vector3( 50, 0, -125));
    // The space base attack is set both before and after the waypoint is added, and
    // FOLLOWING_WAY_POINTS is set last.
    enemyDrone.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    enemyDrone.addWaypoint( 200, 0, -125);
    enemyDrone.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    enemyDrone.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(enemyDrone);

    generator.createCruiser(new Vector3( 150, 0, -125));
  }
  
}
