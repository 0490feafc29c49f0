/*
 * Test round that builds one GunTurret01Object from fixed constructor arguments and registers it
 * as a movable object with the generator's collision manager. Unlike some other test rounds, it
 * leaves the space base in place.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GunTurret01Object;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundAAGun extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    GunTurret01Object obj = new GunTurret01Object(generator.getObjectsManager(), null,
        300, 10, new Vector3(-5, 0, -10), new Vector3(), new Vector3(0, 1, 0), 5, 500);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(obj);
  }
}
