package com.cynotor.controller;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stands in for the camera device's picture delivery: Robolectric's camera answers only the
 * 3-argument takePicture, so this answers the 4-argument one with the shutter, then a small JPEG.
 */
@Implements(Camera.class)
public class ShadowCameraPictures extends ShadowCamera {

	@RealObject
	private Camera camera;

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback postview, Camera.PictureCallback jpeg) throws IOException {
		shutter.onShutter();
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		jpeg.onPictureTaken(picture.toByteArray(), camera);
	}
}
