/*
 * Wraps one SQLite table, Store_table, keyed by guid, with the columns url, title, status, isStore
 * and type. Each data method opens the database through DatabaseHelper, runs one update, delete,
 * insert or query, and closes it before returning. onCreate defines the schema, and onUpgrade
 * drops and recreates the table, so every stored row is lost on a version change.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.etour.module.entity.StoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储实体数据库封装类
 */
public final class StoreDatabase extends DatabaseHelper {
		
   public StoreDatabase(Context context) {
		super(context);
	}
	
	public final int updateRows(ContentValues values, String where, String[] whereArgs) {
		int result = 0;
		SQLiteDatabase db = getWritableDatabase();
		
		result = db.update("Store_table", values, where, whereArgs);
		// The caller's values are cleared after the update, so the object is empty once this
		// returns.
		values.clear();
		db.close();
		
		return result;
	}
	
	public final int updateStatus(StoreEntity item, int newStatus) {
		int result = 0;
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", Integer.valueOf(newStatus));
		String strWhere = "guid=?";
		// Matches on the item's guid only; its other fields are ignored.
		result = db.update("Store_table", values, strWhere, new String[] { item.getId() });
		values.clear();
		db.close();
		return result;
	}
	
	public final int deleteByGuid(String guid) {
		int result = 0;
		SQLiteDatabase db = getWritableDatabase();		
		String strWhere = "guid=?";
		// Returns the rows deleted, at most 1 since guid is the primary key.
		result = db.delete("Store_table", strWhere, new String[] { guid });
		if (db != null) {
			db.close();
		}
		return result;
	}
	
	public final long insertEntity(StoreEntity entity) {
		long result = 0;
		SQLiteDatabase db = getWritableDatabase();	
		ContentValues values = new ContentValues();											
		values.put("guid", entity.getId());
		values.put("url", entity.getUri());
		values.put("title",entity.getName());
		values.put("status", Integer.valueOf(entity.getStatus()));
		values.put("isStore", Integer.valueOf(entity.getStore()));
		values.put("type", Integer.valueOf(entity.getSourceType()));
		// insert returns the new row id, or -1 on failure such as a duplicate guid.
		result = db.insert("Store_table", null, values);
		values.clear();
		if (db != null)	db.close();
			
		return result;
	}
	
	public final List queryByColumn(String column, String value) {
		List items = null;
		SQLiteDatabase db = getReadableDatabase();
	    // column is concatenated into the SQL and must be a real column name; only value is bound
	    // as an argument.
	    Cursor c = db.query("Store_table",null,column+ " = ? ",
				new String[] {value}, null, null, null);
	    // No matching rows gives null, not an empty list.
	    if (c != null && c.getCount() > 0) {
	    	if (c.moveToFirst()) {
	    		int count = c.getCount();
	    		items = new ArrayList();
	    		for (int i=0;i<count;i++) {
	    			StoreEntity entity = new StoreEntity();
					// Reads by index, which relies on the onCreate column order: guid, url, title,
					// status, isStore, type.
					entity.setId(c.getString(0));
					entity.setUri(c.getString(1));
					entity.setName(c.getString(2));
					entity.setStatus(c.getInt(3));
					entity.setStore(c.getInt(4));
					entity.setSourceType(c.getInt(5));
					items.add(entity);
					c.moveToNext();
	    		}
	    	}
	    }
	    if (c != null) c.close();
	    if (db != null) db.close();
		return items;
	}
	
	public final int deleteByColumn(String column, String value) {
		int result = 0;
		SQLiteDatabase db = getWritableDatabase();
		// As in queryByColumn, column goes into the SQL text and only value is bound.
		String strWhere = column + " = ?";
		result = db.delete("Store_table", strWhere, new String[] { value });
		if (db != null) {
			db.close();
		}
		return result;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE Store_table (guid text primary key, url text, title text, status INTEGER, isStore INTEGER, type INTEGER);";
		db.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
		String sql = "DROP TABLE IF EXISTS Store_table";
		db.execSQL(sql);
		onCreate(db);
	}

}
