/*
 * Labels a preview size by its pixel count against fixed thresholds. For example, 1920x1080
 * (2073600) is Full HD, 1280x720 is HD Ready, 800x480 is Normal, and 640x480 (exactly 307200) is
 * Low.
 */
package com.cynotor.model;

public class CameraQualityModel {

	private int mWidth;
	private int mHeight;
	private String mName = "Normal";
	
	public CameraQualityModel(int width, int height){
		if(width * height > 2073500) mName = "Full HD";
		else if(width * height > 921500) mName = "HD Ready";
		else if(width * height > 408000) mName = "High";
		else if(width * height > 307200) mName = "Normal";
		else mName = "Low";
		
		mWidth = width;
		mHeight = height;
	}
	
	@Override
	public String toString(){
		return mName + " " + mWidth + "x" + mHeight;
	}
	
}
