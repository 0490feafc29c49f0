/*
 * Sets up a round with two stealth fighters created through the generator, mirrored across x at
 * (200, 20, 50) and (-200, 20, 50).
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundInstantDogFightStealth extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator tournamentGenerator)
		{
		tournamentGenerator.createStealthFighter(new Vector3(200.0f, 20.0f,50.0f));
		tournamentGenerator.createStealthFighter(new Vector3(-200.0f,20.0f,50));
		}

	}
