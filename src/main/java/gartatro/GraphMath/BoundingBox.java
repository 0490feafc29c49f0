/*
 * Groups the local box data, an axis-aligned box and an optional oriented box behind one
 * interface. Moves, scales and updates go to the axis-aligned box, and also to the oriented box
 * when it is not null. Both intersection tests use only the axis-aligned box.
 */
package gartatro.GraphMath;

import javax.microedition.khronos.opengles.GL10;

public class BoundingBox {

	private final DataBoundingBox m_dataBB;
	private final AxisAlignedBoundingBox m_aabb;
	private final OrientedBoundingBox m_obb;
	
	public BoundingBox( final DataBoundingBox _dataBB, final AxisAlignedBoundingBox _aabb, final OrientedBoundingBox _obb )
	{
		m_dataBB = _dataBB;
		m_aabb = _aabb;
		m_obb = _obb;
	}
	
	public float getMagnitude() {
		return m_dataBB.getMagnitude();
	}
	
	public float getMagnitudeSqrt()
	{
		return m_dataBB.getMagnitudeSqrt();
	}
	

	public Vector3 getAABBMin()
	{
		return m_aabb.getAABBMin();
	}
	
	public Vector3 getAABBMax()
	{
		return m_aabb.getAABBMax();
	}
	
	public void setPos( Vector3 _newPos )
	{
		m_aabb.setPos( _newPos );
		if( m_obb != null )
		{
			m_obb.setPos( _newPos );
		}
	}
	
	public void scale ( float _scale )
	{
		// Scales the shared local data as well as the current corners, so the next update starts
		// from the scaled local box.
		m_dataBB.scale( _scale );
		m_aabb.scale( _scale );
		if( m_obb != null )
		{
			m_obb.scale( _scale );
		}
	}
	
	public void update ( Matrix4 _rotationMatrix, Vector3 _displacement )
	{
		m_aabb.update( _rotationMatrix, _displacement );
		
		if( m_obb != null )
		{
			m_obb.update( _rotationMatrix, _displacement );
		}
    }
		
	public boolean intersects( BoundingBox _other, boolean _topBB )
	{
		final AxisAlignedBoundingBox otherAABB = _other.m_aabb;
		return m_aabb.intersects( otherAABB );
	}
	
	public final boolean intersects( Vector3 _ray, Vector3 _rayOrigin )
	{
		return m_aabb.intersects( _ray, _rayOrigin );
	}

	public void draw( final GL10 _gl )
	{
		m_aabb.draw( _gl );
		
		if( m_obb != null )
		{
			m_obb.draw( _gl );
		}
	}
	
}
