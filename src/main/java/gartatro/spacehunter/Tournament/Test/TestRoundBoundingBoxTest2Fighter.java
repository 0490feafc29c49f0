/*
 * Test round that removes the space base and adds a single light fighter at (0, 0, -10). The
 * fighter is set to HOLD_POSITION and registered as a movable object with the collision manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundBoundingBoxTest2Fighter extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    // The base is removed first, so the fighter is the only object this round places.
    generator.removeSpaceBaseObject();
    EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(0, 0, -10), generator.getObjectsManager());
    spaceShip01.setCurrentAction(Action.ActionKind.HOLD_POSITION);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
  }
}
