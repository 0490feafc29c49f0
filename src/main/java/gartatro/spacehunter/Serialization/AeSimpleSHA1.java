/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lower-case hex
 * characters.
 */
package gartatro.spacehunter.Serialization;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a text as lower-case hex.
 */
public class AeSimpleSHA1
{
	public static String calculate(String _text) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] sha1 = md.digest(_text.getBytes("UTF-8"));

		StringBuilder hex = new StringBuilder();
		for (byte b : sha1)
		{
			// Masking with 0xff turns a negative byte into 0..255, so the byte -1 prints as ff.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
