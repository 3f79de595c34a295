/*
 * Shows one logo in large form and checks a typed answer against the logo's name, both taken from
 * the launching intent in onResume. A correct answer turns the text green and returns a result
 * carrying the id and an answered flag. It then closes the screen 700 ms later through a timer
 * task that posts finish to the UI thread. A wrong answer turns the text red, and leaving without
 * a correct answer reports result code -1 from onPause.
 */
package co.Bralelix.logoquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class LogoQuestion extends  Activity {

	EditText mEdit;
	ImageView mLogo;
	int mID;
	int mLarge;
	String mName;
	Timer mTimer;
	/**
	 * Set only by a correct answer and cleared on each resume; it decides whether onPause
	 * overwrites the result.
	 */
	boolean answered = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.question);
		mTimer = new Timer();
		
		mLogo = (ImageView) this.findViewById(R.id.imageViewLogo);
		Button hint = (Button) this.findViewById(R.id.buttonHint);
		hint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   // The hint is the fixed resource text followed by the first character of the
				   // expected name, so it needs a non-empty name.
				   Toast toast = Toast.makeText(LogoQuestion.this, LogoQuestion.this.getResources().getString(R.string.firt_letter) + mName.charAt(0), Toast.LENGTH_SHORT);
				    toast.show();
			}
		});
		mEdit = (EditText) this.findViewById(R.id.editTextAnswer);
		mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Any editor action, such as the keyboard's done key, submits the answer;
				// returning true consumes the event.
				answer();
				return true;
				
			}
		});

		Button answer = (Button) this.findViewById(R.id.buttonAnswer);
		answer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				answer();
				
			}
		});
		mEdit.requestFocus();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Drops the large bitmap while the screen is not visible; onResume sets the image again.
		mLogo.setImageBitmap(null);
		if (!answered)
			setResult(-1);
	}
	public void answer()
	{

		// The input is trimmed and lowercased, then must contain the trimmed name: with name
		// "apple", typing " Apple Pie " gives "apple pie", which matches.
		if ((this.mEdit.getText().toString().trim().toLowerCase().contains(this.mName.trim())))
		{
			Intent i = new Intent();
			i.putExtra("id", mID);
			i.putExtra("answered", true);
			answered = true;
	          
	        Toast toast = Toast.makeText(LogoQuestion.this, "Correct", Toast.LENGTH_SHORT);
	        toast.show();
	        setResult(LogoQuizActivity.ANSWERED, i);          
	        mEdit.setTextColor(Color.GREEN);
	        // close the question shortly after a correct answer
	        mTimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					// Timer tasks run on the timer's own thread, so finish is posted back to the
					// UI thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
						LogoQuestion.this.finish();	
						}
					});
				}
			}, 700);

		}
		else
		{
			mEdit.setTextColor(Color.RED);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		answered = false;
		Intent i = this.getIntent();
		mID = i.getIntExtra("id", -1);
		mName = i.getStringExtra("name");
		mLarge = i.getIntExtra("large", -1);
    	mLogo.setImageResource(mLarge);
		mEdit.setTextColor(Color.BLACK);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timer's thread; the screen is gone, so a pending close has nothing left to do.
		mTimer.cancel();
	}
	
}
