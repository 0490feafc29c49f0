/*
 * Keeps an axis-aligned box around an object and tests it against other boxes and rays. The box's
 * local corners come from a DataBoundingBox, and setPos, scale and update derive the current
 * corners from them. intersects and draw read those current corners. update rebuilds the corners
 * from the local data on every call, so an earlier setPos or scale on this object is replaced, not
 * added to. draw creates a direct float buffer on first use and refills it with the twelve edges
 * of the current box before each draw.
 */
package gartatro.GraphMath;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

class AxisAlignedBoundingBox {

	/**
	 * Local corners shared with the owning BoundingBox; update always starts from these, and
	 * BoundingBox.scale scales them as well.
	 */
	private final DataBoundingBox m_dataBoundingBox;
	/**
	 * Current corners, in the space where boxes and rays are compared; the getters return these
	 * references, so a caller that changes them moves the box.
	 */
	private Vector3 m_currentMaxPoint;
	private Vector3 m_currentMinPoint;

	/**
	 * Null until the first draw; afterwards holds 24 vertices of 3 floats each for GL_LINES.
	 */
	private FloatBuffer	m_linesBuffer;
	
	public AxisAlignedBoundingBox( final DataBoundingBox dataBoundingBox )
	{
		m_currentMaxPoint = new Vector3();
		m_currentMinPoint = new Vector3();
		m_linesBuffer = null;
		
		m_dataBoundingBox = dataBoundingBox;
		// The current box starts equal to the local box, so intersects gives a result even before
		// any setPos or update.
		m_currentMaxPoint.set( m_dataBoundingBox.getMaxPoint() );
		m_currentMinPoint.set( m_dataBoundingBox.getMinPoint() );
	}
	
	private final void createLines()
	{
		// A direct buffer in native byte order is the form glVertexPointer reads; 72 floats at 4
		// bytes each is 288 bytes.
		final ByteBuffer bb = ByteBuffer.allocateDirect( 72 /* floats: 12 lines * 2 vertices * 3 coords */ * 4 /* size of float in bytes */ );
		bb.order( ByteOrder.nativeOrder() );
		m_linesBuffer = bb.asFloatBuffer();
		
		m_linesBuffer.clear();
		
		// Zeroes all 72 floats and rewinds; updateLines overwrites every one of them before
		// anything is drawn.
		for( int i = 0; i < 72; ++i )
		{
			m_linesBuffer.put( 0.f );
		}
		
		m_linesBuffer.position( 0 );
	}
	
	private final void updateLines()
	{
		if( m_linesBuffer != null )
		{
			// clear rewinds to 0 so the 72 puts below fill the buffer from its start. Edges 0 to 3
			// trace the face at max z, edges 4 to 7 trace the same loop at min z, and edges 8 to
			// 11 join matching corners of those two faces along z.
			m_linesBuffer.clear();
			
			//0
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );

			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			//1
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			//2
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			//3
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			//4
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//5
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );

			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//6
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//7
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//8
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//9
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMaxPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//10
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMinPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			//11
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMaxPoint.m_z );
			
			m_linesBuffer.put( m_currentMinPoint.m_x );
			m_linesBuffer.put( m_currentMaxPoint.m_y );
			m_linesBuffer.put( m_currentMinPoint.m_z );
			
			// Rewinds so that glVertexPointer reads from the first vertex.
			m_linesBuffer.position( 0 );
			
		}
	}
	
	public final Vector3 getAABBMin()
	{
		return m_currentMinPoint;
	}
	
	public final Vector3 getAABBMax()
	{
		return m_currentMaxPoint;
	}
	
	public void setPos( Vector3 _newPos )
	{
		// Translation only: the local corners plus _newPos. Example: local min (-1,-1,-1) and
		// _newPos (5,0,0) give min (4,-1,-1). Any earlier rotation or scale of the current corners
		// is dropped.
		m_currentMinPoint = Vector3.add( _newPos, m_dataBoundingBox.getMinPoint() );
		m_currentMaxPoint = Vector3.add( _newPos, m_dataBoundingBox.getMaxPoint() );
	}
	
	public void scale ( float _scale )
	{
		// Scales about the origin, not about the box centre, so a box already moved by setPos also
		// moves: min (4,-1,-1) scaled by 2 becomes (8,-2,-2).
		m_currentMaxPoint.operatorMul( _scale );
		m_currentMinPoint.operatorMul( _scale );
	}
		
	/**
	 * Finds the axis-aligned box around the local box after rotation by _rotationMatrix and
	 * translation by _displacement, without transforming all eight corners. For output axis j,
	 * each input axis i contributes m[i][j] times the local min or max on axis i. The smaller
	 * product goes to the new min and the larger to the new max, because a negative matrix entry
	 * swaps which local corner gives the extreme.
	 */
	public void update ( Matrix4 _rotationMatrix, Vector3 _displacement )
	{
		Vector3 newMax = new Vector3();
		Vector3 newMin = new Vector3();
		final Vector3 originalMinPoint = m_dataBoundingBox.getMinPoint();
		final Vector3 originalMaxPoint = m_dataBoundingBox.getMaxPoint();
		
		// start from the displacement, then add the smaller/larger rotated extent of each axis
		newMin.m_x = newMax.m_x = _displacement.m_x;
		newMin.m_y = newMax.m_y = _displacement.m_y;
		newMin.m_z = newMax.m_z = _displacement.m_z;
		
		// Output x. Example with the identity matrix, local box (-1,-1,-1) to (1,1,1) and
		// displacement (5,0,0): the x products are -1 and 1 and the y and z products are all 0, so
		// x runs from 4 to 6.
		float minTerm0 = _rotationMatrix.m_m[0][0] * originalMinPoint.m_x;
		float maxTerm00 = _rotationMatrix.m_m[0][0] * originalMaxPoint.m_x;
		float minTerm1 = _rotationMatrix.m_m[1][0] * originalMinPoint.m_y;
		float maxTerm10 = _rotationMatrix.m_m[1][0] * originalMaxPoint.m_y;
		float minTerm2 = _rotationMatrix.m_m[2][0] * originalMinPoint.m_z;
		float maxTerm20 = _rotationMatrix.m_m[2][0] * originalMaxPoint.m_z;
		newMin.m_x += minTerm0 < maxTerm00 ? minTerm0 : maxTerm00;
		newMax.m_x += minTerm0 < maxTerm00 ? maxTerm00 : minTerm0;
		newMin.m_x += minTerm1 < maxTerm10 ? minTerm1 : maxTerm10;
		newMax.m_x += minTerm1 < maxTerm10 ? maxTerm10 : minTerm1;
		newMin.m_x += minTerm2 < maxTerm20 ? minTerm2 : maxTerm20;
		newMax.m_x += minTerm2 < maxTerm20 ? maxTerm20 : minTerm2;
		
		// Output y, from column 1 of the matrix; the term variables are reused.
		minTerm0 = _rotationMatrix.m_m[0][1] * originalMinPoint.m_x;
		maxTerm00 = _rotationMatrix.m_m[0][1] * originalMaxPoint.m_x;
		minTerm1 = _rotationMatrix.m_m[1][1] * originalMinPoint.m_y;
		maxTerm10 = _rotationMatrix.m_m[1][1] * originalMaxPoint.m_y;
		minTerm2 = _rotationMatrix.m_m[2][1] * originalMinPoint.m_z;
		maxTerm20 = _rotationMatrix.m_m[2][1] * originalMaxPoint.m_z;
		newMin.m_y += minTerm0 < maxTerm00 ? minTerm0 : maxTerm00;
		newMax.m_y += minTerm0 < maxTerm00 ? maxTerm00 : minTerm0;
		newMin.m_y += minTerm1 < maxTerm10 ? minTerm1 : maxTerm10;
		newMax.m_y += minTerm1 < maxTerm10 ? maxTerm10 : minTerm1;
		newMin.m_y += minTerm2 < maxTerm20 ? minTerm2 : maxTerm20;
		newMax.m_y += minTerm2 < maxTerm20 ? maxTerm20 : minTerm2;
	
		// Output z, from column 2. Example: if m[0][2] is -1 and local x runs from 0 to 3, the
		// products are 0 and -3, so -3 goes to newMin.m_z and 0 to newMax.m_z.
		minTerm0 = _rotationMatrix.m_m[0][2] * originalMinPoint.m_x;
		maxTerm00 = _rotationMatrix.m_m[0][2] * originalMaxPoint.m_x;
		minTerm1 = _rotationMatrix.m_m[1][2] * originalMinPoint.m_y;
		maxTerm10 = _rotationMatrix.m_m[1][2] * originalMaxPoint.m_y;
		minTerm2 = _rotationMatrix.m_m[2][2] * originalMinPoint.m_z;
		maxTerm20 = _rotationMatrix.m_m[2][2] * originalMaxPoint.m_z;
		newMin.m_z += minTerm0 < maxTerm00 ? minTerm0 : maxTerm00;
		newMax.m_z += minTerm0 < maxTerm00 ? maxTerm00 : minTerm0;
		newMin.m_z += minTerm1 < maxTerm10 ? minTerm1 : maxTerm10;
		newMax.m_z += minTerm1 < maxTerm10 ? maxTerm10 : minTerm1;
		newMin.m_z += minTerm2 < maxTerm20 ? minTerm2 : maxTerm20;
		newMax.m_z += minTerm2 < maxTerm20 ? maxTerm20 : minTerm2;

		// Copied into the existing vectors, so references already handed out by the getters see
		// the new corners.
		m_currentMaxPoint.set( newMax );
		m_currentMinPoint.set( newMin );
    }
	
	/**
	 * Boxes that only touch, such as one with max x 2 and another with min x 2, count as
	 * intersecting because the tests use strict comparisons.
	 */
	public final boolean intersects(final AxisAlignedBoundingBox _box) {
		
		final Vector3 thisMin = this.getAABBMin();
		final Vector3 thisMax = this.getAABBMax();
		final Vector3 otherMin = _box.getAABBMin();
		final Vector3 otherMax = _box.getAABBMax();

		// the boxes are separated if they do not overlap on any single axis
	    if ((thisMax.m_x < otherMin.m_x)
	            || (thisMin.m_x > otherMax.m_x)) {
	        return false;
	    }

	    if ((thisMax.m_y < otherMin.m_y)
	            || (thisMin.m_y > otherMax.m_y)) {
	        return false;
	    }

	    if ((thisMax.m_z < otherMin.m_z)
	       || (thisMin.m_z > otherMax.m_z)) {
	          return false;
	    }
	    
	    return true;
	}
	
	/**
	 * Slab test: along each axis it finds the ray parameter t where the ray meets the box's two
	 * planes on that axis. The ray hits when the latest entry is no later than the earliest exit,
	 * and that exit is not behind the origin.
	 */
	public final boolean intersects(final Vector3 _ray, final Vector3 _rayOrgin) {
		
		_ray.normalize();
		// _ray is now a unit direction vector
		final Vector3 dirfrac = new Vector3();
		// A zero component gives an infinite reciprocal in float arithmetic, not an exception.
		// With the origin strictly between that axis's planes, the two t values become minus and
		// plus infinity, so that axis never limits the hit.
		dirfrac.m_x = 1.0f / _ray.m_x;
		dirfrac.m_y = 1.0f / _ray.m_y;
		dirfrac.m_z = 1.0f / _ray.m_z;
		// thisMin is the corner of the AABB with minimal coordinates, thisMax the maximal corner
		final Vector3	thisMin = getAABBMin(),
						thisMax = getAABBMax();
		float t1 = (thisMin.m_x - _rayOrgin.m_x)*dirfrac.m_x;
		float t2 = (thisMax.m_x - _rayOrgin.m_x)*dirfrac.m_x;
		float t3 = (thisMin.m_y - _rayOrgin.m_y)*dirfrac.m_y;
		float t4 = (thisMax.m_y - _rayOrgin.m_y)*dirfrac.m_y;
		float t5 = (thisMin.m_z - _rayOrgin.m_z)*dirfrac.m_z;
		float t6 = (thisMax.m_z - _rayOrgin.m_z)*dirfrac.m_z;

		// Example: origin (0,0,-5), direction (0,0,1), box (-1,-1,-1) to (1,1,1). The z values are
		// 4 and 6, and x and y give infinities, so tmin is 4, tmax is 6 and the result is a hit.
		// An origin inside the box gives a negative tmin and still returns true.
		float tmin = Math.max(Math.max(Math.min(t1, t2), Math.min(t3, t4)), Math.min(t5, t6));
		float tmax = Math.min(Math.min(Math.max(t1, t2), Math.max(t3, t4)), Math.max(t5, t6));

		// if tmax < 0, ray (line) is intersecting AABB, but whole AABB is behind us
		if (tmax < 0)
		{
		    return false;
		}

		// if tmin > tmax, ray doesn't intersect AABB
		if (tmin > tmax)
		{
		    return false;
		}
		
	    return true;
	}
	
	/**
	 * glDrawArrays uses the vertex pointer only if the caller has enabled the GL vertex array
	 * client state.
	 */
	public final void draw( final GL10 _gl )
	{
		if( m_linesBuffer == null )
		{
			createLines();
		}
		// Refilled on every draw so the lines follow the latest setPos, scale or update.
		updateLines();
		if( m_linesBuffer != null )
		{
			_gl.glMatrixMode( GL10.GL_MODELVIEW );
			_gl.glPushMatrix();
			// Identity model-view because the corners are already final coordinates; the push and
			// pop keep the caller's matrix intact.
			_gl.glLoadIdentity();
			// Texturing stays disabled and the colour stays orange after this returns, so later
			// draws must set their own.
			_gl.glDisable( GL10.GL_TEXTURE_2D );
			_gl.glColor4f( 1.0f, 0.5f, 0.0f, 1.0f );
			_gl.glVertexPointer( 3 /*number of dimensions per coord*/, GL10.GL_FLOAT, 0 /*stride, tightly packed*/, m_linesBuffer );
			// capacity / 3 is 24 vertices, two for each of the 12 edges.
			_gl.glDrawArrays( GL10.GL_LINES, 0, m_linesBuffer.capacity() / 3 );
			_gl.glPopMatrix();
		}
	}
	
}
