/*
 * Robolectric tests of CameraManager over shadow cameras registered by facing, with
 * ShadowCameraPictures delivering the pictures. One test follows the whole front-camera path:
 * effect and quality lists read from the device parameters, the view's height following the
 * preview size, the preview started through the view's surface callbacks, and a photo saved to
 * external storage. The other two cover a camera with no effects and a missing side.
 */
package com.cynotor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View.MeasureSpec;

import com.cynotor.model.CameraModel;
import com.cynotor.view.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraPictures.class)
public class CameraManagerTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		// Registers a camera of the given facing under id, so the manager can find it by facing
		// and open it.
		ShadowCamera.addCameraInfo(id, info);
	}

	/** The height the view takes for a width of 300. */
	private static int heightAt300(CameraView view) {
		view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Test
	public void frontCameraPreviewsAndTakesAPhoto() throws Exception {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		// The device's part: the colour effects and preview sizes that this front camera offers.
		Camera device = Camera.open(1);
		Camera.Parameters offered = device.getParameters();
		offered.set("effect-values", "none,mono,sepia,emboss,neon");
		offered.set("preview-size-values", "640x480,1280x720");
		device.setParameters(offered);
		device.release();

		CameraView view = new CameraView(activity);
		CameraManager manager = new CameraManager(view);
		manager.initWithFrontCamera();
		CameraModel model = manager.getCameraModel();

		assertEquals(1, model.getCurrentCameraId());
		assertEquals("[None, Mono, Sepia, Emboss, Neon]", model.getCurrentCameraEffectModelArray().toString());
		assertEquals("[Low 640x480, HD Ready 1280x720]", model.getCurrentCameraQualityModelArray().toString());
		// The first preview size is in use, and CameraView measures width times preview width over
		// preview height: 300 * 640 / 480 = 400.
		assertEquals(400, heightAt300(view));

		SurfaceHolder holder = view.getHolder();
		// The fake holder creates no surface by itself, so each registered callback, the
		// CameraView among them, is told the surface exists, and that starts the preview.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(model.isInPreview());
		assertTrue(shadowOf(model.getCurrentCamera()).isPreviewing());

		manager.setPreviewSize(1);
		// Size 1 is 1280x720, so 300 * 1280 / 720 = 533 after integer division.
		assertEquals(533, heightAt300(view));

		manager.takePhoto();
		// The photo goes to a Mirror folder, named snap plus digits with a .jpg ending, and the
		// preview is still running after the picture.
		File[] snaps = new File(Environment.getExternalStorageDirectory(), "Mirror").listFiles();
		assertEquals(1, snaps.length);
		assertTrue(snaps[0].getName().matches("snap\\d+\\.jpg"));
		assertTrue(snaps[0].length() > 0);
		assertTrue(shadowOf(model.getCurrentCamera()).isPreviewing());
	}

	@Test
	public void frontCameraWithNoColourEffectsOpens() throws Exception {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
		CameraManager manager = new CameraManager(new CameraView(activity));
		manager.initWithFrontCamera();
		assertEquals(0, manager.getCameraModel().getCurrentCameraEffectModelArray().size());
	}

	@Test
	public void aMissingSideIsAnError() {
		ShadowCamera.clearCameraInfo();
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		CameraManager manager = new CameraManager(new CameraView(activity));
		try {
			manager.initWithFrontCamera();
			fail();
		} catch (Exception e) {
			assertEquals("Cannot open front camera", e.getMessage());
		}

		ShadowCamera.clearCameraInfo();
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
		manager = new CameraManager(new CameraView(activity));
		try {
			manager.initWithBackCamera();
			fail();
		} catch (Exception e) {
			assertEquals("Cannot open back camera", e.getMessage());
		}
	}
}
