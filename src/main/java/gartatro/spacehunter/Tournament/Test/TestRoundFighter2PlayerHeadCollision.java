/*
 * Sets up a round with one radar-disabled light fighter that flies along the z axis from (0,0,-10)
 * to (0,0,40), passing through the origin, and registers it with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2PlayerHeadCollision extends TestRound {

    public TestRoundFighter2PlayerHeadCollision() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(0, 0, -10), om.getObjectsManager());
      spaceShip01.addWaypoint(0, 0, 40);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      spaceShip01.disableRadar();
      
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
    }
}
