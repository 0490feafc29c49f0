/*
 * Draws HUD markers for enemies and space stations each frame. The constructor derives the screen
 * centre and a clamp box covering the middle half of each axis, and builds one centred marker per
 * marker kind, sized from the screen width. drawMarkers projects each object's offset from the
 * camera to 2D, clamps it into the box, and picks a marker by whether the object is ahead or
 * behind, inside the box, near, its shield level, attacking the player, and locked by the player
 * ship. Marker instances are shared, so each one is placed and then drawn right away for each
 * object.
 */
package gartatro.spacehunter.GUI.HUD;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.SPHGLCamera;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class NavigationAndDetection
{
	private MovableHudObject m_friendlyBackwardMark = null;
	private MovableHudObject m_friendlyForwardMark = null;
	private MovableHudObject m_enemyDistantTargetMark = null;
	private MovableHudObject m_enemyCloseTargetMark99 = null;
	private MovableHudObject m_enemyCloseTargetMark75 = null;
	private MovableHudObject m_enemyCloseTargetMark50 = null;
	private MovableHudObject m_enemyCloseTargetMark25 = null;
	private MovableHudObject m_enemyCloseTargetMark00 = null;
	private MovableHudObject m_enemyForwardMark = null;
	private MovableHudObject m_enemyBackwardMark = null;
	private MovableHudObject m_attackingEnemyForwardMark = null;
	private MovableHudObject m_attackingEnemyBackwardMark = null;
	private MovableHudObject m_lockedEnemyForwardMark = null;
	private MovableHudObject m_lockedEnemyBackwardMark = null;
	private MovableHudObject m_attackingLockedEnemyForwardMark = null;
	private MovableHudObject m_attackingLockedEnemyBackwardMark = null;
	
	// Pointers to outside manager	
	private final ObjectsManager m_objectManager;
		
	/**
	 * The screen centre, passed to convert3dTo2dPosition.
	 */
	private final int m_halfWidth;
	private final int m_halfHeight;
		
	/**
	 * For an 800x480 screen the box spans x 200..600 and y 120..360, which is the centre plus or
	 * minus a quarter of each dimension.
	 */
	private final int m_bottomBound;
	private final int m_topBound;
	private final int m_leftBound;
	private final int m_rightBound;
	
	public NavigationAndDetection(ObjectsManager _objectManager)
	{
		// Pointers to outside
		m_objectManager = _objectManager;
		m_halfWidth = m_objectManager.getScreenSize().getScreenWidth() / 2;
		m_halfHeight = m_objectManager.getScreenSize().getScreenHeight() / 2;
		
		m_bottomBound = m_halfHeight - m_objectManager.getScreenSize().getScreenHeight() / 4;
		m_topBound = m_halfHeight + m_objectManager.getScreenSize().getScreenHeight() / 4;
		m_leftBound = m_halfWidth - m_objectManager.getScreenSize().getScreenWidth() / 4;
		m_rightBound = m_halfWidth + m_objectManager.getScreenSize().getScreenWidth() / 4;
				
		// Navigation Marks		
		int navigationMarkSize = m_objectManager.getScreenSize().getScreenWidth() / 55;
		
		// Every mark is built from the origin, so setPlace's half-size offset centres it on the
		// projected point.
		m_friendlyBackwardMark = new MovableHudObject(0, 0, navigationMarkSize, navigationMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_FRIEND_MARK_01);
		m_friendlyForwardMark = new MovableHudObject(0, 0, navigationMarkSize, navigationMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_FRIEND_MARK_02);
		
		m_enemyForwardMark = new MovableHudObject(0, 0, navigationMarkSize, navigationMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_03);		
		m_enemyBackwardMark = new MovableHudObject(0, 0, navigationMarkSize, navigationMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_04);
		m_attackingEnemyForwardMark = new MovableHudObject(0, 0, navigationMarkSize, navigationMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_05);		
		m_attackingEnemyBackwardMark = new MovableHudObject(0, 0, navigationMarkSize, navigationMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_06);
		
		// Locked Enemies Marks		
		int lockedMarkSize = m_objectManager.getScreenSize().getScreenWidth() / 26;
		
		m_lockedEnemyForwardMark = new MovableHudObject(0, 0, lockedMarkSize, lockedMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_LOCKED_ENEMY_MARK_01);
		m_lockedEnemyBackwardMark = new MovableHudObject(0, 0, lockedMarkSize, lockedMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_LOCKED_ENEMY_MARK_02);
		m_attackingLockedEnemyForwardMark = new MovableHudObject(0, 0, lockedMarkSize, lockedMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_LOCKED_ENEMY_MARK_03);
		m_attackingLockedEnemyBackwardMark = new MovableHudObject(0, 0, lockedMarkSize, lockedMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_LOCKED_ENEMY_MARK_04);
		
		// Close Targets Marks
		int closeTargetMarkSize = m_objectManager.getScreenSize().getScreenWidth() / 16;
		m_enemyCloseTargetMark99 = new MovableHudObject(0, 0, closeTargetMarkSize, closeTargetMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_02_99);
		m_enemyCloseTargetMark75 = new MovableHudObject(0, 0, closeTargetMarkSize, closeTargetMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_02_75);
		m_enemyCloseTargetMark50 = new MovableHudObject(0, 0, closeTargetMarkSize, closeTargetMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_02_50);
		m_enemyCloseTargetMark25 = new MovableHudObject(0, 0, closeTargetMarkSize, closeTargetMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_02_25);
		m_enemyCloseTargetMark00 = new MovableHudObject(0, 0, closeTargetMarkSize, closeTargetMarkSize,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_02_00);
		
		// Distant Targets Marks
		int enemyDistantTargetMark = m_objectManager.getScreenSize().getScreenWidth() / 20;
		m_enemyDistantTargetMark = new MovableHudObject(0, 0, enemyDistantTargetMark, enemyDistantTargetMark,
				TexturesManagerForTournament.TEXTURE_HUD_ENEMY_MARK_01);
	}
	
	public void drawMarkers(GL10 _gl)
	{
		SPHGLCamera camera = m_objectManager.getCamera();
		
		Iterator<GameObject> itemsIt = m_objectManager.getCollisionsManager().getMovable3DObjects().iterator();
		while (itemsIt.hasNext())
		{
			GameObject object = itemsIt.next();
			
			// Expired, exploding and stealthed objects get no marker.
			if (object.hasExpired() || object.isExploding() || object.isInStealthMode())
				continue;
					
			switch(object.getKind())
			{
			case ENEMY_SPACE_SHIP:
			case ENEMY_ROCKET:
			case ENEMY_CRUISER:
				
				// The offset uses the object's new position relative to the camera before it is
				// projected to screen coordinates.
				Vector3 vectorToTarget = Vector3.sub(object.getNewPosition(), camera.getPosition());
				Vector3 transformedVectorToTarget = camera.convert3dTo2dPosition(vectorToTarget, m_halfWidth, m_halfHeight);
				
				// The in-scope flags are set only when no clamping was needed. Otherwise the
				// coordinate is pinned to the box edge, which keeps the marker on screen at the
				// side nearest the target.
				boolean	xInScope=false;
				if (transformedVectorToTarget.m_x < m_leftBound)
					transformedVectorToTarget.m_x = (float)m_leftBound;
				else
				if (m_rightBound < transformedVectorToTarget.m_x)
					transformedVectorToTarget.m_x = (float)m_rightBound;
				else
					xInScope = true;
				
				boolean	yInScope=false;
				if (transformedVectorToTarget.m_y < m_bottomBound)
					transformedVectorToTarget.m_y = (float)m_bottomBound;
				else
				if (m_topBound < transformedVectorToTarget.m_y)
					transformedVectorToTarget.m_y = (float)m_topBound;
				else
					yInScope = true;
					
				// Combine results
				if (transformedVectorToTarget.m_z >= 0.0f) // object is ahead of player
				{
					// An object ahead whose projection lies inside the box gets a target mark
					// instead of a direction mark. A camera distance under 50 selects the
					// shield-level mark, and otherwise the distant mark is used.
					if (xInScope && yInScope)
					{
						if (vectorToTarget.magnitude() < 50.0f)
						{
							// Each shield level picks its own texture, and any other value draws
							// nothing for this object.
							switch ( object.getSheildsPercentageLevel() )
							{
							case PERCENT_100:
								m_enemyCloseTargetMark99.setPlace(transformedVectorToTarget);
								m_enemyCloseTargetMark99.draw(_gl);
								break;
							case PERCENT_75:
								m_enemyCloseTargetMark75.setPlace(transformedVectorToTarget);
								m_enemyCloseTargetMark75.draw(_gl);
								break;
							case PERCENT_50:
								m_enemyCloseTargetMark50.setPlace(transformedVectorToTarget);
								m_enemyCloseTargetMark50.draw(_gl);
								break;
							case PERCENT_25:
								m_enemyCloseTargetMark25.setPlace(transformedVectorToTarget);
								m_enemyCloseTargetMark25.draw(_gl);
								break;
							case PERCENT_0:
								m_enemyCloseTargetMark00.setPlace(transformedVectorToTarget);
								m_enemyCloseTargetMark00.draw(_gl);
								break;
							default:
								break;
							}
						}
						else
						{
							m_enemyDistantTargetMark.setPlace(transformedVectorToTarget);
							m_enemyDistantTargetMark.draw(_gl);
						}
					}
					else
					if (object.isFairingAtPlayer())
					{
						// This is a reference comparison with the player ship's locked object.
						if (TournamentGenerator.getPlayerShip().getLockedObject() == object)
						{
							m_attackingLockedEnemyForwardMark.setPlace(transformedVectorToTarget);
							m_attackingLockedEnemyForwardMark.draw(_gl);
						}
						else
						{
							m_attackingEnemyForwardMark.setPlace(transformedVectorToTarget);
							m_attackingEnemyForwardMark.draw(_gl);
						}
					}
					else // enemy not attacking, ahead
					{
						if (TournamentGenerator.getPlayerShip().getLockedObject() == object)
						{
							m_lockedEnemyForwardMark.setPlace(transformedVectorToTarget);
							m_lockedEnemyForwardMark.draw(_gl);
						}
						else
						{
							m_enemyForwardMark.setPlace(transformedVectorToTarget);
							m_enemyForwardMark.draw(_gl);
						}
					}
				}
				else // object is behind player
				{
					if (object.isFairingAtPlayer())
					{
						if (TournamentGenerator.getPlayerShip().getLockedObject() == object)
						{
							m_attackingLockedEnemyBackwardMark.setPlace(transformedVectorToTarget);
							m_attackingLockedEnemyBackwardMark.draw(_gl);
						}
						else
						{
							m_attackingEnemyBackwardMark.setPlace(transformedVectorToTarget);
							m_attackingEnemyBackwardMark.draw(_gl);
						}
					}
					else // enemy not attacking, behind
					{
						if (TournamentGenerator.getPlayerShip().getLockedObject() == object)
						{
							m_lockedEnemyBackwardMark.setPlace(transformedVectorToTarget);
							m_lockedEnemyBackwardMark.draw(_gl);
						}
						else
						{
							m_enemyBackwardMark.setPlace(transformedVectorToTarget);
							m_enemyBackwardMark.draw(_gl);
						}
					}
				}				
				break;
			default:
				break;
			}
		}
		
		// The second pass covers non-movable objects. Only space stations are marked, with no
		// expiry or stealth checks and no in-box variant.
		itemsIt = m_objectManager.getCollisionsManager().getNotMovable3DObjects().iterator();
		while (itemsIt.hasNext())
		{
			GameObject object = itemsIt.next();
			
			switch(object.getKind())
			{
			case SPACE_STATION:
				
				Vector3 vectorToTarget = Vector3.sub(object.getNewPosition(), camera.getPosition());
				Vector3 transformedVectorToTarget = camera.convert3dTo2dPosition(vectorToTarget, m_halfWidth, m_halfHeight);
				
				if (transformedVectorToTarget.m_x < m_leftBound)
					transformedVectorToTarget.m_x = (float)m_leftBound;
				else
				if (m_rightBound < transformedVectorToTarget.m_x)
					transformedVectorToTarget.m_x = (float)m_rightBound;
				
				if (transformedVectorToTarget.m_y < m_bottomBound)
					transformedVectorToTarget.m_y = (float)m_bottomBound;
				else
				if (m_topBound < transformedVectorToTarget.m_y)
					transformedVectorToTarget.m_y = (float)m_topBound;
					
				// Combine results
				if (transformedVectorToTarget.m_z >= 0.0f) // object is ahead of player
				{
					m_friendlyForwardMark.setPlace(transformedVectorToTarget);
					m_friendlyForwardMark.draw(_gl);
				}
				else
				{
					m_friendlyBackwardMark.setPlace(transformedVectorToTarget);
					m_friendlyBackwardMark.draw(_gl);
				}				
				break;
			default:
				break;
			}
		}
	}
		
}
