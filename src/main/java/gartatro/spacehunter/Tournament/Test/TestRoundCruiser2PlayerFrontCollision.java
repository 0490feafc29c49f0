/*
 * Test round that builds an EnemyCruiserObject directly at (0, 0, 100), sets it to attack the
 * space base and registers it with the collision manager. Other rounds use createCruiser for this
 * instead.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyCruiserObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundCruiser2PlayerFrontCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    EnemyCruiserObject spaceCruiser =
        new EnemyCruiserObject(new Vector3( 0, 0, 100), 45, 0, 0, generator.getObjectsManager());
    spaceCruiser.setCurrentAction( Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceCruiser);
  }

}
