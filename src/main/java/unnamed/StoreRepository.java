/*
 * Manages stored entities and changes pending submission on top of StoreDatabase. isStore 1 marks
 * a stored entity. status 0 marks a row still pending, and status 1 marks one already submitted.
 * addToStore, queueEntity and unstore act on one row by guid, while removeStored, clearPending and
 * updateStatus move rows between these states and delete rows no longer needed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.etour.module.entity.StoreEntity;

import java.util.List;

/**
 * 存储实体管理 对收藏或未收藏的实体进行管理
 */
public final class StoreRepository {

	private StoreDatabase database;

	public StoreRepository(Context context){
		this.database = new StoreDatabase(context);
	}
	
	private StoreEntity findByGuid(String guid) {
        StoreEntity entity = null;
        // Returns the first row with this guid, or null when none exists.
        List items = database.queryByColumn("guid", guid);
        if (items != null && items.size() > 0) {
            entity = (StoreEntity)items.get(0);
        }
        return entity;
    }
	

	public final int isStored(String guid) {
		int result = 0;
		List items = database.queryByColumn("guid", guid);
		// A stored row gives 1; an unstored row gives 0, and so does a missing one, since the
		// query then returns null.
		if((items != null) && (((StoreEntity) items.get(0)).getStore()==1)) {
			result = 1;
		} 
		return result;
	}

	/**
	 * 将一实体添加到收藏中
	 * 
	 * @param item 添加的内容实体
	 */
	public final long addToStore(StoreEntity item) {
		
		long result = 0;
		// The flag is set on item before insert so that a new row is written with isStore 1.
		item.setStore( 1);
		StoreEntity storeEntity = this.findByGuid(item.getId());
		
		if (storeEntity == null) {
			result = database.insertEntity(item);
		
		} else {
			// Already stored: nothing is written and 0 is returned.
			if (storeEntity.getStore()==1) {
				// 已经收藏,则返回0
			} else {	
				
				ContentValues updatedValues = new ContentValues();
				updatedValues.put("isStore", "1");
				String where = "guid = ?";
				String[] whereArgs = { storeEntity.getId() };
				// Only isStore changes, the row's status is kept, and the result is the number of
				// rows updated.
				result = database.updateRows(updatedValues, where, whereArgs);
			
			}
		}
		return result;
	}
	
	/**
	 * 得到所有已经收藏实体
	 *
	 */
	public final List getStoredEntities() {
		return database.queryByColumn("isStore", "1");
	}
	
	/**
	 * 将一个实体添加到提交操作数据库中
	 */
	
	public final long queueEntity(StoreEntity item) {
		long result = 0;
		StoreEntity storeEntity = this.findByGuid(item.getId());
		// A new entity is inserted as given, a stored row is reset to status 0, and an existing
		// unstored row is left alone with 0 returned.
		if (storeEntity == null) {
			result = database.insertEntity(item);
		} else if (storeEntity.getStore()==1) {
			result = database.updateStatus(storeEntity, 0);
		}
		return result;
	}
	/**
	 * 得到所有待提交的操作数据
	 */
	public final List getPendingEntities() {
		return database.queryByColumn("status", "0");
	}
	
	/**
	 * 取消所有未取消的收藏
	 */
	public final int removeStored() {
		int result;
		ContentValues updatedValues = new ContentValues();
		updatedValues.put("isStore", "0");
		String where = "status = ? and isStore = ?";
		String[] whereArgs = { "0", "1" };
		// Unmarks stored rows that are still pending, then deletes the rows still stored; e.g.
		// A(status 0, stored) and B(status 1, stored): A stays with isStore 0, B is deleted, and
		// the result is 1.
		database.updateRows(updatedValues, where, whereArgs);
		result = database.deleteByColumn("isStore", "1");
		return result;
	}
	

	public final int unstore(StoreEntity item) {
		int result;
		
	
		// Decides on the item's own status, not the stored row's: status 1 deletes the row, and
		// anything else keeps it with isStore 0.
		if(item.getStatus()==1) {
			result = database.deleteByGuid(item.getId());
		
		} else {
			ContentValues updatedValues = new ContentValues();
			updatedValues.put("isStore", "0");
			String where = "guid = ?";
			String[] whereArgs = { item.getId() };
			result = database.updateRows(updatedValues, where, whereArgs);
		
		}
		return result;
	}
	
		/**
	 * 提交所有操作数据
	 */
	public final int clearPending() {
		// Marks stored pending rows as submitted, then deletes rows still at status 0; e.g. A(0,
		// stored) stays with status 1, B(0, unstored) is deleted, and the result is 1.
		SQLiteDatabase db = database.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", Integer.valueOf(1));
		String strWhere = "status=? and isStore=?";
		db.update("Store_table", values, strWhere,
				new String[] { Integer.toString(0), Integer.toString(1) });
		values.clear();
		db.close();
		int result = database.deleteByColumn("status", "0");
		return result;
	}
	
	public final int updateStatus(StoreEntity item) {
		int result = 0;
		// A stored item is marked submitted with status 1; an unstored one is deleted.
		if(item.getStore()==1) {
			result = database.updateStatus(item, 1);
		} else {
			result = database.deleteByGuid(item.getId());
		}
		return result;
	}
}
