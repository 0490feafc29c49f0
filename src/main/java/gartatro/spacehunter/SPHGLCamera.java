package gartatro.spacehunter;

import gartatro.GraphMath.BasicMath;
import gartatro.GraphMath.Matrix4;
import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;

public class SPHGLCamera
{
    //********************************************************************
    // CLASS ENUMS ......................................................
    //********************************************************************
    public static enum UpdateMatrixBuffer
    {
        NO_UPDATE, UPDATE
    };

    // CONSTANTS .............................................................
    public static final float DEFAULT_FOVX = 90.0f;
    public final static float DEFAULT_ZNEAR = 0.5f;
    public final static float DEFAULT_ZFAR = 1800f;
    public final static float DEFAULT_SKYBOX_FAR = 1000f;
    public final static Vector3 DEFAULT_CAMERA_POS = new Vector3(0.0f, 0.0f, 0.0f);

    // MEMBER VARIABLES ......................................................
    private Vector3 m_eye; // camera position
    private Vector3 m_xAxis; // camera's x axis camera's right vector
    private Vector3 m_yAxis; // camera's y axis camera's up vector
    private Vector3 m_zAxis; // camera's z axis looks vector
    private Vector3 m_viewDir;

    private Vector3 m_acceleration; // vecotr of camera acceleration
    private Vector3 m_currentVelocity; // vector of current camera velocity
    private Vector3 m_maximumVelocity; // vector of maximum camera velocity
    private Quaternion m_orientation; // rotation of camera

    private Matrix4 m_viewMatrix;
    private Matrix4 m_projectionMatrix;

    // near frustum plane parameters
    public float m_nearWidth = 0.0f;
    public float m_nearHeight = 0.0f;

    private float m_aspect = 1.0f;

    // CONSTRUCTORS ..........................................................

    public SPHGLCamera()
    {
        m_eye = new Vector3();
        m_xAxis = new Vector3();
        m_yAxis = new Vector3();
        m_zAxis = new Vector3();
        m_viewDir = new Vector3();
        m_acceleration = new Vector3();
        m_currentVelocity = new Vector3();
        m_maximumVelocity = new Vector3();
        m_orientation = new Quaternion();
        m_viewMatrix = new Matrix4();
        m_projectionMatrix = new Matrix4();

        m_eye.set(0.0f, 0.0f, 0.0f);
        m_xAxis.set(1.0f, 0.0f, 0.0f);
        m_yAxis.set(0.0f, 1.0f, 0.0f);
        m_zAxis.set(0.0f, 0.0f, 1.0f);
        m_viewDir.set(0.0f, 0.0f, -1.0f);

        m_acceleration.set(0.0f, 0.0f, 0.0f);
        m_currentVelocity.set(0.0f, 0.0f, 0.0f);
        m_maximumVelocity.set(0.0f, 0.0f, 0.0f);

        m_orientation.identity();
        m_viewMatrix.identity();
        m_projectionMatrix.identity();
    }

    // PUBLIC METHODS ........................................................

    // _______________
    // getProjectionMatrix
    public final Matrix4 getProjectionMatrix()
    {
        return m_projectionMatrix;
    }

    // _______________
    // getViewMatrix
    public final Matrix4 getViewMatrix()
    {
        return m_viewMatrix;
    }

    // _______________
    // getCurrentVelocity
    public final Vector3 getCurrentVelocity()
    {
        return m_currentVelocity;
    }

    // ______________
    // lookAt
    // lookAt( Vector3 target )
    // keeps the camera at its current position and turns it so that it is
    // looking at point target, using the current "up" vector
    public void lookAt(Vector3 target)
    {
        // m_yAxis is read as "up" before lookAt overwrites it, because the x axis is computed
        // first. Reordering those steps would feed the new y axis back in as "up".
        lookAt(m_eye, target, m_yAxis);
    }

    // ______________
    // lookAt
    // position the camera at point eye, so that it is looking at point
    // target. The camera's "up" vector is derived from vector up
    public final void lookAt(Vector3 eye, Vector3 target, Vector3 up)
    {
        // first set up the view matrix

        // save the camera position
        m_eye.set(eye);

        // calculate the z (camera looks vector) axis vector
        // direction is from the look at point to the camera position
        m_zAxis.set(Vector3.sub(eye, target));
        // eye must differ from target, or this normalizes a zero vector.
        m_zAxis.normalize();

        // also make a copy of the camera lookat vector
        m_viewDir.set(m_zAxis);

        // the following code requires that z point inward
        m_zAxis.inverse();

        // calculate the camera x axis vector as the crossproduct of up and
        // the z axis vector
        m_xAxis.set(Vector3.cross(up, m_zAxis));
        // up must not be parallel to the view direction, or the cross product is zero and the axes
        // collapse.
        m_xAxis.normalize();

        // calculate the camera y axis vector as the crossproduct of the
        // z and x axis vectors
        m_yAxis.set(Vector3.cross(m_zAxis, m_xAxis));
        m_yAxis.normalize();

        m_xAxis.normalize();

        // fill the view matrix with the camera axes (transposed) and the
        // negated projections of the camera position onto those axes.
        m_viewMatrix.m_m[0][0] = m_xAxis.m_x;
        m_viewMatrix.m_m[1][0] = m_xAxis.m_y;
        m_viewMatrix.m_m[2][0] = m_xAxis.m_z;
        // Negated dot products move the eye to the origin. For example, an eye at (0, 0, 5) with z
        // axis (0, 0, -1) gives [3][2] = 5.
        m_viewMatrix.m_m[3][0] = -Vector3.dot(m_xAxis, eye); // this negative is
                                                             // very important.

        m_viewMatrix.m_m[0][1] = m_yAxis.m_x;
        m_viewMatrix.m_m[1][1] = m_yAxis.m_y;
        m_viewMatrix.m_m[2][1] = m_yAxis.m_z;
        m_viewMatrix.m_m[3][1] = -Vector3.dot(m_yAxis, eye);

        m_viewMatrix.m_m[0][2] = m_zAxis.m_x;
        m_viewMatrix.m_m[1][2] = m_zAxis.m_y;
        m_viewMatrix.m_m[2][2] = m_zAxis.m_z;
        m_viewMatrix.m_m[3][2] = -Vector3.dot(m_zAxis, eye);

        // get the appropiate quaternion to sync the class member
        // m_orientation with m_viewMatrix
        m_orientation.fromMatrix(m_viewMatrix);
    }

    // ______________
    // move moves the camera by _direction * _speed world units
    public final void move(Vector3 _direction, float _speed, UpdateMatrixBuffer _updateBuffer)
    {
        m_eye.m_x += (_direction.m_x * _speed);
        m_eye.m_y += (_direction.m_y * _speed);
        m_eye.m_z += (_direction.m_z * _speed);

        // Only the position changed, but the whole view matrix is rebuilt from m_orientation.
        // _direction is not normalized, so the distance moved is |_direction| * _speed.
        updateViewMatrix(_updateBuffer);
    }

    // ______________
    // perspective perspective( float fovx,
    // float aspect,
    // float znear,
    // float zfar )
    // defines a perspective viewing volume. fovx is the horizontal field
    // of view angle in degrees; aspect is the aspect ratio of the
    // viewport (that is, the width divided by the height); znear and
    // zfar specify the distances to the near and far clipping planes.
    public final void perspective(float fovx, float aspect, float znear, float zfar)
    {
        m_aspect = aspect;

        // This derives the vertical field of view from the horizontal one: fovy = 2 *
        // atan(tan(fovx / 2) / aspect). With fovx = 90 and aspect = 1, e = 1, fovy = 90 degrees,
        // and both scales come out as 1.
        float e = (float) (1.0 / Math.tan(BasicMath.degreesToRadians(fovx) / 2.0f));
        float aspectInv = (1.0f / aspect);
        float fovy = (float) (2.0 * Math.atan(aspectInv / e));
        float xScale = (float) (1.0 / Math.tan(0.5f * fovy));
        float yScale = xScale / aspectInv;

        m_projectionMatrix.m_m[0][0] = xScale;
        m_projectionMatrix.m_m[0][1] = 0.0f;
        m_projectionMatrix.m_m[0][2] = 0.0f;
        m_projectionMatrix.m_m[0][3] = 0.0f;

        m_projectionMatrix.m_m[1][0] = 0.0f;
        m_projectionMatrix.m_m[1][1] = yScale;
        m_projectionMatrix.m_m[1][2] = 0.0f;
        m_projectionMatrix.m_m[1][3] = 0.0f;

        m_projectionMatrix.m_m[2][0] = 0.0f;
        m_projectionMatrix.m_m[2][1] = 0.0f;
        // Depth terms for an OpenGL-style matrix, with the translation in row 3. With the defaults
        // znear = 0.5 and zfar = 1800, [2][2] = 1800.5 / -1799.5 ≈ -1.00056 and [3][2] = 1800 /
        // -1799.5 ≈ -1.00028. znear must differ from zfar, or both divisions are by zero.
        m_projectionMatrix.m_m[2][2] = ((zfar + znear) / (znear - zfar));
        // Copies -z_eye into w, so the perspective divide shrinks distant points.
        m_projectionMatrix.m_m[2][3] = -1.0f;

        m_projectionMatrix.m_m[3][0] = 0.0f;
        m_projectionMatrix.m_m[3][1] = 0.0f;
        m_projectionMatrix.m_m[3][2] = 2.0f * (zfar * znear) / (znear - zfar);
        m_projectionMatrix.m_m[3][3] = 0.0f;

        // finally, update the float buffer
        m_projectionMatrix.updateFloatBuffer();

        // calculate the size of the near plane.
        calculateFarAndNearPlaneSizes(fovx, aspect, znear, zfar);
    }

    // ______________
    // rotate rotate camera m_orientation
    //
    // applies heading, pitch and roll (in degrees) to the current
    // orientation. Rotations concatenate, so each new rotation is
    // relative to the orientation produced by the previous ones.
    public final void rotate(float headingDegrees, float pitchDegrees, float rollDegrees, UpdateMatrixBuffer _updateBuffer)
    {
        Quaternion rot = new Quaternion();
        // Pitch and roll are negated before the quaternion is built. Heading is not.
        rot.fromHeadPitchRoll(headingDegrees, -pitchDegrees, -rollDegrees);

        // The new rotation is combined with the current one, so calls accumulate and are not
        // absolute.
        m_orientation.operatorMul(rot);

        // Now that we have the new rotation info applied to m_orientation
        // we can use it to update m_viewMatrix
        updateViewMatrix(_updateBuffer);
    }

    // ______________
    // setOrientation set m_orientation directly
    public final void setOrientation(Quaternion orientation)
    {
        // The caller's object is kept, not copied. Changing it later changes the camera at the
        // next view update.
        m_orientation = orientation;
        updateViewMatrix(UpdateMatrixBuffer.UPDATE);
    }

    // ______________
    // setPosition
    public final void setPosition(float x, float y, float z)
    {
        m_eye.set(x, y, z);
        updateViewMatrix(UpdateMatrixBuffer.UPDATE);
    }

    // ______________
    // setPosition
    public final void setPosition(Vector3 position)
    {
        m_eye.set(position);
        updateViewMatrix(UpdateMatrixBuffer.UPDATE);
    }

    // ______________
    // UpdateViewMatrix
    public final void updateViewMatrix(UpdateMatrixBuffer _updateBuffer)
    {
        // set m_viewMatrix to the values of m_orientation
        m_viewMatrix.set(m_orientation.toMatrix4()); // m_orientation represents the changes
                                                     // of views that have already occured.

        // Fill in the x, y, and z axes with the rotation's data, so we can use
        // this data to calculate new rotations to apply to the view matrix
        m_xAxis.set(m_viewMatrix.m_m[0][0], m_viewMatrix.m_m[1][0], m_viewMatrix.m_m[2][0]);
        m_yAxis.set(m_viewMatrix.m_m[0][1], m_viewMatrix.m_m[1][1], m_viewMatrix.m_m[2][1]);
        m_zAxis.set(m_viewMatrix.m_m[0][2], m_viewMatrix.m_m[1][2], m_viewMatrix.m_m[2][2]);

        // This keeps the constructor's convention: the view direction is always the negated z
        // axis, e.g. (0, 0, -1) for z = (0, 0, 1).
        m_viewDir.inverse(m_zAxis); // view vector is the inverse of the z vector

        // Fill in the translation into the view matrix
        m_viewMatrix.m_m[3][0] = -Vector3.dot(m_xAxis, m_eye);
        m_viewMatrix.m_m[3][1] = -Vector3.dot(m_yAxis, m_eye);
        m_viewMatrix.m_m[3][2] = -Vector3.dot(m_zAxis, m_eye);

        // NO_UPDATE lets several moves and rotations be combined before one float buffer refresh.
        if (_updateBuffer == UpdateMatrixBuffer.UPDATE)
        {
            m_viewMatrix.updateFloatBuffer();
        }
    }

    // _______________
    // getLookAt()
    public final Vector3 getLookAt()
    {
        // Returns the internal vector. Changes made by the caller alter camera state.
        return m_viewDir;
    }

    // _______________
    // getRightVector()
    public final Vector3 getRightVector()
    {
        return m_xAxis;
    }

    // _______________
    // getUpVector()
    public final Vector3 getUpVector()
    {
        return m_yAxis;
    }

    // _______________
    // getPosition()
    public final Vector3 getPosition()
    {
        return m_eye;
    }

    // _______________
    // calculateFarAndNearPlaneSizes( float fovx, float aspect, float znear, float zfar )
    //
    // computes the width and height of the near plane from the horizontal
    // field of view and the aspect ratio.
    private void calculateFarAndNearPlaneSizes(float fovx, float aspect, float znear, float zfar)
    {
        // halfX = n * tan(fovx / 2 in radians)
        // halfY = halfX / aspect
        // width = 2 * halfX
        // height = 2 * halfY

        float halfNearX = (float) (znear * Math.tan(BasicMath.degreesToRadians(fovx / 2.0f)));
        // With fovx = 90, znear = 0.5 and aspect = 1, halfNearX = 0.5 * tan(45°) = 0.5, so the
        // near plane is 1 x 1.
        float halfNearY = halfNearX / aspect;
        m_nearWidth = 2.0f * halfNearX;
        m_nearHeight = 2.0f * halfNearY;
    }

    // ____________________
    // projects a world position to screen coordinates, given half of the
    // screen width and height
    public Vector3 convert3dTo2dPosition(Vector3 _point3dPos, int _halfWidth, int _halfHeight)
    {
        Vector3 point2dPos = Matrix4.mul(m_viewMatrix, _point3dPos);
        point2dPos = Matrix4.mul(m_projectionMatrix, point2dPos);

        // Scale to range -1...1
        point2dPos.m_x /= point2dPos.m_z;
        point2dPos.m_y /= point2dPos.m_z;

        // Convert to screen
        point2dPos.m_x = (point2dPos.m_x + 1) * _halfWidth;
        point2dPos.m_y = (point2dPos.m_y + 1) * _halfHeight;

        return point2dPos;
    }
    
    
    public final float getAspect() {
        return m_aspect;
    }
}
