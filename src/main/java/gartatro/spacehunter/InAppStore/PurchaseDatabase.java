/*
 * Makes sure the purchase database file exists: asking the helper for its writable database
 * creates the file and runs onCreate on first use. The connection is then closed at once.
 */
package gartatro.spacehunter.InAppStore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's purchase history database; the constructor creates it and closes it again.
 */
public class PurchaseDatabase
{
	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;

	public PurchaseDatabase(Context _context)
	{
		new SQLiteOpenHelper(_context, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase _db)
			{
				// Runs only when the file is new, so later starts find the table already made.
				_db.execSQL("CREATE TABLE history (_id TEXT PRIMARY KEY, productId TEXT, state INTEGER, purchaseTime INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion)
			{
			}
		}.getWritableDatabase().close();
	}
}
