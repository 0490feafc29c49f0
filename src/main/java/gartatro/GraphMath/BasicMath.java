package gartatro.GraphMath;

public class BasicMath {

	public static final float EPSILON = 0.000001f;
	public static final float PI = 3.1415925f;
	public static final float HALF_PI = 1.5707963f;
	public static final float RAD_TO_DEC_FACTOR = 57.295784f;
	private static float VIRTUAL_PAD_CORRECTION_A_FACTOR_GTZ = 0.00931f;
	private static float VIRTUAL_PAD_CORRECTION_B_FACTOR_GTZ = -0.31f;
	private static float VIRTUAL_PAD_CORRECTION_A_FACTOR_STZ = 0.00931f;
	private static float VIRTUAL_PAD_CORRECTION_B_FACTOR_STZ = 0.31f;
	
	/**
	 * Compares the difference relative to f2, or as an absolute difference when f2 is 0. For
	 * example, 1000000 and 1000000.5 differ by 5e-7 relative, which is below EPSILON, so they
	 * count as equal.
	 */
	public static boolean closeEnough(float f1, float f2) {

		return Math.abs((f1 - f2) / ((f2 == 0.0f) ? 1.0f : f2)) < EPSILON;
	}
	
	public static final float degreesToRadians(float _degrees) {
		return PI * _degrees / 180.0f;
	}
	
	public static final float radiansToDegrees(float _radians) {
        return 180.0f * _radians / PI;
    }
	
	/**
	 * Returns 0 when _a is 0. A negative discriminant makes Math.sqrt return NaN, which is then
	 * passed on. Example: a=1, b=-3, c=2 gives (3+1)/2 = 2.
	 */
	public static final float largestRootOfQuadraticEquation(float _a, float _b, float _c)
	{
		if( _a != 0.0f )
		{
			return (float)((-_b + Math.sqrt((_b * _b) - (4.0f * _a * _c))) / (2.0f * _a));
		}
		else
		{
			return 0.0f;
		}
	}

    /**
     * Linear correction of the virtual pad input, clamped to 0.297 for
     * non-negative input and to -0.297 for negative input.
     * 
     * @param _x
     *            -> the location on the screen starting from the virtual pads
     *            center
     * @return -> the corrected output value for _x
     */
    public static final float virtualPadCorrectionFunction(float _x) {
		float result;
		// Example: _x=50 gives 0.4655-0.31 = 0.1555, and _x=-50 gives -0.1555. The clamp starts at
		// |_x| ≈ 65.2. _x=0 gives -0.31 because only the upper bound is clamped on this branch.
		if (_x >= 0.0f) {
			result = _x * VIRTUAL_PAD_CORRECTION_A_FACTOR_GTZ + VIRTUAL_PAD_CORRECTION_B_FACTOR_GTZ;
			if (result > 0.297f) {
				result = 0.297f;
			}
		} else {
			result = _x * VIRTUAL_PAD_CORRECTION_A_FACTOR_STZ + VIRTUAL_PAD_CORRECTION_B_FACTOR_STZ;
			if (result < -0.297f) {
				result = -0.297f;
			}
		}
		return result;
	}
}
