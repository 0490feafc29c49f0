/*
 * Sets up a round with one stealth fighter built directly at (-50, 0, -10), told to hold position,
 * then registered with the collisions manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyStealthFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundInstantStealth extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator tournamentGenerator)
		{
		EnemyStealthFighterObject enemyStealthFighterObject = new EnemyStealthFighterObject(new Vector3(-50.0f, 0.0f, -10.0f), tournamentGenerator.getObjectsManager());
		enemyStealthFighterObject.setCurrentAction(Action.ActionKind.HOLD_POSITION);
		tournamentGenerator.getObjectsManager().getCollisionsManager().addMovable3DObject(enemyStealthFighterObject);
		// After the fighter is registered, the achievement prize is raised by 1000 through the
		// objects manager's achievements calculator.
		tournamentGenerator.getObjectsManager().getAchievementsCalculator().incPrize(1000);
		}

	}
