package gartatro.GraphMath;

import android.util.FloatMath;

/**
 * Vector 3 class
 * This class is a 3D vector class
 */
public final class Vector3 {
    public float m_x;
    public float m_y;
    public float m_z;

    /**
     * Default constructor
     */
    public Vector3() {
        this.m_x = this.m_y = this.m_z = 0;
    }

    /**
     * Constructor with 3D vector values
     *
     * @param _x X coordinate
     * @param _y Y coordinate
     * @param _z Z coordinate
     */
    public Vector3(float _x, float _y, float _z) {
        this.m_x = _x;
        this.m_y = _y;
        this.m_z = _z;
    }

    /**
     * Copy constructor
     *
     * @param v Vector to copy
     */
    public Vector3(final Vector3 v) {
        this.m_x = v.m_x;
        this.m_y = v.m_y;
        this.m_z = v.m_z;
    }

    //	---------------------------------------------------------------------------------
    //	Scalar operators
    //	---------------------------------------------------------------------------------

    /**
     * Multiplies by a scalar value
     *
     * @param _scalar Value to multiply the vector by
     */
    public final void operatorMul(final float _scalar) {
        this.m_x *= _scalar;
        this.m_y *= _scalar;
        this.m_z *= _scalar;
    }


    /**
     * Multiplies by a scalar value
     *
     * @param _xScalar Value to multiply the X component of the vector by
     * @param _yScalar Value to multiply the Y component of the vector by
     * @param _zScalar Value to multiply the Z component of the vector by
     */
    public final void operatorMul(final float _xScalar, final float _yScalar, final float _zScalar) {
        this.m_x *= _xScalar;
        this.m_y *= _yScalar;
        this.m_z *= _zScalar;
    }

    //	---------------------------------------------------------------------------------
    //	Binary operators
    //	---------------------------------------------------------------------------------

    /**
     * Subtraction with another vector
     *
     * @param v Vector to subtract
     */
    public final void operatorSub(final Vector3 v) {
        this.m_x -= v.m_x;
        this.m_y -= v.m_y;
        this.m_z -= v.m_z;
    }

    /**
     * This method subtracts one vector from another, storing it in this vector.
     * This method will NOT create a new vector, saving memory
     *
     * @param _v1 LHS of operator -
     * @param _v2 RHS of Operator -
     */
    public final void operatorSetSub(final Vector3 _v1, final Vector3 _v2) {
        // Copying _v1 first means that passing this as _v2 subtracts the just-copied values,
        // giving all zeros. Passing this as _v1 works.
        this.m_x = _v1.m_x;
        this.m_y = _v1.m_y;
        this.m_z = _v1.m_z;

        this.m_x -= _v2.m_x;
        this.m_y -= _v2.m_y;
        this.m_z -= _v2.m_z;
    }


    //	---------------------------------------------------------------------------------
    //	Binary operators
    //	---------------------------------------------------------------------------------

    /**
     * Subtraction of two vectors
     *
     * @param _v1 LHS of operator -
     * @param _v2 RHS of operator -
     * @return Result of the subtraction
     */
    public static Vector3 sub(final Vector3 _v1, final Vector3 _v2) {
        // Allocates a new vector and leaves both inputs unchanged.
        return new Vector3(_v1.m_x - _v2.m_x, _v1.m_y - _v2.m_y, _v1.m_z - _v2.m_z);
    }

    /**
     * Multiplies by a scalar value
     *
     * @param _v      Vector to multiply
     * @param _scalar Value to multiply the vector by
     * @return Result of the multiplication
     */
    public static Vector3 mul(final Vector3 _v, final float _scalar) {
        return new Vector3(_v.m_x * _scalar, _v.m_y * _scalar, _v.m_z * _scalar);
    }

    /**
     * Cross product of two vectors
     *
     * @param _v1 LHS of operator
     * @param _v2 RHS of operator
     * @return Result of the cross product
     */
    public static Vector3 cross(final Vector3 _v1, final Vector3 _v2) {
        // Order matters, since swapping the arguments negates the result. For example, (1,0,0) x
        // (0,1,0) = (0,0,1). A new vector is built, so either input may be the other.
        return new Vector3(
                _v1.m_y * _v2.m_z - _v1.m_z * _v2.m_y,
                _v1.m_z * _v2.m_x - _v1.m_x * _v2.m_z,
                _v1.m_x * _v2.m_y - _v1.m_y * _v2.m_x);
    }


    /**
     * Dot product of two vectors
     *
     * @param _v1 Vector 1
     * @param _v2 Vector 2
     * @return Result of the dot product
     */
    public static float dot(final Vector3 _v1, final Vector3 _v2) {
        return _v1.m_x * _v2.m_x + _v1.m_y * _v2.m_y + _v1.m_z * _v2.m_z;
    }


    /**
     * Return the distance between these two points.
     * NOTE: is it actually squared, but using it as is tends to work perfectly fine
     *
     * @param p IN: Point, P.
     * @param q IN: Point, Q.
     * @return OUT: Distance between the points.
     */
    public static final float distance(final Vector3 p, final Vector3 q) {
        // Returns the squared distance. For example, (0,0,0) and (3,4,0) give 25, not 5.
        // Comparisons between results still order correctly, because squaring keeps the order of
        // non-negative values.
        return (p.m_x - q.m_x) * (p.m_x - q.m_x) + (p.m_y - q.m_y) * (p.m_y - q.m_y) + (p.m_z - q.m_z) * (p.m_z - q.m_z);
    }

    //	---------------------------------------------------------------------------------
    //	Addition
    //	---------------------------------------------------------------------------------

    /**
     * Overloaded operator +=
     *
     * @param rhs Right hand side of the operator
     */
    public final void operatorAdd(final Vector3 rhs) {
        this.m_x += rhs.m_x;
        this.m_y += rhs.m_y;
        this.m_z += rhs.m_z;
    }

    /**
     * Self-add values to this vector.
     *
     * @param _x X-value to add to this vector
     * @param _y Y-value to add to this vector
     * @param _z Z-value_to add to this vector
     */
    public final void operatorAdd(final float _x, final float _y, final float _z) {
        this.m_x += _x;
        this.m_y += _y;
        this.m_z += _z;
    }

    /**
     * Addition with another vector.
     * This method creates a new vector.
     *
     * @param lhs LHS of operator +
     * @param rhs RHS of operator +
     * @return New vector of the two vectors added
     */
    public static Vector3 add(final Vector3 lhs, Vector3 rhs) {
        // Copies lhs first so neither input is modified.
        Vector3 result = new Vector3(lhs);
        result.operatorAdd(rhs);
        return result;
    }

    /**
     * Overloaded operator ==
     *
     * @param rhs Right hand side of the operator
     * @return TRUE if they are the same
     */
    public final boolean operatorIsEqual(final Vector3 rhs) {
        // Compares each component within BasicMath.closeEnough tolerance, not exactly.
        return BasicMath.closeEnough(this.m_x, rhs.m_x) && BasicMath.closeEnough(this.m_y, rhs.m_y) &&
                BasicMath.closeEnough(this.m_z, rhs.m_z);
    }

    /**
     * Overloaded operator !=
     *
     * @param rhs Right hand side of the operator
     * @return TRUE if they are not equal
     */
    public final boolean operatorIsNotEqual(final Vector3 rhs) {
        return !(this.operatorIsEqual(rhs));
    }

    /**
     * Divides by a scalar value
     *
     * @param scalar Value to divide the vector by
     */
    public void operatorDiv(float scalar) {
        // A zero scalar gives Infinity or NaN components; nothing checks for it.
        this.m_x /= scalar;
        this.m_y /= scalar;
        this.m_z /= scalar;
    }

    //	---------------------------------------------------------------------------------
    //	General vector computation methods
    //	---------------------------------------------------------------------------------       

    /**
     * Returns the magnitude of the vector
     *
     * @return The magnitude of the vector
     */
    public final float magnitude() {
        // For example, (3,4,0) has magnitude 5.
        return FloatMath.sqrt(this.m_x * this.m_x + this.m_y * this.m_y + this.m_z * this.m_z);
    }

    /**
     * Returns the magnitude squared of the vector
     *
     * @return The squared magnitude of the vector
     */
    public final float magnitudeSq() {
        // Skips the sqrt, so it suits comparing lengths. For example, (3,4,0) gives 25.
        return this.m_x * this.m_x + this.m_y * this.m_y + this.m_z * this.m_z;
    }

    /**
     * Negates this vector
     */
    public final void inverse() {
        this.m_x = -this.m_x;
        this.m_y = -this.m_y;
        this.m_z = -this.m_z;
    }

    /**
     * Sets this vector to the negation of the given vector
     *
     * @param _v The vector to inverse
     */
    public final void inverse(final Vector3 _v) {
        // The negated values are computed before set runs, so passing this works.
        this.set(-_v.m_x, -_v.m_y, -_v.m_z);
    }

    /**
     * Normalizes this vector
     */
    public final void normalize() {
        // A zero vector gives 1/0 = Infinity, and 0 * Infinity = NaN in every component.
        float inv_mag = 1.0f / this.magnitude();
        this.m_x *= inv_mag;
        this.m_y *= inv_mag;
        this.m_z *= inv_mag;
    }

    /**
     * Sets the X, Y and Z values
     *
     * @param _x X coordinate of the vector
     * @param _y Y coordinate of the vector
     * @param _z Z coordinate of the vector
     */
    public final void set(float _x, float _y, float _z) {
        this.m_x = _x;
        this.m_y = _y;
        this.m_z = _z;
    }

    /**
     * Sets all values of the given vector to this vector.
     * Will NOT reference or copy to sub-objects.
     *
     * @param v Vector to copy
     */
    public final void set(final Vector3 v) {
        this.m_x = v.m_x;
        this.m_y = v.m_y;
        this.m_z = v.m_z;
    }

    /**
     * Moves the vector in the indicated direction, according to speed
     *
     * @param _direction IN: the direction to move
     * @param _speed     IN: the distance to move along the direction
     */
    public final void move(final Vector3 _direction, float _speed) {
        // _speed is the distance moved only when _direction is unit length. For example, direction
        // (0,2,0) with speed 3 moves 6.
        this.m_x += _direction.m_x * _speed;
        this.m_y += _direction.m_y * _speed;
        this.m_z += _direction.m_z * _speed;
    }

    /**
     * Sets this vector to the minimum values
     *
     * @param _Vector Vector to compare against, component by component
     */
    public final void minValues(final Vector3 _Vector) {
        // Component-wise, so the result can mix components from both vectors. For example, (1,5,3)
        // against (2,2,2) gives (1,2,2). A NaN on either side fails the comparison and leaves that
        // component unchanged.
        if (this.m_x > _Vector.m_x)
            this.m_x = _Vector.m_x;
        if (this.m_y > _Vector.m_y)
            this.m_y = _Vector.m_y;
        if (this.m_z > _Vector.m_z)
            this.m_z = _Vector.m_z;
    }

    /**
     * Sets this vector to the maximum values
     *
     * @param _Vector Vector to compare against, component by component
     */
    public final void maxValues(final Vector3 _Vector) {
        // Component-wise. For example, (1,5,3) against (2,2,2) gives (2,5,3). A NaN on either side
        // leaves that component unchanged.
        if (this.m_x < _Vector.m_x)
            this.m_x = _Vector.m_x;
        if (this.m_y < _Vector.m_y)
            this.m_y = _Vector.m_y;
        if (this.m_z < _Vector.m_z)
            this.m_z = _Vector.m_z;
    }
}
