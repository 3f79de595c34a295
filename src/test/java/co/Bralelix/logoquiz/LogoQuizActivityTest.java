/*
 * Robolectric tests of the logo grid, reached the way a person reaches it, through Play on the
 * start screen. The helpers tap cells, hand answers back and seed answers straight into the
 * "answers" preferences, keyed by logo name. The tests cover locking by level, the progress and
 * level labels, the completion dialog, the menu reset and how often ads are shown.
 */
package co.Bralelix.logoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.advertising.admob.AdMobAdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LogoQuizActivityTest {

	/**
	 * This is the same preferences file the activity reads and writes answers in, so the tests can
	 * seed it and check it directly.
	 */
	private final SharedPreferences answers = RuntimeEnvironment.getApplication().getSharedPreferences("answers", 0);

	/** Opens the grid as a person does: Play on the start screen. */
	private LogoQuizActivity play() {
		LogoQuiz start = LogoQuizTest.launch();
		start.findViewById(R.id.relativeLayoutPlay).performClick();
		Intent grid = shadowOf(start).getNextStartedActivity();
		assertEquals(LogoQuizActivity.class.getName(), grid.getComponent().getClassName());
		return Robolectric.buildActivity(LogoQuizActivity.class, grid).setup().get();
	}

	private static String text(LogoQuizActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private static View cell(LogoQuizActivity quiz, int position) {
		GridView grid = (GridView) quiz.findViewById(R.id.gridView1);
		// A cell built fresh from the adapter shows its current state without laying out the grid;
		// the tests read child 1 as the answered indicator and child 2 as the lock image.
		return grid.getAdapter().getView(position, null, grid);
	}

	private static void tap(LogoQuizActivity quiz, int position) {
		GridView grid = (GridView) quiz.findViewById(R.id.gridView1);
		grid.performItemClick(cell(quiz, position), position, 0);
	}

	/** Answers the logo at a grid position, as LogoQuestion hands the answer back. */
	private static void answer(LogoQuizActivity quiz, int position) {
		tap(quiz, position);
		IntentForResult ask = shadowOf(quiz).getNextStartedActivityForResult();
		Intent result = new Intent().putExtra("id", ask.intent.getIntExtra("id", -1)).putExtra("answered", true);
		shadowOf(quiz).receiveResult(ask.intent, LogoQuizActivity.ANSWERED, result);
	}

	private void seedAnswered(LogoQuizActivity quiz, int count) {
		SharedPreferences.Editor editor = answers.edit();
		for (int i = 0; i < count; i++) {
			// Marks the first count logos, in grid order, as answered, looking up each thumbnail's
			// name in the adapter's map.
			editor.putBoolean(quiz.mLogosAdapter.mMap.get(quiz.mLogosAdapter.mThumbs[i]), true);
		}
		editor.commit();
	}

	@Test
	public void playShowsTheGridLockedPastLevelOne() {
		LogoQuizActivity quiz = play();

		assertEquals(99, ((GridView) quiz.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertEquals("Progress: 0/99", text(quiz, R.id.textViewProgress));
		assertEquals("Level: 1", text(quiz, R.id.textViewLevel));
		// With no answers stored, cells up to position 35 are open and cells from 36 onward show
		// the lock image.
		View open = ((RelativeLayout) cell(quiz, 35)).getChildAt(2);
		View locked = ((RelativeLayout) cell(quiz, 36)).getChildAt(2);
		assertEquals(View.GONE, open.getVisibility());
		assertEquals(View.VISIBLE, locked.getVisibility());
		assertEquals(R.drawable.katinarche, shadowOf(((ImageView) locked).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapOpensAnUnlockedLogoOnly() {
		LogoQuizActivity quiz = play();

		tap(quiz, 36);
		assertNull(shadowOf(quiz).getNextStartedActivity());

		tap(quiz, 0);
		IntentForResult ask = shadowOf(quiz).getNextStartedActivityForResult();
		assertEquals(LogoQuestion.class.getName(), ask.intent.getComponent().getClassName());
		// An open logo is started for a result under the QUESTION request code, with its thumbnail
		// id, name and large image as extras.
		assertEquals(LogoQuizActivity.QUESTION, ask.requestCode);
		assertEquals(R.drawable.one_adobe_th, ask.intent.getIntExtra("id", -1));
		assertEquals("adobe", ask.intent.getStringExtra("name"));
		assertEquals(R.drawable.one_adobe, ask.intent.getIntExtra("large", -1));

	}

	@Test
	public void answerIsStoredAndCounted() {
		LogoQuizActivity quiz = play();

		answer(quiz, 2);

		assertTrue(answers.getBoolean("skype", false));
		assertEquals("Progress: 1/99", text(quiz, R.id.textViewProgress));
		ImageView indicator = (ImageView) ((RelativeLayout) cell(quiz, 2)).getChildAt(1);
		assertEquals(android.R.drawable.button_onoff_indicator_on, shadowOf(indicator.getDrawable()).getCreatedFromResId());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void thirtiethAnswerRaisesTheLevelWithAToast() {
		// The first play() only supplies an adapter to seed from; the second opens a fresh grid
		// that reads the 29 seeded answers.
		seedAnswered(play(), 29);
		LogoQuizActivity quiz = play();
		assertEquals("Level: 1", text(quiz, R.id.textViewLevel));

		// Position 29 is the thirtieth answer, so the level rises to 2 and cells up to 64 unlock.
		answer(quiz, 29);

		assertEquals("Level: 2", text(quiz, R.id.textViewLevel));
		assertEquals("Level 2!\n New logos unlocked", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, ((RelativeLayout) cell(quiz, 64)).getChildAt(2).getVisibility());
		assertEquals(View.VISIBLE, ((RelativeLayout) cell(quiz, 65)).getChildAt(2).getVisibility());
	}

	@Test
	public void lastAnswerShowsTheCompletionDialogOnce() {
		seedAnswered(play(), 98);
		LogoQuizActivity quiz = play();

		answer(quiz, 98);
		AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Congratulations", shadowOf(done).getTitle().toString());
		assertEquals("Progress: 99/99", text(quiz, R.id.textViewProgress));

		// An answer after completion, even one for a logo already answered, must not show the
		// dialog again, so the latest dialog is still the same one.
		answer(quiz, 0);
		assertEquals(done, ShadowDialog.getLatestDialog());
	}

	@Test
	public void menuResetClearsEveryAnswer() {
		seedAnswered(play(), 40);
		LogoQuizActivity quiz = play();
		assertEquals("Progress: 40/99", text(quiz, R.id.textViewProgress));

		quiz.openOptionsMenu();
		Menu menu = shadowOf(quiz).getOptionsMenu();
		assertEquals("Reset", menu.getItem(0).getTitle().toString());
		// Choosing the first menu item resets at once, with no confirmation, and both labels are
		// refreshed.
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);

		assertEquals("Progress: 0/99", text(quiz, R.id.textViewProgress));
		assertEquals("Level: 1", text(quiz, R.id.textViewLevel));
		assertFalse(answers.getAll().containsValue(true));
	}

	@Test
	public void everyThirdTapShowsAnAdUpToFive() throws Exception {
		LogoQuizActivity quiz = play();
		Field provider = LogoQuizActivity.class.getDeclaredField("mAdProvider");
		provider.setAccessible(true);
		// Both fields are private, so reflection reads the provider's count of ads shown this
		// session after each tap.
		Field shown = AdMobAdProvider.class.getDeclaredField("mAdsShownInSession");
		shown.setAccessible(true);
		// Draining the looper first lets any work the activity queued at start run before counting
		// begins.
		ShadowLooper.idleMainLooper();

		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 18; i++) {
			// Position 98 is locked at level 1, so these taps open no question, yet they still
			// count towards ads.
			tap(quiz, 98);
			ShadowLooper.idleMainLooper();
			seen.append(shown.get(provider.get(quiz)));
		}

		// The count rises on taps 3, 6, 9, 12 and 15 and then stays at 5: an ad on every third
		// tap, up to five per session.
		assertEquals("001112223334445555", seen.toString());
	}
}
