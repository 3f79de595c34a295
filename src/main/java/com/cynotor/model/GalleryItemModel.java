package com.cynotor.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;

/**
 * Wraps one gallery file. LoadingInterface is the callback type to signal that its bitmap is
 * ready.
 */
public class GalleryItemModel {
	
	private File mFile;
	private Matrix mMatrix;
	
	public int mThumbHeight;
	public int mThumbWidth;
	
	private boolean mLoaded = false;
	private boolean mLoading = false;
	
	private Bitmap mBitmap;
	
	public interface LoadingInterface {
		public void onLoaded();
	}
	
	public GalleryItemModel(File file) {
		mFile = file;
	}
	
	public boolean hasLoaded(){
		return mLoaded;
	}
	
	public Bitmap getBitmap(){
		return mBitmap;
	}

}
