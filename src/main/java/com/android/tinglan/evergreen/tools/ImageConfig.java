/*
 * Image-decoding, worker-pool and cache-size settings, plus storage paths built once, when the
 * class loads, from the external storage directory.
 */
package com.android.tinglan.evergreen.tools;

import android.graphics.Bitmap;
import android.os.Environment;

public class ImageConfig
{
	public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
	public static final int THREAD_PRIORITY = 3;
	public static final int THREAD_POOL_SIZE = 5;
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes; the disk cache below is 52,428,800 bytes.
	 */
	public static final int MEMORY_CACHE_SIZE = 10 * 1024 * 1024;
	public static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    public static final int DISK_CACHE_FILE_COUNT = 500;
    
    public static final String ROOT_FILE_PATH = Environment.getExternalStorageDirectory() + "/";//保存所有文件的路径
    public static final String KEEP_FILE_PATH = Environment.getExternalStorageDirectory() + "/tinglan/";//保存所有文件的路径
    public static final String CUT_FILE = Environment.getExternalStorageDirectory() + "/tinglan/";//保存所有文件的路径
}
