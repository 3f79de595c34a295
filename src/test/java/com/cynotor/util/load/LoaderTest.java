/*
 * Plain JUnit tests of Loader, which runs on its own thread, so each test starts it and joins
 * before reading the listener. Resources are taken in order and each step is reported by name.
 * Results are published to the Application under each resource's key, loading stops at the first
 * failure, and a thrown exception is recorded as an error.
 */
package com.cynotor.util.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cynotor.application.Application;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoaderTest {

	/** A caller's resource: loads by putting its name, or fails, or throws. */
	static class Resource extends LoaderResources {
		final String outcome;
		boolean loaded;

		Resource(String name, String outcome) {
			super(name);
			this.outcome = outcome;
		}

		@Override
		public boolean load() {
			// loaded records that load ran, so a skipped resource can be detected.
			loaded = true;
			if (outcome.equals("throw")) {
				throw new IllegalStateException("broken");
			}
			// The name is put even when the resource then fails, so the tests can check what gets
			// published for each outcome.
			getResources().put("value", getName());
			return outcome.equals("ok");
		}

		@Override
		public String getKey() {
			return "key-" + getName();
		}
	}

	static class Listener implements ILoader {
		final List<String> steps = new ArrayList<String>();
		Boolean result;

		public void loadStep(String step) {
			steps.add(step);
		}

		public void loadCompleted(boolean result) {
			this.result = result;
		}
	}

	private static Listener load(LoaderResources... resources) throws InterruptedException {
		Listener listener = new Listener();
		Loader loader = new Loader(listener, resources);
		loader.start();
		loader.join();
		return listener;
	}

	@Test
	public void loadsEveryResourceAndPublishesThem() throws Exception {
		Listener listener = load(new Resource("fonts", "ok"), new Resource("sounds", "ok"));

		assertEquals(List.of("fonts", "sounds"), listener.steps);
		assertTrue(listener.result);
		HashMap<String, HashMap<String, Object>> loaded = Application.getInstance().getLoadedResources();
		assertEquals(2, loaded.size());
		assertEquals("sounds", loaded.get("key-sounds").get("value"));
	}

	@Test
	public void stopsLoadingAfterAFailure() throws Exception {
		Resource third = new Resource("c", "ok");
		Listener listener = load(new Resource("a", "ok"), new Resource("b", "fail"), third);

		// The step for c is still reported even though its load never runs, so each step is
		// announced before its load is tried.
		assertEquals(List.of("a", "b", "c"), listener.steps);
		assertFalse(listener.result);
		assertFalse(third.loaded);
		// Only resources that loaded before the failure are published; b's entry is not.
		assertEquals(java.util.Set.of("key-a"), Application.getInstance().getLoadedResources().keySet());
	}

	@Test
	public void anExceptionIsRecordedAndReportedAsFalse() throws Exception {
		HashMap<String, HashMap<String, Object>> published = new HashMap<String, HashMap<String, Object>>();
		Application.getInstance().setLoadedResources(published);
		int errors = Application.getInstance().getErrors().size();

		Listener listener = load(new Resource("a", "ok"), new Resource("b", "throw"));

		assertFalse(listener.result);
		// After an exception nothing new is published, and the map set beforehand stays in place.
		assertSame(published, Application.getInstance().getLoadedResources());
		assertEquals(errors + 1, Application.getInstance().getErrors().size());
		assertEquals("broken", Application.getInstance().getErrors().get(errors).getCause().getMessage());
	}
}
