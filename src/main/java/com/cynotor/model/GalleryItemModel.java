package com.cynotor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
	
	/**
	 * Decodes the file on a thread of its own into a bitmap of the thumb size, then tells the
	 * listener. A load that is running or done is not started again.
	 */
	public void load(final LoadingInterface listener) {
		if (mLoaded || mLoading)
			return;
		mLoading = true;
		
		new Thread() {
			public void run() {
				Bitmap image = BitmapFactory.decodeFile(mFile.getPath());
				if (image != null) {
					mMatrix = new Matrix();
					mMatrix.setScale((float) mThumbWidth / image.getWidth(), (float) mThumbHeight / image.getHeight());
					mBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), mMatrix, true);
					mLoaded = true;
				}
				mLoading = false;
				if (mLoaded)
					listener.onLoaded();
			}
		}.start();
	}

}
