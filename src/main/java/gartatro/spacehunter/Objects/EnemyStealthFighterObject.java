/*
 * An enemy fighter that fades in and out of view. It adds a StealthControler, a plasma gun and a
 * score of 1000 to the EnemyFighterObject behaviour. The controller is advanced after each base
 * update. Whenever the fire condition is checked and not met, the controller's visibility sets the
 * transparency of the model and engine trail. Meeting the fire condition or resolving a collision
 * sets visibility back to 1. isInStealthMode reports the controller's invisible state to other
 * code.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Guns.PlasmaGun;
import gartatro.spacehunter.Models.EnemyStealthFighterModel;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Objects.Physics.StealthControler;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.TexturesManagerForTournament;

public class EnemyStealthFighterObject extends EnemyFighterObject {
	private final StealthControler m_stealthControler;
	
	private static final short GUN_POWER = 28;
	private static final short GUN_SHOOT_DELAY = 150;
	
	private static final EnemyFighterFactors FIGHTER_FACTORS = new EnemyFighterFactors(
			550, 
			0.6f, 
			0.3f, 
			(byte) 4,
			50,
			EnemyFighterFactors.DEFAULT_EASY_FLY_SPEED_FACTORS,
			EnemyFighterFactors.DEFAULT_ATTACK_SPEED_FACTORS,
			EnemyFighterFactors.DEFAULT_COLLISION_SPEED_FACTORS);
	
	@Override
	protected boolean isTargetInFireCondition() {
		
		boolean isTargetInFireCondition = false;
		
		// The engine trail in emitter slot 0 fades together with the model, and it is null-checked
		// before use.
		Emiter engineEmitter = getVisuals().getEmiter(0);
		
		if (super.isTargetInFireCondition()) {
			
			// Being ready to fire reveals the fighter: visibility is set to 1 and both the model
			// and the trail become fully opaque.
			m_stealthControler.setVisibility(1.0f);
			getModel().setTransparency(1.0f);
			if (engineEmitter != null) {
				engineEmitter.setTransparency(1.0f);
			}
			
			isTargetInFireCondition = true;
		}
		else {
			// When not firing, the transparency follows whatever visibility the controller has
			// reached.
			getModel().setTransparency(m_stealthControler.getVisibility());
			if (engineEmitter != null) {
				engineEmitter.setTransparency(m_stealthControler.getVisibility());
			}
		}
		
		return isTargetInFireCondition;
	}
	
	@Override
	protected void scoreObject() {
		m_objectManager.getAchievementsCalculator().incScore(1000);
	}
	
	public EnemyStealthFighterObject(Vector3 _initialPos, ObjectsManager _objectManager) {
		super(_objectManager, 
				 new EnemyStealthFighterModel(
					_initialPos, 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH, 
					Model.ModelMovable.MOVABLE_MODEL, "StealthFighter", 
					TexturesManagerForTournament.TEXTURE_ENEMY_STEALTH_FIGHTER),
					ObjectKind.ENEMY_SPACE_SHIP, 30,
					FIGHTER_FACTORS);
		
		setVisuals(new EnemyStealthFighterVisuals(this, _objectManager));
		
		m_stealthControler = new StealthControler();
		
		// Unlike the base fighter's gun, this gun has power 28, a shoot delay of 150 and
		// overheating turned off.
		m_plasmaGun = new PlasmaGun(_objectManager, 
									_objectManager.getCamera().getPosition(), 
									GUN_POWER,
									GUN_SHOOT_DELAY, 
									0, 
									Gun.DO_NOT_USE_GUN_OVERHEATING, 
									PlasmaGun.GunKind.ENEMY_GUN);
	}
	
	@Override
	public void update() {
		super.update();
		
		// The stealth state is advanced by the frame delta after all fighter logic for the frame
		// has run.
		m_stealthControler.update(m_delta);
	}
	
	@Override
	public final boolean isInStealthMode() {
		return !m_stealthControler.isVisible();
	}
	
	@Override
	public final void resolveColision(GameObject _colidatingObject) {
		super.resolveColision(_colidatingObject);
		// Any collision also reveals the fighter.
		m_stealthControler.setVisibility(1.0f);
	}
}
