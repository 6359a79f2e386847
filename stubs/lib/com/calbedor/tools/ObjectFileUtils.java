// Stand-in for the maker's tools library (not available here): reads a serialized object from a file.
package com.calbedor.tools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class ObjectFileUtils {
	public static Object readObject(String file) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		}
	}
}
