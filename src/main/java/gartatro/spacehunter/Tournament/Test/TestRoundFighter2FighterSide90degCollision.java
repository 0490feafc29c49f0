/*
 * Sets up a round with two light fighters in the plane z = -40 on perpendicular straight paths.
 * One runs along x from (-20,0) to (20,0), the other along y from (0,-20) to (0,20), so both reach
 * the crossing point (0,0,-40) after 20 units.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterSide90degCollision extends TestRound {
    public TestRoundFighter2FighterSide90degCollision() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-20f, 0f, -40f), om.getObjectsManager());
      spaceShip01.addWaypoint(20f, 0f, -40f);
      // Requests the space-base attack before waypoint following, so the waypoint action is the
      // last one set on each ship.
      spaceShip01.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, om.getSpaceBaseObject());
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(0f, -20f, -40f), om.getObjectsManager());
      spaceShip02.addWaypoint(0f, 20f, -40f);
      spaceShip02.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, om.getSpaceBaseObject());
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
