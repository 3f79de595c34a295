/*
 * Runs the engine's Game, GameThread and GameView together, with a game that counts steps and a
 * thread that records its width. Surface events from the fake holder drive the loop: a size change
 * passes the width to the thread and starts the steps, destroying the surface pauses them, and end
 * stops the thread. The second test covers a listener attached after the surface has already
 * reported its size.
 */
package com.cynotor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.cynotor.application.Application;
import com.cynotor.game.view.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** A caller's game: counts the fixed physics steps. */
	static class CountingGame extends Game {
		final AtomicInteger steps = new AtomicInteger();

		public void onStart() {}
		public void onUpdate() { steps.incrementAndGet(); }
		public void onStop() {}
		public void onEnd() {}
		public void displayGame(int width, int height) {}
		public void setAccelerometerData(float x, float y, float z) {}
	}

	/** A caller's thread: runs the engine's main loop. */
	static class LoopThread extends GameThread {
		volatile int width;

		LoopThread(SurfaceHolder holder, IGameListener listener) {
			super(holder, listener);
		}

		public void resize(int width, int height) { this.width = width; }
		public void physicsInterpolate(double alpha) {}
	}

	@Test
	public void surfaceEventsDriveTheLoopAtTheFixedStepInRealTime() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Application.getInstance().setActivity(activity);
		GameView view = new GameView(activity, Robolectric.buildAttributeSet().build());
		CountingGame game = new CountingGame();
		FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		LoopThread thread = new LoopThread(holder, game);
		// As a daemon, the thread cannot keep the test JVM alive if an assertion fails before end
		// is called.
		thread.setDaemon(true);
		game.setGameView(view);
		game.setGameThread(thread);
		view.setListener(game);
		game.start();
		Thread.sleep(100);
		// Starting the game alone runs no steps until the surface has a size.
		assertEquals(0, game.steps.get());

		long start = System.nanoTime();
		holder.emitSurfaceChanged(0, 320, 480);
		Thread.sleep(600);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		double real = (System.nanoTime() - start) / 1e9;
		Thread.sleep(100);
		int steps = game.steps.get();

		assertEquals(320, thread.width);
		// The test counts each step as 0.01 s of simulated time, so the ratio should be near 1:
		// for example, 60 steps in 0.6 real seconds gives 1.0.
		double ratio = steps * 0.01 / real;
		assertTrue("simulated/real = " + ratio, ratio > 0.5 && ratio < 1.5);
		Thread.sleep(200);
		assertEquals(steps, game.steps.get());
		// After the surface is destroyed no more steps run, and the thread is parked waiting
		// rather than finished, so end is needed for it to exit.
		assertEquals(Thread.State.WAITING, thread.getState());

		thread.end();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void aListenerSetAfterTheSurfaceIsSizedStillStartsTheGame() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Application.getInstance().setActivity(activity);
		GameView view = new GameView(activity, Robolectric.buildAttributeSet().build());
		CountingGame game = new CountingGame();
		LoopThread thread = new LoopThread(shadowOf(view).getFakeSurfaceHolder(), game);
		game.setGameThread(thread);

		shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, 320, 480);
		// setListener must pass on the size the surface has already reported.
		view.setListener(game);

		assertEquals(320, thread.width);
	}
}
