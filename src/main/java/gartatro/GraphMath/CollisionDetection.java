/*
 * Builds a BoundingBox either from two corners or from a vertex buffer. Each path makes one
 * DataBoundingBox, shared by the wrapper and its axis-aligned box, and adds no oriented box.
 */
package gartatro.GraphMath;

import java.nio.FloatBuffer;

public class CollisionDetection {

	public static final boolean		OBB_ENABLED = false;
	public static final boolean 	DRAW_BOUNDING_OBJECTS = false;
	public static final boolean		OBB_TESTS = (OBB_ENABLED & true);
	
	public static BoundingBox createBoundingBox( final Vector3 _minPoint, final Vector3 _maxPoint )
	{
		return createBoundingBox( new DataBoundingBox( _minPoint, _maxPoint ) );
	}
	
	public static BoundingBox createBoundingBox( final FloatBuffer _vertices )
	{
		return createBoundingBox( new DataBoundingBox( _vertices ) );
	}
	
	private static BoundingBox createBoundingBox( final DataBoundingBox dataBB )
	{
		final AxisAlignedBoundingBox aabb = new AxisAlignedBoundingBox( dataBB );
		// Left null, so BoundingBox skips every oriented-box call.
		OrientedBoundingBox obb = null;
		
		return new BoundingBox( dataBB, aabb, obb );
	}
	
}
