/*
 * Sets up a round with one light rocket at (5,0,0) that follows waypoints, has destruction power
 * 75 and is registered with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2PlayerSide90degCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(5, 0, 0), pTournament.getObjectsManager());
        rocket01.addWaypoint(5, 0, 0);
        rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        rocket01.setDestructionPower(75);
        // Registration happens last, after the path, action and power are set.
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
    }
    
}
