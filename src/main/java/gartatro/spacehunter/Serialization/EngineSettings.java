/*
 * Holds the game's engine options (quality levels, steering kind, sensitivities, axis flags and an
 * ad flag) in fields with defaults, and stores them as a private text file of "Key:Value" lines.
 * The constructor reads that file, if it exists, and passes its text to processSettings, which
 * overwrites only the fields whose keys it recognises; saveSettings writes every field back out.
 * Getters and setters change only the in-memory fields, except setShowAddMob, which also saves at
 * once, so other changes are lost unless saveSettings is called.
 */
package gartatro.spacehunter.Serialization;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EngineSettings implements Serializer
{
	/**
	 * Sensitivity bounds; neither the parser nor the setters in this class clamp to them, so any
	 * parsed or set int is kept as it is.
	 */
	public static final int	MIN_SENSITIVITY				= 1;
	public static final int	MAX_SENSITIVITY				= 10;
	public static final int	DEFAULT_SENSITIVITY			= 5;

	public static final int	MIN_ACCELEROMETER_DEAD_ANGLE_STEP	= 1;
	public static final int	MAX_ACCELEROMETER_DEAD_ANGLE_STEP	= 10;
	public static final int	DEFAULT_ACCELEROMETER_DEAD_ANGLE	= 3;

	/**
	 * Stored as an int flag where 1 shows the ad and 0 hides it.
	 */
	public static final int	DEFAULT_ADDMOB				= 1;

	public static enum Quality
	{
		Low, Medium, High, Extra
	};



	public static enum SteeringMethod
	{
		VirtualPad, Accelerometer
	};

	/**
	 * Name of a file in the app's private storage, used both by openFileInput when loading and by
	 * openFileOutput when saving.
	 */
	private static final String	ENGINE_SETTINGS_FILE_NAME	= "SpaceHunter.01.Engine.Settings.txt";
	/**
	 * Keys are matched exactly and case-sensitively in processSettings, so changing one of these
	 * strings makes values saved under the old key be ignored.
	 */
	private static final String	TEXTURES_AND_LIGHT_SETTINGS	= "TexturesAndLightQuality";
	private static final String	PARTICLES_AMOUNT			= "ParticlesAmount";
	private static final String	SOUND_DETAILS				= "SoundDetails";
	private static final String	STEERING_CONTROL_KIND		= "SteerigControl";
	private static final String	VIRTUAL_PAD_SENSITIVITY		= "VirtualPadSensitivity";
	private static final String	ACCELEROMETER_SENSITIVITY	= "AccelerometerSensitivity";
	private static final String	ACCELEROMETER_DEAD_ANGLE	= "AccelerometerDeadAngle";
	private static final String	SHOW_ADMOB					= "ShowAdMob";
	private static final String	INVERT_X_AXE				= "InvertXAxe";
	private static final String	INVERT_Y_AXE				= "InvertYAxe";
	private static final String	SWAP_AXES					= "SwapAxes";
	private static final String	VERSION						= "Version";

	/**
	 * These defaults stay in effect whenever the file is missing or unreadable, or lacks a key.
	 */
	private Quality				m_testuresAndLightQuality	= Quality.Medium;
	private Quality				m_particlesAmount			= Quality.High;
	private Quality				m_soundDetails				= Quality.High;
	private SteeringMethod		m_steeringMethod			= SteeringMethod.Accelerometer;
	private int					m_virtualPadSensitivity		= DEFAULT_SENSITIVITY;
	private int					m_accelerometerSensitivity	= DEFAULT_SENSITIVITY;
	private int					m_accelerometerDeadAngle	= DEFAULT_ACCELEROMETER_DEAD_ANGLE;
	private int					m_showAddMob				= DEFAULT_ADDMOB;
	private int					m_invertXAxe				= 0;
	private int					m_invertYAxe				= 0;
	private int					m_swapAxes					= 0;

	private final Context		m_context;



	public EngineSettings(Context _context)
	{
		m_context = _context;

		// Declared outside the try so the stream can still be closed after any of the caught
		// failures.
		FileInputStream saveFile = null;
		try
		{
			saveFile = _context.openFileInput(ENGINE_SETTINGS_FILE_NAME);

			String settingsStr = "";
			// Reads one byte at a time, casting each byte to a char, until available() reports
			// nothing left.
			while (saveFile.available() > 0)
			{
				settingsStr += (char) saveFile.read();
			}

			// A NumberFormatException thrown in here ends parsing; lines already applied keep
			// their values and later ones stay at their defaults.
			processSettings(settingsStr);
		}
		catch (FileNotFoundException fnf)
		{

		}
		catch (IOException io)
		{

		}
		catch (NumberFormatException nf)
		{

		}

		// Still null when openFileInput failed, because nothing was assigned.
		if (saveFile != null)
		{
			try
			{
				saveFile.close();
			}
			catch (IOException io)
			{
			}
		}
	}



	@Override
	public final String processSettings(String _settings)
	{
		// Each line is split on ':' and used only if that yields exactly two parts; for example
		// "SoundDetails:Low" gives ["SoundDetails","Low"], while "Key:" (split drops the trailing
		// empty part) and "a:b:c" are skipped. Keys such as Version fall through every branch, and
		// a repeated key keeps its last value.
		final String lines[] = _settings.split("\n");

		for (int i = 0; i < lines.length; ++i)
		{
			final String line = lines[i];

			final String[] words = line.split(":");

			if (2 != words.length)
			{
				continue;
			}

			if (0 == words[0].compareTo(TEXTURES_AND_LIGHT_SETTINGS))
			{
				m_testuresAndLightQuality = quality2Enum(words[1]);
			}
			else if (0 == words[0].compareTo(PARTICLES_AMOUNT))
			{
				m_particlesAmount = quality2Enum(words[1]);
			}
			else if (0 == words[0].compareTo(SOUND_DETAILS))
			{
				m_soundDetails = quality2Enum(words[1]);
			}
			else if (0 == words[0].compareTo(STEERING_CONTROL_KIND))
			{
				m_steeringMethod = stringToSteeringControl(words[1]);
			}
			else if (0 == words[0].compareTo(VIRTUAL_PAD_SENSITIVITY))
			{
				// Integer.parseInt throws NumberFormatException on text such as "5 " or "abc", and
				// the exception propagates to the caller.
				m_virtualPadSensitivity = Integer.parseInt(words[1]);
			}
			else if (0 == words[0].compareTo(ACCELEROMETER_SENSITIVITY))
			{
				m_accelerometerSensitivity = Integer.parseInt(words[1]);
			}
			else if (0 == words[0].compareTo(ACCELEROMETER_DEAD_ANGLE))
			{
				m_accelerometerDeadAngle = Integer.parseInt(words[1]);
			}
			else if (0 == words[0].compareTo(SHOW_ADMOB))
			{
				m_showAddMob = Integer.parseInt(words[1]);
			}
			else if (0 == words[0].compareTo(INVERT_X_AXE))
			{
				m_invertXAxe = Integer.parseInt(words[1]);
			}
			else if (0 == words[0].compareTo(INVERT_Y_AXE))
			{
				m_invertYAxe = Integer.parseInt(words[1]);
			}
			else if (0 == words[0].compareTo(SWAP_AXES))
			{
				m_swapAxes = Integer.parseInt(words[1]);
			}

		}

		// Always returns an empty string; the parsed values are delivered only through the fields.
		return "";
	}



	@Override
	public final void saveSettings()
	{
		// Builds the whole file text first, so that a single write replaces the file.
		String saveStr = new String();

		// add version
		saveStr += VERSION + ":1.0\n";

		saveStr += TEXTURES_AND_LIGHT_SETTINGS + ":" + quality2String(m_testuresAndLightQuality) + "\n";
		saveStr += PARTICLES_AMOUNT + ":" + quality2String(m_particlesAmount) + "\n";
		saveStr += SOUND_DETAILS + ":" + quality2String(m_soundDetails) + "\n";
		saveStr += STEERING_CONTROL_KIND + ":" + steeringControlToString(m_steeringMethod) + "\n";
		saveStr += VIRTUAL_PAD_SENSITIVITY + ":" + Integer.toString(m_virtualPadSensitivity) + "\n";
		saveStr += ACCELEROMETER_SENSITIVITY + ":" + Integer.toString(m_accelerometerSensitivity) + "\n";
		saveStr += ACCELEROMETER_DEAD_ANGLE + ":" + Integer.toString(m_accelerometerDeadAngle) + "\n";
		saveStr += SHOW_ADMOB + ":" + Integer.toString(m_showAddMob) + "\n";
		saveStr += INVERT_X_AXE + ":" + Integer.toString(m_invertXAxe) + "\n";
		saveStr += INVERT_Y_AXE + ":" + Integer.toString(m_invertYAxe) + "\n";
		saveStr += SWAP_AXES + ":" + Integer.toString(m_swapAxes) + "\n";
		// The last line has no trailing newline; processSettings still reads it, since split does
		// not need one.
		saveStr += "DummyParameters" + ":0";

		try
		{
			// MODE_PRIVATE replaces any previous file contents.
			final FileOutputStream out = m_context.openFileOutput(ENGINE_SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
			try
			{
				out.write(saveStr.getBytes());
			}
			finally
			{
				out.close();
			}
		}
		catch (final FileNotFoundException e)
		{
			// Failures are only printed, and the in-memory settings stay as they were.
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
	}



	public final Quality getTexturesAndLightQuality()
	{
		return m_testuresAndLightQuality;
	}



	public final void setTexturesAndLightQuality(Quality _quality)
	{
		m_testuresAndLightQuality = _quality;
	}



	public final Quality getParticlesAmount()
	{
		return m_particlesAmount;
	}



	public final void setParticlesAmount(Quality _quality)
	{
		m_particlesAmount = _quality;
	}



	public final Quality getSoundDetails()
	{
		return m_soundDetails;
	}



	public final void setSoundDetails(Quality _quality)
	{
		m_soundDetails = _quality;
	}



	/**
	 * Matching is case-sensitive; any other text, including "Medium" or "high", maps to Medium.
	 */
	private final Quality quality2Enum(String _quality)
	{
		return 0 == _quality.compareTo("High") ? Quality.High : 0 == _quality.compareTo("Low") ? Quality.Low : 0 == _quality.compareTo("Extra") ? Quality.Extra
		: Quality.Medium;
	}



	private final String quality2String(Quality _quality)
	{
		// Medium is the fallback, so both Medium and a null argument produce "Medium".
		String result = "Medium";
		if (_quality == Quality.Low)
		{
			result = "Low";
		}
		else if (_quality == Quality.High)
		{
			result = "High";
		}
		else if (_quality == Quality.Extra)
		{
			result = "Extra";
		}
		return result;
	}



	private final String steeringControlToString(SteeringMethod _controlMethod)
	{
		// Any value other than Accelerometer, including null, is written as VirtualPad.
		String result = "VirtualPad";
		if (_controlMethod == SteeringMethod.Accelerometer)
		{
			result = "Accelerometer";
		}

		return result;
	}



	private final SteeringMethod stringToSteeringControl(String _control)
	{
		SteeringMethod result = SteeringMethod.VirtualPad;
		// Both spellings load as Accelerometer; anything else becomes VirtualPad.
		if ((0 == _control.compareTo("Accelerometer")) || (0 == _control.compareTo("AccelerometerYAxeReverted")))
		{
			result = SteeringMethod.Accelerometer;
		}

		return result;
	}



	public final boolean isVirtualPadSteering()
	{
		return (m_steeringMethod == SteeringMethod.VirtualPad) ? true : false;
	}



	public final SteeringMethod getSteeringMethod()
	{
		return m_steeringMethod;
	}



	public final void setSteeringMethod(SteeringMethod _method)
	{
		m_steeringMethod = _method;
	}



	public final void setVirtualPadSensitivity(int _value)
	{
		m_virtualPadSensitivity = _value;
	}



	public final int getVirtualPadSensitivity()
	{
		return m_virtualPadSensitivity;
	}



	public final int getAccelerometerSensitivity()
	{
		return m_accelerometerSensitivity;
	}



	public final void setAccelerometerSensitivity(int _value)
	{
		m_accelerometerSensitivity = _value;
	}



	public final void setAccelerometerDeadAngle(int _value)
	{
		m_accelerometerDeadAngle = _value;
	}



	public final int getAccelerometerDeadAngle()
	{
		return m_accelerometerDeadAngle;
	}



	/**
	 * Any non-zero stored value, for example 2 from a hand-edited file, counts as true.
	 */
	public boolean getShowAddMob()
	{
		return m_showAddMob != 0;
	}



	public void setShowAddMob(boolean _showAddMob)
	{
		if (_showAddMob)
		{
			m_showAddMob = 1;
		}
		else
		{
			m_showAddMob = 0;
		}
		// Unlike the other setters, this one writes the file immediately.
		saveSettings();
	}



	public boolean isXAxeInverted()
	{
		return m_invertXAxe != 0;
	}



	public boolean isYAxeInverted()
	{
		return m_invertYAxe != 0;
	}



	/**
	 * Stored as 1 or 0 to match the integer format of the file; the value is saved only by a later
	 * saveSettings call.
	 */
	public void setXAxeInverted(boolean _intert)
	{
		if (_intert)
		{
			m_invertXAxe = 1;
		}
		else
		{
			m_invertXAxe = 0;
		}
	}



	public void setYAxeInverted(boolean _invert)
	{
		if (_invert)
		{
			m_invertYAxe = 1;
		}
		else
		{
			m_invertYAxe = 0;
		}
	}



	public void setAxesSwapped(boolean _swap)
	{
		if (_swap)
		{
			m_swapAxes = 1;
		}
		else
		{
			m_swapAxes = 0;
		}
	}



	public boolean areAxesSwaped()
	{
		return m_swapAxes != 0;
	}

}
