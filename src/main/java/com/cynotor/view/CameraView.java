package com.cynotor.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cynotor.application.Application;
import com.cynotor.error.UnattendedApplicationException;
import com.cynotor.model.CameraModel;

import java.io.IOException;

/**
 * Shows the preview of the CameraModel that CameraManager hands it, in the proportions of the
 * model's preview size.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
	
	private CameraModel mCameraModel;
	
	private Camera.Size mPreviewSize;

	public CameraView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}
	
	public void setCameraModel(CameraModel cameraModel) {
		mCameraModel = cameraModel;
	}
	
	public void setPreviewSize(Camera.Size previewSize) {
		mPreviewSize = previewSize;
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		
		// The preview is turned 90 degrees (portrait), so its width runs along the view's height.
		if (mPreviewSize != null && mPreviewSize.height > 0) {
			height = width * mPreviewSize.width / mPreviewSize.height;
		}
		setMeasuredDimension(width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Nothing to show until CameraManager has opened a camera.
		if (mCameraModel == null || mCameraModel.getCurrentCamera() == null) {
			return;
		}
		try {
			mCameraModel.setPreviewDisplay(holder);
			mCameraModel.startPreview();
		} catch (IOException e) {
			Application.getInstance().addError(new UnattendedApplicationException("Cannot show camera preview", e));
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaching the display stops the preview; surfaceCreated starts it again.
		if (mCameraModel == null || !mCameraModel.isInPreview()) {
			return;
		}
		try {
			mCameraModel.setPreviewDisplay(null);
		} catch (IOException e) {
			Application.getInstance().addError(new UnattendedApplicationException("Cannot stop camera preview", e));
		}
	}

}
