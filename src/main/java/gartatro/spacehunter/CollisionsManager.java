/*
 * Keeps game objects sorted by role into separate lists and, on each processCollisions call, runs
 * bounding-box tests between them and hands hits to the objects' resolveColision. Movable objects
 * are tested against static objects and against each other, with the moving object resolving;
 * bullets are tested against static and movable objects, with the struck object resolving and the
 * bullet passed in. Objects queued through addDelayedMovable3DObject join the movable list only
 * when delayedAddMovable3DObjects runs, so they can be queued while that list is being iterated.
 * The getters hand out the live lists, so changes made by callers show up here.
 */
package gartatro.spacehunter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import gartatro.GraphMath.BoundingBox;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;

public final class CollisionsManager
{
	private Collection<GameObject> m_skyBoxPlates = new ArrayList<GameObject>();
	private Collection<GameObject> m_notMovable3Dobjects = new ArrayList<GameObject>();
	private Collection<GameObject> m_movable3DObjects = new ArrayList<GameObject>();
	private Collection<GameObject> m_bullets = new ArrayList<GameObject>();
	private Collection<GameObject> m_explodingObjects = new ArrayList<GameObject>();

	private Collection<GameObject> m_movable3DObjectForDelayedAdd = new ArrayList<GameObject>();

	/**
	 * Package-private, so only code in gartatro.spacehunter can create a manager.
	 */
	CollisionsManager()
	{
	}

	public final void addSkyBoxPlane(GameObject _object)
	{
		m_skyBoxPlates.add(_object);
	}

	public final void addExplodingObject(GameObject _object)
	{
		m_explodingObjects.add(_object);
	}

	public final void addNotMovable3DObject(GameObject _object)
	{
		m_notMovable3Dobjects.add(_object);
	}

	public final void addMovable3DObject(GameObject _object)
	{
		m_movable3DObjects.add(_object);
	}

	public final void addDelayedMovable3DObject(GameObject _object)
	{
		m_movable3DObjectForDelayedAdd.add(_object);
	}

	/**
	 * Appends each queued object in queue order to the end of the movable list, then empties the
	 * queue; nothing filters out objects already present, so queuing one twice adds it twice.
	 */
	public final void delayedAddMovable3DObjects()
	{
		if (!m_movable3DObjectForDelayedAdd.isEmpty())
		{
			final Iterator<GameObject> movableIt = m_movable3DObjectForDelayedAdd.iterator();

			while (movableIt.hasNext())
			{
				GameObject object = movableIt.next();
				m_movable3DObjects.add(object);
			}
			m_movable3DObjectForDelayedAdd.clear();
		}
	}

	public final boolean enemyMovableObjectsExists()
	{
		// True only with two or more movable objects registered; a list holding a single object
		// reports false.
		return m_movable3DObjects.size() > 1;
	}

	public final boolean explodingObjectsExists()
	{
		return m_explodingObjects.size() > 0;
	}

	public final void addBullet(GameObject _object)
	{
		m_bullets.add(_object);
	}

	public final Collection<GameObject> getExplodingObjects()
	{
		return m_explodingObjects;
	}

	public final Collection<GameObject> getNotMovable3DObjects()
	{
		return m_notMovable3Dobjects;
	}

	public final Collection<GameObject> getMovable3DObjects()
	{
		return m_movable3DObjects;
	}

	public final Collection<GameObject> getBullets()
	{
		return m_bullets;
	}

	public final Collection<GameObject> getSkyBoxPlanes()
	{
		return m_skyBoxPlates;
	}

	public final void processCollisions()
	{
		{
			final Iterator<GameObject> currentMovableObjectsIt = m_movable3DObjects.iterator();

			while (currentMovableObjectsIt.hasNext())
			{
				final GameObject currentMovableObject = currentMovableObjectsIt.next();
				// Exploding objects are skipped as the source of a test, yet the inner loops still
				// test them as targets since no exploding check is made there.
				if (currentMovableObject.isExploding() == false)
				{
					final BoundingBox currentMovableObjectBoundingBox = currentMovableObject.getModel().getModelBoundingBox();

					{
						final Iterator<GameObject> notMovableObjectsIt = getNotMovable3DObjects().iterator();

						while (notMovableObjectsIt.hasNext())
						{
							final GameObject notMovableObject = notMovableObjectsIt.next();

							// The other object tests against the current object's box, but the
							// current object resolves; a pair of movable objects is therefore
							// checked once from each side.
							if (notMovableObject.isColliding(currentMovableObjectBoundingBox))
							{
								currentMovableObject.resolveColision(notMovableObject);
							}
						}
					}
					{
						final Iterator<GameObject> movableObjectsIt = getMovable3DObjects().iterator();

						while (movableObjectsIt.hasNext())
						{
							final GameObject movableObject = movableObjectsIt.next();
							// Identity comparison, so only the very same instance is skipped.
							if (currentMovableObject != movableObject)
							{
								if (movableObject.isColliding(currentMovableObjectBoundingBox))
								{
									currentMovableObject.resolveColision(movableObject);
								}
							}
						}
					}
				}
			}
		}

		{
			final Iterator<GameObject> currentMovableBulletsIt = m_bullets.iterator();

			while (currentMovableBulletsIt.hasNext())
			{
				final GameObject currentBullet = currentMovableBulletsIt.next();
				if (currentBullet.isExploding() == false)
				{

					final BoundingBox currentBulletBoundingBox = currentBullet.getModel().getModelBoundingBox();

					{
						final Iterator<GameObject> notMovableObjectsIt = getNotMovable3DObjects().iterator();

						while (notMovableObjectsIt.hasNext())
						{
							final GameObject notMovableObject = notMovableObjectsIt.next();

							if (notMovableObject.isColliding(currentBulletBoundingBox))
							{
								// Here the struck object resolves and receives the bullet, the
								// reverse of the order used for movable objects above.
								notMovableObject.resolveColision(currentBullet);
							}
						}
					}

					{
						final Iterator<GameObject> movableObjectsIt = getMovable3DObjects().iterator();

						while (movableObjectsIt.hasNext())
						{
							final GameObject movableObject = movableObjectsIt.next();

							if (movableObject.isColliding(currentBulletBoundingBox))
							{
								movableObject.resolveColision(currentBullet);
							}
						}
					}
				}
			}
		}
	}

	public final boolean isRayCollidingWithMovableObjects(Vector3 _ray, Vector3 _rayOrginPos)
	{
		boolean result = false;

		final Iterator<GameObject> currentMovableObjectsIt = m_movable3DObjects.iterator();

		while (currentMovableObjectsIt.hasNext())
		{
			final GameObject currentMovableObject = currentMovableObjectsIt.next();
			// The player ship never blocks the ray; the loop stops at the first other
			// non-exploding object whose box the ray meets.
			if (currentMovableObject.getKind() == GameObject.ObjectKind.PLAYER_SPACE_SHIP)
			{
				continue;
			}
			if (currentMovableObject.isExploding() == false)
			{
				final BoundingBox currentMovableObjectBoundingBox = currentMovableObject.getModel().getModelBoundingBox();

				if (currentMovableObjectBoundingBox.intersects(_ray, _rayOrginPos))
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public final void releaseObjects()
	{
		// The delayed-add queue is not cleared, so objects still queued move into the movable list
		// at the next delayedAddMovable3DObjects call.
		m_skyBoxPlates.clear();
		m_notMovable3Dobjects.clear();
		m_movable3DObjects.clear();
		m_bullets.clear();
		m_explodingObjects.clear();
	}
}
