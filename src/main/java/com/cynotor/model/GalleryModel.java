/*
 * Lists one directory's entries, and getFiles returns null if the directory cannot be read.
 */
package com.cynotor.model;

import java.io.File;

public class GalleryModel {
	
	File mainDirectory;
	
	public GalleryModel(File dirPath){
		mainDirectory = dirPath;
	}
	
	public File[] getFiles(){
		return mainDirectory.listFiles();
	}

}
