package gartatro.spacehunter.Models;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.CollisionDetection;
import gartatro.GraphMath.Vector3;

/**
 * The player's ship is the camera, so its model has no mesh and draws nothing. It only carries a
 * small bounding box, kept at the ship's position, for collisions.
 */
public final class PlayerSpaceShipModel extends Model {

	private static final float HALF_EXTENT = 1.0f;

	public PlayerSpaceShipModel(Context _context) {

		super(new Vector3(), 0.f, 0.f, 0.f, ModelMesh.SINGLE_MESH, ModelMovable.MOVABLE_MODEL);

		m_boundingBox = CollisionDetection.createBoundingBox(new Vector3(-HALF_EXTENT, -HALF_EXTENT, -HALF_EXTENT),
															 new Vector3(HALF_EXTENT, HALF_EXTENT, HALF_EXTENT));
		m_boundingBox.update(m_rotationMatrix, m_newPos);
	}

	@Override
	public void drawSingle(GL10 _gl) {
	}
}
