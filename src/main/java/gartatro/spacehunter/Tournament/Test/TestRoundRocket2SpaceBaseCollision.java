/*
 * Sets up a round with one heavy rocket that is given an attacking action aimed at the
 * tournament's space base and is registered with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyHeavyRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2SpaceBaseCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyHeavyRocketObject spaceShip01 = new EnemyHeavyRocketObject(new Vector3(-5, 5, -10), pTournament.getObjectsManager());
        // The space base object is passed as the target of this action; no waypoints or
        // destruction power are set here.
        spaceShip01.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, pTournament.getSpaceBaseObject());
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
    }
    
}
