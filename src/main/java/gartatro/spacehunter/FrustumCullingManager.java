/*
 * Computes the six clipping planes of the view volume from the projection and model-view matrices,
 * then tests axis-aligned bounding boxes against them. claculateFrustum writes the planes into
 * m_frustumPlanes, and isAABBInFrustum only reads them, so it must be called after each change of
 * camera or projection and before any test in that frame. The box test is conservative: it rejects
 * a box only when all eight corners lie on the outer side of a single plane, so some boxes near
 * the edges of the volume can still report true.
 */
package gartatro.spacehunter;

import android.util.FloatMath;

import gartatro.GraphMath.BoundingBox;
import gartatro.GraphMath.Vector3;

public final class FrustumCullingManager {

    /*
     * right left bottom top far near
     */
    private float[][] m_frustumPlanes;

    public FrustumCullingManager() {
        // Six rows of (a, b, c, d) for a plane a*x + b*y + c*z + d = 0; the array is allocated
        // once and overwritten by every claculateFrustum call.
        m_frustumPlanes = new float[6][4];
    }

    /**
     * _clip[i*4+j] is the sum over k of modelView[i*4+k] * projection[k*4+j], which for
     * OpenGL-style column-major arrays is the combined matrix projection × modelView; each plane
     * is then the w row of that matrix plus or minus its x, y or z row.
     */
    public final void claculateFrustum(float[] _projectionMatrix,
            float[] _modelViewMatrix) {
        // A fresh 16-float array is allocated on every call, so calling this each frame creates
        // garbage for the collector.
        float[] _clip = new float[16];
        _clip[0] = _modelViewMatrix[0] * _projectionMatrix[0] + _modelViewMatrix[1] * _projectionMatrix[4] + _modelViewMatrix[2]
                * _projectionMatrix[8] + _modelViewMatrix[3] * _projectionMatrix[12];
        _clip[1] = _modelViewMatrix[0] * _projectionMatrix[1] + _modelViewMatrix[1] * _projectionMatrix[5] + _modelViewMatrix[2]
                * _projectionMatrix[9] + _modelViewMatrix[3] * _projectionMatrix[13];
        _clip[2] = _modelViewMatrix[0] * _projectionMatrix[2] + _modelViewMatrix[1] * _projectionMatrix[6] + _modelViewMatrix[2]
                * _projectionMatrix[10] + _modelViewMatrix[3] * _projectionMatrix[14];
        _clip[3] = _modelViewMatrix[0] * _projectionMatrix[3] + _modelViewMatrix[1] * _projectionMatrix[7] + _modelViewMatrix[2]
                * _projectionMatrix[11] + _modelViewMatrix[3] * _projectionMatrix[15];

        _clip[4] = _modelViewMatrix[4] * _projectionMatrix[0] + _modelViewMatrix[5] * _projectionMatrix[4] + _modelViewMatrix[6]
                * _projectionMatrix[8] + _modelViewMatrix[7] * _projectionMatrix[12];
        _clip[5] = _modelViewMatrix[4] * _projectionMatrix[1] + _modelViewMatrix[5] * _projectionMatrix[5] + _modelViewMatrix[6]
                * _projectionMatrix[9] + _modelViewMatrix[7] * _projectionMatrix[13];
        _clip[6] = _modelViewMatrix[4] * _projectionMatrix[2] + _modelViewMatrix[5] * _projectionMatrix[6] + _modelViewMatrix[6]
                * _projectionMatrix[10] + _modelViewMatrix[7] * _projectionMatrix[14];
        _clip[7] = _modelViewMatrix[4] * _projectionMatrix[3] + _modelViewMatrix[5] * _projectionMatrix[7] + _modelViewMatrix[6]
                * _projectionMatrix[11] + _modelViewMatrix[7] * _projectionMatrix[15];

        _clip[8] = _modelViewMatrix[8] * _projectionMatrix[0] + _modelViewMatrix[9] * _projectionMatrix[4] + _modelViewMatrix[10]
                * _projectionMatrix[8] + _modelViewMatrix[11] * _projectionMatrix[12];
        _clip[9] = _modelViewMatrix[8] * _projectionMatrix[1] + _modelViewMatrix[9] * _projectionMatrix[5] + _modelViewMatrix[10]
                * _projectionMatrix[9] + _modelViewMatrix[11] * _projectionMatrix[13];
        _clip[10] = _modelViewMatrix[8] * _projectionMatrix[2] + _modelViewMatrix[9] * _projectionMatrix[6] + _modelViewMatrix[10]
                * _projectionMatrix[10] + _modelViewMatrix[11] * _projectionMatrix[14];
        _clip[11] = _modelViewMatrix[8] * _projectionMatrix[3] + _modelViewMatrix[9] * _projectionMatrix[7] + _modelViewMatrix[10]
                * _projectionMatrix[11] + _modelViewMatrix[11] * _projectionMatrix[15];

        _clip[12] = _modelViewMatrix[12] * _projectionMatrix[0] + _modelViewMatrix[13] * _projectionMatrix[4] + _modelViewMatrix[14]
                * _projectionMatrix[8] + _modelViewMatrix[15] * _projectionMatrix[12];
        _clip[13] = _modelViewMatrix[12] * _projectionMatrix[1] + _modelViewMatrix[13] * _projectionMatrix[5] + _modelViewMatrix[14]
                * _projectionMatrix[9] + _modelViewMatrix[15] * _projectionMatrix[13];
        _clip[14] = _modelViewMatrix[12] * _projectionMatrix[2] + _modelViewMatrix[13] * _projectionMatrix[6] + _modelViewMatrix[14]
                * _projectionMatrix[10] + _modelViewMatrix[15] * _projectionMatrix[14];
        _clip[15] = _modelViewMatrix[12] * _projectionMatrix[3] + _modelViewMatrix[13] * _projectionMatrix[7] + _modelViewMatrix[14]
                * _projectionMatrix[11] + _modelViewMatrix[15] * _projectionMatrix[15];

        // Right plane = w row minus x row, where indices 3, 7, 11, 15 form the w row. With
        // identity matrices this gives (-1, 0, 0, 1), which is positive for x below 1 and negative
        // beyond it.
        m_frustumPlanes[0][0] = _clip[3] - _clip[0];
        m_frustumPlanes[0][1] = _clip[7] - _clip[4];
        m_frustumPlanes[0][2] = _clip[11] - _clip[8];
        m_frustumPlanes[0][3] = _clip[15] - _clip[12];

        // Dividing all four coefficients by the length of the normal (a, b, c) makes dot() return
        // a true signed distance; a degenerate matrix with a zero-length normal would make this
        // divide by zero and give Infinity or NaN.
        float _length = FloatMath.sqrt(m_frustumPlanes[0][0] * m_frustumPlanes[0][0] + m_frustumPlanes[0][1] * m_frustumPlanes[0][1] + m_frustumPlanes[0][2]
                * m_frustumPlanes[0][2]);
        m_frustumPlanes[0][0] /= _length;
        m_frustumPlanes[0][1] /= _length;
        m_frustumPlanes[0][2] /= _length;
        m_frustumPlanes[0][3] /= _length;

        // Left plane = w + x; in the identity example this is (1, 0, 0, 1), so x = -2 gives -1 and
        // lies outside.
        m_frustumPlanes[1][0] = _clip[3] + _clip[0];
        m_frustumPlanes[1][1] = _clip[7] + _clip[4];
        m_frustumPlanes[1][2] = _clip[11] + _clip[8];
        m_frustumPlanes[1][3] = _clip[15] + _clip[12];

        _length = FloatMath
                .sqrt(m_frustumPlanes[1][0] * m_frustumPlanes[1][0] + m_frustumPlanes[1][1] * m_frustumPlanes[1][1] + m_frustumPlanes[1][2] * m_frustumPlanes[1][2]);
        m_frustumPlanes[1][0] /= _length;
        m_frustumPlanes[1][1] /= _length;
        m_frustumPlanes[1][2] /= _length;
        m_frustumPlanes[1][3] /= _length;

        // Bottom plane = w + y.
        m_frustumPlanes[2][0] = _clip[3] + _clip[1];
        m_frustumPlanes[2][1] = _clip[7] + _clip[5];
        m_frustumPlanes[2][2] = _clip[11] + _clip[9];
        m_frustumPlanes[2][3] = _clip[15] + _clip[13];

        _length = FloatMath
                .sqrt(m_frustumPlanes[2][0] * m_frustumPlanes[2][0] + m_frustumPlanes[2][1] * m_frustumPlanes[2][1] + m_frustumPlanes[2][2] * m_frustumPlanes[2][2]);
        m_frustumPlanes[2][0] /= _length;
        m_frustumPlanes[2][1] /= _length;
        m_frustumPlanes[2][2] /= _length;
        m_frustumPlanes[2][3] /= _length;

        // Top plane = w - y.
        m_frustumPlanes[3][0] = _clip[3] - _clip[1];
        m_frustumPlanes[3][1] = _clip[7] - _clip[5];
        m_frustumPlanes[3][2] = _clip[11] - _clip[9];
        m_frustumPlanes[3][3] = _clip[15] - _clip[13];

        _length = FloatMath
                .sqrt(m_frustumPlanes[3][0] * m_frustumPlanes[3][0] + m_frustumPlanes[3][1] * m_frustumPlanes[3][1] + m_frustumPlanes[3][2] * m_frustumPlanes[3][2]);
        m_frustumPlanes[3][0] /= _length;
        m_frustumPlanes[3][1] /= _length;
        m_frustumPlanes[3][2] /= _length;
        m_frustumPlanes[3][3] /= _length;

        // Far plane = w - z.
        m_frustumPlanes[4][0] = _clip[3] - _clip[2];
        m_frustumPlanes[4][1] = _clip[7] - _clip[6];
        m_frustumPlanes[4][2] = _clip[11] - _clip[10];
        m_frustumPlanes[4][3] = _clip[15] - _clip[14];

        _length = FloatMath
                .sqrt(m_frustumPlanes[4][0] * m_frustumPlanes[4][0] + m_frustumPlanes[4][1] * m_frustumPlanes[4][1] + m_frustumPlanes[4][2] * m_frustumPlanes[4][2]);
        m_frustumPlanes[4][0] /= _length;
        m_frustumPlanes[4][1] /= _length;
        m_frustumPlanes[4][2] /= _length;
        m_frustumPlanes[4][3] /= _length;

        // Near plane = w + z, the last of the six planes whose order the loop in isAABBInFrustum
        // relies on only through the count 6.
        m_frustumPlanes[5][0] = _clip[3] + _clip[2];
        m_frustumPlanes[5][1] = _clip[7] + _clip[6];
        m_frustumPlanes[5][2] = _clip[11] + _clip[10];
        m_frustumPlanes[5][3] = _clip[15] + _clip[14];

        _length = FloatMath
                .sqrt(m_frustumPlanes[5][0] * m_frustumPlanes[5][0] + m_frustumPlanes[5][1] * m_frustumPlanes[5][1] + m_frustumPlanes[5][2] * m_frustumPlanes[5][2]);
        m_frustumPlanes[5][0] /= _length;
        m_frustumPlanes[5][1] /= _length;
        m_frustumPlanes[5][2] /= _length;
        m_frustumPlanes[5][3] /= _length;
    }

    /**
     * Signed distance of point _v from normalized plane _t; positive means the point is on the
     * inner side of that plane.
     */
    private final float dot(Vector3 _v, float[] _t) {
        return (_v.m_x * _t[0] + _v.m_y * _t[1] + (_v.m_z * _t[2] + _t[3]));
    }

    /**
     * Expands the box's min and max into its eight corners, allocating eight new vectors on every
     * call.
     */
    public final boolean isAABBInFrustum(BoundingBox _aabb) {
        boolean _inside = false;

        int i, j;

        Vector3[] _aabbCornerVertices = { new Vector3(_aabb.getAABBMin().m_x, _aabb.getAABBMin().m_y, _aabb.getAABBMin().m_z),
                new Vector3(_aabb.getAABBMax().m_x, _aabb.getAABBMin().m_y, _aabb.getAABBMin().m_z),
                new Vector3(_aabb.getAABBMax().m_x, _aabb.getAABBMax().m_y, _aabb.getAABBMin().m_z),
                new Vector3(_aabb.getAABBMin().m_x, _aabb.getAABBMax().m_y, _aabb.getAABBMin().m_z),
                new Vector3(_aabb.getAABBMin().m_x, _aabb.getAABBMin().m_y, _aabb.getAABBMax().m_z),
                new Vector3(_aabb.getAABBMax().m_x, _aabb.getAABBMin().m_y, _aabb.getAABBMax().m_z),
                new Vector3(_aabb.getAABBMax().m_x, _aabb.getAABBMax().m_y, _aabb.getAABBMax().m_z),
                new Vector3(_aabb.getAABBMin().m_x, _aabb.getAABBMax().m_y, _aabb.getAABBMax().m_z) };

        // For each plane, finding one corner with positive distance is enough to keep the box; a
        // corner exactly on the plane (distance 0) does not count because the test is strict.
        for (i = 0; i < 6; i++) {
            _inside = false;
            for (j = 0; j < 8; j++) {
                if (dot(_aabbCornerVertices[j], m_frustumPlanes[i]) > 0.0F) {
                    _inside = true;
                    break;
                }
            }
            // Every corner is outside this one plane, so the whole box is outside the view volume
            // and the test stops at once.
            if (!_inside) {
                return _inside;
            }
        }

        // No plane rejected the box, so it is treated as visible even if it only overlaps the
        // volume near a corner.
        return true;
    }
};
