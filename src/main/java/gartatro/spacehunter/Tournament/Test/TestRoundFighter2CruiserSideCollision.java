/*
 * Test round in which a light fighter moves along x from (10, 0, -60) to (-10, 0, -60). It passes
 * x = 0, where a cruiser is created at (0, 0, -50), 10 units off its line on z.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2CruiserSideCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    EnemyLightFighterObject lightFighter = new EnemyLightFighterObject( new Vector3( 10, 0, -60), generator.getObjectsManager());

    // The space base attack is set on both sides of addWaypoint, with FOLLOWING_WAY_POINTS last.
    lightFighter.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    lightFighter.addWaypoint( -10, 0, -60);
    lightFighter.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    lightFighter.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);

    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(lightFighter);

    generator.createCruiser(new Vector3( 0, 0, -50));
  }
  
}
