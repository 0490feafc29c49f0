/*
 * Sets up a round with one radar-disabled light fighter that flies diagonally in the plane y = 0
 * from (-10,0,-10) to (10,0,10), crossing the origin halfway, and registers it with the collisions
 * manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2PlayerSideCollision01 extends TestRound {
    public TestRoundFighter2PlayerSideCollision01() {
    }

    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-10f, 0f, -10f), om.getObjectsManager());
      
      spaceShip01.addWaypoint(10f, 0f, 10f);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      spaceShip01.disableRadar();

      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
    }
}
