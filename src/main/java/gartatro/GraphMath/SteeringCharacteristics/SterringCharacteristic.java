/*
 * Contract for steering curves: an output for each input, plus a reported maximum input.
 */
package gartatro.GraphMath.SteeringCharacteristics;

public interface SterringCharacteristic
{

	public float getValue(float _x);

	public float getMaxCorrectX();
}
