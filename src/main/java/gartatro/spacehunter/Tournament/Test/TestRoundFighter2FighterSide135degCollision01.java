/*
 * Sets up a round where two light fighters in the plane z = -40 cross at (0,0,-40). One flies
 * along +x, the other along the diagonal y = -x toward (-20,20), giving directions (1,0) and
 * (-1,1) at 135 degrees, since the cosine is -1/√2.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterSide135degCollision01 extends TestRound {
    public TestRoundFighter2FighterSide135degCollision01() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-18f, 0f, -40f), om.getObjectsManager());
      spaceShip01.addWaypoint(20f, 0f, -40f);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(15f, -15f, -40f), om.getObjectsManager());
      spaceShip02.addWaypoint(-20f, 20f, -40f);
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

      // Both ships are registered after both have been given their waypoint and action.
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
