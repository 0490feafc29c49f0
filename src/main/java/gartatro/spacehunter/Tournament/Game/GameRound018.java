package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Increase intensity and difficult level of game.
 */
/* package */ class GameRound018 extends GameRound {

    /**
     * Setup eighteen round. Will generate three waves of heavy rockets and fighters and two
     * cruisers objects.
     * @param generator Reference to tournament generator.
     */
    @Override
    public void setupRound(TournamentGenerator generator) {
        // spawn point next to previous one
        generator.m_spawnPointsIdx = 3;

        // generate three rocket rounds immediately
        generator.m_timersCounters.setHeavyRocketsWavesCounter(3);
        // The heavy rockets, fighters and cruisers timers are all zeroed, so all three types can
        // arrive together at the start.
        generator.m_timersCounters.setHeavyRocketsWavesTimer(0);

        // generate three fighter rounds immediately
        generator.m_timersCounters.setFightersWavesCounter(3);
        // Only the first fighter wave is due at once; the remaining waves depend on the timer
        // after that.
        generator.m_timersCounters.setFightersWavesTimer(0);
        generator.m_fightersWaveSize = 2;

        // generate two cruiser objects
        generator.m_timersCounters.setCruiserWavesCounter(2);
        // Zeroing is needed here because update never decrements the cruisers timer.
        generator.m_timersCounters.setCruiserWavesTimer(0);
    }
}
