/*
 * Checks the packaged resources against the generated R class. Every id must name its own entry
 * and type, every drawable must decode to a bitmap, and the field total and the app name must
 * match. It also opens each listed font and every asset under Models and checks that each reports
 * bytes available.
 */
package gartatro.spacehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The packaged resources keep R.java's numbers, and every font and model the code names opens. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
	private final Context m_context = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdOfRJavaNamesItsOwnEntry() throws Exception
	{
		Resources res = m_context.getResources();
		int count = 0;
		// Walks R's nested classes, one per resource type, and reads each public static int field
		// by reflection.
		for (Class<?> type : R.class.getDeclaredClasses())
		{
			for (Field field : type.getFields())
			{
				int id = field.getInt(null);
				assertEquals(field.getName(), res.getResourceEntryName(id));
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				if (type == R.drawable.class)
				{
					assertNotNull(field.getName(), BitmapFactory.decodeResource(res, id));
				}
				count++;
			}
		}
		assertEquals(213 + 31 + 68 + 2 + 2, count);
		assertEquals("Space Hunter", m_context.getString(R.string.app_name));
	}

	@Test
	public void everyFontAndModelTheCodeNamesOpens() throws Exception
	{
		String[] fonts = {"MeiryoFonts01", "RexliaRgRegular02", "RexliaRgRegular03", "MeiryoFonts01_FullHD", "RexliaRgRegular02_FullHD"};
		for (String font : fonts)
		{
			assertOpens(font + ".bff");
		}
		String[] models = m_context.getAssets().list("Models");
		assertEquals(70, models.length);
		for (String model : models)
		{
			assertOpens("Models/" + model);
		}
	}

	private void assertOpens(String _asset) throws Exception
	{
		try (InputStream in = m_context.getAssets().open(_asset))
		{
			// available() above 0 on a freshly opened stream shows that the asset has content.
			assertTrue(_asset, in.available() > 0);
		}
	}
}
