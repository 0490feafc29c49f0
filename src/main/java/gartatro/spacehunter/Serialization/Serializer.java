/*
 * Contract for objects that parse settings from text through processSettings and store them
 * through saveSettings.
 */
package gartatro.spacehunter.Serialization;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public interface Serializer
{
	String processSettings(String _string) throws NoSuchAlgorithmException, UnsupportedEncodingException;



	void saveSettings();
}
