/*
 * Looks up a resource id by reflection on the package's generated R inner class. It returns 0 when
 * the class or the field is missing.
 */
package com.calbedor.commonframework.util;

/**
 * 按名称从包的R类取资源id
 */
public final class ResourceHelper {
	public static int getResourceId(String packageName, String type, String name) {
		try {
			return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			LogHelper.log("ResourceHelper", "no resource " + type + "/" + name);
			return 0;
		}
	}
}
