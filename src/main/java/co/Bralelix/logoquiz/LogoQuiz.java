/*
 * Runs the start screen: it wraps its layout in a Socialize action bar, counts app starts, and
 * wires three tiles. Play opens the quiz grid, and More opens the developer's store listing. Reset
 * asks for confirmation before marking every logo unanswered, both in the "answers" preferences
 * and in this screen's own ImageAdapter. Once the recorded start count exceeds one, the rating
 * dialog is offered, and any open confirmation dialog is dismissed on pause.
 */
package co.Bralelix.logoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynotor.application.Application;
import com.cynotor.util.preference.PreferencesHelper;
import com.socialize.ActionBarUtils;
import com.socialize.Socialize;
import com.socialize.entity.Entity;

public class LogoQuiz
	extends Activity
{
	/**
	 * The inflated layout wrapped by the action bar; it becomes the content view, so the tiles are
	 * found through it.
	 */
	private View			
									actionBarWrapped;

	ImageAdapter			mLogosAdapter;
	AlertDialog				mAlert;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		mLogosAdapter = new ImageAdapter( this );
		// Window features must be requested before setContentView, which happens a few lines
		// below.
		requestWindowFeature( Window.FEATURE_NO_TITLE );

		Socialize.onCreate( this, savedInstanceState );
		Application.getInstance().setActivity( this );
		
		Entity currentEntity = Entity.newInstance( "https://play.google.com/store/apps/details?id=co.example.logoquiz", "Logo Quiz" );
		actionBarWrapped = ActionBarUtils.showActionBar( LogoQuiz.this, R.layout.logoquiz, currentEntity );
		this.setContentView( actionBarWrapped );

		PreferencesHelper.engineStarts( this );
		
		RelativeLayout rl = (RelativeLayout) findViewById( R.id.relativeLayoutPlay );
		rl.setOnClickListener( new View.OnClickListener() { @Override public void onClick( View v )
		{
			Intent i = new Intent( LogoQuiz.this, LogoQuizActivity.class );
			startActivity( i );

		} } );

		rl = (RelativeLayout) findViewById( R.id.relativeLayoutReset );
		rl.setOnClickListener( new View.OnClickListener() { @Override public void onClick( View v )
		{
			AlertDialog.Builder b = new AlertDialog.Builder( LogoQuiz.this );
			b.setTitle( getResources().getString( R.string.confirm ) );
			b.setMessage( getResources().getString( R.string.delete_progress ) );

			b.setPositiveButton( "Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					// The quiz screen reads and writes this same "answers" file.
					SharedPreferences prefs = getSharedPreferences( "answers", MODE_PRIVATE );
					SharedPreferences.Editor editor = prefs.edit();

					// Walks every thumbnail id, maps it to its logo name and sets that name to
					// false both in memory and in the editor, so the map and the saved file agree
					// after the reset.
					for ( Integer val : mLogosAdapter.mThumbs )
					{
						String name = mLogosAdapter.mMap.get( val );

						mLogosAdapter.mAnsweredMap.remove( name );
						mLogosAdapter.mAnsweredMap.put( name, false );
						editor.putBoolean( name, false );
					}

					// commit writes synchronously, so the reset is stored before the toast appears
					// and before the quiz screen next reads the file.
					editor.commit();

					Toast toast = Toast.makeText( LogoQuiz.this, "Reset Complete", Toast.LENGTH_SHORT );
					toast.show();
					dialog.dismiss();
				}

			} );
			b.setNegativeButton( "No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					dialog.dismiss();
				}
			} );

			// Kept so onPause can close the dialog if the screen is left while it is showing.
			mAlert = b.show();
		} } );

		rl = (RelativeLayout) findViewById( R.id.relativeLayoutMore );
		rl.setOnClickListener( new View.OnClickListener() { @Override public void onClick( View v )
		{
			Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/developer?id=ExampleDeveloper" ) );
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );
			startActivity( intent );
		} } );

		if (PreferencesHelper.getEngineStarts(this) > 1)
		{
			Application.getInstance().showRatingDialog(R.drawable.ic_launcher, R.string.rating_message, R.string.rating_title, "http://play.google.com/store/apps/details?id=co.example.logoquiz");
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if ( mAlert != null )
		{
			mAlert.dismiss();
		}
	};

	@Override
	protected void onResume()
	{
		super.onResume();
	};

}
