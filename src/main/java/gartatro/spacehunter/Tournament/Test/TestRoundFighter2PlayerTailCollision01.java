/*
 * Sets up a round with one radar-disabled light fighter that starts at (0,0,20) and flies along -z
 * toward the far waypoint (0,0,-4000), passing the origin after 20 units, then registers it with
 * the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2PlayerTailCollision01 extends TestRound {
    public TestRoundFighter2PlayerTailCollision01() {
    }

    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(0, 0, 20), om.getObjectsManager());
      spaceShip01.addWaypoint(0, 0, -4000);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      spaceShip01.disableRadar();

      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
    }
}
