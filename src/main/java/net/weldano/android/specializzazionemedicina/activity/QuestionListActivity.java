/*
 * Lists the questions of a group or the results of a search, reloading on every resume from
 * whatever intent is current. QuestionListLoadTask loads the list and passes the cursor to
 * showQuestions, which scrolls to the remembered question. Results returned under request code
 * 1000 write the group and question ids back into the intent for the next resume.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListView;

import net.weldano.android.specializzazionemedicina.R;

public class QuestionListActivity extends MenuActivity
{
	
	/* Activity fields */
	
	// UI controls
	private ListView questionList;
	private CursorAdapter adapter;

	// Question list context (on a group or search results)
	int mode;
	long groupId;
	private long questionId;
	String query;
	
	/* Internal logic */
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// UI controls
		setContentView( R.layout.activity_question_list );
		questionList = (ListView) findViewById( R.id.questionsListView );
		questionList.setOnItemClickListener( new QuestionItemClickListener( this ) );
	}

	/**
	 * Restores activity from dormant state and loads data.
	 */
	protected void onResume()
	{
		super.onResume();
		readIntent();
	}
	
	protected void onNewIntent( Intent intent )
	{
		super.onNewIntent( intent );
		// Without this, getIntent would keep returning the launching intent, and readIntent, which
		// runs in the onResume that follows, would miss the new query.
		setIntent( intent );
	}

	private void readIntent()
	{
		mode = getIntent().getIntExtra( "net.example.android.specializzazionemedicina.mode", 10 );
		// A search intent saves the query as a recent suggestion and leaves groupId and questionId
		// as they were. Any other intent supplies those ids.
		if( Intent.ACTION_SEARCH.equals( getIntent().getAction() ) ) {
			query = getIntent().getStringExtra( SearchManager.QUERY );
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions( this, "net.example.android.specializzazionemedicina.QuestionSearchSuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES );
			suggestions.saveRecentQuery( query, null );
		}
		else {
			groupId = getIntent().getLongExtra( "net.example.android.specializzazionemedicina.groupId", 0 );
			questionId = getIntent().getLongExtra( "net.example.android.specializzazionemedicina.questionId", 0 );
		}
		loadQuestions();
	}
	
	/**
	 * Shows the question list and scrolls to the last opened question.
	 * 
	 * @param cursor the questions' Cursor
	 */
	final void showQuestions( Cursor cursor )
	{
		if( adapter == null ) {
			adapter = new QuestionAdapter( this, this, cursor, Integer.MIN_VALUE );
			questionList.setAdapter( adapter );
		}
		else {
			adapter.changeCursor( cursor );
		}
		
		// Scroll list to last question answered
		if( questionId != 0 ) {
			int pos = findPosition( adapter, questionId );
			if( pos > -1 ) {
				questionList.setSelection( pos );
			}
		}
	}
	
	private void loadQuestions()
	{
		new QuestionListLoadTask( this ).execute();
	}

	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		switch( requestCode ) {
		case 1000:
			switch( resultCode ) {
			case RESULT_OK:
				// Saving the returned ids in the intent lets the next onResume reload the list and
				// scroll to the question just viewed.
				getIntent().putExtra( "net.example.android.specializzazionemedicina.groupId", intent.getLongExtra( "net.example.android.specializzazionemedicina.groupId", 0 ) );
				getIntent().putExtra( "net.example.android.specializzazionemedicina.questionId", intent.getLongExtra( "net.example.android.specializzazionemedicina.questionId", 0 ) );
				return;
			case RESULT_CANCELED:
				setResult( RESULT_CANCELED );
				finish();
				return;
			}
		default:
			super.onActivityResult( requestCode, resultCode, intent );
		}
	}
	
	public void onBackPressed()
	{
		Intent outIntent = new Intent();
		outIntent.putExtra( "net.example.android.specializzazionemedicina.groupId", groupId );
		outIntent.removeExtra( "net.example.android.specializzazionemedicina.questionId" );
		this.setResult( RESULT_OK, outIntent );
		super.onBackPressed();
	}

}
