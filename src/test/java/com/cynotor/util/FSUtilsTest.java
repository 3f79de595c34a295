/*
 * Checks FSUtils against Robolectric's external storage: getExternalStorageDir creates nested
 * folders, createFile and saveFile write a file, and failures are added to the Application's error
 * list rather than thrown.
 */
package com.cynotor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.cynotor.application.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FSUtilsTest {

	@Test
	public void makesTheFolderANewFileAndSavesBytes() throws Exception {
		FSUtils fs = new FSUtils();
		// The error list is shared between tests, so each test compares against the count it
		// starts with.
		int errors = Application.getInstance().getErrors().size();

		File dir = fs.getExternalStorageDir("Files/Inner");
		assertTrue(dir.isDirectory());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Files/Inner"), dir);

		File file = fs.createFile(dir.getPath() + "/data.bin");
		assertTrue(file.isFile());
		assertEquals(errors, Application.getInstance().getErrors().size());

		assertTrue(fs.saveFile(file, new byte[] { 1, 2, 3 }));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void failuresGoToTheApplicationsErrors() {
		FSUtils fs = new FSUtils();
		File dir = fs.getExternalStorageDir("Files");
		fs.createFile(dir.getPath() + "/once");
		int errors = Application.getInstance().getErrors().size();

		// Creating a file that already exists counts as a failure and adds one error.
		fs.createFile(dir.getPath() + "/once");
		assertEquals(errors + 1, Application.getInstance().getErrors().size());

		// Saving to a directory returns false and records an error with this message.
		assertEquals(false, fs.saveFile(dir, new byte[] { 1 }));
		assertEquals("FSUtils save file", Application.getInstance().getErrors().get(errors + 1).getMessage());
	}
}
