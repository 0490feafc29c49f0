package gartatro.GraphMath;

import android.util.FloatMath;

/**
 * Quaternion class.
 * This class implements a quaternion.
 * The basic equation for quaternions is:
 * <code>[W(S), V(x, y, z)</code>
 */

public class Quaternion {
    /// Data
    public float m_w;  ///< W scalar
    public float m_x;  ///< X vector
    public float m_y;  ///< Y vector
    public float m_z;  ///< Z vector

    /// Helper matrix
    public Matrix4 m_matrix = new Matrix4();

    /**
     * Default constructor.
     * Defaults all elements to 0.
     */
    public Quaternion() {
        // Starts as all zeros, not identity. The zero quaternion has magnitude 0, so inverse and
        // normalize on it give Infinity and NaN components.
        this.m_w = this.m_x = this.m_y = this.m_z = 0;
    }

    /**
     * Constructor.
     *
     * @param w W scalar
     * @param x X vector
     * @param y Y vector
     * @param z Z vector
     */
    public Quaternion(float w, float x, float y, float z) {
        m_w = w;
        m_x = x;
        m_y = y;
        m_z = z;

        // Only the helper matrix is reset here. toMatrix4 overwrites all 16 entries before any
        // read.
        m_matrix.identity();
    }

    /**
     * Copy constructor
     *
     * @param _quat Quaternion to deep copy
     */
    public Quaternion(Quaternion _quat) {
        // Copies only the four components. Each instance keeps its own helper matrix from the
        // field initializer, and set resets it rather than sharing the source's.
        this.set(_quat);
    }

    /**
     * This method sets every element of the provided quaternion to the calling object
     *
     * @param _quat The quaternion to set
     */
    public void set(Quaternion _quat) {
        m_w = _quat.m_w;
        m_x = _quat.m_x;
        m_y = _quat.m_y;
        m_z = _quat.m_z;

        m_matrix.identity();
    }

    //
    // Comparison operators
    //

    /**
     * Overloaded operator ==
     *
     * @param rhs Right hand side of the operator
     * @return TRUE if they are the same
     */
    public boolean operatorIsEqual(final Quaternion rhs) {
        // Compares each component within BasicMath.closeEnough tolerance. q and -q describe the
        // same rotation but compare unequal here.
        return BasicMath.closeEnough(m_w, rhs.m_w) && BasicMath.closeEnough(m_x, rhs.m_x)
                && BasicMath.closeEnough(m_y, rhs.m_y) && BasicMath.closeEnough(m_z, rhs.m_z);
    }

    /**
     * Overloaded operator !=
     *
     * @param rhs Right hand side of the operator
     * @return TRUE if they are not equal
     */
    public boolean operatorIsNotEqual(final Quaternion rhs) {
        return !(this.operatorIsEqual(rhs));
    }

    //
    // Arithmetic methods and operators
    //

    /**
     * Overloaded operator +=
     *
     * @param rhs Right hand side of the operator
     */
    public void operatorAdd(final Quaternion rhs) {
        this.m_w += rhs.m_w;
        this.m_x += rhs.m_x;
        this.m_y += rhs.m_y;
        this.m_z += rhs.m_z;
    }

    /**
     * Overloaded operator -=
     *
     * @param rhs Right hand side of the operator
     */
    public void operatorSub(final Quaternion rhs) {
        this.m_w -= rhs.m_w;
        this.m_x -= rhs.m_x;
        this.m_y -= rhs.m_y;
        this.m_z -= rhs.m_z;
    }

    /**
     * Overloaded operator *=
     *
     * @param rhs Right hand side of the operator
     */
    public void operatorMul(final Quaternion rhs) {
        // Every result component reads all four original components of this, so they go through
        // tmp before any field is written. Each call also allocates a Quaternion and its Matrix4.
        // With the cross terms signed as written, (0,1,0,0) times (0,0,1,0) gives (0,0,0,-1).
        Quaternion tmp = new Quaternion(
                this.m_w * rhs.m_w - this.m_x * rhs.m_x - this.m_y * rhs.m_y - this.m_z * rhs.m_z,
                this.m_w * rhs.m_x + this.m_x * rhs.m_w - this.m_y * rhs.m_z + this.m_z * rhs.m_y,
                this.m_w * rhs.m_y + this.m_x * rhs.m_z + this.m_y * rhs.m_w - this.m_z * rhs.m_x,
                this.m_w * rhs.m_z - this.m_x * rhs.m_y + this.m_y * rhs.m_x + this.m_z * rhs.m_w);

        this.m_x = tmp.m_x;
        this.m_y = tmp.m_y;
        this.m_z = tmp.m_z;
        this.m_w = tmp.m_w;
    }

    /**
     * Multiplies a scalar value onto the this quaternion.
     *
     * @param scalar Value to scale the quaternion
     */
    public void operatorMul(final float scalar) {
        this.m_w *= scalar;
        this.m_x *= scalar;
        this.m_y *= scalar;
        this.m_z *= scalar;
    }

    /**
     * Divides this quaternion by the provided value.
     *
     * @param scalar The value to divide by
     */
    public void operatorDiv(final float scalar) {
        // A zero scalar makes the components Infinity or NaN; nothing checks for it.
        this.m_w /= scalar;
        this.m_x /= scalar;
        this.m_y /= scalar;
        this.m_z /= scalar;
    }


    //
    // General quaternion  computation methods
    //


    /**
     * Turns this quaternion into its conjugate.
     */
    public void conjugate() {
        // For a unit quaternion the conjugate is also the inverse, the opposite rotation.
        this.m_x = -this.m_x;
        this.m_y = -this.m_y;
        this.m_z = -this.m_z;
    }


    /**
     * Produces a quaternion from the given axis-angle parameters.
     * <code>angle is in degrees</code>
     *
     * @param axis  The axis on which to rotate
     * @param degrees The angle to rotate, in degrees
     */
    public void fromAxisAngle(Vector3 axis, float degrees) {
        // The axis is used as given, so only a unit axis yields a unit quaternion. For example, 90
        // degrees gives half_theta of 45 degrees, so w and s are both about 0.7071.
        float half_theta = BasicMath.degreesToRadians(degrees) * 0.5f;

        float s = FloatMath.sin(half_theta);
        m_w = FloatMath.cos(half_theta);
        m_x = axis.m_x * s;
        m_y = axis.m_y * s;
        m_z = axis.m_z * s;

    }

    /**
     * Produces a quaternion from the given rotation parameters.
     * <code>All angles are in degrees</code>
     *
     * @param headDegrees  The head angle in degrees
     * @param pitchDegrees The pitch angle in degrees
     * @param rollDegrees  The roll angle in degrees
     */
    public void fromHeadPitchRoll(float headDegrees, float pitchDegrees, float rollDegrees) {
        // Builds the rotation in the shared helper matrix, which replaces any matrix earlier
        // returned by toMatrix4.
        m_matrix.fromHeadPitchRollDeg(headDegrees, pitchDegrees, rollDegrees);
        this.fromMatrix(m_matrix);
    }

    /**
     * Set the Quaternion to identity.
     */
    public void identity() {
        // (1,0,0,0) is the no-rotation quaternion.
        this.m_w = 1;
        this.m_x = this.m_y = this.m_z = 0;
    }

    /**
     * Conjugates this quaternion and scales it by the inverse of its squared magnitude.
     */
    public void inverse() {
        // For a unit quaternion inv_mag is 1 and the result equals the conjugate. A zero
        // quaternion yields Infinity and NaN.
        float inv_mag = 1.0f / (this.magnitude() * this.magnitude());
        this.conjugate();
        this.operatorMul(inv_mag);
    }

    /**
     * Computes this quaternion's magnitude. ie, the length of the quaternion.
     *
     * @return The magnitude
     */
    public float magnitude() {
        // For example, (1,1,1,1) has magnitude 2.
        return FloatMath.sqrt(m_w * m_w + m_x * m_x + m_y * m_y + m_z * m_z);
    }

    /**
     * Normalizes this quaternion.
     */
    public void normalize() {
        // For example, (2,0,0,0) becomes (1,0,0,0). A zero magnitude gives 1/0 = Infinity, and 0 *
        // Infinity = NaN.
        float inv_mag = 1.0f / this.magnitude();
        this.m_w *= inv_mag;
        this.m_x *= inv_mag;
        this.m_y *= inv_mag;
        this.m_z *= inv_mag;
    }

    /**
     * Returns the Euler equivalent of the quaternion.
     *
     * @return OUT: The euler vector
     */
    public float[] toHeadPitchRoll() {
        // Get the Matrix equivalent of the quaternion
        this.toMatrix4();

        // Relies on the preceding toMatrix4 call having just filled m_matrix.
        return m_matrix.toHeadPitchRoll();
    }

    /**
     * Build self from a Matrix4.
     *
     * @param m Matrix4 to build from
     */
    public void fromMatrix(Matrix4 m) {
        // Reads only the upper-left 3x3. Each branch takes the square root of the largest
        // available term, so s stays well away from zero before dividing by it.
        float tr, s;
        float[] q = new float[]{0, 0, 0, 0};
        int i;
        // Cycles 0 to 1 to 2 to 0, so (i, j, k) is always a cyclic order of the x, y and z slots.
        int[] nxt = {1, 2, 0};
        tr = m.m_m[0][0] + m.m_m[1][1] + m.m_m[2][2];

        // Identity example: tr = 3, s = 2, w = 1, then s = 0.25 and x, y, z = 0.
        if (tr > 0.0f) {
            s = FloatMath.sqrt(tr + 1.0f);
            q[3] = s * 0.5f;
            s = 0.5f / s;
            // Matches the layout written by toMatrix4. m[1][2] - m[2][1] = 4wx, and multiplying by
            // 1/(4w) returns x.
            q[0] = (m.m_m[1][2] - m.m_m[2][1]) * s;
            q[1] = (m.m_m[2][0] - m.m_m[0][2]) * s;
            q[2] = (m.m_m[0][1] - m.m_m[1][0]) * s;
        } else {
            i = 0;

            // Picks the largest diagonal entry so the sqrt argument below is the largest of the
            // three.
            if (m.m_m[1][1] > m.m_m[0][0]) i = 1;

            if (m.m_m[2][2] > m.m_m[i][i]) i = 2;

            int j = nxt[i];
            int k = nxt[j];
            // For example, 180 degrees about X gives diagonal (1,-1,-1) and tr = -1. Then i = 0,
            // sqrt(4) = 2, x = 1 and w = 0.
            s = FloatMath.sqrt((m.m_m[i][i] - (m.m_m[j][j] + m.m_m[k][k])) + 1.0f);
            q[i] = s * 0.5f;
            s = 0.5f / s;
            q[3] = (m.m_m[j][k] - m.m_m[k][j]) * s;
            q[j] = (m.m_m[i][j] + m.m_m[j][i]) * s;
            q[k] = (m.m_m[i][k] + m.m_m[k][i]) * s;
        }

        // q holds x, y, z in slots 0 to 2 and w in slot 3, so index i maps to an axis.
        this.m_x = q[0];
        this.m_y = q[1];
        this.m_z = q[2];
        this.m_w = q[3];
    }

    /**
     * Converts this quaternion to Matrix4
     *
     * @return A rotation matrix
     */
    public Matrix4 toMatrix4() {
        // Doubling once here avoids a factor of 2 in every matrix term. The result is a pure
        // rotation only for a unit quaternion.
        float x2 = this.m_x + this.m_x;
        float y2 = this.m_y + this.m_y;
        float z2 = this.m_z + this.m_z;
        float xx = this.m_x * x2;
        float xy = this.m_x * y2;
        float xz = this.m_x * z2;
        float yy = this.m_y * y2;
        float yz = this.m_y * z2;
        float zz = this.m_z * z2;
        float wx = this.m_w * x2;
        float wy = this.m_w * y2;
        float wz = this.m_w * z2;

        // The identity quaternion gives the identity matrix. Row 3 and column 3 are cleared for no
        // translation.
        m_matrix.m_m[0][0] = 1 - (yy + zz);
        m_matrix.m_m[0][1] = xy + wz;
        m_matrix.m_m[0][2] = xz - wy;
        m_matrix.m_m[0][3] = 0;
        m_matrix.m_m[1][0] = xy - wz;
        m_matrix.m_m[1][1] = 1 - (xx + zz);
        m_matrix.m_m[1][2] = yz + wx;
        m_matrix.m_m[1][3] = 0;
        m_matrix.m_m[2][0] = xz + wy;
        m_matrix.m_m[2][1] = yz - wx;
        m_matrix.m_m[2][2] = 1 - (xx + yy);
        m_matrix.m_m[2][3] = 0;
        m_matrix.m_m[3][0] = 0;
        m_matrix.m_m[3][1] = 0;
        m_matrix.m_m[3][2] = 0;
        m_matrix.m_m[3][3] = 1;

        // Returns the shared helper matrix, not a copy. The next toMatrix4, set or
        // fromHeadPitchRoll on this quaternion changes what the caller holds.
        return m_matrix;
    }

    /**
     * Rotates from one vector to another
     * @param _v1 vector 1, this is the origin vector
     * @param _v2 vector 2, this is the vector we want to get to
     */
    public void vector2vector(Vector3 _v1, Vector3 _v2)
    {
        Vector3 vec;
        float v1Length;
        float v2Length;
        float dot;

        // Builds xyz = v1 x v2 and w = |v1||v2| + v1.v2, which is not unit length. For example,
        // (1,0,0) to (0,1,0) gives (1,0,0,1), which normalizes to 90 degrees about Z. Opposite
        // vectors give all zeros.
        vec = Vector3.cross(_v1, _v2);
        m_x = vec.m_x;
        m_y = vec.m_y;
        m_z = vec.m_z;

        dot = Vector3.dot(_v1, _v2);
        v1Length = _v1.magnitude();
        v2Length = _v2.magnitude();
        // sqrt(a*a*b*b) equals |v1| times |v2|.
        m_w = FloatMath.sqrt( v1Length*v1Length*(v2Length*v2Length) ) + dot;
    }

    /**
     * Multiplies a quaternion times a vector, using the quaternion's rotation matrix.
     * @param _quaternion The rotation to apply
     * @param _vector The vector to rotate
     * @return OUT: Rotated vector.
     */
    public static final Vector3 mul(Quaternion _quaternion, Vector3 _vector)
    {
        Matrix4 matrix;

        // Overwrites the helper matrix of _quaternion.
        matrix = _quaternion.toMatrix4();
        return Matrix4.mul(matrix, _vector);
    }
}
