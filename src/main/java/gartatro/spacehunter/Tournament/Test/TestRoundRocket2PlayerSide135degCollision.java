/*
 * Sets up a round with one light rocket that follows a waypoint path, has destruction power 50 and
 * is registered with the collisions manager so its hits are checked.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2PlayerSide135degCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(-5, 0, -5), pTournament.getObjectsManager());
        // The path from (-5,0,-5) runs along (25,0,25), diagonal in the x-z plane, and passes
        // through the origin.
        rocket01.addWaypoint(20, 0, 20);
        rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        rocket01.setDestructionPower(50);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
    }
    
}
