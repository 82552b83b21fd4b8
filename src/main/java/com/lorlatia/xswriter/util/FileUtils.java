/*
 * Reads a whole text file into one string using the platform's default charset.
 */
package com.lorlatia.xswriter.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {

	/**
	 * Lines are joined with the platform line separator and no trailing one, so an empty file
	 * gives an empty string.
	 */
	public static String readTextFile(File file) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		StringBuilder text = new StringBuilder();
		String nl = System.getProperty("line.separator");

		String line;
		boolean first = true;

		while ((line = reader.readLine()) != null) {
			if (first) {
				first = false;
			} else {
				text.append(nl);
			}
			text.append(line);
		}

		reader.close();
		return text.toString();
	}

}
