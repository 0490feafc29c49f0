/*
 * Builds a heavier enemy rocket on top of EnemyRocketObject with its own model and texture, heavy
 * rocket visuals and a destruction power of 5000; it scores 350 when destroyed.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;

public class EnemyHeavyRocketObject extends EnemyRocketObject {

	public EnemyHeavyRocketObject(Vector3 _initialPos, ObjectsManager _objectManager) {
		super(_objectManager,
				_initialPos,
				new Model(_initialPos, 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH,
						Model.ModelMovable.MOVABLE_MODEL, "Rocket2",
						TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_ROCKET_02),
						ObjectKind.ENEMY_ROCKET,
						30, // _cameraLockGroupID
						0, // _velocityOffsetFactor
						DEFAULT_EASY_FLY_SPEED_FACTORS);
		setVisuals(new EnemyHeavyRocketVisuals(this, _objectManager));
		// Assigned after super and setVisuals, so it replaces whatever destruction power the
		// rocket base class set.
		m_destructionPower = 5000;
	}

	@Override
	protected void scoreObject() {
		m_objectManager.getAchievementsCalculator().incScore(350);
	}

}
