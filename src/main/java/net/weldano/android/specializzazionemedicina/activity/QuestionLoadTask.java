/*
 * Reads one question row for QuestionActivity off the UI thread, then fills the screen with the
 * question text, the correct and wrong counts, the star box and five answers. Subclasses change
 * only which row is read. The shared onPostExecute also stores the row's own ID, which matters
 * when the row was picked at random.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.TextView;

import net.weldano.android.specializzazionemedicina.R;

/**
 * Reads the activity's question in the background, then shows it on the UI thread.
 */
class QuestionLoadTask extends AsyncTask<Void, Void, Cursor>
{
	final QuestionActivity activity;

	QuestionLoadTask( QuestionActivity activity )
	{
		this.activity = activity;
	}

	protected Cursor doInBackground( Void... voids )
	{
		// getQuestion returns the cursor already on its row, so onPostExecute reads columns
		// without moving it.
		return activity.repository.getQuestion( activity.questionId );
	}

	/**
	 * Runs on the UI thread. Column positions follow the questions table as SELECT * returns it: 9
	 * is the star flag, and 10 and 11 are the correct and wrong counts.
	 */
	protected void onPostExecute( Cursor question )
	{
		// The ID is set before the star box changes, so StarredCheckListener writes to this question.
		activity.questionId = question.getLong( 0 );
		((TextView) activity.findViewById( R.id.textViewQuestionText )).setText( question.getString( 1 ) );
		((TextView) activity.findViewById( R.id.textViewQuestionOK )).setText( question.getString( 10 ) );
		((TextView) activity.findViewById( R.id.textViewQuestionKO )).setText( question.getString( 11 ) );
		((CheckBox) activity.findViewById( R.id.checkBoxStarredQuestion )).setChecked( question.getInt( 9 ) != 0 );
		// Columns 2 to 6 hold answers A to E, column 7 the correct code.
		String correctCode = question.getString( 7 );
		for( int i = 0; i < 5; i++ ) {
			// i runs from 0 to 4, so 'A' + i gives A to E. For example, i = 2 gives C, whose text
			// comes from column 4.
			String code = String.valueOf( (char) ('A' + i) );
			// The match ignores case, so a stored 'b' still marks answer B as correct.
			activity.showAnswer( code, question.getString( 2 + i ), code.equalsIgnoreCase( correctCode ) );
		}
		// Closed only after every column has been copied into the views.
		question.close();
	}
}
