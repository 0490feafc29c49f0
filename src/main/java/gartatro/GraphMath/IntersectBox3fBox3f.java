/*
 * Decides whether two oriented boxes overlap by using the separating axis test. Both boxes are
 * projected onto up to fifteen candidate axes, and the first axis on which the distance between
 * the projected centers exceeds the sum of the projected half-widths proves the boxes apart.
 * Callers set box A and box B before calling test, which reads each box's center, three axes and
 * three extents. The six face tests fill shared scratch arrays of axis dot products and center
 * projections, and the nine edge-pair tests reuse those arrays instead of forming cross products.
 */
package gartatro.GraphMath;

public class IntersectBox3fBox3f
{

    // Constructor.
    public IntersectBox3fBox3f()
    { 
        // Scratch storage is created once here and overwritten by every test call, so test itself
        // allocates nothing.
        m_tmpC = new float[3][3];
        m_tmpAbsC = new float[3][3];
        m_tmpAD = new float[3];
        m_tmpD = new Vector3();        
    }

    // Access to the objects involved in the test.
    public OrientedBoundingBox getBoxA()           
    { 
        return m_boxA; 
    }
    public OrientedBoundingBox getBoxB()           
    { 
        return m_boxB; 
    }
    public void setBoxA(OrientedBoundingBox boxA)    
    { 
        m_boxA = boxA;
    }
    public void setBoxB(OrientedBoundingBox boxB)    
    { 
        m_boxB = boxB;
    }

    // Static intersection query using the separating axis test.
    public boolean test()
    {
        // Set when any axis of A is within tolerance of parallel to an axis of B; it is read only
        // after all six face tests have passed.
        boolean parallelAxisPairs = false;

        //a.
        m_tmpD.operatorSetSub(m_boxA.m_center, m_boxB.m_center);
        // Row 0 of C holds the dot products of A's axis0 with each axis of B. Rows 0 to 2 must all
        // be filled by tests a to c before tests d to o read them by column.
        for (int i = 0; i < 3; ++i)
        {
            m_tmpC[0][i] = Vector3.dot(m_boxA.m_axis0, m_boxB.getAxis(i));
            m_tmpAbsC[0][i] = Math.abs(m_tmpC[0][i]);
            // With unit axes, a dot product magnitude above 0.999999 means the two axes are nearly
            // parallel, so their cross product would be near zero.
            if (m_tmpAbsC[0][i] > 1f - ZERO_TOLERANCE)
            {
                parallelAxisPairs = true;
            }

        }
        // This is the projection of D, the center of A minus the center of B, onto A's axis0; it
        // is kept in AD for the edge tests.
        m_tmpAD[0] = Vector3.dot(m_boxA.m_axis0, m_tmpD);
        m_tmpR = Math.abs(m_tmpAD[0]);
        // B's half-width along A's axis0 is the sum of each B extent times the absolute cosine
        // between that B axis and A's axis0.
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[0][0] 
                  + m_boxB.m_extent1 * m_tmpAbsC[0][1] 
                  + m_boxB.m_extent2 * m_tmpAbsC[0][2];
        m_tmpR01 = m_boxA.m_extent0 + m_tmpR1;
        // Example: unit-extent axis-aligned boxes centered at the origin and at (3,0,0) give
        // D=(-3,0,0), R=3, R1=1 and R01=1+1=2, so 3>2 returns false. Equality does not separate,
        // so touching boxes count as intersecting.
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //b.
        for (int i = 0; i < 3; ++i)
        {
            m_tmpC[1][i] = Vector3.dot(m_boxA.m_axis1, m_boxB.getAxis(i));
            m_tmpAbsC[1][i] = Math.abs(m_tmpC[1][i]);
            if (m_tmpAbsC[1][i] > 1f - ZERO_TOLERANCE)
            {
                parallelAxisPairs = true;
            }
        }
        m_tmpAD[1] = Vector3.dot(m_boxA.m_axis1, m_tmpD);
        m_tmpR = Math.abs(m_tmpAD[1]);
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[1][0] 
                  + m_boxB.m_extent1 * m_tmpAbsC[1][1] 
                  + m_boxB.m_extent2 * m_tmpAbsC[1][2];
        m_tmpR01 = m_boxA.m_extent1 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //c.
        for (int i = 0; i < 3; ++i)
        {
            m_tmpC[2][i] = Vector3.dot(m_boxA.m_axis2, m_boxB.getAxis(i));
            m_tmpAbsC[2][i] = Math.abs(m_tmpC[2][i]);
            if (m_tmpAbsC[2][i] > 1f - ZERO_TOLERANCE)
            {
                parallelAxisPairs = true;
            }
        }
        m_tmpAD[2] = Vector3.dot(m_boxA.m_axis2, m_tmpD);
        m_tmpR = Math.abs(m_tmpAD[2]);
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[2][0] 
                  + m_boxB.m_extent1 * m_tmpAbsC[2][1] 
                  + m_boxB.m_extent2 * m_tmpAbsC[2][2];
        m_tmpR01 = m_boxA.m_extent2 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //d.
        m_tmpR = Math.abs(Vector3.dot(m_boxB.m_axis0, m_tmpD));
        // For B's own axes the roles swap: A's half-width uses column 0 of AbsC, because C[i][0]
        // is A's axis i dotted with B's axis0.
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[0][0] 
                  + m_boxA.m_extent1 * m_tmpAbsC[1][0]
                  + m_boxA.m_extent2 * m_tmpAbsC[2][0];
        m_tmpR01 = m_tmpR0 + m_boxB.m_extent0;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //e.
        m_tmpR = Math.abs(Vector3.dot(m_boxB.m_axis1, m_tmpD));
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[0][1] 
                  + m_boxA.m_extent1 * m_tmpAbsC[1][1]
                  + m_boxA.m_extent2 * m_tmpAbsC[2][1];
        m_tmpR01 = m_tmpR0 + m_boxB.m_extent1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //f.
        m_tmpR = Math.abs(Vector3.dot(m_boxB.m_axis2, m_tmpD));
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[0][2] 
                  + m_boxA.m_extent1 * m_tmpAbsC[1][2]
                  + m_boxA.m_extent2 * m_tmpAbsC[2][2];
        m_tmpR01 = m_tmpR0 + m_boxB.m_extent2;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        // When the flag is set, all nine edge tests g to o are skipped, including pairs that are
        // not themselves parallel.
        if (parallelAxisPairs)
        {
            // With a parallel pair of axes the face axes tested above are
            // sufficient; the edge cross products would be degenerate.
            return true;
        }

        //g.
        m_tmpR = Math.abs(m_tmpAD[2] * m_tmpC[1][0] - m_tmpAD[1] * m_tmpC[2][0]);
        // Tests g to o use the axes A_i cross B_j. For g, A0 cross B0: writing B0 in A's frame
        // gives, up to sign, C[1][0]·A2 − C[2][0]·A1. D's projection is therefore AD[2]·C[1][0] −
        // AD[1]·C[2][0], and each radius uses the two extents of its box that are not along the
        // crossed axis.
        m_tmpR0 = m_boxA.m_extent1 * m_tmpAbsC[2][0] + m_boxA.m_extent2 * m_tmpAbsC[1][0];
        m_tmpR1 = m_boxB.m_extent1 * m_tmpAbsC[0][2] + m_boxB.m_extent2 * m_tmpAbsC[0][1];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //h.
        m_tmpR = Math.abs(m_tmpAD[2] * m_tmpC[1][1] - m_tmpAD[1] * m_tmpC[2][1]);
        m_tmpR0 = m_boxA.m_extent1 * m_tmpAbsC[2][1] + m_boxA.m_extent2 * m_tmpAbsC[1][1];
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[0][2] + m_boxB.m_extent2 * m_tmpAbsC[0][0];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //i.
        m_tmpR = Math.abs(m_tmpAD[2] * m_tmpC[1][2] - m_tmpAD[1] * m_tmpC[2][2]);
        m_tmpR0 = m_boxA.m_extent1 * m_tmpAbsC[2][2] + m_boxA.m_extent2 * m_tmpAbsC[1][2];
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[0][1] + m_boxB.m_extent1 * m_tmpAbsC[0][0];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //j.
        m_tmpR = Math.abs(m_tmpAD[0] * m_tmpC[2][0] - m_tmpAD[2] * m_tmpC[0][0]);
        // Tests j to l cross A's axis1 with B's axis0, 1 and 2, so the center term mixes AD[0] and
        // AD[2].
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[2][0] + m_boxA.m_extent2 * m_tmpAbsC[0][0];
        m_tmpR1 = m_boxB.m_extent1 * m_tmpAbsC[1][2] + m_boxB.m_extent2 * m_tmpAbsC[1][1];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //k.
        m_tmpR = Math.abs(m_tmpAD[0] * m_tmpC[2][1] - m_tmpAD[2] * m_tmpC[0][1]);
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[2][1] + m_boxA.m_extent2 * m_tmpAbsC[0][1];
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[1][2] + m_boxB.m_extent2 * m_tmpAbsC[1][0];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //l.
        m_tmpR = Math.abs(m_tmpAD[0] * m_tmpC[2][2] - m_tmpAD[2] * m_tmpC[0][2]);
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[2][2] + m_boxA.m_extent2 * m_tmpAbsC[0][2];
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[1][1] + m_boxB.m_extent1 * m_tmpAbsC[1][0];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //m.
        m_tmpR = Math.abs(m_tmpAD[1] * m_tmpC[0][0] - m_tmpAD[0] * m_tmpC[1][0]);
        // Tests m to o cross A's axis2 with each B axis, so the center term uses AD[0] and AD[1].
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[1][0] + m_boxA.m_extent1 * m_tmpAbsC[0][0];
        m_tmpR1 = m_boxB.m_extent1 * m_tmpAbsC[2][2] + m_boxB.m_extent2 * m_tmpAbsC[2][1];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //n.
        m_tmpR = Math.abs(m_tmpAD[1] * m_tmpC[0][1] - m_tmpAD[0] * m_tmpC[1][1]);
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[1][1] + m_boxA.m_extent1 * m_tmpAbsC[0][1];
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[2][2] + m_boxB.m_extent2 * m_tmpAbsC[2][0];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        //o.
        m_tmpR = Math.abs(m_tmpAD[1] * m_tmpC[0][2] - m_tmpAD[0] * m_tmpC[1][2]);
        m_tmpR0 = m_boxA.m_extent0 * m_tmpAbsC[1][2] + m_boxA.m_extent1 * m_tmpAbsC[0][2];
        m_tmpR1 = m_boxB.m_extent0 * m_tmpAbsC[2][1] + m_boxB.m_extent1 * m_tmpAbsC[2][0];
        m_tmpR01 = m_tmpR0 + m_tmpR1;
        if (m_tmpR > m_tmpR01)
        {
            return false;
        }

        // No candidate axis separated the boxes, so they overlap or touch.
        return true;
    }

    // Information shared across multiple calls to test-intersection or find-
    // intersection queries.
    private static final float ZERO_TOLERANCE = 1e-6f;
    // The objects to intersect.  The caller is responsible for maintaining
    // the lifespans of the boxes for the duration of the tester.
    private OrientedBoundingBox m_boxA;
    private OrientedBoundingBox m_boxB;
    // Temporary storage for distance computations.
    private float m_tmpR, m_tmpR0, m_tmpR1, m_tmpR01;
    /**
     * C[i][j] is A's axis i dotted with B's axis j, and AbsC holds the magnitudes of those values.
     */
    private final float[][] m_tmpC;
    private final float[][] m_tmpAbsC;
    /**
     * AD[i] is m_tmpD, which is A's center minus B's center, projected onto A's axis i.
     */
    private final float[] m_tmpAD;
    private final Vector3 m_tmpD;
};
