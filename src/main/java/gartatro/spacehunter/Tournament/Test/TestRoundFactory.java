/*
 * Returns a compound round holding only TestRoundDroneTest01; other test rounds can be run
 * together by adding them to it.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.spacehunter.Tournament.TournamentRound;

public class TestRoundFactory
{

  public static TournamentRound createRound()
  {
    TestCompoundRound testRound = new TestCompoundRound();

    testRound.addRound( new TestRoundDroneTest01());
    
    return testRound;
  }
}
