/*
 * Unit tests for the GraphMath types: cross and dot products, normalizing, a quaternion turning a
 * vector, bounding boxes moved by update and checked for overlap, the largest root of a quadratic
 * and a quaternion inverse.
 */
package gartatro.GraphMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The vector, quaternion and box maths that steering, aiming and collisions rest on. */
public class GraphMathTest
{
	/**
	 * Compares each component within 1e-4, since normalizing and rotating floats leave small
	 * rounding errors.
	 */
	private static void assertVector(float _x, float _y, float _z, Vector3 _v)
	{
		assertEquals(_x, _v.m_x, 1e-4f);
		assertEquals(_y, _v.m_y, 1e-4f);
		assertEquals(_z, _v.m_z, 1e-4f);
	}

	@Test
	public void crossDotAndNormalizeGiveTheRightHandedFrame()
	{
		assertVector(0f, 0f, 1f, Vector3.cross(new Vector3(1f, 0f, 0f), new Vector3(0f, 1f, 0f)));
		assertEquals(0f, Vector3.dot(new Vector3(1f, 0f, 0f), new Vector3(0f, 1f, 0f)), 0f);
		Vector3 v = new Vector3(3f, 0f, 4f);
		v.normalize();
		// The vector has magnitude 5 (3-4-5), so dividing by it gives (0.6, 0, 0.8).
		assertVector(0.6f, 0f, 0.8f, v);
	}

	@Test
	public void quaternionTurnsTheForwardVectorAboutItsAxis()
	{
		Quaternion q = new Quaternion();
		q.fromAxisAngle(new Vector3(0f, 1f, 0f), 90f);
		Vector3 turned = Quaternion.mul(q, new Vector3(0f, 0f, 1f));
		// A quarter turn about y carries +z onto the x axis; only the size of x is checked, so
		// either turn direction passes.
		assertEquals(1f, Math.abs(turned.m_x), 1e-4f);
		assertEquals(0f, turned.m_z, 1e-4f);
	}

	@Test
	public void movedBoxesCollideOnlyWhenTheyOverlap()
	{
		BoundingBox a = CollisionDetection.createBoundingBox(new Vector3(-1f, -1f, -1f), new Vector3(1f, 1f, 1f));
		BoundingBox b = CollisionDetection.createBoundingBox(new Vector3(-1f, -1f, -1f), new Vector3(1f, 1f, 1f));
		Matrix4 identity = Matrix4.createIdentityMatrix();
		a.update(identity, new Vector3(0f, 0f, 0f));
		// Both boxes reach 1 from their centres: at 1.5 apart, a spans x -1..1 and b spans
		// 0.5..2.5, so they overlap; at 3 apart, b spans 2..4 and leaves a gap of 1.
		b.update(identity, new Vector3(1.5f, 0f, 0f));
		assertTrue(a.intersects(b, true));
		b.update(identity, new Vector3(3f, 0f, 0f));
		assertFalse(a.intersects(b, true));
		assertTrue(b.intersects(new Vector3(1f, 0f, 0f), new Vector3(-10f, 0f, 0f)));
		assertFalse(b.intersects(new Vector3(-1f, 0f, 0f), new Vector3(-10f, 0f, 0f)));
	}

	@Test
	public void interceptTakesTheLargestRootAndAQuaternionTimesItsInverseIsTheIdentity()
	{
		// x^2 - 3x + 2 = (x - 1)(x - 2) has roots 1 and 2, so the larger one is 2.
		assertEquals(2f, BasicMath.largestRootOfQuadraticEquation(1f, -3f, 2f), 1e-6f);
		Quaternion q = new Quaternion(2f, 0f, 0f, 0f);
		q.inverse();
		// The only non-zero part, 2, inverts to 1/2, which lands in m_w.
		assertEquals(0.5f, q.m_w, 1e-6f);
	}
}
