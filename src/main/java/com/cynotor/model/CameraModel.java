/*
 * Finds the device's cameras once, at construction, then opens one, tracks its preview size and
 * runs its preview. The constructor records the first front-facing and first back-facing camera
 * ids. openFrontCamera or openBackCamera opens that camera, builds its quality list from the
 * supported preview sizes, picks the first size and sets portrait display orientation. Every
 * method that touches mCurrentCamera needs a successful open first. The expected order is open,
 * setPreviewDisplay, startPreview, then release, and mIsInPreview tells release and
 * setPreviewDisplay whether a preview must be stopped.
 */
package com.cynotor.model;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraModel {

	/**
	 * -1 means no camera is open yet, or no camera of that facing was found.
	 */
	private int mCurrentCameraId = -1;
	private int mFirstFrontCameraId = -1;
	private int mFirstBackCameraId = -1;
	private int mNumberOfCameras = 0;
	private boolean mHasCameras = false;
	
	private Camera mCurrentCamera;
	private Size mCurrentCameraPreviewSize;
	private boolean mIsInPreview = false;
	
	/**
	 * Both maps are keyed by camera id and are filled only when that camera is opened, so looking
	 * up an id that was never stored gives null.
	 */
	private SparseArray<ArrayList<CameraQualityModel>> mCameraQualitySparseArray = new SparseArray<ArrayList<CameraQualityModel>>(); 
	private SparseArray<ArrayList<CameraEffectModel>> mCameraEffectSparseArray = new SparseArray<ArrayList<CameraEffectModel>>(); 
	
	@SuppressLint("NewApi")
	public CameraModel(){
		mNumberOfCameras = Camera.getNumberOfCameras();
	
		for (int i = 0; i < mNumberOfCameras; i++) {
	         CameraInfo info = new CameraInfo();
	         Camera.getCameraInfo(i, info);
	   
	         Log.d("CameraManager ", "Facing: "+info.facing + " Orientation: "+ info.orientation);
	         // The -1 checks keep the lowest id of each facing. With ids 0 back, 1 front and 2
	         // front, the front id stays 1.
	         if(mFirstFrontCameraId == -1 && info.facing == CameraInfo.CAMERA_FACING_FRONT)
	        	 mFirstFrontCameraId = i;
	         
	         if(mFirstBackCameraId == -1 && info.facing == CameraInfo.CAMERA_FACING_BACK)
	        	 mFirstBackCameraId = i;
		}	
		
		if(mNumberOfCameras > 0)
			mHasCameras = true;
	}
	
	/**
	 * Get qualities for the current camera.
	 */
	public ArrayList<CameraQualityModel> getCurrentCameraQualityModelArray(){
		// Gives null before any camera has been opened, since nothing is stored under -1.
		return mCameraQualitySparseArray.get(mCurrentCameraId);
	}
	
	/**
	 * Returns the current opened camera.
	 */
	public Camera getCurrentCamera(){
		return mCurrentCamera;
	}
	
	/**
	 * Get color effects for the current camera.
	 */
	public ArrayList<CameraEffectModel> getCurrentCameraEffectModelArray(){
		// Only openFrontCamera stores an effect list, so this gives null while the back camera is
		// current.
		return mCameraEffectSparseArray.get(mCurrentCameraId);
	}
	
	public void setColorEffect(String effect){
		Camera.Parameters params = mCurrentCamera.getParameters();
		params.setColorEffect(effect);
		mCurrentCamera.setParameters(params);
	}
	
	/**
	 * Returns current camera id.
	 */
	public int getCurrentCameraId() {
		return mCurrentCameraId;
	}

	/**
	 * Returns the current camera preview size.
	 */
	public Size getCurrentCameraPreviewSize() {
		return mCurrentCameraPreviewSize;
	}

	/**
	 * Says if the device has any Cameras.
	 */
	public boolean hasCameras(){
		return mHasCameras;
	}
	
	/**
	 * Says if the camera is in preview.
	 */
	public boolean isInPreview(){
		return mIsInPreview;
	}
	
	@SuppressLint("NewApi")
	public boolean openFrontCamera(){
		boolean opened = false;
		if(mFirstFrontCameraId > -1){
			mCurrentCamera = Camera.open(mFirstFrontCameraId);
			mCurrentCameraId = mFirstFrontCameraId;
			
			if(mCurrentCamera != null){
				Camera.Parameters mParams = mCurrentCamera.getParameters();
				
				List<Camera.Size> previewSizes = mParams.getSupportedPreviewSizes();
				ArrayList<CameraQualityModel> cameraQualityList = new ArrayList<CameraQualityModel>();
				ArrayList<CameraEffectModel> cameraEffectList = new ArrayList<CameraEffectModel>();

				for(Camera.Size s: previewSizes)
					cameraQualityList.add(new CameraQualityModel(s.width, s.height));
				
				// A camera with no color effects reports null, which leaves the list empty.
				List<String> colorEffects = mParams.getSupportedColorEffects();
				if(colorEffects != null)
					for(String s: colorEffects)
						cameraEffectList.add(new CameraEffectModel(s));
				
				mCameraEffectSparseArray.put(mCurrentCameraId, cameraEffectList);
				mCameraQualitySparseArray.put(mCurrentCameraId, cameraQualityList);
				// The first supported size becomes the starting preview size, and setPreviewSize
				// can change it later.
				mCurrentCameraPreviewSize = previewSizes.get(0);
				
				mParams.setPreviewSize(mCurrentCameraPreviewSize.width, mCurrentCameraPreviewSize.height);
				// setRotation sets the rotation recorded for captured pictures, while
				// setDisplayOrientation below turns the on-screen preview 90 degrees for portrait.
				mParams.setRotation(270);
				mParams.set("orientation", "portrait");
				
				mCurrentCamera.setDisplayOrientation(90);
							
				mCurrentCamera.setParameters(mParams);
				opened = true;
			}
		}
		
		return opened;
	}
	
	/**
	 * id indexes the camera's supported preview sizes, as the quality list does, and an
	 * out-of-range id throws. The choice takes effect at the next startPreview.
	 */
	public void setPreviewSize(int id){
		Log.d("CameraModel", "" + id);
		mCurrentCameraPreviewSize = mCurrentCamera.getParameters().getSupportedPreviewSizes().get(id);
	}
	
	@SuppressLint("NewApi")
	public boolean openBackCamera(){
		boolean opened = false;
		// Returns false without opening anything when there is no back camera.
		if(mFirstBackCameraId == -1)
			return opened;
		mCurrentCamera = Camera.open(mFirstBackCameraId);
		mCurrentCameraId = mFirstBackCameraId;
		
		if(mCurrentCamera != null){
			Camera.Parameters mParams = mCurrentCamera.getParameters();
			
			List<Camera.Size> previewSizes = mParams.getSupportedPreviewSizes();
			ArrayList<CameraQualityModel> cameraQualityList = new ArrayList<CameraQualityModel>();
			
			for(Camera.Size s: previewSizes)
				cameraQualityList.add(new CameraQualityModel(s.width, s.height));
			
			mCameraQualitySparseArray.put(mCurrentCameraId, cameraQualityList);
			mCurrentCameraPreviewSize = previewSizes.get(0);
			
			mParams.setPreviewSize(mCurrentCameraPreviewSize.width, mCurrentCameraPreviewSize.height);
			
			// Unlike the front camera, no picture rotation or orientation key is set here.
			mCurrentCamera.setDisplayOrientation(90);
			mCurrentCamera.setParameters(mParams);
			opened = true;
		}
		
		return opened;
	}
	
	public void release(){
		// The preview is stopped and the surface detached before release, and an IOException from
		// detaching is ignored.
		if (mIsInPreview) {
			mCurrentCamera.stopPreview();
			try {
				mCurrentCamera.setPreviewDisplay(null);
			} catch (IOException e) {
			}
			
			mIsInPreview = false;
		}
		// mCurrentCamera still points at the released camera afterwards, so an open method must
		// run before it is used again.
		if(mCurrentCamera != null)
			mCurrentCamera.release();
	}
	
	public void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException{
		// A running preview is stopped before the surface changes, so startPreview must be called
		// again afterwards.
		if(mIsInPreview){
			mCurrentCamera.stopPreview();
			mIsInPreview = false; 
		}
		
		mCurrentCamera.setPreviewDisplay(surfaceHolder);
	}
	
	public void startPreview(){
		Camera.Parameters params = mCurrentCamera.getParameters();
		// Re-applies the stored size, which is how a choice made through setPreviewSize reaches
		// the camera.
		params.setPreviewSize(mCurrentCameraPreviewSize.width, mCurrentCameraPreviewSize.height);
		mCurrentCamera.setParameters(params);
			
		mCurrentCamera.startPreview();
		mIsInPreview = true;
	}

}
