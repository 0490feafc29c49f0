/*
 * Sets up a round by asking the generator to create one light fighter at (-120, -20, 0).
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundInstantDogFight extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator tournamentGenerator)
		{
		tournamentGenerator.createLightFighter(new Vector3(-120.0f,-20.0f,0.0f));
		}

	}
