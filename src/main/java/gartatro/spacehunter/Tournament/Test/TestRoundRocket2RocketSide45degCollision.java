/*
 * Sets up a round with two light rockets on converging paths at z=-20, each with destruction power
 * 50 and registered with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2RocketSide45degCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(1.5f, -5, -20), pTournament.getObjectsManager());
        rocket01.addWaypoint(-3, 5, -20);
        rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        EnemyLightRocketObject rocket02 = new EnemyLightRocketObject(new Vector3(-1.5f, -5, -20), pTournament.getObjectsManager());
        // The paths mirror each other across x=0: rocket01 moves along (-4.5,10,0) and rocket02
        // along (4.5,10,0). Each reaches x=0 one third of the way along, at (0,-1.67,-20), after
        // the same distance.
        rocket02.addWaypoint(3, 5, -20);
        rocket02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);
        rocket01.setDestructionPower(50);
        rocket02.setDestructionPower(50);
    }
    
}
