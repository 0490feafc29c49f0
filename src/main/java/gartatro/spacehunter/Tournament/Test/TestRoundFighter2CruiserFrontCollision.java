/*
 * Test round in which a light fighter moves from (50, 0, -125) toward (200, 0, -125). On the way
 * it passes x = 150, where a cruiser is created on the same line after the fighter is registered.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2CruiserFrontCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    EnemyLightFighterObject lightFighter = new EnemyLightFighterObject( new Vector3( 50, 0, -125), generator.getObjectsManager());
    // The space base attack is set before and after the waypoint is added, and
    // FOLLOWING_WAY_POINTS is set last.
    lightFighter.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    
    lightFighter.addWaypoint( 200, 0, -125);
    lightFighter.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    lightFighter.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);

    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(lightFighter);

    generator.createCruiser(new Vector3(150, 0, -125));
  }

}
