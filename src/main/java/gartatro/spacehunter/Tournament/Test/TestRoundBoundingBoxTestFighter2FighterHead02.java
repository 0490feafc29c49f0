/*
 * Test round without the space base in which two light fighters on the line x = 0, z = -40 fly
 * toward each other along y. One starts at y = -60 with its waypoint at y = 40, the other at y =
 * 60 with its waypoint at y = -40, so their paths overlap between y = -40 and y = 40. Both follow
 * waypoints and are registered.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundBoundingBoxTestFighter2FighterHead02 extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    generator.removeSpaceBaseObject();
    EnemyLightFighterObject spaceShip03 = new EnemyLightFighterObject(new Vector3(0, -60, -40), generator.getObjectsManager());
    spaceShip03.addWaypoint(0, 40, -40);
    spaceShip03.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip03);
    
    EnemyLightFighterObject spaceShip04 = new EnemyLightFighterObject(new Vector3(0, 60, -40), generator.getObjectsManager());
    spaceShip04.addWaypoint(0, -40, -40);
    spaceShip04.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip04);
  }
}
