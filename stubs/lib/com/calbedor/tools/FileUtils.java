// Stand-in for the maker's tools library (not available here): text files and file state.
package com.calbedor.tools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileUtils {
	public static String readText(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	public static void writeText(String text, String file, String charset) throws IOException {
		Files.write(Paths.get(file), text.getBytes(charset));
	}

	public static boolean delete(String file) {
		return new File(file).delete();
	}

	public static boolean exists(String file) {
		return new File(file).exists();
	}

	public static boolean isExpired(String file, long hours) {
		return System.currentTimeMillis() - new File(file).lastModified() > hours * 3600000L;
	}
}
