/*
 * Checks that TextFont hands its font sheet to OpenGL flipped top to bottom. A GL10 proxy catches
 * the pixel buffer given to glTexImage2D while loadFont reads the font asset. The test then reads
 * the same asset itself and compares each sheet row with its mirror row in the caught buffer.
 */
package gartatro.spacehunter;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bitmap fonts that menus and HUD print with. */
@RunWith(RobolectricTestRunner.class)
public class TextFontTest
{
	@Test
	public void everyRowOfTheSheetIsUploadedBottomUp() throws Exception
	{
		final ByteBuffer[] uploaded = new ByteBuffer[1];
		// Every GL call answers null, and only the ninth argument of glTexImage2D, its pixel
		// buffer, is kept.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glTexImage2D"))
			{
				uploaded[0] = (ByteBuffer) args[8];
			}
			return null;
		});
		TextFont font = new TextFont(RuntimeEnvironment.getApplication(), gl, TextFont.FONT_COUNT);
		font.loadFont("MeiryoFonts01.bff", gl, TextFont.MEIRYO_FONTS_01);

		byte[] file;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("MeiryoFonts01.bff"))
		{
			file = in.readAllBytes();
		}
		// Pixel data starts 276 bytes into the file, one byte per pixel and 256 per row, so file
		// row 0 must match uploaded bytes 32512 to 32767, the last row.
		int width = 256, height = 128, pixels = 2 + 16 + 2 + 256;
		for (int row = 0; row < height; row++)
		{
			byte[] sheetRow = Arrays.copyOfRange(file, pixels + row * width, pixels + (row + 1) * width);
			byte[] uploadedRow = Arrays.copyOfRange(uploaded[0].array(), (height - 1 - row) * width, (height - row) * width);
			assertEquals("row " + row, Arrays.toString(sheetRow), Arrays.toString(uploadedRow));
		}
	}
}
