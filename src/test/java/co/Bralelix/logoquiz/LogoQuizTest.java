/*
 * Robolectric tests of the start screen, launched through the package's launcher intent. They
 * cover its three actions, the start counter, the reset confirmation, the More link and the rating
 * prompt. The @Before hook clears the Application singleton so each test runs as a fresh process
 * would, and launch is shared with the grid tests.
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
import android.net.Uri;
import android.widget.TextView;

import com.cynotor.application.Application;
import com.cynotor.util.preference.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LogoQuizTest {

	@Before
	public void freshApplication() throws Exception {
		// Application is a process-wide singleton that shows the rating dialog once per instance:
		// each test here starts with a fresh one, as a new process would.
		Field instance = Application.class.getDeclaredField("mInstance");
		// The field is private and static, so reflection clears it through a null target.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Starts the manifest's launcher activity, as the launcher does. */
	static LogoQuiz launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("co.Bralelix.logoquiz");
		// setup takes the activity through create, start and resume, so all the start screen does
		// on starting has happened before this returns.
		return (LogoQuiz) Robolectric.buildActivity(LogoQuiz.class, launcher).setup().get();
	}

	@Test
	public void startScreenShowsItsActionsAndCountsTheStart() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("co.Bralelix.logoquiz");
		assertEquals(LogoQuiz.class.getName(), launcher.getComponent().getClassName());

		LogoQuiz start = launch();

		assertEquals("Play", ((TextView) start.findViewById(R.id.textViewPlay)).getText().toString());
		assertEquals("Reset", ((TextView) start.findViewById(R.id.textViewReset)).getText().toString());
		assertEquals("More", ((TextView) start.findViewById(R.id.textViewMore)).getText().toString());
		// One launch counts one engine start and brings no rating dialog.
		assertEquals(1, PreferencesHelper.getEngineStarts(start));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void resetConfirmedStoresEveryAnswerAsFalseAndNoChangesNothing() {
		SharedPreferences answers = RuntimeEnvironment.getApplication().getSharedPreferences("answers", 0);
		answers.edit().putBoolean("adobe", true).commit();
		LogoQuiz start = launch();

		start.findViewById(R.id.relativeLayoutReset).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Confirm", shadowOf(confirm).getTitle().toString());
		// Choosing No keeps the stored answer and shows no toast; idling the looper lets the
		// dismissal finish before isShowing is checked.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(confirm.isShowing());
		assertTrue(answers.getBoolean("adobe", false));
		assertNull(ShadowToast.getLatestToast());

		start.findViewById(R.id.relativeLayoutReset).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Choosing Yes writes an entry for each of the 99 logos, every one false, instead of
		// emptying the file.
		assertEquals(99, answers.getAll().size());
		assertFalse(answers.getAll().containsValue(true));
		assertEquals("Reset Complete", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensTheDeveloperPage() {
		LogoQuiz start = launch();

		start.findViewById(R.id.relativeLayoutMore).performClick();

		Intent page = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"), page.getData());
	}

	@Test
	public void ratingPromptComesFromTheSecondStartUntilRated() throws Exception {
		// Starts are counted across launches, so the prompt first appears on the second start.
		launch();
		assertNull(ShadowDialog.getLatestDialog());

		LogoQuiz second = launch();
		AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(rating.isShowing());
		assertEquals("Rate Logo Quiz", shadowOf(rating).getTitle().toString());
		assertEquals("Do you like Logo Quiz? Please rate it.", shadowOf(rating).getMessage().toString());

		// Accepting records the rating and opens the address given to the dialog.
		rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(second).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=co.example.logoquiz", store.getDataString());
		assertTrue(PreferencesHelper.getRated(second));

		// With a fresh Application and the rating stored, a third start shows no new dialog: the
		// latest dialog is still the first prompt.
		freshApplication();
		launch();
		assertEquals(rating, ShadowDialog.getLatestDialog());
	}
}
