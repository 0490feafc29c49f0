/*
 * Test round that creates two drones through the generator, at (0, 0, -20) and (-50, 0, -20), 50
 * units apart along x.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundDroneTest01 extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    generator.createDrone(new Vector3(0, 0, -20));
    generator.createDrone( new Vector3( -50, 0, -20));
  }
}
