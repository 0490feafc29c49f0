/*
 * Sets up a round with one radar-disabled light fighter flying from (0,0,600) toward (0,0,-4000).
 * It also moves the player's ship to (0,0,603), 3 units from the fighter on the +z side, opposite
 * its direction of travel.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2PlayerTailCollision02 extends TestRound {
    public TestRoundFighter2PlayerTailCollision02() {
    }

    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(0, 0, 600), om.getObjectsManager());
      spaceShip01.addWaypoint(0, 0, -4000);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      spaceShip01.disableRadar();

      om.getPlayerSpaceShip().setNewPosition(new Vector3(0f, 0f, 603.0f));
      
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
    }
}
