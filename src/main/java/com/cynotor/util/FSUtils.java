/*
 * Wraps three filesystem steps: resolving a folder under external storage, creating an empty file
 * and writing bytes to a file. Failures are not thrown; each is added to the application's error
 * list, and the caller still gets the File or a false result.
 */
package com.cynotor.util;

import android.os.Environment;

import com.cynotor.application.Application;
import com.cynotor.error.ApplicationException;
import com.cynotor.error.UnattendedApplicationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FSUtils {
	public File getExternalStorageDir(String root) {
		String path = Environment.getExternalStorageDirectory().getPath() + "/" + root;
		File dir = new File(path);
		// The directory is returned even when it could not be created, so callers that need it
		// must check exists() themselves.
		if (!(dir.exists()) && !(dir.mkdirs())) {
			Application.getInstance().addError(new ApplicationException("Cannot create full path for: " + dir.getPath(), null));
		}
		return dir;
	}
	
	public File createFile(String path) {
		File file = new File(path);
		try {
			// createNewFile returns false when the file already exists, and that case is reported
			// as an error too.
			if (!file.createNewFile()) {
				throw new IOException("Cannot create " + file.getAbsolutePath());
			}
		} catch (IOException e) {
			Application.getInstance().addError(new UnattendedApplicationException("FSUtils create file", e));
		}
		return file;
	}
	
	public boolean saveFile(File file, byte[] data) {
		boolean success = false;
		
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
			} finally {
				// Closing in finally releases the stream even when write throws, and success is
				// set only after both write and close succeed.
				fos.close();
			}
			success = true;
		} catch (FileNotFoundException e) {
			Application.getInstance().addError(new UnattendedApplicationException("FSUtils save file", e));
		} catch (IOException e) {
			Application.getInstance().addError(new UnattendedApplicationException("FSUtils save file", e));
		}
		
		return success;
	}
	
}
