/*
 * Builds the cruiser's particle visuals by creating four separate UniversalExplosion effects and
 * registering them, plus an engine trail, as emitters in fixed slots. It passes EMITER_TOTAL_COUNT
 * to the base class and fills slot 0 with the trail and slots 4 to 7 with the explosions, so every
 * index used stays below 8; slots 1 to 3 are not set in this constructor. The explosion emitters
 * go through the setEmiter overload that takes a trailing false argument, while the engine emitter
 * uses the shorter form.
 */
package gartatro.spacehunter.Objects;

import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effects.CruiserEngineTrail;
import gartatro.spacehunter.ParticleSystem.Effects.UniversalExplosion;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;
import gartatro.spacehunter.TexturesManagerForTournament;

class EnemyCruiserVisuals extends GameObjectVisuals {

	/**
	 * Each explosion emitter gets its own effect instance held here; the two wing effects are
	 * built with identical arguments but remain distinct objects.
	 */
	private final UniversalExplosion m_effectExplosionGaussGun, m_effectExplosionFinal, m_effectExplosionLeftWing, m_effectExplosionRightWing;

	/**
	 * Public slot indexes let other code address a specific explosion emitter; keep them unique
	 * and below EMITER_TOTAL_COUNT.
	 */
	public static final int EMITER_EXPLOSION_FINAL = 4;
	public static final int EMITER_EXPLOSION_LEFT_WING = 5;
	public static final int EMITER_EXPLOSION_RIGHT_WING = 6;
	public static final int EMITER_EXPLOSION_GAUSS_GN = 7;
	private static final int EMITER_TOTAL_COUNT = 8;

	protected EnemyCruiserVisuals(GameObject gameObject,ObjectsManager objectManager) {
		super(EMITER_TOTAL_COUNT, gameObject, objectManager);

		// All four explosions use the same trailing constructor pattern of two named part models
		// with textures; they differ in the explosion texture pair, the part textures, and the
		// next-to-last count (3 here, 6 for the final one, 7 for each wing).
		m_effectExplosionGaussGun = new UniversalExplosion(TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
				TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,objectManager.getCamera().getPosition(),40, false, objectManager, "ShellPlatingFragment", TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01,
				"GaussGunPart", TexturesManagerForTournament.TEXTURE_CRUISER_GAUSS, 3, 1.0f);
		m_effectExplosionFinal = new UniversalExplosion(TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1,
				TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,objectManager.getCamera().getPosition(),40, false, objectManager, "CruiserSmallPart", TexturesManagerForTournament.TEXTURE_CRUISER_WING, 
				"CruiserBigPart", TexturesManagerForTournament.TEXTURE_CRUISER_BASE,	6, 1.0f);
		m_effectExplosionLeftWing = new UniversalExplosion(TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_1,
				TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_15,objectManager.getCamera().getPosition(),40, false, objectManager, "CruiserSmallPart", TexturesManagerForTournament.TEXTURE_CRUISER_WING, "CruiserWingPartH",
				TexturesManagerForTournament.TEXTURE_CRUISER_WING, 7, 1.0f);
		m_effectExplosionRightWing = new UniversalExplosion(TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_1,
				TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_15,objectManager.getCamera().getPosition(),40, false, objectManager, "CruiserSmallPart", TexturesManagerForTournament.TEXTURE_CRUISER_WING, "CruiserWingPartH",
				TexturesManagerForTournament.TEXTURE_CRUISER_WING, 7, 1.0f);

		final EffectManager effects = objectManager.getEffects();
		final SPHGLCamera camera    = objectManager.getCamera();

		// Unlike the other enemy visuals, the cruiser builds its own CruiserEngineTrail rather
		// than taking the shared ENGINE_TRAIL effect from EffectManager.
		final CruiserEngineTrail engineTrail = new CruiserEngineTrail(TexturesManagerForTournament.TEXTURE_PLAYER_BULLET, camera.getPosition());
		// Particle life is 70% of the shared engine setting, truncated by the int cast, e.g. 1000
		// becomes 700.
		setEmiter(
				0,	
				new Emiter( 
						(int)(effects.m_engineEffectParticleLifeLength * 0.7f),
						engineTrail,
						40,
						effects.m_engineEffectParticleCount,
						-1,
						new Particle2D(camera.getPosition(), 4.0f),
						false,
						5.0f));

		// The four explosion emitters share 5000, 160, 2000 and the particle count; only the
		// effect and the second Particle2D argument (30, 20, 20, 15) differ.
		setEmiter(EMITER_EXPLOSION_FINAL,	new Emiter(5000,
				m_effectExplosionFinal,
				160, // number of iterations
				effects.m_cruiserExplosionParticleCount,
				2000,
				new Particle2D(camera.getPosition(), 30.0f),				
				false,
				5.0f), false);

		setEmiter(EMITER_EXPLOSION_LEFT_WING,	
				new Emiter(5000,
						m_effectExplosionLeftWing,
						160,
						effects.m_cruiserExplosionParticleCount,
						2000,
						new Particle2D(camera.getPosition(), 20.0f),				
						false,
						5.0f), false);

		setEmiter(EMITER_EXPLOSION_RIGHT_WING,	
				new Emiter(5000,
						m_effectExplosionRightWing,
						160,
						effects.m_cruiserExplosionParticleCount,
						2000,
						new Particle2D(camera.getPosition(), 20.0f),				
						false,
						5.0f), false);

		setEmiter(EMITER_EXPLOSION_GAUSS_GN,		
				new Emiter(5000,
						m_effectExplosionGaussGun,
						160,
						effects.m_cruiserExplosionParticleCount,
						2000,
						new Particle2D(camera.getPosition(), 15.0f),				
						false,
						5.0f), false);

	}
}
