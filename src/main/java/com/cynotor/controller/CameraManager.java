/*
 * Links a CameraModel to a CameraView. The constructor shares the model with the view, and the
 * init methods open a camera and size the view's preview to match. takePhoto captures through the
 * model's current camera, so a camera should be opened first.
 */
package com.cynotor.controller;

import android.hardware.Camera;

import com.cynotor.model.CameraModel;
import com.cynotor.util.FSUtils;
import com.cynotor.view.CameraView;

import java.io.File;

public class CameraManager {
	
	private CameraModel mCameraModel;
	
	private CameraView mCameraView;
	
	public CameraModel getCameraModel() {
		return mCameraModel;
	}
	
	public void setPreviewSize(int index) {
		// Updates the model first so the view reads the newly selected size back from it.
		mCameraModel.setPreviewSize(index);
		mCameraView.setPreviewSize(mCameraModel.getCurrentCameraPreviewSize());
	}
	
	public CameraView getCameraView() {
		return mCameraView;
	}
	
	public CameraManager(CameraView view) {
		mCameraModel = new CameraModel();
		mCameraView = view;
		mCameraView.setCameraModel(mCameraModel);
	}
	
	public void initWithFrontCamera() throws Exception {
		if (mCameraModel.openFrontCamera()) {
			mCameraView.setPreviewSize(mCameraModel.getCurrentCameraPreviewSize());
		} else {
			throw new Exception("Cannot open front camera");
		}
	}
	
	public void initWithBackCamera() throws Exception {
		if (mCameraModel.openBackCamera()) {
			mCameraView.setPreviewSize(mCameraModel.getCurrentCameraPreviewSize());
		} else {
			throw new Exception("Cannot open back camera");
		}
	}
	
	public void release() {
		mCameraModel.release();
	}
	
	/**
	 * Takes a picture, saves it as a JPEG file in the "Mirror" folder
	 * of the external storage and restarts the preview.
	 */
	public void takePhoto() {
		// Of the four callbacks, in order shutter, raw, postview and JPEG, only the last does any
		// work.
		mCameraModel.getCurrentCamera().takePicture(new Camera.ShutterCallback() {
			@Override
			public void onShutter() {
				
			}
		}, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {

			}
		}, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {

			}
		}, new Camera.PictureCallback() {
			
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				FSUtils fsus = new FSUtils();
				File mirrorFolder = fsus.getExternalStorageDir("Mirror");
				// The name is snap followed by the current time in milliseconds, so two shots
				// collide only within the same millisecond.
				File pic = fsus.createFile(mirrorFolder.getPath() + "/snap" + System.currentTimeMillis() + ".jpg");
				fsus.saveFile(pic, data);
				// The camera stops its preview after a picture is taken, so it is restarted here.
				mCameraModel.getCurrentCamera().startPreview();
			}
		});
	}

}
