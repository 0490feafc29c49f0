/*
 * Sets up a round that has the tournament generator create one heavy rocket at (0,0,-15).
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2SpaceBaseDirectHit extends TestRound {

    public void setupRound(TournamentGenerator pTournament) {
        pTournament.createHeavyRocket(new Vector3(0, 0, -15));
    }
    
}
