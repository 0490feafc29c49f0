/*
 * Holds a 3x3 float matrix as a nested array indexed [row][column]. A matrix is built zeroed,
 * copied from another Matrix3, or taken from the upper-left 3x3 cells of a Matrix4. The abs, row
 * and column methods return new objects and leave the source unchanged.
 */
package gartatro.GraphMath;

import java.lang.reflect.Array;

public class Matrix3
{
    public float[][] m_m;//[3][3]
    
    //default constructor
    public Matrix3()
    {
        int dims[] = new int[]{3, 3};
        // Reflection with dimensions {3,3} yields the same rectangular array as new float[3][3].
        m_m = (float[][]) Array.newInstance(float.class, dims);
        this.zero();
    }
    
    //copy constructor
    public Matrix3(final Matrix3 _m)
    {
        int dims[] = new int[]{3, 3};
        m_m = (float[][]) Array.newInstance(float.class, dims);
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 3; ++j)
            {
                m_m[i][j] = _m.m_m[i][j];
            }
        }
    }
    
    //copy constructor - simplification
    public Matrix3(final Matrix4 _m)
    {
        int dims[] = new int[]{3, 3};
        m_m = (float[][]) Array.newInstance(float.class, dims);
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 3; ++j)
            {
                // Only cells [0..2][0..2] of the Matrix4 array are copied; any further row or
                // column is dropped.
                m_m[i][j] = _m.m_m[i][j];
            }
        }
    }
    
    //sets all cells to zero
    public final void zero()
    {
        m_m[0][0] = 0f; m_m[0][1] = 0f; m_m[0][2] = 0f;
        m_m[1][0] = 0f; m_m[1][1] = 0f; m_m[1][2] = 0f;
        m_m[2][0] = 0f; m_m[2][1] = 0f; m_m[2][2] = 0f;
    }
    
    //absolute values of each cell
    public static Matrix3 abs(final Matrix3 _m)
    {
        Matrix3 absM = new Matrix3();
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 3; ++j)
            {
                absM.m_m[i][j] = Math.abs(_m.m_m[i][j]);
            }
        }
        
       return absM; 
    }

    //returns given row as vector
    public Vector3 row(int row)
    {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException. The returned vector is a
        // copy, not a view of the matrix.
        return new Vector3(m_m[row][0], m_m[row][1], m_m[row][2]);
    }
    
    //returns given column as vector
    public Vector3 column(int column)
    {
        return new Vector3(m_m[0][column], m_m[1][column], m_m[2][column]);
    }
}
