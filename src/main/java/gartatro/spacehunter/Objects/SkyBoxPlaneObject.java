/*
 * Sky-box face that is re-centred on the camera every frame, offset by its model's initial
 * position. The faces therefore keep a fixed distance from the viewer and never appear to get
 * closer. The 1000 passed to the model is the size it is built with.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.SkyBoxPlaneModel;
import gartatro.spacehunter.ObjectsManager;

public class SkyBoxPlaneObject extends GameObject
{
    public SkyBoxPlaneObject(ObjectsManager _objectManager, SkyBoxPlaneModel.PlaneKind _kind)
    {
        super(_objectManager, new SkyBoxPlaneModel(_kind, 1000.0f), ObjectKind.SKY_BOX, 0, 0);
    }

    @Override
    public Vector3 calculateNewPosition()
    {
        // The new position is rebuilt from the camera each frame instead of being moved from the
        // previous frame's position.
        Vector3 newPos = new Vector3(m_objectManager.getCamera().getPosition());

        newPos.operatorAdd(getModel().getInitialPos());

        return newPos;
    }
}
