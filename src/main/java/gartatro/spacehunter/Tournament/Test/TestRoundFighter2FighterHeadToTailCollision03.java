/*
 * Builds a test round of three light fighters on crossing straight paths. Each gets one waypoint
 * and is set to follow it, then all three are registered with the collisions manager reached
 * through the generator's objects manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadToTailCollision03 extends TestRound {
    public TestRoundFighter2FighterHeadToTailCollision03() {
    }
    
    public void setupRound(TournamentGenerator om) {

      EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-10f, 10f, -40f), om.getObjectsManager());
      spaceShip01.addWaypoint(10f, -10f, -20f);
      spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      
      // Starts at (0,0,-30), the midpoint of the first ship's path from (-10,10,-40) to
      // (10,-10,-20), and heads back toward that path's start, so the two meet nose to nose on one
      // line.
      EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(0f, -0f, -30f), om.getObjectsManager());
      spaceShip02.addWaypoint(-10f, 10f, -40f);
      spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

      EnemyLightFighterObject spaceShip03 = new EnemyLightFighterObject(new Vector3(4f, -4f, -34f), om.getObjectsManager());
      spaceShip03.addWaypoint(-10f, 10f, -40f);
      spaceShip03.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
      
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip03);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
      om.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
      
    }
}
