/*
 * Holds a box's local min and max corners, taken from packed x,y,z vertices or given directly,
 * together with its diagonal magnitude and that value's square root. Both values are fixed at
 * construction, so scale changes the corners but not the stored magnitudes.
 */
package gartatro.GraphMath;

import android.util.FloatMath;

import java.nio.FloatBuffer;

public class DataBoundingBox {
	private Vector3 m_maxPoint;
	private Vector3 m_minPoint;
	
	private final float m_magnitude;  // magnitude of bounding box
    private final float m_magnitudeSqrt;    // square root of the magnitude of bounding box
    
	public DataBoundingBox( final FloatBuffer _vertices )
	{
		m_maxPoint = new Vector3();
		m_minPoint = new Vector3();
		
		// With fewer than three floats, the corners stay as freshly constructed Vector3 objects
		// and both magnitudes are set to 0.
		if( _vertices.capacity() >= 3 )
		{
			m_maxPoint.m_x = _vertices.get( 0 );
			m_maxPoint.m_y = _vertices.get( 1 );
			m_maxPoint.m_z = _vertices.get( 2 );
			m_minPoint.set( m_maxPoint );
			float x, y, z;
			// Reads three floats per step by absolute index, so the capacity must be a multiple of
			// 3. Seeding with the first vertex lets the loop only widen the box; example: vertices
			// (1,2,3) and (-1,5,0) give min (-1,2,0) and max (1,5,3).
			for( int i = 0; i < _vertices.capacity(); )
			{
				x = _vertices.get( i++ );
				y = _vertices.get( i++ );
				z = _vertices.get( i++ );
				
				if( x < m_minPoint.m_x ) { m_minPoint.m_x = x; }
				if( y < m_minPoint.m_y ) 
				{
					m_minPoint.m_y = y;
				}
				if( z < m_minPoint.m_z ) { m_minPoint.m_z = z; }
				
				if( x > m_maxPoint.m_x ) { m_maxPoint.m_x = x; }
				if( y > m_maxPoint.m_y ) { m_maxPoint.m_y = y; }
				if( z > m_maxPoint.m_z ) { m_maxPoint.m_z = z; }
			}
			
			final Vector3 vec = Vector3.sub( m_maxPoint, m_minPoint );
	        m_magnitude = vec.magnitude();
	        m_magnitudeSqrt = FloatMath.sqrt( m_magnitude );
		}
		else
		{
			m_magnitude = 0.0f;
        	m_magnitudeSqrt = 0.0f;
        	assert( false );
		}
	}
	
	public DataBoundingBox( final Vector3 _minPoint, final Vector3 _maxPoint )
	{
		// Stores the caller's vectors themselves, so changes made later through either side are
		// shared.
		m_maxPoint = _maxPoint;
		m_minPoint = _minPoint;
		final Vector3 vec = Vector3.sub( m_minPoint, m_maxPoint );
        m_magnitude = vec.magnitude();
        m_magnitudeSqrt = FloatMath.sqrt( m_magnitude );
	}
	
	public Vector3 getMaxPoint()
	{
		return m_maxPoint;
	}
	
	public Vector3 getMinPoint()
	{
		return m_minPoint;
	}
	
	public void scale ( float _scale )
	{
		m_minPoint.operatorMul( _scale );
		m_maxPoint.operatorMul( _scale );	
	}
	
	public float getMagnitudeSqrt()
	{
		return m_magnitudeSqrt;
	}
	
	public float getMagnitude() {
        return m_magnitude;
    }
}
