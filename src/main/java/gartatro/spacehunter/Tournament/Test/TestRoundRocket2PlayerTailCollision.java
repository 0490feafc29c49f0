/*
 * Sets up a round with one light rocket, destruction power 150, registered with the collisions
 * manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2PlayerTailCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(0, 0, 5), pTournament.getObjectsManager());
        // Travelling from (0,0,5) to (0,0,-20) moves 25 units along negative z, through the
        // origin.
        rocket01.addWaypoint(0, 0, -20);
        rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        rocket01.setDestructionPower(150);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
    }
    
}
