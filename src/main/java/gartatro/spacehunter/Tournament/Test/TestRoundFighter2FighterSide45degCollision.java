/*
 * Sets up a round in which two light fighters, mirrored about x = 0 in the plane z = -30, fly from
 * (∓20,-20) to (±20,60). Their paths cross at (0,20,-30), halfway along each, and each ship is
 * registered with the collisions manager once configured.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterSide45degCollision extends TestRound {
    public TestRoundFighter2FighterSide45degCollision() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-20f, -20f, -30f), om.getObjectsManager());
      spaceShip01.addWaypoint(20f, 60f, -30f);
      // The attack action targeting the generator's space base is requested first and waypoint
      // following second, so waypoint following is the action requested last; the second ship
      // repeats this order.
      spaceShip01.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, om.getSpaceBaseObject());
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(20f, -20f, -30f), om.getObjectsManager());
      spaceShip02.addWaypoint(-20f, 60f, -30f);
      spaceShip02.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, om.getSpaceBaseObject());
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }

}
