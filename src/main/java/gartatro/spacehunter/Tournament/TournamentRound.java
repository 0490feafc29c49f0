/*
 * Lets a round configure the generator, adjust spawn points and mark itself as a test round.
 */
package gartatro.spacehunter.Tournament;

import gartatro.GraphMath.Vector3;

public interface TournamentRound {
	public void setupRound(TournamentGenerator _tournamentGenerator);

	public Vector3 modifySpawnPoint(Vector3 spawnPoint);

	public boolean isTestRound();
	
}
