/*
 * Turns device tilt readings into steering values for a VirtualPad that draws nothing. setXY maps
 * the raw sensor pair onto two stored axes according to the swap and inversion settings. getX and
 * getY then each cut out a dead zone, scale by the sensitivity and pass the result through a fixed
 * steering characteristic.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.SteeringCharacteristics.SteeringCharacteristic01;
import gartatro.GraphMath.SteeringCharacteristics.SterringCharacteristic;
import gartatro.spacehunter.Serialization.EngineSettings;

public class Accelerometer extends VirtualPad 
{
	private final EngineSettings					m_engineSettings;
	private final float								m_aspect;
	private static float									ANGLE_RANGE_DEAD = 2.0f;
	public static float									ANGLE_MAX_RANGE = 15.0f;
	private final SterringCharacteristic m_sterringAlgorythm;
	private final float									m_deadAngle;
	
	
	public Accelerometer(int _left, int _bottom, int _right, int _top, EngineSettings _settings,
						 float _aspect)
	{
		super(_left, _bottom, _right, _top, _settings);
		m_sterringAlgorythm = new SteeringCharacteristic01();
		m_aspect		 = _aspect;
		m_engineSettings = _settings;
		
		// Half width of the dead zone: the setting scales the 2.0 base, so a setting of 5 gives
		// 2.0 * 0.5 = 1.0.
		m_deadAngle  = ANGLE_RANGE_DEAD * (_settings.getAccelerometerDeadAngle() / 10.0f);
		// Linear in the setting: a setting of 5 gives 0.183 + 0.09 * 5 = 0.633.
		m_sensitivity= 0.183f + 0.09f * _settings.getAccelerometerSensitivity(); 
	}

	
	@Override
	public void setXY(float _x, float _y)
	{
		// Without the swap the first reading feeds m_accelerometerX; with it the two readings
		// trade places. Each value is negated unless the matching inversion flag is set.
		if(!m_engineSettings.areAxesSwaped())
		{
			if(!m_engineSettings.isYAxeInverted())
			{
				m_accelerometerX = -_x;
			}
			else m_accelerometerX = _x;
			
			if(!m_engineSettings.isXAxeInverted())
			{
				m_accelerometerY = -_y;
			}
			else m_accelerometerY = _y;			
		}
		else
		{
			if(!m_engineSettings.isYAxeInverted())
			{
				m_accelerometerX = -_y;
			}
			else m_accelerometerX = _y;
			
			if(!m_engineSettings.isXAxeInverted())
			{
				m_accelerometerY = -_x;
			}
			else m_accelerometerY = _x;				
		}
	}
	
	
	@Override
	public float getY()
	{ 
		float result = 0.0f;
		
		float factor = m_accelerometerX;
		// Readings strictly inside (-dead, dead) return zero. Outside it the dead width is taken
		// off toward zero, so output starts from zero at the edge: 3.0 with dead 1.0 and
		// sensitivity 0.633 gives 2.0 * 0.633 = 1.266 before the characteristic.
		if(m_accelerometerX > -m_deadAngle && m_accelerometerX < m_deadAngle)
		{
			return result;
		}
				
		if(m_accelerometerX > 0)
		{
			factor -= m_deadAngle;
		}
		else factor += m_deadAngle;
		
		factor *= m_sensitivity;		
				
		result = m_sterringAlgorythm.getValue(factor);
		return result;
	}
	
	
	@Override
	public float getX()
	{
		float result = 0.0f;		
		float factor = m_accelerometerY;
		if(m_accelerometerY > -m_deadAngle && m_accelerometerY < m_deadAngle)
		{
			return result;
		}
				
		if(m_accelerometerY > 0)
		{
			factor -= m_deadAngle;
		}
		else factor += m_deadAngle;
		
		// Unlike getY, the horizontal factor is also multiplied by the aspect ratio given at
		// construction.
		factor *= (m_sensitivity*m_aspect);
		
		result = m_sterringAlgorythm.getValue(factor);
		return result;		
	}
	

	@Override
	public void drawControl(GL10 _gl)
	{		
	}	
}
