/*
 * Combines several test rounds into one: rounds passed to addRound are kept in the order added,
 * and setupRound hands the same generator to each of them in that order. The spawn point is
 * returned unchanged.
 */
package gartatro.spacehunter.Tournament.Test;

import java.util.ArrayList;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Tournament.TournamentGenerator;
import gartatro.spacehunter.Tournament.TournamentRound;

class TestCompoundRound implements TournamentRound
{
  private final ArrayList<TournamentRound> m_rounds = new ArrayList<TournamentRound>();

  public void addRound(TournamentRound round)
  {
    // A round added twice is set up twice.
    m_rounds.add(round);
  }
  
  @Override
  public void setupRound(TournamentGenerator generator)
  {
    for (int i = 0; i < m_rounds.size(); i++)
    {
      m_rounds.get(i).setupRound(generator);
    }
  }

  @Override
  public boolean isTestRound()
  {
    return true;
  }

  @Override
  public Vector3 modifySpawnPoint(Vector3 spawnPoint)
  {
    return spawnPoint;
  }
}
