/*
 * Sets up a round in which two light fighters and a light rocket all pass through the point
 * (0,0,-20). Each moves in a straight line to one waypoint and is registered with the collisions
 * manager right after it is configured.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadToTailCollision04 extends TestRound {
    public TestRoundFighter2FighterHeadToTailCollision04() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-10f, -10f, -20f), om.getObjectsManager());
      spaceShip01.addWaypoint(10f, 10f, -20f);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      
      // Flies along y = -x while both fighters fly along y = x, so its path cuts across theirs at
      // (0,0,-20). It starts about 5.7 units from that point, the first fighter about 14.1 and the
      // second about 28.3.
      EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(4f, -4f, -20f), om.getObjectsManager());
      rocket01.setDestructionPower(50);
      rocket01.addWaypoint(-4f, 4f, -20f);
      rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);

      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(-20f, -20f, -20f), om.getObjectsManager());
      spaceShip02.addWaypoint(20f, 20f, -20f);
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
