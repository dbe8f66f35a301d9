/*
 * Gives the rest of the code one static call for reading Android system properties.
 */
package com.ralvoro.util;

import android.os.SystemProperties;

public class SystemUtils {
	/**
	 * Reads an Android system property such as "ro.serialno"; an unset property gives "".
	 */
	public static String getSystemProperties(String key) {
		return SystemProperties.get(key);
	}
}
