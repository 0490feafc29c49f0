/*
 * Builds one particle effect object per visual effect kind and hands them out by kind. The
 * constructor reads the particle-amount level from the engine settings held by the objects
 * manager, fills the public particle-count fields for that level, then creates each effect with
 * its explosion or trail textures and the camera position. getEffect only looks up a field, so
 * every call for the same kind returns the same shared instance, and a kind with no field gives
 * null.
 */
package gartatro.spacehunter;

import gartatro.spacehunter.ParticleSystem.Effect;
import gartatro.spacehunter.ParticleSystem.Effects.DroneExplosion;
import gartatro.spacehunter.ParticleSystem.Effects.EngineTrail;
import gartatro.spacehunter.ParticleSystem.Effects.FighterExplosion;
import gartatro.spacehunter.ParticleSystem.Effects.GaussTrail;
import gartatro.spacehunter.ParticleSystem.Effects.Rocket1Explosion;
import gartatro.spacehunter.ParticleSystem.Effects.Rocket1ExposionOnHit;
import gartatro.spacehunter.ParticleSystem.Effects.StarDust;
import gartatro.spacehunter.ParticleSystem.Effects.StealthFighterExplosion;
import gartatro.spacehunter.Serialization.EngineSettings;

public class EffectManager {
    /**
     * ParticleSystem effects kinds
     */
    public enum EffectKind {
        /**
         * FOG has no matching effect field, so getEffect falls through to its default branch and
         * returns null for it.
         */
        ENGINE_TRAIL, EXPLOSION_SHIP, EXPLOSION_SMALL_ROCKET1, EXPLOSION_SMALL_ROCKET1_ON_HIT, FOG,
        STAR_DUST, GAUSS_TRAIL, EXPLOSION_STEALTH_SHIP, EXPLOSION_DRONE, EXPLOSION_PLAYER

    }

    /**
     * time of particles life
     */
    public int m_starDustLifeTime = 5000;

    /**
     * These counts are final and set only in the constructor; Java needs every path there to
     * assign all eight, which is why each switch branch and the null-settings branch repeat the
     * full set.
     */
    public final int m_starDustCount;
    public final int m_starDustPerSecond;
    public final int m_engineEffectParticleCount;
    public final int m_engineEffectParticleLifeLength;
    public final int m_explosionEffectParticleCount;
    public final int m_cruiserExplosionParticleCount;
    public final int m_gaussExplosionParticleCount;
    public final int m_spaceBaseExplosionParticleCount;
    /**
     * Each effect is built once in the constructor and is never replaced, so any state an effect
     * keeps is shared by every caller that asks for its kind.
     */
    private final Effect m_starDustEffect;
    private final Effect m_engineEffect;
    private final Effect m_explosionEffect;
    private final Effect m_playerExplosionEffect;
    private final Effect m_explosionStealthEffect;
    private final Effect m_rocketExplosionEffect;
    private final Effect m_rocketExplosinOnHitEffect;
    private final Effect m_gaussTrailEffect;

    private final Effect m_droneExplosionEffect;

    /**
     * Needs _objectManager to provide both the menus-and-dialogs manager and the camera, because
     * both are dereferenced here without null checks; only the settings object itself may be null.
     */
    EffectManager(ObjectsManager _objectManager) {
        // number of particles for different graphics levels
        EngineSettings _settings = _objectManager.getMenusAndDialogsManager().getEngineSettings();
        // With no settings object the counts equal those of the default branch, so a missing
        // settings object behaves like the lowest particle level.
        if (_settings != null) {
            // Only Medium and High have their own branches; any other level of the particle-amount
            // setting takes the default branch.
            switch (_settings.getParticlesAmount()) {
                case Medium:
                    m_starDustCount = 15;
                    m_starDustPerSecond = 3;
                    m_engineEffectParticleCount = 12;
                    m_engineEffectParticleLifeLength = 350;
                    m_explosionEffectParticleCount = 25;
                    m_cruiserExplosionParticleCount = 15;
                    m_gaussExplosionParticleCount = 10;
                    m_spaceBaseExplosionParticleCount = 5;
                    break;
                case High:
                    m_starDustCount = 25;
                    m_starDustPerSecond = 5;
                    m_engineEffectParticleCount = 16;
                    m_engineEffectParticleLifeLength = 500;
                    m_explosionEffectParticleCount = 40;
                    m_cruiserExplosionParticleCount = 30;
                    m_gaussExplosionParticleCount = 20;
                    m_spaceBaseExplosionParticleCount = 10;
                    break;
                // Lowest level, where each of the four explosion counts is cut to a single
                // particle, against 25/15/10/5 at Medium and 40/30/20/10 at High.
                default:
                    m_starDustCount = 10;
                    m_starDustPerSecond = 2;
                    m_engineEffectParticleCount = 7;
                    m_engineEffectParticleLifeLength = 200;
                    m_explosionEffectParticleCount = 1;
                    m_cruiserExplosionParticleCount = 1;
                    m_gaussExplosionParticleCount = 1;
                    m_spaceBaseExplosionParticleCount = 1;
                    break;
            }
        } else {
            m_starDustCount = 10;
            m_starDustPerSecond = 2;
            m_engineEffectParticleCount = 7;
            m_engineEffectParticleLifeLength = 200;
            m_explosionEffectParticleCount = 1;
            m_cruiserExplosionParticleCount = 1;
            m_gaussExplosionParticleCount = 1;
            m_spaceBaseExplosionParticleCount = 1;
        }
        // Star dust also receives the camera's up and right vectors, while the other effects
        // receive only the camera position.
        m_starDustEffect = new StarDust(TexturesManagerForTournament.TEXTURE_STAR_DUST, _objectManager.getCamera().getPosition(), _objectManager.getCamera().getUpVector(), _objectManager.getCamera().getRightVector());
        m_engineEffect = new EngineTrail(TexturesManagerForTournament.TEXTURE_PLAYER_BULLET, _objectManager.getCamera().getPosition());
        // The ship explosion and the player explosion use the same class, the same range of
        // explosion frames and the same numeric arguments, and differ only in the last texture,
        // the enemy fighter here and the ally fighter for the player.
        m_explosionEffect = new FighterExplosion(TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_15,
                _objectManager.getCamera().getPosition(), 40, false, _objectManager, TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01);
        m_playerExplosionEffect = new FighterExplosion(TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_15,
                _objectManager.getCamera().getPosition(), 40, false, _objectManager, TexturesManagerForTournament.TEXTURE_ALLY_FIGHTER);
        // The stealth, rocket and drone explosions take the same argument pattern as the fighter
        // explosions but have no extra ship texture.
        m_explosionStealthEffect = new StealthFighterExplosion(TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_15,
                _objectManager.getCamera().getPosition(), 40, false, _objectManager);
        m_rocketExplosionEffect = new Rocket1Explosion(TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_SIXTH_EXPLOSION_15,
                _objectManager.getCamera().getPosition(), 40, false, _objectManager);
        m_rocketExplosinOnHitEffect = new Rocket1ExposionOnHit(TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_15,
                _objectManager.getCamera().getPosition(), 40, false, _objectManager);
        m_gaussTrailEffect = new GaussTrail(TexturesManagerForTournament.TEXTURE_ENEMY_SHIP_BULLET, _objectManager.getCamera().getPosition());
        m_droneExplosionEffect = new DroneExplosion(TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_FIRST_EXPLOSION_15,
                _objectManager.getCamera().getPosition(), 40, false, _objectManager);
    }

    /**
     * Maps a kind to its prebuilt effect with one switch case per field; callers must handle null,
     * which FOG returns.
     */
    public Effect getEffect(EffectKind _kind) {
        Effect _result;
        switch (_kind) {
            case ENGINE_TRAIL:
                _result = m_engineEffect;
                break;
            case EXPLOSION_SHIP:
                _result = m_explosionEffect;
                break;
            case EXPLOSION_SMALL_ROCKET1:
                _result = m_rocketExplosionEffect;
                break;
            case EXPLOSION_SMALL_ROCKET1_ON_HIT:
                _result = m_rocketExplosinOnHitEffect;
                break;
            case STAR_DUST:
                _result = m_starDustEffect;
                break;
            case GAUSS_TRAIL:
                _result = m_gaussTrailEffect;
                break;
            case EXPLOSION_STEALTH_SHIP:
                _result = m_explosionStealthEffect;
                break;
            case EXPLOSION_DRONE:
                _result = m_droneExplosionEffect;
                break;
            case EXPLOSION_PLAYER:
                _result = m_playerExplosionEffect;
                break;

            default:
                _result = null;
                break;
        }
        return _result;
    }
}
