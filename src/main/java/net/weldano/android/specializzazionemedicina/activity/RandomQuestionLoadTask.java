/*
 * Replaces only the query of QuestionLoadTask, so a random row fills the screen the same way.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.database.Cursor;

/**
 * Like QuestionLoadTask, but picks a random question of the activity's group (any group for 0).
 */
class RandomQuestionLoadTask extends QuestionLoadTask
{
	RandomQuestionLoadTask( QuestionActivity activity )
	{
		super( activity );
	}

	protected Cursor doInBackground( Void... voids )
	{
		// groupId 0 picks from every group. onPostExecute then overwrites questionId with the
		// chosen row's ID.
		return activity.repository.getRandomQuestion( activity.groupId );
	}
}
