/*
 * Sets up a round with two light rockets on crossing straight paths in the plane z=-20, each with
 * destruction power 50 and registered with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2RocketSide135degCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(3, -3, -20), pTournament.getObjectsManager());
        rocket01.addWaypoint(-3, 3, -20);
        rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        EnemyLightRocketObject rocket02 = new EnemyLightRocketObject(new Vector3(-3, 0, -20), pTournament.getObjectsManager());
        // rocket02 moves along (6,0,0) and rocket01 along (-6,6,0); cos = -36 / (8.49 * 6) ≈
        // -0.707, so the headings differ by 135 degrees. Both lines cross at (0,0,-20), halfway
        // along each path.
        rocket02.addWaypoint(3, 0, -20);
        rocket02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);
        rocket01.setDestructionPower(50);
        rocket02.setDestructionPower(50);
   }
    
}
