/*
 * Sets up a round where two light fighters in the plane z = -40 cross at (0,0,-40). One flies
 * along +x from (-18,0), the other from (15,15) toward (-20,-20) along y = x, so directions (1,0)
 * and (-1,-1) meet at 135 degrees.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterSide135degCollision02 extends TestRound {
    public TestRoundFighter2FighterSide135degCollision02() {
    }

    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-18f, 0f, -40f), om.getObjectsManager());
      spaceShip01.addWaypoint(20f, 0f, -40f);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      
      // Its start is 15√2 ≈ 21.2 units from the crossing point, against 18 for the first ship.
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(15f, 15f, -40f), om.getObjectsManager());
      spaceShip02.addWaypoint(-20f, -20f, -40f);
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
