/*
 * Draws a lens flare toward a fixed point far down the negative Z axis when the camera faces it
 * and nothing blocks the view. Each draw projects the source to screen coordinates, measures
 * alignment as the dot product of the look direction and the direction to the source, ray-tests
 * that direction against the space base and movable objects, and maps alignment to transparency.
 */
package gartatro.spacehunter.GUI.HUD;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.SPHGLCamera;
import gartatro.spacehunter.TexturesManagerForTournament;

public class HUDFlare {

	/**
	 * Fixed world position of the flare source.
	 */
	private static final Vector3 FLARE_SOURCE = new Vector3(0.0f, 0.0f, -5000.0f);
	
	/**
	 * One sprite, repositioned on the projected source point on each draw that shows it.
	 */
	private MovableHudObject m_flareMark = new MovableHudObject(0, 0, 1024, 1024, TexturesManagerForTournament.TEXTURE_HUD_FLARE);

	private final ObjectsManager m_objectManager;
	private final int m_halfWidth;
	private final int m_halfHeight;

	
	public HUDFlare(ObjectsManager _objectManager) {
		m_objectManager = _objectManager;
		m_halfWidth = m_objectManager.getScreenSize().getScreenWidth()/2;
		m_halfHeight = m_objectManager.getScreenSize().getScreenHeight()/2;
		m_flareMark.setTransparency(0.0f);
	}
	
	public void draw( GL10 _gl ) {
		final SPHGLCamera camera = m_objectManager.getCamera();
		Vector3 vectorToTarget = Vector3.sub(FLARE_SOURCE, camera.getPosition());
		// The projection uses the unnormalized vector; normalizing afterwards is needed for the
		// dot product and ray tests.
		final Vector3 transformedVectorToTarget = camera.convert3dTo2dPosition(vectorToTarget, m_halfWidth, m_halfHeight);
		
		vectorToTarget.normalize();
		float dotToFlare = Vector3.dot( camera.getLookAt(), vectorToTarget );
		if( dotToFlare > 0.0f &&
			! m_objectManager.getTournamentGenerator().getSpaceBase().isColliding( vectorToTarget, camera.getPosition() ) &&
			! m_objectManager.getCollisionsManager().isRayCollidingWithMovableObjects( vectorToTarget, camera.getPosition() ) ) {
			
			// Flare becomes visible only when the camera looks almost straight at the source
			float flareTransparency = 14.2f*dotToFlare-13.2f; 
			if(	flareTransparency > 0.0f ) {
				m_flareMark.setTransparency(flareTransparency);
				m_flareMark.setPlace(transformedVectorToTarget);
				m_flareMark.draw(_gl);
			}
		}
	}
}
