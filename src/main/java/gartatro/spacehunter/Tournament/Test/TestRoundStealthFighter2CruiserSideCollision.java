/*
 * Sets up a round where a stealth fighter flies along -x past a cruiser, so it can strike the
 * cruiser from the side.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyStealthFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundStealthFighter2CruiserSideCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyStealthFighterObject stealthFighter = new EnemyStealthFighterObject(new Vector3(10, 0, -60), pTournament.getObjectsManager());
        stealthFighter.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, pTournament.getSpaceBaseObject());
        stealthFighter.addWaypoint(-10, 0, -60);
        stealthFighter.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, pTournament.getSpaceBaseObject());
        // The attacking action is set twice, but this final call leaves the fighter following its
        // one waypoint.
        stealthFighter.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(stealthFighter);
        // The path from (10,0,-60) to (-10,0,-60) passes x=0 ten units in z from the cruiser's
        // centre, so a hit depends on the cruiser's size.
        pTournament.createCruiser(new Vector3(0, 0, -50));
    }
    
}
