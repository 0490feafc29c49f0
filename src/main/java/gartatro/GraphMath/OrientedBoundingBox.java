/*
 * Turns an axis-aligned data box, given by min and max points, into an oriented box with a center,
 * three axes and three half-extents, which serves both overlap tests and a wireframe. The
 * constructor and scale rebuild everything from the data box with world-aligned axes. The update
 * method transforms the data center and the base axes by a matrix and then adds a displacement.
 * The intersects method hands this box and another one to a single shared separating-axis tester.
 * Corner positions are written to the line buffer only inside updateFromData, so draw shows the
 * box as last computed there.
 */
package gartatro.GraphMath;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

class OrientedBoundingBox 
{
    /**
     * One tester serves every box, and each intersects call overwrites the tester's box pair
     * before testing.
     */
    private static final IntersectBox3fBox3f INTERSECT_TESTER = new IntersectBox3fBox3f();
    
    private static final Vector3 X_VECTOR = new Vector3(1, 0, 0); 
    private static final Vector3 Y_VECTOR = new Vector3(0, 1, 0);
    private static final Vector3 Z_VECTOR = new Vector3(0, 0, 1);
    
    /**
     * This is kept in the data box's own frame so that update can transform it afresh on each call
     * instead of compounding earlier transforms.
     */
    public final Vector3 m_dataCenter = new Vector3();  //(0.5 * (min + max))
    
    public final Vector3 m_center = new Vector3();
    
    public final Vector3 m_axis0 = new Vector3();
    public final Vector3 m_axis1 = new Vector3();
    public final Vector3 m_axis2 = new Vector3();

    /**
     * These are half the data box size along each axis. For min (0,0,0) and max (2,4,6), the
     * center is (1,2,3) and the extents are 1, 2 and 3.
     */
    public float m_extent0;
    public float m_extent1;
    public float m_extent2;
    
    private final DataBoundingBox m_dataBB;

    
    public OrientedBoundingBox(final DataBoundingBox _dataBB)
    {
        m_dataBB = _dataBB;
        // The line buffer must exist before updateFromData runs, because its updateLines call
        // writes nothing while the buffer is null.
        this.createLines();
        this.updateFromData();
    }
    
    private void updateFromData()
    {
        m_dataCenter.set(m_dataBB.getMinPoint());
        m_dataCenter.operatorAdd(m_dataBB.getMaxPoint());
        m_dataCenter.operatorMul(0.5f);
        
        m_center.set(m_dataCenter);
        
        // The axes reset to world X, Y and Z, which discards anything applied by update.
        m_axis0.set(X_VECTOR);
        m_axis1.set(Y_VECTOR);
        m_axis2.set(Z_VECTOR);
        
        final Vector3 extents = Vector3.sub(m_dataBB.getMaxPoint(), m_dataBB.getMinPoint());
        m_extent0 = extents.m_x / 2f;
        m_extent1 = extents.m_y / 2f;
        m_extent2 = extents.m_z / 2f;
        
        this.updateLines();
    }
    
    
    // Access the axes by axis index (0, 1, or 2).
    public Vector3 getAxis(int i)
    {
        Vector3 ret;
        switch (i)
        {
            case 0:
                ret = m_axis0;
                break;
            case 1:
                ret = m_axis1;
                break;
            case 2:
                ret = m_axis2;
                break;
            default:
                // Any index other than 0, 1 or 2 throws; the intersection tester passes only 0 to
                // 2.
                throw new IllegalArgumentException();
        }
        return ret;
    }
    
    
    public void setPos(final Vector3 _newPos)
    {
        // Only the center moves; the axes, the extents and the drawn lines keep their current
        // values.
        m_center.set(_newPos);
    }
    
    public void scale(float _scale)
    {
        // Rebuilds the center, axes and extents from the current data box and rewrites the lines,
        // which drops any position or transform set earlier.
        this.updateFromData();
    }
    
    public void update(final Matrix4 _rotationMatrix, final Vector3 _displacement) 
    {
        // The center becomes the data center multiplied by the matrix plus the displacement, and
        // each axis becomes a base vector multiplied by the matrix. The extents are not touched.
        m_center.set(Matrix4.mul(m_dataCenter, _rotationMatrix));
        m_center.operatorAdd(_displacement);
        
        m_axis0.set(Matrix4.mul(X_VECTOR, _rotationMatrix));
        m_axis1.set(Matrix4.mul(Y_VECTOR, _rotationMatrix));
        m_axis2.set(Matrix4.mul(Z_VECTOR, _rotationMatrix));
    }
    
    public boolean intersects(final OrientedBoundingBox other)
    {
        INTERSECT_TESTER.setBoxA(this);
        INTERSECT_TESTER.setBoxB(other);
        return INTERSECT_TESTER.test();
    }
    
    
    private FloatBuffer m_linesBuffer = null;
    
    private final void createLines()
    { 
        //12 edges, 2 vertices per edge, each vertex described by x,y,z floats
        ByteBuffer bb = ByteBuffer.allocateDirect(4 * 3 * 2 * 3 * 4);
        // The allocation is 4*3*2*3*4 = 288 bytes, or 72 floats. Native byte order lets GL read
        // the floats as they are stored.
        bb.order(ByteOrder.nativeOrder());
        m_linesBuffer = bb.asFloatBuffer();
        
        // Zero-fills all 72 floats, then rewinds so that the first read or write starts at index
        // 0.
        for (int i = 0; i < 4 * 3 * 2 * 3; ++i)
        {
            m_linesBuffer.put(0f);
        }
        ((Buffer) m_linesBuffer).position(0);
    }
    
    private final void updateLines()
    {
        if (m_linesBuffer != null)
        {
            ((Buffer) m_linesBuffer).clear();
        
            // Each shift is an axis scaled by its half-extent, so every corner is the center plus
            // or minus each shift.
            final Vector3[] shifts = new Vector3[3];
            shifts[0] = Vector3.mul(m_axis0, m_extent0);
            shifts[1] = Vector3.mul(m_axis1, m_extent1);
            shifts[2] = Vector3.mul(m_axis2, m_extent2);
            
            final Vector3[] points = new Vector3[8];
            for (int i = 0; i < points.length; ++i)
                points[i] = new Vector3(m_center);
            
            //first quad
            points[0].operatorAdd(shifts[0]);
            points[0].operatorAdd(shifts[1]);
            points[0].operatorAdd(shifts[2]);
            
            // Corners 0 to 3 take +shift0 and corners 4 to 7 take −shift0. Within each group, the
            // signs of shift1 and shift2 run (+,+), (+,−), (−,−), (−,+), so neighbours in that
            // order share a face edge, and corner k pairs with corner k+4.
            points[1].operatorAdd(shifts[0]);
            points[1].operatorAdd(shifts[1]);
            points[1].operatorSub(shifts[2]);
            
            points[2].operatorAdd(shifts[0]);
            points[2].operatorSub(shifts[1]);
            points[2].operatorSub(shifts[2]);
            
            points[3].operatorAdd(shifts[0]);
            points[3].operatorSub(shifts[1]);
            points[3].operatorAdd(shifts[2]);
            
            //second quad
            points[4].operatorSub(shifts[0]);
            points[4].operatorAdd(shifts[1]);
            points[4].operatorAdd(shifts[2]);
            
            points[5].operatorSub(shifts[0]);
            points[5].operatorAdd(shifts[1]);
            points[5].operatorSub(shifts[2]);
            
            points[6].operatorSub(shifts[0]);
            points[6].operatorSub(shifts[1]);
            points[6].operatorSub(shifts[2]);
            
            points[7].operatorSub(shifts[0]);
            points[7].operatorSub(shifts[1]);
            points[7].operatorAdd(shifts[2]);
            
            //edges of the first quad
            m_linesBuffer.put(points[0].m_x);
            m_linesBuffer.put(points[0].m_y);
            m_linesBuffer.put(points[0].m_z);
            
            // Each edge is written as its two end vertices, so GL_LINES needs no index list, and
            // each corner appears in three edges.
            m_linesBuffer.put(points[1].m_x);
            m_linesBuffer.put(points[1].m_y);
            m_linesBuffer.put(points[1].m_z);
            
            m_linesBuffer.put(points[1].m_x);
            m_linesBuffer.put(points[1].m_y);
            m_linesBuffer.put(points[1].m_z);
            
            m_linesBuffer.put(points[2].m_x);
            m_linesBuffer.put(points[2].m_y);
            m_linesBuffer.put(points[2].m_z);
            
            m_linesBuffer.put(points[2].m_x);
            m_linesBuffer.put(points[2].m_y);
            m_linesBuffer.put(points[2].m_z);
            
            m_linesBuffer.put(points[3].m_x);
            m_linesBuffer.put(points[3].m_y);
            m_linesBuffer.put(points[3].m_z);
            
            m_linesBuffer.put(points[3].m_x);
            m_linesBuffer.put(points[3].m_y);
            m_linesBuffer.put(points[3].m_z);
            
            // Closes the loop 0-1-2-3 with the edge from 3 back to 0; the second loop below does
            // the same for corners 4 to 7.
            m_linesBuffer.put(points[0].m_x);
            m_linesBuffer.put(points[0].m_y);
            m_linesBuffer.put(points[0].m_z);
            
            //edges of the second quad
            m_linesBuffer.put(points[4].m_x);
            m_linesBuffer.put(points[4].m_y);
            m_linesBuffer.put(points[4].m_z);
            
            m_linesBuffer.put(points[5].m_x);
            m_linesBuffer.put(points[5].m_y);
            m_linesBuffer.put(points[5].m_z);
            
            m_linesBuffer.put(points[5].m_x);
            m_linesBuffer.put(points[5].m_y);
            m_linesBuffer.put(points[5].m_z);
            
            m_linesBuffer.put(points[6].m_x);
            m_linesBuffer.put(points[6].m_y);
            m_linesBuffer.put(points[6].m_z);
            
            m_linesBuffer.put(points[6].m_x);
            m_linesBuffer.put(points[6].m_y);
            m_linesBuffer.put(points[6].m_z);
            
            m_linesBuffer.put(points[7].m_x);
            m_linesBuffer.put(points[7].m_y);
            m_linesBuffer.put(points[7].m_z);
            
            m_linesBuffer.put(points[7].m_x);
            m_linesBuffer.put(points[7].m_y);
            m_linesBuffer.put(points[7].m_z);
            
            m_linesBuffer.put(points[4].m_x);
            m_linesBuffer.put(points[4].m_y);
            m_linesBuffer.put(points[4].m_z);
            
            //edges joining the two quads
            m_linesBuffer.put(points[0].m_x);
            // The last four edges join corner k to corner k+4, bringing the total to 12 edges,
            // which is exactly 72 floats. One more put would throw BufferOverflowException,
            // because clear set the limit to the capacity.
            m_linesBuffer.put(points[0].m_y);
            m_linesBuffer.put(points[0].m_z);
            
            m_linesBuffer.put(points[4].m_x);
            m_linesBuffer.put(points[4].m_y);
            m_linesBuffer.put(points[4].m_z);
            
            m_linesBuffer.put(points[1].m_x);
            m_linesBuffer.put(points[1].m_y);
            m_linesBuffer.put(points[1].m_z);
            
            m_linesBuffer.put(points[5].m_x);
            m_linesBuffer.put(points[5].m_y);
            m_linesBuffer.put(points[5].m_z);

            m_linesBuffer.put(points[2].m_x);
            m_linesBuffer.put(points[2].m_y);
            m_linesBuffer.put(points[2].m_z);
            
            m_linesBuffer.put(points[6].m_x);
            m_linesBuffer.put(points[6].m_y);
            m_linesBuffer.put(points[6].m_z);
            
            m_linesBuffer.put(points[3].m_x);
            m_linesBuffer.put(points[3].m_y);
            m_linesBuffer.put(points[3].m_z);
            
            m_linesBuffer.put(points[7].m_x);
            m_linesBuffer.put(points[7].m_y);
            m_linesBuffer.put(points[7].m_z);
            
            ((Buffer) m_linesBuffer).position(0);
        }
    }
    
    public void draw(GL10 _gl)
    {
        if (m_linesBuffer != null)
        {
            // The modelview matrix is saved and replaced by the identity, so the stored corner
            // coordinates are drawn without the caller's model transform. The pop below restores
            // it, and the projection matrix is left alone.
            _gl.glMatrixMode(GL10.GL_MODELVIEW);	
            _gl.glPushMatrix();
           
            _gl.glLoadIdentity();
        
            // Texturing is turned off and not turned back on, so later drawing inherits this state
            // and this colour.
            _gl.glDisable(GL10.GL_TEXTURE_2D);
            _gl.glColor4f(0f, .51f, 1f, 1.0f);
            // Stride 0 means tightly packed x, y, z triples. GL reads from the buffer's position,
            // which createLines and updateLines leave at 0, and the vertex array client state must
            // already be enabled.
            _gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_linesBuffer);
            // 72 floats divided by 3 gives 24 vertices, which are drawn as 12 separate lines.
            _gl.glDrawArrays(GL10.GL_LINES, 0, m_linesBuffer.capacity() / 3);

            _gl.glPopMatrix();
       }
    }
}
