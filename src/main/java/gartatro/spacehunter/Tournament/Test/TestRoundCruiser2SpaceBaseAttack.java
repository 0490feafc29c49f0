/*
 * Test round that only calls createCruiser twice, placing cruisers at (0, 0, -10) and (250, 0,
 * -125).
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundCruiser2SpaceBaseAttack extends TestRound
{
  @Override
  public void setupRound(TournamentGenerator generator)
  {
    generator.createCruiser(new Vector3( 0, 0, -10));
    generator.createCruiser( new Vector3( 250, 0, -125));
  }
}
