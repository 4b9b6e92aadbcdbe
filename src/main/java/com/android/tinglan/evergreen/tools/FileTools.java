/*
 * Static helpers over java.io.File and StatFs for an app folder named tinglan in internal and
 * external storage, plus copy, delete, rename and free-space checks. createDirectories must run
 * first, because it fills PHONE_DIR and SDCARD_DIR, which clearDirectories reads; until then both
 * are null. Most helpers catch any exception, print its stack trace and report failure as a
 * boolean. External storage is touched only when sdCardAvailable reports it mounted.
 */
package com.android.tinglan.evergreen.tools;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileTools {
	
	/**
	 * Set by createDirectories, with a trailing slash; null before that call.
	 */
	public static String PHONE_DIR = null;
	public static String SDCARD_DIR = null;
	
	public static final int FILE_INPUTSTREAM_BUFFER_SIZE = 20 * 1024; 
	
	/**
	 * SD卡是否可用
	 */
	public static boolean sdCardAvailable()
	{
		// Only the fully mounted state counts; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 获取文件封装的uri
	 * 
	 * @param filePath 文件路径
	 */
	public static Uri getFileUri(String filePath)
	{
		if(filePath != null)
		{
			File file = new File(filePath);
			if(file != null)
				return Uri.fromFile(file);
		}
		
		return null;
	}
	
	/**
	 * 创建默认路径文件夹
	 */
	public static void createDirectories(Context pContext)
	{
		String dataDir = pContext.getFilesDir().getAbsolutePath();
		String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		PHONE_DIR = dataDir + "/tinglan/"; 
		SDCARD_DIR = sdDir + "/tinglan/";
		
		createFolder(PHONE_DIR);
		
		// The internal folder is always created, the external one only when mounted.
		if(sdCardAvailable())
			createFolder(SDCARD_DIR);
	}
	
	/**
	 * 清空默认路径文件夹
	 */
	public static void clearDirectories(Context pContext)
	{
		// Files ending in .temp are kept and every other entry goes to deleteFile. Before
		// createDirectories runs, the null path makes the File constructor throw, which
		// deleteFolderFilesWithFilter catches and reports as false.
		String[] filter = new String[1];  
		filter[0] = ".temp";
		deleteFolderFilesWithFilter(PHONE_DIR, filter);
		
		if(sdCardAvailable())
			deleteFolderFilesWithFilter(SDCARD_DIR, filter);
	}

	/**
	 * 文件复制
	 */
    public static boolean copyFile(String oldPath, String newPath) 
    { 
    	boolean result = false;
    	
    	FileInputStream inStream = null; 
    	FileOutputStream fs = null;
       
       try 
       {
    	   File oldfile = new File(oldPath);
    	   File newfile = new File(newPath);
    	   // An existing target is removed before the source is checked, so a missing source
    	   // leaves no target and the method returns false.
    	   if(newfile.exists())
    		   deleteFile(newPath);
    	   
           if (oldfile.exists()) 
           { 
               inStream = new FileInputStream(oldPath); 
               fs = new FileOutputStream(newPath); 
               int byteread = 0; 
               byte[] buffer = new byte[FILE_INPUTSTREAM_BUFFER_SIZE];
               // read returns -1 at end of stream, and each pass writes only the byteread bytes it
               // filled, so a short last chunk copies exactly.
               while ( (byteread = inStream.read(buffer, 0, FILE_INPUTSTREAM_BUFFER_SIZE)) != -1) 
               { 
                   fs.write(buffer, 0, byteread);
               } 
               result = true;
           }
       } 
       catch (Exception e) 
       { 
           e.printStackTrace(); 
           result = false;
       }
       finally
       {
	       // Each stream is closed in its own try, so a failure on one still lets the other close;
	       // fs is flushed before it is closed.
	       if(inStream != null)
	       {
		       try 
		       {
		    	   inStream.close();
			   }
			   catch (Exception e) 
			   {
				   e.printStackTrace();
			   }
	       }
	       if(fs != null)
	       {
		       try 
		       {
		    	   fs.flush();
		    	   fs.close();
			   }
			   catch (Exception e) 
			   {
				   e.printStackTrace();
			   }
	       }
       }
       
       return result;
    } 
	
	/**
	 * 文件夹复制
	 * 
	 * @param oldFolder 源文件夹路径
	 * @param newFolder 目标文件夹路径
	 */
	public static boolean copyFolder(String oldFolder, String newFolder) 
	{
		boolean result = false;
		
		try 
		{
			File folder = new File(newFolder);
			if(!folder.exists())
				folder.mkdir();
			
			File srcFolder = new File(oldFolder);
		    String[] file = srcFolder.list();
		    // Starts true and is ANDed with each copyFile result, so one failed file makes the
		    // whole result false while the loop still copies the rest. Only direct entries are
		    // copied, with no recursion. A missing source makes list() return null, so the loop
		    // throws and the catch returns false.
		    result = true;
		    for (String fileName : file) 
		    {
		      String oldFileName = new File(srcFolder, fileName).getPath();
		      String newFileName = new File(folder, fileName).getPath();
		      result = copyFile(oldFileName, newFileName) && result;
		    }
		    
		} 
		catch (Exception e) 
		{
		    e.printStackTrace();
		    result = false;
		}
		
		return result;
	}
	
	/**
	 * 删除文件
	 * 
	 * @param filePath 文件路径
	 */
	public static boolean deleteFile(String filePath)
	{
		// Only a thrown exception makes this false; the boolean from delete() is ignored, so a
		// file that stays on disk still yields true.
		boolean result = true;
		
		try 
		{  
	        File file = new File(filePath);
	        if(file.exists())
	        	file.delete();
	        
	    } 
		catch (Exception e) 
	    {
	        e.printStackTrace(); 
	        result = false;
	    }
		
		return result;
	}
	
	/**
	 * 删除文件夹里的所有文件
	 * 
	 * @param folderPath 文件夹路径
	 */
	public static boolean deleteFolderFiles(String folderPath)
	{  
	    boolean result = false;
	    
	    try 
	    {  
	        File folder = new File(folderPath);
	        if(folder.exists())
	        {
	        	String[] fileNames = folder.list();
			    for (String fileName : fileNames) 
			    	deleteFile(new File(folder, fileName).getPath()); 
	        }
	        
	        // Also reached when the folder does not exist, so a missing folder counts as success.
	        result = true;
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();         
	    }
	    
	    return result;
	}
	
	/**
	 * 删除文件夹里的文件，以filter中任一后缀结尾的文件保留
	 */
	public static boolean deleteFolderFilesWithFilter(String folderPath, String[] filter)
	{  
	    boolean result = false;
	    
	    try 
	    {  
	        File folder = new File(folderPath);
	        if(folder.exists())
	        {
	        	String[] fileNames = folder.list();
			    for (String fileName : fileNames) 
			    {
			    	boolean findFilter = false;
					// Any matching suffix keeps the file; an empty filter array keeps nothing,
					// which matches deleteFolderFiles.
					for (int i = 0; i < filter.length; ++i)
			    	{
			    		if(fileName.endsWith(filter[i]))
			    		{
			    			findFilter = true;
			    			break;
			    		}
			    	}
					
					if(findFilter == false)
						deleteFile(new File(folder, fileName).getPath()); 
			    }            
	        }
	        
	        result = true;
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();         
	    }
	    
	    return result;
	}
	
	/**
	 * 创建文件夹
	 * 
	 * @param folderPath 文件夹路径
	 * @return boolean 返回类型true成功false失败
	 */
	public static boolean createFolder(String folderPath)
	{
		boolean result = true;
		
		try 
		{
			File folders = new File(folderPath);
			// mkdirs creates every missing parent. Its return value is not checked, so true means
			// only that no exception occurred.
			if(!folders.exists())
				folders.mkdirs();
		} 
		catch (Exception e) 
		{
			e.printStackTrace(); 
			result = false;
		}
		
		return result;
	}
	
	/**
	 * 文件重命名
	 * 
	 * @param oldName 源文件名
	 * @param newName 目标文件名
	 */
	public static void renameFile(String oldName, String newName)
	{
        File oldFile = new File(oldName);
        File newFile = new File(newName);
        
        // Nothing happens when the source is missing, and the result of renameTo is not passed
        // back.
        if(oldFile.exists())
        	oldFile.renameTo(newFile);
	}
	
	/**
	 * SD卡空间是否足够
	 */
	public static boolean hasEnoughSpaceOnSDCard(long fileSize)
	{
		boolean result = false;

		if(sdCardAvailable())
		{
			String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			StatFs localStatFs = new StatFs(rootDir);
			long unitSize = localStatFs.getBlockSize();
			// getAvailableBlocks gives an int, but unitSize is long, so the product is computed in
			// long. For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes.
			long availableSize = localStatFs.getAvailableBlocks() * unitSize;
	 		// The comparison is strict, so a fileSize equal to the free space gives false;
	 		// unmounted storage also gives false.
	 		result = availableSize > fileSize ? true : false; 
		}
		
		return result;
	}
	
	/**
	 * 手机空间是否足够
	 */
	public static boolean hasEnoughSpaceOnPhone(long fileSize)
	{
		boolean result = false;

		String rootDir = Environment.getDataDirectory().getAbsolutePath();
		StatFs localStatFs = new StatFs(rootDir);
		long unitSize = localStatFs.getBlockSize();
		long availableSize = localStatFs.getAvailableBlocks() * unitSize;
 		result = availableSize > fileSize ? true : false; 
		
		return result;
	}
	
	/**
	 * 获取手机可用空间
	 */
	public static long getAvailableSpaceOnPhone()
	{
		long result = 0;

		String rootDir = Environment.getDataDirectory().getAbsolutePath();
		StatFs localStatFs = new StatFs(rootDir);
		long unitSize = localStatFs.getBlockSize();
		long availableSize = localStatFs.getAvailableBlocks() * unitSize;
 		result = availableSize; 
		
		return result;
	}
	
	/**
	 * 获取SD卡可用空间
	 */
	public static long getAvailableSpaceOnSDCard()
	{
		long result = 0;
		// Returns 0 when external storage is not mounted, so 0 can mean either no free space or no
		// medium.
		if(sdCardAvailable())
		{
			String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			StatFs localStatFs = new StatFs(rootDir);
			long unitSize = localStatFs.getBlockSize();
			long availableSize = localStatFs.getAvailableBlocks() * unitSize;
	 		result = availableSize; 
		}
		
		return result;
	}
}
