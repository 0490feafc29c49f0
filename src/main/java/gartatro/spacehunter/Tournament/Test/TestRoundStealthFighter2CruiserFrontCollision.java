/*
 * Sets up a round where a stealth fighter flies along +x through the spot where a cruiser is
 * created, so the fighter runs into the cruiser's front.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyStealthFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundStealthFighter2CruiserFrontCollision extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        EnemyStealthFighterObject stealthFighter = new EnemyStealthFighterObject(new Vector3(50, 0, -125), pTournament.getObjectsManager());
        stealthFighter.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, pTournament.getSpaceBaseObject());
        stealthFighter.addWaypoint(200, 0, -125);
        stealthFighter.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, pTournament.getSpaceBaseObject());
        // The attacking action is set twice, but this final call leaves the fighter following its
        // one waypoint.
        stealthFighter.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
        pTournament.getObjectsManager().getCollisionsManager().addMovable3DObject(stealthFighter);
        // At (150,0,-125) the cruiser sits on the fighter's path from x=50 to x=200, 100 units
        // ahead, at the same y and z.
        pTournament.createCruiser(new Vector3(150, 0, -125));
    }
    
}
