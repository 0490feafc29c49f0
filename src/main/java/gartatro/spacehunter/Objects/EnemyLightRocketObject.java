/*
 * A light enemy rocket with 30 shields and no hull that flies on the easy-fly speed factors and
 * hits for 500. On each delayed update it scans its radar for the player ship. Once the ship is
 * found, it switches to an open-ended attack on it. When it starts exploding it releases the radar
 * lock, and destroying it scores 150.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.Physics.Radar;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class EnemyLightRocketObject extends EnemyRocketObject {

	private final Radar m_radar;
	
	public EnemyLightRocketObject(Vector3 _initialPos, ObjectsManager _objectManager) {
		super(_objectManager, _initialPos, new Model(
				_initialPos, 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, 
				Model.ModelMovable.MOVABLE_MODEL, "rocket", TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_ROCKET_01), 
				ObjectKind.ENEMY_ROCKET,
				30,
				0, DEFAULT_EASY_FLY_SPEED_FACTORS);
		
		setVisuals(new EnemyRocketVisuals(this, _objectManager));
		
		m_radar = new Radar(this);
		
		// Replaces whatever destruction power the base class set; setDestructionPower can change
		// it later.
		m_destructionPower = 500;
	}

	@Override
	public void delayedUpdate() {
		
		// Scanning stops once an attack is under way, so the attack action is not rebuilt every
		// update.
		if (getCurrentAction().actionKind() != Action.ActionKind.ATTACKING_PLAYER) {
			if (m_radar.scanForObject(TournamentGenerator.getPlayerShip())) {
				// The attack targets the player's current position and has no time limit
				// (Action.INFINITE).
				setCurrentAction(new Action(Action.ActionKind.ATTACKING_PLAYER, TournamentGenerator.getPlayerShip(), TournamentGenerator.getPlayerShip().getNewPosition(), Action.INFINITE));
			}
		}
	}
	
	@Override
	public void setExploding() {
		// The radar lock is dropped before the base class switches the rocket into its exploding
		// state.
		m_radar.releaseLock();
		super.setExploding();
	}
	
	@Override
	protected void scoreObject() {
		m_objectManager.getAchievementsCalculator().incScore(150);
	}
	
	public final void setDestructionPower(int _power) {
		m_destructionPower = _power;
	}
}
