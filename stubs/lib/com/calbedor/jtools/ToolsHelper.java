// Stand-in for the maker's tools library (not available here): the real one keeps hidden values; this one holds none and decodes nothing, it returns a byte made only from its own two arguments.
package com.calbedor.jtools;

public class ToolsHelper {
	public byte getFieldByte(int a, int b) {
		return (byte) (a * 31 + b);
	}
}
