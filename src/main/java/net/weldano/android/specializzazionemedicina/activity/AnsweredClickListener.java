/*
 * Moves QuestionActivity on once a question is answered. It asks the repository for the next ID in
 * the same group, and in mode 40 only among starred questions.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.app.Activity;
import android.view.View;

/**
 * Goes on from an answered question: another random one in mode 30, else the next of the list.
 */
class AnsweredClickListener implements View.OnClickListener
{
	final QuestionActivity activity;

	AnsweredClickListener( QuestionActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( View layout )
	{
		if( activity.mode == 30 ) {
			activity.loadRandomQuestion();
			return;
		}
		// 0 means no higher ID is left in the list. For example, with questions 1, 2 and 3 in the
		// group, current ID 3 gives 0.
		long nextId = activity.repository.getNextQuestionId( activity.groupId, activity.questionId, activity.mode == 40 );
		if( nextId != 0 ) {
			activity.questionId = nextId;
			activity.loadQuestion();
		}
		// At the list end: 1 goes back to the question list, 2 back to the home screen.
		else if( activity.actionOnListEnd == 2 ) {
			activity.setResult( Activity.RESULT_CANCELED );
			activity.finish();
		}
		else {
			// Any actionOnListEnd other than 2 takes this branch, so the activity finishes through
			// its usual back handling.
			activity.onBackPressed();
		}
	}
}
