/*
 * Stores a 4x4 float transform in m_m, indexed [row][column], and provides in-place arithmetic,
 * builders that overwrite the matrix with a rotation, and static helpers that return new matrices
 * or vectors. Points are treated as row vectors multiplied on the left, so translation sits in row
 * 3 and mul(Vector3, Matrix4) adds it. m_buffer is a flat row-major copy of m_m that only
 * updateFloatBuffer refreshes; set, createIdentityMatrix and inverse call it, but after any other
 * mutation a caller must call updateFloatBuffer before reading m_buffer. The head/pitch/roll
 * builders and toHeadPitchRoll share one entry layout, so the extractor reads its angles from the
 * same entries the builders write.
 */
package gartatro.GraphMath;

import android.util.FloatMath;

/**
 * Both arrays are public, so outside code can write m_m directly; such writes, like most methods
 * here, leave m_buffer stale until updateFloatBuffer runs.
 */
public class Matrix4 {
    // Matrix structure
    //
    // |  m11 m12 m13 m14  |
    // |  m21 m22 m23 m24  |
    // |  m31 m32 m33 m34  |
    // |  m41 m42 m43 m44  |

    // Note that row 4 is used for translation.


    /*
    ** Constants
    */
    private final static Vector3 WORDUP_VECTOR = new Vector3( 0.01f, 1, 0 ); // X = 0.01,  Y = 1,  Z = 0

    /*
    ** Public Properties
    */

    // storage array
    public float m_m[][];

    // flat copy of m_m, filled by updateFloatBuffer()
    public float m_buffer[];
    
    /*
    ** Constructors
    */

    public Matrix4(){
    	
    	m_m = new float[4][4];
    	// Both arrays start as Java zero-filled arrays, so m_buffer already matches m_m after
    	// zero() below.
    	m_buffer = new float[16];
    	zero();
    }

    public Matrix4( float m11, float m12, float m13, float m14, float m21, float m22, float m23, float m24, float m31, float m32, float m33, float m34, float m41, float m42, float m43, float m44)
    {
    	// Arguments are taken in row order, so m41, m42 and m43 become the translation; m_buffer
    	// is not filled here and stays all zero until updateFloatBuffer is called.
    	m_m = new float[4][4];
    	m_buffer = new float[16];
        m_m[0][0] = m11;  m_m[0][1] = m12;  m_m[0][2] = m13;  m_m[0][3] = m14;
        m_m[1][0] = m21;  m_m[1][1] = m22;  m_m[1][2] = m23;  m_m[1][3] = m24;
        m_m[2][0] = m31;  m_m[2][1] = m32;  m_m[2][2] = m33;  m_m[2][3] = m34;
        m_m[3][0] = m41;  m_m[3][1] = m42;  m_m[3][2] = m43;  m_m[3][3] = m44;
    }


    public Matrix4( Matrix4 _matrix )
    {
    	// Fresh arrays mean the copy shares no storage with _matrix, and going through set leaves
    	// m_buffer in step with m_m.
    	m_m = new float[4][4];
    	m_buffer = new float[16];
        set( _matrix );
    }

    /*
    ** Operations / Operators
    */

    // Zero Matrix.  All elements are 0
    public final void zero()
    {
        // Only m_m is cleared; m_buffer keeps whatever it held before.
        m_m[0][0] = 0f;  m_m[0][1] = 0f;  m_m[0][2] = 0f;  m_m[0][3] = 0f;
        m_m[1][0] = 0f;  m_m[1][1] = 0f;  m_m[1][2] = 0f;  m_m[1][3] = 0f;
        m_m[2][0] = 0f;  m_m[2][1] = 0f;  m_m[2][2] = 0f;  m_m[2][3] = 0f;
        m_m[3][0] = 0f;  m_m[3][1] = 0f;  m_m[3][2] = 0f;  m_m[3][3] = 0f;
    }

    // Assignment
    public final void set( Matrix4 _matrix )
    {
        // Values are copied element by element rather than taking _matrix's array, so later
        // changes to _matrix do not show up here; set(this) is harmless.
        m_m[0][0] = _matrix.m_m[0][0];  m_m[0][1] = _matrix.m_m[0][1];  m_m[0][2] = _matrix.m_m[0][2];  m_m[0][3] = _matrix.m_m[0][3];
        m_m[1][0] = _matrix.m_m[1][0];  m_m[1][1] = _matrix.m_m[1][1];  m_m[1][2] = _matrix.m_m[1][2];  m_m[1][3] = _matrix.m_m[1][3];
        m_m[2][0] = _matrix.m_m[2][0];  m_m[2][1] = _matrix.m_m[2][1];  m_m[2][2] = _matrix.m_m[2][2];  m_m[2][3] = _matrix.m_m[2][3];
        m_m[3][0] = _matrix.m_m[3][0];  m_m[3][1] = _matrix.m_m[3][1];  m_m[3][2] = _matrix.m_m[3][2];  m_m[3][3] = _matrix.m_m[3][3];
        // Unlike the arithmetic and builder methods, assignment ends by syncing m_buffer.
        updateFloatBuffer();
    }
 
    // Equality
    public final boolean operatorIsEqual( Matrix4 rhs )
    {
        // Each element pair is compared with BasicMath.closeEnough and the && chain stops at the
        // first pair that fails; m_buffer plays no part.
        return (BasicMath.closeEnough(m_m[0][0],rhs.m_m[0][0])) && (BasicMath.closeEnough(m_m[0][1],rhs.m_m[0][1])) && (BasicMath.closeEnough(m_m[0][2],rhs.m_m[0][2])) && (BasicMath.closeEnough(m_m[0][3],rhs.m_m[0][3]))
                && (BasicMath.closeEnough(m_m[1][0],rhs.m_m[1][0])) && (BasicMath.closeEnough(m_m[1][1],rhs.m_m[1][1])) && (BasicMath.closeEnough(m_m[1][2],rhs.m_m[1][2])) && (BasicMath.closeEnough(m_m[1][3],rhs.m_m[1][3]))
                && (BasicMath.closeEnough(m_m[2][0],rhs.m_m[2][0])) && (BasicMath.closeEnough(m_m[2][1],rhs.m_m[2][1])) && (BasicMath.closeEnough(m_m[2][2],rhs.m_m[2][2])) && (BasicMath.closeEnough(m_m[2][3],rhs.m_m[2][3]))
                && (BasicMath.closeEnough(m_m[3][0],rhs.m_m[3][0])) && (BasicMath.closeEnough(m_m[3][1],rhs.m_m[3][1])) && (BasicMath.closeEnough(m_m[3][2],rhs.m_m[3][2])) && (BasicMath.closeEnough(m_m[3][3],rhs.m_m[3][3]));
    }

    // Non-Equality
    public final boolean operatorIsNotEqual( Matrix4 rhs )
    {
        return !(operatorIsEqual( rhs ));
    }

    // Add with another matrix
    public final void operatorAdd( Matrix4 rhs )
    {
        // In place and without a buffer refresh; passing this as rhs doubles every element.
        m_m[0][0] += rhs.m_m[0][0];  m_m[0][1] += rhs.m_m[0][1];  m_m[0][2] += rhs.m_m[0][2];  m_m[0][3] += rhs.m_m[0][3];
        m_m[1][0] += rhs.m_m[1][0];  m_m[1][1] += rhs.m_m[1][1];  m_m[1][2] += rhs.m_m[1][2];  m_m[1][3] += rhs.m_m[1][3];
        m_m[2][0] += rhs.m_m[2][0];  m_m[2][1] += rhs.m_m[2][1];  m_m[2][2] += rhs.m_m[2][2];  m_m[2][3] += rhs.m_m[2][3];
        m_m[3][0] += rhs.m_m[3][0];  m_m[3][1] += rhs.m_m[3][1];  m_m[3][2] += rhs.m_m[3][2];  m_m[3][3] += rhs.m_m[3][3];
    }

    // Subtract with another matrix
    public final void operatorSub( Matrix4 rhs )
    {
        // Passing this as rhs leaves every finite element at zero.
        m_m[0][0] -= rhs.m_m[0][0];  m_m[0][1] -= rhs.m_m[0][1];  m_m[0][2] -= rhs.m_m[0][2];  m_m[0][3] -= rhs.m_m[0][3];
        m_m[1][0] -= rhs.m_m[1][0];  m_m[1][1] -= rhs.m_m[1][1];  m_m[1][2] -= rhs.m_m[1][2];  m_m[1][3] -= rhs.m_m[1][3];
        m_m[2][0] -= rhs.m_m[2][0];  m_m[2][1] -= rhs.m_m[2][1];  m_m[2][2] -= rhs.m_m[2][2];  m_m[2][3] -= rhs.m_m[2][3];
        m_m[3][0] -= rhs.m_m[3][0];  m_m[3][1] -= rhs.m_m[3][1];  m_m[3][2] -= rhs.m_m[3][2];  m_m[3][3] -= rhs.m_m[3][3];
    }

    // Matrix multiply
    public final void operatorMul( Matrix4 rhs )
    {
    	// The product goes into a temporary because every output element reads a whole row of the
    	// old values, and writing in place would corrupt the terms still to come; for the same
    	// reason rhs may be this.
    	Matrix4 tmp = new Matrix4();
        // Standard row-times-column product giving this = this * rhs; with row vectors, v * (A *
        // B) applies A first, so A.operatorMul(B) composes A then B.
        tmp.m_m[0][0] = m_m[0][0] * rhs.m_m[0][0] + m_m[0][1] * rhs.m_m[1][0] + m_m[0][2] * rhs.m_m[2][0] + m_m[0][3] * rhs.m_m[3][0];
        tmp.m_m[0][1] = m_m[0][0] * rhs.m_m[0][1] + m_m[0][1] * rhs.m_m[1][1] + m_m[0][2] * rhs.m_m[2][1] + m_m[0][3] * rhs.m_m[3][1];
        tmp.m_m[0][2] = m_m[0][0] * rhs.m_m[0][2] + m_m[0][1] * rhs.m_m[1][2] + m_m[0][2] * rhs.m_m[2][2] + m_m[0][3] * rhs.m_m[3][2];
        tmp.m_m[0][3] = m_m[0][0] * rhs.m_m[0][3] + m_m[0][1] * rhs.m_m[1][3] + m_m[0][2] * rhs.m_m[2][3] + m_m[0][3] * rhs.m_m[3][3];
        tmp.m_m[1][0] = m_m[1][0] * rhs.m_m[0][0] + m_m[1][1] * rhs.m_m[1][0] + m_m[1][2] * rhs.m_m[2][0] + m_m[1][3] * rhs.m_m[3][0];
        tmp.m_m[1][1] = m_m[1][0] * rhs.m_m[0][1] + m_m[1][1] * rhs.m_m[1][1] + m_m[1][2] * rhs.m_m[2][1] + m_m[1][3] * rhs.m_m[3][1];
        tmp.m_m[1][2] = m_m[1][0] * rhs.m_m[0][2] + m_m[1][1] * rhs.m_m[1][2] + m_m[1][2] * rhs.m_m[2][2] + m_m[1][3] * rhs.m_m[3][2];
        tmp.m_m[1][3] = m_m[1][0] * rhs.m_m[0][3] + m_m[1][1] * rhs.m_m[1][3] + m_m[1][2] * rhs.m_m[2][3] + m_m[1][3] * rhs.m_m[3][3];
        tmp.m_m[2][0] = m_m[2][0] * rhs.m_m[0][0] + m_m[2][1] * rhs.m_m[1][0] + m_m[2][2] * rhs.m_m[2][0] + m_m[2][3] * rhs.m_m[3][0];
        tmp.m_m[2][1] = m_m[2][0] * rhs.m_m[0][1] + m_m[2][1] * rhs.m_m[1][1] + m_m[2][2] * rhs.m_m[2][1] + m_m[2][3] * rhs.m_m[3][1];
        tmp.m_m[2][2] = m_m[2][0] * rhs.m_m[0][2] + m_m[2][1] * rhs.m_m[1][2] + m_m[2][2] * rhs.m_m[2][2] + m_m[2][3] * rhs.m_m[3][2];
        tmp.m_m[2][3] = m_m[2][0] * rhs.m_m[0][3] + m_m[2][1] * rhs.m_m[1][3] + m_m[2][2] * rhs.m_m[2][3] + m_m[2][3] * rhs.m_m[3][3];
        tmp.m_m[3][0] = m_m[3][0] * rhs.m_m[0][0] + m_m[3][1] * rhs.m_m[1][0] + m_m[3][2] * rhs.m_m[2][0] + m_m[3][3] * rhs.m_m[3][0];
        tmp.m_m[3][1] = m_m[3][0] * rhs.m_m[0][1] + m_m[3][1] * rhs.m_m[1][1] + m_m[3][2] * rhs.m_m[2][1] + m_m[3][3] * rhs.m_m[3][1];
        tmp.m_m[3][2] = m_m[3][0] * rhs.m_m[0][2] + m_m[3][1] * rhs.m_m[1][2] + m_m[3][2] * rhs.m_m[2][2] + m_m[3][3] * rhs.m_m[3][2];
        tmp.m_m[3][3] = m_m[3][0] * rhs.m_m[0][3] + m_m[3][1] * rhs.m_m[1][3] + m_m[3][2] * rhs.m_m[2][3] + m_m[3][3] * rhs.m_m[3][3];
        
        // m_m is swapped for the temporary's array, so any outside reference to the old m_m array
        // no longer sees this matrix, and m_buffer is not refreshed.
        m_m = tmp.m_m;
    }

    // Scalar Multiply
    public final void operatorMul( float scalar )
    {
        // Row 3 and m_m[3][3] are scaled too, so translation scales along with the rotation part.
        m_m[0][0] *= scalar;  m_m[0][1] *= scalar;  m_m[0][2] *= scalar;  m_m[0][3] *= scalar;
        m_m[1][0] *= scalar;  m_m[1][1] *= scalar;  m_m[1][2] *= scalar;  m_m[1][3] *= scalar;
        m_m[2][0] *= scalar;  m_m[2][1] *= scalar;  m_m[2][2] *= scalar;  m_m[2][3] *= scalar;
        m_m[3][0] *= scalar;  m_m[3][1] *= scalar;  m_m[3][2] *= scalar;  m_m[3][3] *= scalar;
    }

    // Scalar Divide
    public final void operatorDiv(float scalar)
    {
        // Dividing by 0 follows Java float rules and gives Infinity or NaN entries rather than an
        // exception.
        m_m[0][0] /= scalar;  m_m[0][1] /= scalar;  m_m[0][2] /= scalar;  m_m[0][3] /= scalar;
        m_m[1][0] /= scalar;  m_m[1][1] /= scalar;  m_m[1][2] /= scalar;  m_m[1][3] /= scalar;
        m_m[2][0] /= scalar;  m_m[2][1] /= scalar;  m_m[2][2] /= scalar;  m_m[2][3] /= scalar;
        m_m[3][0] /= scalar;  m_m[3][1] /= scalar;  m_m[3][2] /= scalar;  m_m[3][3] /= scalar;
    }

    /**
     * Create an identity matrix.
     */
    public final void identity(){
        // Also clears any translation in row 3; m_buffer is not touched.
        m_m[0][0] = 1f;    m_m[0][1] = 0f;    m_m[0][2] = 0f;    m_m[0][3] = 0f;
        m_m[1][0] = 0f;    m_m[1][1] = 1f;    m_m[1][2] = 0f;    m_m[1][3] = 0f;
        m_m[2][0] = 0f;    m_m[2][1] = 0f;    m_m[2][2] = 1f;    m_m[2][3] = 0f;
        m_m[3][0] = 0f;    m_m[3][1] = 0f;    m_m[3][2] = 0f;    m_m[3][3] = 1f;
    }

    // Make a matrix that has the Matrix's Z axis facing _v
    public final void rotatefromVector( Vector3 _v){
        float  vMagnitude = _v.magnitude();
        // WORDUP_VECTOR minus its part along _v gives an up axis; that part is removed fully only
        // when _v has unit length, since _v is used here unnormalized.
        float  wordUpDotV  = Vector3.dot(WORDUP_VECTOR, _v);
        Vector3   up = Vector3.sub(WORDUP_VECTOR, Vector3.mul(_v, wordUpDotV));
        // Example _v = (0,1,0): the dot is 1, up = (0.01,0,0), which normalizes to (1,0,0); the
        // 0.01 in x is what keeps up from being zero for this _v.
        up.normalize();

        // Row 0 is the cross product up x _v; for the example above it is (0,0,1), giving rows
        // (0,0,1), (1,0,0), (0,1,0).
        m_m[0][0] = up.m_y * _v.m_z - up.m_z * _v.m_y;
        m_m[0][1] = up.m_z * _v.m_x - up.m_x * _v.m_z;
        m_m[0][2] = up.m_x * _v.m_y - up.m_y * _v.m_x;
        m_m[0][3] = 0f;

        m_m[1][0] = up.m_x;
        m_m[1][1] = up.m_y;
        m_m[1][2] = up.m_z;
        m_m[1][3] = 0f;

        if(vMagnitude != 0) // prevent division by zero
        {
            // Row 2 is _v scaled to unit length, while rows 0 and 1 are built from the
            // unnormalized _v, so all three are orthonormal only for a unit _v.
            m_m[2][0] = _v.m_x / vMagnitude;
            m_m[2][1] = _v.m_y / vMagnitude;
            m_m[2][2] = _v.m_z / vMagnitude;
        }
        else
        {
            // With a zero _v the dot is 0, up becomes normalized WORDUP_VECTOR, and rows 0 and 2
            // both end up zero.
            m_m[2][0] = 0f;
            m_m[2][1] = 0f;
            m_m[2][2] = 0f;
        }
        m_m[2][3] = 0f;

        // Translation is reset, so any earlier position in row 3 is lost.
        m_m[3][0] = 0;
        m_m[3][1] = 0;
        m_m[3][2] = 0;
        m_m[3][3] = 1f;
    }


    // Set matrix from head, pitch, and roll
    // All angles are measured in degrees (not radians)
    public final void fromHeadPitchRollDeg( float headDegrees, float pitchDegrees, float rollDegrees){
        // Converts to radians and then fills the same entries as fromHeadPitchRollRad; the two
        // bodies must stay identical.
        float headRad  = BasicMath.degreesToRadians( headDegrees   );
        float pitchRad = BasicMath.degreesToRadians( pitchDegrees  );
        float rollRad  = BasicMath.degreesToRadians( rollDegrees   );

        float cosHead  = FloatMath.cos( headRad  );
        float cosPitch = FloatMath.cos( pitchRad );
        float cosRoll  = FloatMath.cos( rollRad  );

        float sinHead  = FloatMath.sin( headRad  );
        float sinPitch = FloatMath.sin( pitchRad );
        float sinRoll  = FloatMath.sin( rollRad  );

        // With pitch and roll 0 this reduces to a head-only turn: m[0][0]=cos h, m[0][2]=-sin h,
        // m[2][0]=sin h, m[2][2]=cos h and m[1][1]=1.
        m_m[0][0] = cosRoll * cosHead - sinRoll * sinPitch * sinHead;
        m_m[0][1] = sinRoll * cosHead + cosRoll * sinPitch * sinHead;
        m_m[0][2] = -cosPitch * sinHead;
        m_m[0][3] = 0;

        // Roll alone gives row 0 = (cos r, sin r, 0) and row 1 = (-sin r, cos r, 0); pitch alone
        // puts sin p at m[1][2] and -sin p at m[2][1].
        m_m[1][0] = -sinRoll * cosPitch;
        m_m[1][1] = cosRoll * cosPitch;
        m_m[1][2] = sinPitch;
        m_m[1][3] = 0;

        m_m[2][0] = cosRoll * sinHead + sinRoll * sinPitch * cosHead;
        m_m[2][1] = sinRoll * sinHead - cosRoll * sinPitch * cosHead;
        m_m[2][2] = cosPitch * cosHead;
        m_m[2][3] = 0;

        // Row 3 and column 3 are reset to identity, which wipes any translation.
        m_m[3][0] = 0;
        m_m[3][1] = 0;
        m_m[3][2] = 0;
        m_m[3][3] = 1f;
    }

    // Set matrix from head, pitch, and roll
    // All angles are measured in radians
    public final void fromHeadPitchRollRad( float headRad, float pitchRad, float rollRad){
        // All three angles at 0 give the identity; toHeadPitchRoll reads pitch back from m_m[1][2]
        // = sin pitch.
        float cosHead  = FloatMath.cos( headRad  );
        float cosPitch = FloatMath.cos( pitchRad );
        float cosRoll  = FloatMath.cos( rollRad  );

        float sinHead  = FloatMath.sin( headRad  );
        float sinPitch = FloatMath.sin( pitchRad );
        float sinRoll  = FloatMath.sin( rollRad  );

        m_m[0][0] = cosRoll * cosHead - sinRoll * sinPitch * sinHead;
        m_m[0][1] = sinRoll * cosHead + cosRoll * sinPitch * sinHead;
        m_m[0][2] = -cosPitch * sinHead;
        m_m[0][3] = 0;

        m_m[1][0] = -sinRoll * cosPitch;
        m_m[1][1] = cosRoll * cosPitch;
        m_m[1][2] = sinPitch;
        m_m[1][3] = 0;

        m_m[2][0] = cosRoll * sinHead + sinRoll * sinPitch * cosHead;
        m_m[2][1] = sinRoll * sinHead - cosRoll * sinPitch * cosHead;
        m_m[2][2] = cosPitch * cosHead;
        m_m[2][3] = 0;

        m_m[3][0] = 0;
        m_m[3][1] = 0;
        m_m[3][2] = 0;
        m_m[3][3] = 1f;
    }

    // Rotation about an axis
    // degrees	- deg to rotate
    public final void rotate( Vector3 axis, float degrees){
        // The local holds radians; u and v are the cosine and sine of the angle.
        float degreesToRadians = BasicMath.degreesToRadians( degrees );
        float x = axis.m_x;
        float y = axis.m_y;
        float z = axis.m_z;
        float u = FloatMath.cos( degreesToRadians );
        float v = FloatMath.sin( degreesToRadians );

        // Axis-angle rotation built from cosine, sine and axis products; the axis is not
        // normalized here, so the result is a pure rotation only for a unit-length axis.
        m_m[0][0] = (x * x) * (1 - u) + u;
        // Example: axis (0,0,1) at 90 degrees gives u≈0 and v=1, so row 0 = (0,1,0) and row 1 =
        // (-1,0,0), and the row vector (1,0,0) maps to (0,1,0).
        m_m[0][1] = (x * y) * (1 - u) + z * v;
        m_m[0][2] = (x * z) * (1 - u) - y * v;
        m_m[0][3] = 0.0f;

        m_m[1][0] = (y * x) * (1 - u) - z * v;
        m_m[1][1] = (y * y) * (1 - u) + u;
        m_m[1][2] = (y * z) * (1 - u) + x * v;
        m_m[1][3] = 0.0f;

        m_m[2][0] = (z * x) * (1 - u) + y * v;
        m_m[2][1] = (z * y) * (1 - u) - x * v;
        m_m[2][2] = (z * z) * (1 - u) + u;
        m_m[2][3] = 0.0f;

        // Row 3 is reset, discarding any translation.
        m_m[3][0] = 0.0f;
        m_m[3][1] = 0.0f;
        m_m[3][2] = 0.0f;
        m_m[3][3] = 1.0f;
    }

    // Extract Head, Pitch, and Roll from Matrix4
    //
    // Returns <3 float>
    //         [0] - Head  - Y axis rotation in degrees
    //         [1] - Pitch - X axis rotation in degrees
    //         [2] - Roll  - Z axis rotation in degrees
    public final float[] toHeadPitchRoll()
    {
        float[] headPitchRoll = {0, 0, 0};

        float head =  0;  // rot y
        float pitch = 0;  // rot x
        float roll =  0;  // rot z

        // The builders store sin pitch at m_m[1][2], so asin recovers pitch in the range that
        // Math.asin returns.
        pitch = (float)Math.asin(m_m[1][2]);

        // Both tests are false when m_m[1][2] lies outside [-1,1], because asin then returns NaN,
        // so that case falls into the final else.
        if(pitch < 1.5707963f)
        {
            if(pitch > -1.5707963f)
            {
                // The builders put -sin r * cos p at m[1][0] and cos r * cos p at m[1][1], so the
                // atan2 cancels cos p; example: head 30 degrees, pitch 0 gives m[0][2] = -0.5 and
                // m[2][2] ≈ 0.866, and atan2(0.5, 0.866) is 30 degrees.
                roll = (float)Math.atan2(-m_m[1][0],m_m[1][1]);
                head = (float)Math.atan2(-m_m[0][2],m_m[2][2]);
            }
            else
            {
                // At the pitch limits cos pitch is treated as zero and head cannot be told apart
                // from roll, so head is fixed at 0 and the whole turn is reported as roll; the
                // lower limit negates that angle.
                roll = -(float)Math.atan2(m_m[2][0],m_m[0][0]);
                head = 0;
            }
        }
        else
        {
            roll = (float)Math.atan2(m_m[2][0],m_m[0][0]);
            head = 0;
        }

        // Convert from radians to degrees
        headPitchRoll[0] = BasicMath.radiansToDegrees(head);
        // Pitch is converted without any clamping, so a NaN pitch is passed to radiansToDegrees as
        // NaN.
        headPitchRoll[1] = BasicMath.radiansToDegrees(pitch);
        headPitchRoll[2] = BasicMath.radiansToDegrees(roll);

        return( headPitchRoll );
    }


    // Copy m_m into m_buffer row by row
    public final void updateFloatBuffer(){
        // k runs as 4*i + j, so m_m[3][0], the x translation, lands at m_buffer[12], and
        // m_buffer[12..14] holds the whole translation row.
        for ( int i = 0, k = 0; i < 4; i++ )
        {
            for ( int j = 0; j < 4; j++, k++ )
            {
                m_buffer[k] = m_m[i][j];
            }
        }
    }

    /*
    ** Accessors
    */
    
    // Right Vector.  First column
    public final Vector3 getRightVector(){ return( new Vector3(m_m[0][0], m_m[1][0], m_m[2][0]) ); }

    // Forward Vector.  Negated third column
    public final Vector3 getForwardVector()
    {
        // Like the right and up getters, this reads a column rather than a row; for a pure
        // rotation the columns are the rows of its transpose, so they are the axes of the inverse
        // rotation.
        Vector3 forwardVect = new Vector3(m_m[0][2], m_m[1][2], m_m[2][2]);
        forwardVect.inverse();
        return( forwardVect );
    }

    // Up Vector.  Second column
    public final Vector3 getUpVector(){ return( new Vector3(m_m[0][1], m_m[1][1], m_m[2][1]) ); }

    // Position Vector.  Negated translation row
    public final Vector3 getPosition(){ return( new Vector3(-m_m[3][0], -m_m[3][1], -m_m[3][2]) ); }

    /*
    ** Statics
    */

    // Transpose of a matrix (m)
    public static Matrix4 transposeMatrix( Matrix4 _m){
    	// The result is a new object with m_buffer not synced; _m itself is left unchanged.
    	Matrix4 mT = new Matrix4();

        // flip the columns and rows around
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                mT.m_m[i][j] = _m.m_m[j][i];
            }
        }
        return( mT );
    }

    // Multiply Matrix4 and Vector3 together
    public static Vector3 mul( Matrix4 _m, Vector3 _v){
        // Each component is the dot of _v with one column of the upper 3x3, which equals mul(_v,
        // _m) minus the row-3 translation; use this form for directions and mul(_v, _m) for
        // points.
        Vector3 result = new Vector3();

        // Rotation part only, translation is ignored
        result.m_x = _m.m_m[0][0] * _v.m_x + _m.m_m[1][0] * _v.m_y + _m.m_m[2][0] * _v.m_z;
        result.m_y = _m.m_m[0][1] * _v.m_x + _m.m_m[1][1] * _v.m_y + _m.m_m[2][1] * _v.m_z;
        result.m_z = _m.m_m[0][2] * _v.m_x + _m.m_m[1][2] * _v.m_y + _m.m_m[2][2] * _v.m_z;

        return( result );
    }

    // Multiply Vector3 and Matrix4 together
    public static Vector3 mul( Vector3 _v, Matrix4 _m){
        // Translation is applied as if W were 1
        return( new Vector3(_v.m_x * _m.m_m[0][0] + _v.m_y * _m.m_m[1][0] + _v.m_z * _m.m_m[2][0] + _m.m_m[3][0], 
        		            _v.m_x * _m.m_m[0][1] + _v.m_y * _m.m_m[1][1] + _v.m_z * _m.m_m[2][1] + _m.m_m[3][1], 
        		            _v.m_x * _m.m_m[0][2] + _v.m_y * _m.m_m[1][2] + _v.m_z * _m.m_m[2][2] + _m.m_m[3][2]));
    }

    /**
     * Unlike the plain constructor followed by identity(), this also syncs m_buffer, so the buffer
     * holds the identity at once.
     */
    public static Matrix4 createIdentityMatrix()
    {
    	Matrix4 m =  new Matrix4();
        m.identity();
        m.updateFloatBuffer();
        return( m );
    }

    // Compute inverse of matrix from 2x2 sub-determinants
    // | ma  mb |
    // | mc  md |
    // Det = ad - bc;
    // A singular matrix is returned as an unchanged copy.
    public static Matrix4 inverse(Matrix4 i){
    	Matrix4 m;

        float s0, s1, s2;
        float s3, s4, s5;

        float c0, c1, c2;
        float c3, c4, c5;

        float det, invdet;

        // s values are the six 2x2 determinants of rows 0 and 1, and c values those of rows 2 and
        // 3; each pairs columns so that det is their Laplace expansion.
        s0 = i.m_m[0][0] * i.m_m[1][1] - i.m_m[1][0] * i.m_m[0][1];
        s1 = i.m_m[0][0] * i.m_m[1][2] - i.m_m[1][0] * i.m_m[0][2];
        s2 = i.m_m[0][0] * i.m_m[1][3] - i.m_m[1][0] * i.m_m[0][3];

        s3 = i.m_m[0][1] * i.m_m[1][2] - i.m_m[1][1] * i.m_m[0][2];
        s4 = i.m_m[0][1] * i.m_m[1][3] - i.m_m[1][1] * i.m_m[0][3];
        s5 = i.m_m[0][2] * i.m_m[1][3] - i.m_m[1][2] * i.m_m[0][3];

        c5 = i.m_m[2][2] * i.m_m[3][3] - i.m_m[3][2] * i.m_m[2][3];
        c4 = i.m_m[2][1] * i.m_m[3][3] - i.m_m[3][1] * i.m_m[2][3];
        c3 = i.m_m[2][1] * i.m_m[3][2] - i.m_m[3][1] * i.m_m[2][2];

        c2 = i.m_m[2][0] * i.m_m[3][3] - i.m_m[3][0] * i.m_m[2][3];
        c1 = i.m_m[2][0] * i.m_m[3][2] - i.m_m[3][0] * i.m_m[2][2];
        c0 = i.m_m[2][0] * i.m_m[3][1] - i.m_m[3][0] * i.m_m[2][1];

        // Example: identity with row 3 = (tx,ty,tz,1) gives s0 = 1, c5 = 1, c3 = -ty, c1 = -tx,
        // the rest 0, so det = 1.
        det = (s0 * c5 - s1 * c4 + s2 * c3 + s3 * c2 - s4 * c1 + s5 * c0);

        // Only an exact 0 counts as singular; a tiny nonzero det goes on and yields very large
        // entries.
        if(det == 0)
        {
        	// The copy constructor syncs m_buffer through set, so this path also returns a synced
        	// matrix that shares no arrays with i.
        	m = new Matrix4(i);
            return( m );
        }

        invdet = 1 / det;

        m = new Matrix4();

        // Each entry is a cofactor built from the s and c terms, already laid out as the transpose
        // of the cofactor matrix, scaled by invdet.
        m.m_m[0][0] = (i.m_m[1][1] * c5 - i.m_m[1][2] * c4 + i.m_m[1][3] * c3) * invdet;
        m.m_m[0][1] = (-i.m_m[0][1] * c5 + i.m_m[0][2] * c4 - i.m_m[0][3] * c3) * invdet;
        m.m_m[0][2] = (i.m_m[3][1] * s5 - i.m_m[3][2] * s4 + i.m_m[3][3] * s3) * invdet;
        m.m_m[0][3] = (-i.m_m[2][1] * s5 + i.m_m[2][2] * s4 - i.m_m[2][3] * s3) * invdet;

        m.m_m[1][0] = (-i.m_m[1][0] * c5 + i.m_m[1][2] * c2 - i.m_m[1][3] * c1) * invdet;
        m.m_m[1][1] = (i.m_m[0][0] * c5 - i.m_m[0][2] * c2 + i.m_m[0][3] * c1) * invdet;
        m.m_m[1][2] = (-i.m_m[3][0] * s5 + i.m_m[3][2] * s2 - i.m_m[3][3] * s1) * invdet;
        m.m_m[1][3] = (i.m_m[2][0] * s5 - i.m_m[2][2] * s2 + i.m_m[2][3] * s1) * invdet;

        m.m_m[2][0] = (i.m_m[1][0] * c4 - i.m_m[1][1] * c2 + i.m_m[1][3] * c0) * invdet;
        m.m_m[2][1] = (-i.m_m[0][0] * c4 + i.m_m[0][1] * c2 - i.m_m[0][3] * c0) * invdet;
        m.m_m[2][2] = (i.m_m[3][0] * s4 - i.m_m[3][1] * s2 + i.m_m[3][3] * s0) * invdet;
        m.m_m[2][3] = (-i.m_m[2][0] * s4 + i.m_m[2][1] * s2 - i.m_m[2][3] * s0) * invdet;

        // For the translation example above, row 3 comes out as (-tx, -ty, -tz, 1), undoing the
        // translation.
        m.m_m[3][0] = (-i.m_m[1][0] * c3 + i.m_m[1][1] * c1 - i.m_m[1][2] * c0) * invdet;
        m.m_m[3][1] = (i.m_m[0][0] * c3 - i.m_m[0][1] * c1 + i.m_m[0][2] * c0) * invdet;
        m.m_m[3][2] = (-i.m_m[3][0] * s3 + i.m_m[3][1] * s1 - i.m_m[3][2] * s0) * invdet;
        m.m_m[3][3] = (i.m_m[2][0] * s3 - i.m_m[2][1] * s1 + i.m_m[2][2] * s0) * invdet;
        // Syncs the new matrix's m_buffer before returning it, so callers can read the buffer at
        // once.
        m.updateFloatBuffer();
        return( m );
    }
}
