/*
 * Sets up a round of two radar-disabled light fighters on perpendicular paths through the origin.
 * One flies along +x from (-25,0,0) to (20,0,0), the other along +y from (0,-10,0) to (0,10,0).
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2PlayerSide90degCollision02 extends TestRound {

    public TestRoundFighter2PlayerSide90degCollision02() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-25, 0, 0), om.getObjectsManager());
      spaceShip01.addWaypoint(20, 0, 0);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      spaceShip01.disableRadar();
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(0, -10, 0), om.getObjectsManager());
      spaceShip02.addWaypoint(0, 10, 0);
      // Here the radar is disabled before the action is set, the reverse of the first ship's
      // order.
      spaceShip02.disableRadar();
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
    
    }

}
