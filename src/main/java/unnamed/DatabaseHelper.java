/*
 * Opens the app's database file at schema version 1 with the default cursor factory.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用的数据库，表由子类建立
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		super(context, "etour.db", null, 1);
	}
}
