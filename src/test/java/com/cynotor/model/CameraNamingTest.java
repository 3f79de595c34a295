/*
 * Plain JUnit checks of display names: a quality is named by its size tier followed by width x
 * height, and an effect is title-cased whatever the case of its platform name, with N/A for a name
 * such as infrared, while getAndroidName keeps the name as it was given.
 */
package com.cynotor.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CameraNamingTest {

	@Test
	public void qualitiesAreNamedByPixelCount() {
		assertEquals("Full HD 1920x1080", new CameraQualityModel(1920, 1080).toString());
		assertEquals("HD Ready 1280x720", new CameraQualityModel(1280, 720).toString());
		assertEquals("High 800x600", new CameraQualityModel(800, 600).toString());
		assertEquals("Normal 720x480", new CameraQualityModel(720, 480).toString());
		assertEquals("Low 640x480", new CameraQualityModel(640, 480).toString());
	}

	@Test
	public void effectsAreNamedIgnoringCase() {
		CameraEffectModel mono = new CameraEffectModel("MONO");
		assertEquals("Mono", mono.toString());
		assertEquals("MONO", mono.getAndroidName());
		assertEquals("Vintage Cold", new CameraEffectModel("vintage-cold").toString());
		assertEquals("N/A", new CameraEffectModel("infrared").toString());
	}
}
