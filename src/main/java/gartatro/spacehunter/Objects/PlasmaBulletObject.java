/*
 * Short-lived projectile. It flies along its forward vector for up to 2250 ms and then expires. A
 * hit switches it into a 500 ms explosion: it stops, grows, and fades out. update stores the frame
 * delta before delegating to GameObject's update. calculateNewPosition uses that stored delta.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.PlasmaBulletModel;
import gartatro.spacehunter.ObjectsManager;

public final class PlasmaBulletObject extends GameObject
{
    public static final float PLASMA_BULLET_EXPLODE_TIME = 500.0f;//miliseconds

    private int m_timeToExist = 2250;

    /**
     * Public, static and rewritten by every bullet's calculateNewPosition, so it holds the step of
     * the most recently moved bullet.
     */
    public static float BULLET_SPEED = 2.0f;

    private final float m_bulletSpeedFactor = 0.075f;

    private int m_bulletDelta = 0;

    public PlasmaBulletObject(ObjectKind _kind, int _power, Vector3 _initialPosition, Vector3 _moveDirection, Vector3 _cameraPosition, ObjectsManager _objectManager, int _textureId)
    {
        super(_objectManager, new PlasmaBulletModel(_initialPosition, _cameraPosition, _textureId), _kind, 0, 0);

        m_forward.set(_moveDirection);

        m_destructionPower = _power;
    }

    @Override
    public final void update()
    {
        m_bulletDelta = (int) m_objectManager.getTimer().getDelta();

        m_timeToExist -= m_bulletDelta;

        if (m_timeToExist <= 0)
        {
            setExpired();
        }
        else
        {
            if (isExploding() == true)
            {
                m_model.setNewPosition(getModel().getNewPosition());
                // Transparency is the remaining time divided by 500, so it fades from 1 toward 0.
                // Example: 250 ms left gives 0.5. The position is set to its own value, so the
                // explosion stays in place.
                m_model.setTransparency((float) m_timeToExist / PlasmaBulletObject.PLASMA_BULLET_EXPLODE_TIME);
            }
            else
            {
                super.update();
            }
        }

    }

    @Override
    public final Vector3 calculateNewPosition()
    {
        Vector3 newPos = new Vector3(getModel().getNewPosition());

        // The step is 0.075 units per millisecond, using the delta stored by update(). Example: a
        // 16 ms frame moves the bullet 1.2 units.
        BULLET_SPEED = m_bulletSpeedFactor * m_bulletDelta;

        newPos.move(m_forward, BULLET_SPEED);

        return newPos;
    }

    @Override
    public final void getHit(int _hit, Vector3 _hitDirection, ObjectKind _objectKind)
    {
        // The damage amount and direction are ignored. Each further hit restarts the 500 ms
        // explosion timer.
        m_timeToExist = (int) PlasmaBulletObject.PLASMA_BULLET_EXPLODE_TIME;

        setExploding();

        m_model.setScale(2.5f);
    }
}
