// Stand-in for the maker's tools library (not available here): file creation and copying.
package com.calbedor.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class FileHelper {
	public static void prepareFile(String path) throws IOException {
		File f = new File(path);
		f.getAbsoluteFile().getParentFile().mkdirs();
		f.createNewFile();
	}

	public static void writeToFile(InputStream in, String path) throws IOException {
		try (in) {
			Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
