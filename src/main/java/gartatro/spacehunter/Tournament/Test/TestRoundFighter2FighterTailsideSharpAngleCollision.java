/*
 * Sets up a round of two light fighters that start 3 units apart at (±1.5,-5,-40) and fly to the
 * same waypoint (0,50,-40). Their paths converge at a narrow angle and meet at that waypoint.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterTailsideSharpAngleCollision extends TestRound {
    public TestRoundFighter2FighterTailsideSharpAngleCollision() {
    }

    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(1.5f, -5f, -40f), om.getObjectsManager());
      spaceShip01.addWaypoint(0f, 50f, -40f);
      // The attack request on the space base comes before waypoint following, making waypoint
      // following the last action set; the second ship repeats this order.
      spaceShip01.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, om.getSpaceBaseObject());
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(-1.5f, -5f, -40f), om.getObjectsManager());
      spaceShip02.addWaypoint(0f, 50f, -40f);
      spaceShip02.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, om.getSpaceBaseObject());
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
