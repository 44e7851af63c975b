/*
 * Gives the external storage root's absolute path and tells whether a path's file exists.
 */
package com.valvator;

import android.os.Environment;

import java.io.File;

public class FileUtil {
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}
}
