/*
 * Fills QuestionListActivity off the UI thread. onPreExecute turns on the title-bar spinner,
 * doInBackground picks a search query or a group query based on the launching intent, and
 * onPostExecute turns the spinner off and passes the cursor to showQuestions.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

/**
 * Queries the search results or the group's questions in the background; onPostExecute hands the
 * cursor to the list on the UI thread.
 */
class QuestionListLoadTask extends AsyncTask<Void, Void, Cursor>
{
	final QuestionListActivity activity;

	QuestionListLoadTask( QuestionListActivity activity )
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		activity.setProgressBarIndeterminateVisibility( true );
	}

	protected Cursor doInBackground( Void... voids )
	{
		// The intent's action, not the mode, chooses search. activity.query must be set before
		// execute, because it is read on the background thread.
		if( Intent.ACTION_SEARCH.equals( activity.getIntent().getAction() ) ) {
			return activity.repository.searchQuestions( activity.query );
		}
		// Mode 40 keeps only starred questions of the group; any other mode lists all of them in
		// ID order.
		return activity.repository.getQuestions( activity.groupId, activity.mode == 40 );
	}

	protected void onPostExecute( Cursor cursor )
	{
		activity.setProgressBarIndeterminateVisibility( false );
		activity.showQuestions( cursor );
	}
}
