/*
 * Sets up a round of two light fighters and a light rocket whose straight paths all pass through
 * (0,0,-20), because each waypoint is its start mirrored through that point. Each object is
 * registered with the collisions manager once it is configured.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadToTailCollision05 extends TestRound {
    public TestRoundFighter2FighterHeadToTailCollision05() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-5f, -10f, -20f), om.getObjectsManager());
      spaceShip01.addWaypoint(5f, 10f, -20f);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      
      EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(2f, -4f, -20f), om.getObjectsManager());
      rocket01.setDestructionPower(50);
      rocket01.addWaypoint(-2f, 4f, -20f);
      rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);

      // Travels in direction (13,40) against the first fighter's (10,20), so the two fighter paths
      // are not parallel and meet only at (0,0,-20), where the rocket's path, direction (-4,8),
      // also crosses.
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(-6.5f, -20f, -20f), om.getObjectsManager());
      spaceShip02.addWaypoint(6.5f, 20f, -20f);
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
