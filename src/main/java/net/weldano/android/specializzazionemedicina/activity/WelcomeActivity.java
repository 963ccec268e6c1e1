/*
 * Home screen that wires four buttons to their listeners and adds a menu entry that resumes the
 * last saved question. The entry is visible only when a nonzero id is stored under
 * last_question_saved. Selecting it opens GroupListActivity in mode 20 with that id, and
 * GroupListActivity forwards straight to the question's list.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;

public class WelcomeActivity extends MenuActivity
{
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_welcome );
		
		// Define buttons' click listeners
		findViewById( R.id.ButtonGoToAreaList ).setOnClickListener( new AreaListButtonListener( this ) );
		findViewById( R.id.ButtonSimulation ).setOnClickListener( new SimulationButtonListener( this ) );
		findViewById( R.id.ButtonStarred ).setOnClickListener( new StarredButtonListener( this ) );
		findViewById( R.id.ButtonSearch ).setOnClickListener( new SearchButtonListener( this ) );
	}
	
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate( R.menu.activity_welcome, menu );
		return super.onCreateOptionsMenu( menu );
	}
	
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean done = true;
		
		switch( item.getItemId() ) {
		case R.id.menu_go_to_saved_question:
			// Reads the id stored by QuestionActivity's save-question action. A value of 0 means
			// nothing was saved, and the visibility check in onPrepareOptionsMenu hides the item
			// in that case.
			long lastQuestionId = ((SpecializzazioneMedicinaApplication) this.getApplication()).getPreferences().getLong( "last_question_saved", 0 );
			Intent intent = new Intent( WelcomeActivity.this, GroupListActivity.class );
			intent.putExtra( "net.example.android.specializzazionemedicina.mode", 20 );
			intent.putExtra( "net.example.android.specializzazionemedicina.questionId", lastQuestionId );
			this.startActivity( intent );
			break;
		default:
			done = super.onOptionsItemSelected( item );
		}
		
		return done;
	}
	
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		long lastQuestion = ((SpecializzazioneMedicinaApplication) this.getApplication()).getPreferences().getLong( "last_question_saved", 0 );
		// Rechecked each time the menu is prepared, so a question saved since the last visit makes
		// the item appear.
		menu.findItem( R.id.menu_go_to_saved_question ).setVisible( lastQuestion != 0 );
		return super.onPrepareOptionsMenu( menu );
	}

}
