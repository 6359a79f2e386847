/*
 * Reads a cached object or cached text from a file only while the file counts as fresh. Each
 * getter first calls isCacheFresh, which deletes an existing file once FileUtils.isExpired reports
 * it past the 2L limit. Each getter also deletes a fresh file that yields nothing.
 */
package unnamed;

import com.calbedor.tools.FileUtils;
import com.calbedor.tools.ObjectFileUtils;

/**
 * 缓存对象得到辅助类
 *
 */
public final class CacheHelper extends CacheBase{
	
	/**
	 * 通过缓存文件名，得到其产生的缓存对象,如果其已经是新的缓存，
	 * 直接返回，否则，删除对应的cache文件
	 * @param fileName 缓存文件路径,完整路径
	 * @return Object
	 */
	public static Object getCachedObject(String fileName) {
		Object result = null;
		
		if (isCacheFresh(fileName)) {
			try {
				// A null object marks the file as unusable, so it is deleted and null is returned.
				result = ObjectFileUtils.readObject(fileName);
				if (result != null) {
					return result;
				}
				//如果没有得到对应的结果，那么改文件不可100%使用
				FileUtils.delete(fileName);
			} catch(Exception e) {
				// A read error leaves the file in place and returns null.
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * 通过缓存文件名，得到其产生的字符串,如果其已经是新的缓存，
	 * 直接返回，否则，删除对应的cache文件
	 * @param fileName 缓存文件路径,完整路径
	 * @return Object
	 */
	public static String getCachedString(String fileName) {
		String result = null;
		
		if (isCacheFresh(fileName)) {
				try {
					// Empty text counts as a miss, the same as null: the file is deleted and null
					// is returned.
					result = FileUtils.readText(fileName);
					if (result != null && !result.equals("")) {
						return result;
					}
					//如果没有得到对应的结果，那么改文件不可100%使用
					FileUtils.delete(fileName);
					
				} catch(Exception e) {
					e.printStackTrace();
				}
		}
		return null;
	}
	/**
	 * 判断对应文件是否是新的cache
	 * @param fileName 缓存文件路径,完整路径
	 * @return 如果新的cache，那么返回true，否则返回false
	 */
	private static boolean isCacheFresh(String fileName) {
		
		// A missing file gives false and touches nothing on disk.
		if (FileUtils.exists(fileName)) {//Cache file exists
			
			if (!FileUtils.isExpired(fileName, 2L)) {
				return true;
			}
			
			FileUtils.delete(fileName);
		}
		return false;
	}
}
