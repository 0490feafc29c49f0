/*
 * Test round that creates a cruiser at (0, 0, 100) and a light fighter at (0, 0, 10). The
 * fighter's waypoint (0, 0, 125) lies past the cruiser on the z axis, so its path runs through the
 * cruiser's position.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundCruiser2FighterFrontCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    generator.createCruiser( new Vector3( 0, 0, 100));
    EnemyLightFighterObject lightFighter = new EnemyLightFighterObject( new Vector3(0, 0, 10), 
        generator.getObjectsManager());
    lightFighter.addWaypoint(0, 0, 125);
    // The attack on the space base is set before FOLLOWING_WAY_POINTS, and the fighter is
    // registered only after both calls.
    lightFighter.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    lightFighter.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);

    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(lightFighter);
  }

}
