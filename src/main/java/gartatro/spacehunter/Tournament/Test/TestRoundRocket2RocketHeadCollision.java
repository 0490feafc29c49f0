/*
 * Sets up a round with two light rocket objects that swap places, both following waypoints with
 * destruction power 50 and registered with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2RocketHeadCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(3, -3, -20), pTournament.getObjectsManager());
        // Each rocket's waypoint is the other's start, so both fly the same line in opposite
        // directions, (-6,6,0) and (6,-6,0), and meet around the midpoint (0,0,-20).
        rocket01.addWaypoint(-3, 3, -20);
        rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        EnemyLightRocketObject rocket02 = new EnemyLightRocketObject(new Vector3(-3, 3, -20), pTournament.getObjectsManager());
        rocket02.addWaypoint(3, -3, -20);
        rocket02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);
        // Destruction power is set after registration, on the same rocket objects that were
        // registered.
        rocket01.setDestructionPower(50);
        rocket02.setDestructionPower(50);
   }
    
}
