/*
 * Robolectric tests that open LogoQuestion with the same three extras the grid sends (thumbnail
 * id, name and large image) and then drive it through the answer field and its buttons. They check
 * the field's text colour, the toasts, the result handed back and the delayed finish; ask and
 * field are the shared setup.
 */
package co.Bralelix.logoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoQuestionTest {

	/** Opens the question as the grid does for its first logo. */
	private static LogoQuestion ask() {
		Intent ask = new Intent(RuntimeEnvironment.getApplication(), LogoQuestion.class)
				.putExtra("id", R.drawable.one_adobe_th).putExtra("name", "adobe").putExtra("large", R.drawable.one_adobe);
		return Robolectric.buildActivity(LogoQuestion.class, ask).setup().get();
	}

	private static EditText field(LogoQuestion question) {
		return (EditText) question.findViewById(R.id.editTextAnswer);
	}

	@Test
	public void rightAnswerTurnsGreenReturnsAnsweredAndCloses() throws Exception {
		LogoQuestion question = ask();
		// The question shows the image from the "large" extra, not the thumbnail passed as "id".
		assertEquals(R.drawable.one_adobe, shadowOf(((ImageView) question.findViewById(R.id.imageViewLogo)).getDrawable()).getCreatedFromResId());

		// Surrounding spaces and mixed case are still expected to match the lower-case name, so
		// the comparison ignores both.
		field(question).setText("  AdoBe ");
		field(question).onEditorAction(EditorInfo.IME_ACTION_DONE);

		assertEquals(Color.GREEN, field(question).getCurrentTextColor());
		assertEquals("Correct", ShadowToast.getTextOfLatestToast());
		// The result carries the thumbnail id back, which is how the grid can tell which logo was
		// answered.
		assertEquals(LogoQuizActivity.ANSWERED, shadowOf(question).getResultCode());
		assertEquals(R.drawable.one_adobe_th, shadowOf(question).getResultIntent().getIntExtra("id", -1));
		// The finish is delayed: right after the answer the activity is still open, and it is
		// finishing only after a real second has passed and the main looper has run its queued
		// work.
		assertFalse(question.isFinishing());
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertTrue(question.isFinishing());
	}

	@Test
	public void wrongOrEmptyAnswerTurnsRedAndStays() throws Exception {
		LogoQuestion empty = ask();
		empty.findViewById(R.id.buttonAnswer).performClick();
		assertEquals(Color.RED, field(empty).getCurrentTextColor());

		LogoQuestion question = ask();
		field(question).setText("amd");
		question.findViewById(R.id.buttonAnswer).performClick();
		assertEquals(Color.RED, field(question).getCurrentTextColor());

		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		assertFalse(question.isFinishing());
		// A wrong or empty answer gives no toast and queues no finish.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void hintToastsTheFirstLetter() {
		LogoQuestion question = ask();

		question.findViewById(R.id.buttonHint).performClick();

		assertEquals("The first letter is: a", ShadowToast.getTextOfLatestToast());
	}
}
