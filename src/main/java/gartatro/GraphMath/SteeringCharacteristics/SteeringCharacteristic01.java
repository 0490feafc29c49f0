/*
 * Maps a signed input to a steering output through a quartic polynomial, clamping the input to
 * plus or minus Accelerometer.ANGLE_MAX_RANGE and mirroring it so a negative input gives the
 * negated result for its magnitude.
 */
package gartatro.GraphMath.SteeringCharacteristics;

import gartatro.spacehunter.GUI.Accelerometer;

public class SteeringCharacteristic01 implements SterringCharacteristic
{
	// y=-(153x*x*x*x-2909x*x*x+2076x*x-30700x)/3696000
	private final static float QUARTIC_COEFFICIENT = 153.0f;
	private final static float CUBIC_COEFFICIENT = 2909.0f;
	private final static float QUADRATIC_COEFFICIENT = 2076.0f;
	private final static float LINEAR_COEFFICIENT = 30700.0f;
	private final static float DIVISOR = 3696000.0f;

	public float getMaxCorrectX()
	{
		return 15.0f;
	}

	public float getValue(float _x)
	{

		if (_x >= 0)
		{
			if (_x > Accelerometer.ANGLE_MAX_RANGE)
				_x = Accelerometer.ANGLE_MAX_RANGE;
			return calculateValue(_x);
		}
		else
		{
			if (_x < -Accelerometer.ANGLE_MAX_RANGE)
				_x = -Accelerometer.ANGLE_MAX_RANGE;
			return -calculateValue(-_x);
		}
	}

	private final float calculateValue(float _x)
	{
		// For x = 1 this is -(153 - 2909 + 2076 - 30700) / 3696000 = 31380 / 3696000, about
		// 0.0085.
		return -((QUARTIC_COEFFICIENT * (_x * _x * _x * _x) - CUBIC_COEFFICIENT * (_x * _x * _x) + QUADRATIC_COEFFICIENT * (_x * _x) - LINEAR_COEFFICIENT * _x) / DIVISOR);
	}
}
