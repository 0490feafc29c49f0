package gartatro.spacehunter.Tournament.Game;

import gartatro.spacehunter.Tournament.TournamentRound;

/**
 * Generate instances of tournament rounds.
 */
public class GameRoundFactory {

    /**
     * The highest avaiable level value.
     */
    public static final int MAX_LEVELS = 20;

    /**
     * Creates and returns tournament round object for specified round level.
     * @param level Level of round. Levels count from zero.
     * @return Instance of tournament round related with specified level.
     */
    public static TournamentRound createRound(final int level) {
        // Negative levels are rejected, and the exception carries no message.
        if (level < 0) {
            throw new IllegalArgumentException();
        }

        String className, buffer;

        className = "GameRound";

        // pad level number to at least three digits
        if (level < 10) {
            // The level is padded to three digits: 7 becomes "GameRound007" and 12 becomes
            // "GameRound012". From 100 up there is no padding, so 100 becomes "GameRound100".
            buffer = "00";
        } else if (level < 100) {
            buffer = "0";
        } else {
            buffer = "";
        }
        className += buffer + level;

        try {

            // The class is looked up by name in this same package. A round must follow this naming
            // pattern and live here, or the level ends in IllegalArgumentException.
            Class<?> classObj = GameRoundFactory.class.
                getClassLoader().loadClass(
                    GameRoundFactory.class.getPackage().getName() + '.' + className);

            // newInstance needs a no-argument constructor the factory can reach. Package-private
            // round classes work because the factory is in their package.
            return (TournamentRound) classObj.newInstance();

        } catch(ClassNotFoundException e) {

            throw new IllegalArgumentException("Cannot load round class", e);

        } catch (IllegalAccessException e) {

            throw new IllegalArgumentException("Cannot load round class", e);

        } catch (InstantiationException e) {

            throw new IllegalArgumentException("Cannot load round class", e);
        }
    }
}
