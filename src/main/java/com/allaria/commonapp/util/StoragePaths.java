/*
 * Builds fixed paths under an "EstateListing" folder on external storage once, at class load, with
 * dataDir and imagesDir nested inside rootDir.
 */
package com.allaria.commonapp.util;

import android.os.Environment;

import java.io.File;

public class StoragePaths
{
	public final static String rootDir;
	public final static String dataDir;
	public final static String imagesDir;
	static
	{
		rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "EstateListing";
		dataDir = rootDir + File.separator + ".data";
		imagesDir = rootDir + File.separator + "images";
	}
}
