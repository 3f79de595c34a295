/*
 * Runs the quiz grid: each tap on an unlocked cell launches LogoQuestion for a result with the
 * logo's id, name and large image. An ANSWERED result is stored as true in the adapter's answer
 * map and in the "answers" preferences. After every change, progress recounts guessed logos,
 * derives the level that decides which grid positions open, and updates both labels. An
 * interstitial ad is offered on every tap, and a completion dialog is shown once when all logos
 * are guessed, until a menu reset clears everything.
 */
package co.Bralelix.logoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cynotor.advertising.AdProvider;
import com.cynotor.advertising.admob.AdMobAdProvider;
import com.socialize.ActionBarUtils;
import com.socialize.Socialize;
import com.socialize.entity.Entity;

public class LogoQuizActivity
	extends Activity
{
	ImageAdapter	mLogosAdapter;
	GridView		grid;
	TextView		mProgressText;
	TextView		mLevelText;
	int				mLevel		= 1;
	int				mGuessed	= 0;
	int				mTotal		= 0;
	public static final int QUESTION = 1;
	public static final int ANSWERED = 2;
	AlertDialog		mAlert;
	AlertDialog.Builder mBuilder;

	private AdProvider mAdProvider;
	private static String Ad_unit_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private View actionBarWrapped;
	/**
	 * Set when the completion dialog is shown and cleared by a reset, so the dialog appears once
	 * per full run.
	 */
	boolean mCompletitionNotified = false;
	ImageButton mPlay;
	boolean mAnswered = false;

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
	/**
	 * Shows a loaded ad if one is ready, then always requests another so a later tap has one
	 * available.
	 */
	private void displayInterstitial()
	{
		if ( mAdProvider.hasAdAvailable() )
		{
			mAdProvider.showAd();
		}

		mAdProvider.requestAd();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );

		Socialize.onCreate( this, savedInstanceState );

		Entity currentEntity = Entity.newInstance( "https://play.google.com/store/apps/details?id=co.example.logofind", "Logo Quiz" );
		actionBarWrapped = ActionBarUtils.showActionBar( this, R.layout.main, currentEntity );
		this.setContentView( actionBarWrapped );

		grid = (GridView) findViewById( R.id.gridView1 );

		mLogosAdapter = new ImageAdapter( this );

		grid.setAdapter( mLogosAdapter );

		mAdProvider = new AdMobAdProvider();
		mAdProvider.init( Ad_unit_ID, 3, this );
		mAdProvider.requestAd();

		mProgressText = (TextView) findViewById( R.id.textViewProgress );
		mLevelText = (TextView) findViewById( R.id.textViewLevel );
	
		grid.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long rowId )
			{
				boolean ok = false;

				// Runs before the level check, so taps on locked cells also offer an ad.
				displayInterstitial();

				// only logos unlocked at the current level can be opened
				switch ( mLevel )
				{
				// Each level opens a prefix of the grid: level 2 allows positions 0 to 64, so
				// position 40 opens and position 70 is ignored without feedback; level 5 opens
				// all, and any level outside 1 to 5 opens none.
				case 1:
							if ( position < 36 )
							{
								ok = true;
							}
					break;
				case 2:
							if ( position < 65 )
							{
								ok = true;
							}
					break;
				case 3:
							if ( position < 85 )
							{
								ok = true;
							}
					break;
				case 4:
							if ( position < 95 )
							{
								ok = true;
							}
					break;
				case 5:
							ok = true;
					break;
				}
				if ( ok )
				{

					// The cell's tag is the thumbnail id, the key for both the name map and the
					// large-image map; these extras match what LogoQuestion reads in onResume.
					int id = (Integer) view.getTag();
					String name = mLogosAdapter.mMap.get( new Integer( id ) );
					int large = mLogosAdapter.mImageMap.get( new Integer( id ) );
					Intent ask = new Intent( LogoQuizActivity.this, LogoQuestion.class );
					ask.putExtra( "id", id );
					ask.putExtra( "name", name );
					ask.putExtra( "large", large );					
					startActivityForResult( ask, QUESTION );
				}

			}
		} );

		mBuilder = new  AlertDialog.Builder(this);
		progress( mProgressText );

	}

	/**
	 * Counts true values in the answer map, then applies the thresholds in ascending order so the
	 * last match wins: 60 guessed passes the checks for more than 29 and more than 55 and ends at
	 * level 3. A count from 16 to 29 matches none and leaves the level as it was. The level is
	 * written to the adapter as well.
	 */
	public void progress( TextView t )
	{
		mGuessed = 0;
		int prev_level = mLevel;
		mTotal = mLogosAdapter.mAnsweredMap.size();
		for ( Boolean guessed : mLogosAdapter.mAnsweredMap.values() )
		{
			if ( guessed )
			{
				mGuessed++;
			}
		}

		if ( mGuessed < 16 )
		{
			mLevel = 1;
			mLogosAdapter.mLevel = 1;
		}
		if ( mGuessed > 29 )
		{
			mLevel = 2;
			mLogosAdapter.mLevel = 2;
		}
		if ( mGuessed > 55 )
		{
			mLevel = 3;
			mLogosAdapter.mLevel = 3;
		}
		if ( mGuessed > 82 )
		{
			mLevel = 4;
			mLogosAdapter.mLevel = 4;
		}

		if ( mGuessed > 94 )
		{
			mLevel = 5;
			mLogosAdapter.mLevel = 5;
		}

		t.setText( getResources().getString( R.string.progress ) + mGuessed + "/" + mTotal );
		mLevelText.setText( getResources().getString( R.string.level ) + mLevel );
		
		if ((mLevel > prev_level) && mAnswered) //do not show it during initialization at first gridview loading, nor when a reset lowers the level
		{
			 Toast toast = Toast.makeText( LogoQuizActivity.this, getResources().getString( R.string.new_level ) + mLevel + "!\n " + getResources().getString( R.string.logos_unlocked ),
												Toast.LENGTH_LONG );
			 toast.show();
		}	 

	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{

		// Clears every answer as the start screen's reset does, then redraws the grid and
		// recounts, which brings the level back to 1 since zero guessed is under 16.
		MenuItem reset = menu.add( "Reset" );

		reset.setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick( MenuItem arg0 )
			{
				SharedPreferences prefs = getSharedPreferences( "answers", MODE_PRIVATE );
				SharedPreferences.Editor editor = prefs.edit();

				for ( Integer val : mLogosAdapter.mThumbs )
				{
					String name = mLogosAdapter.mMap.get( val );

					mLogosAdapter.mAnsweredMap.remove( name );
					mLogosAdapter.mAnsweredMap.put( name, false );
					editor.putBoolean( name, false );
				}

				editor.commit();
				grid.invalidateViews();
				progress( mProgressText);	
				
				mCompletitionNotified = false; //start over				
				return true;

			}

		} );

		return super.onCreateOptionsMenu( menu );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, final Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Only ANSWERED results from the question request are handled; LogoQuestion's -1 for an
		// unanswered exit falls through.
		if ( requestCode == QUESTION && resultCode == ANSWERED )
		{
			mAnswered = true; //level-up toasts may be shown from now on
			int id = data.getIntExtra( "id", -1 );
			boolean answered = data.getBooleanExtra( "answered", false );

			if ( answered == true )
			{

				SharedPreferences prefs = getSharedPreferences( "answers", MODE_PRIVATE );
				String name = mLogosAdapter.mMap.get( new Integer( id ) );
				mLogosAdapter.mAnsweredMap.remove( new Integer( id ) );

				mLogosAdapter.mAnsweredMap.put( name, true );
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean( name, true );
				editor.commit();
				grid.invalidateViews();
				progress( mProgressText );

				if (checkCompletition())
				{					
					mAlert = showCompletitionDialog();
				}

			}
		}
		System.gc();

	}

	/**
	 * Sets the flag before showing, so checkCompletition returns false from now on; the returned
	 * dialog is kept in mAlert for onPause.
	 */
	public AlertDialog showCompletitionDialog()
	{
		
		mBuilder.setMessage(R.string.congrats);
		mBuilder.setTitle(R.string.contats_title);
		mCompletitionNotified = true;
		return mBuilder.show();

	}

	/**
	 * True only when no completion dialog has been shown yet and every entry in the answer map is
	 * guessed, as counted by the last progress call.
	 */
	public boolean checkCompletition()
	{
		if (!mCompletitionNotified)
			if (mGuessed == mTotal)
				return true;
		return false;
	}
}
