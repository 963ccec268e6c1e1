/*
 * Sends a tap on one answer row to QuestionActivity's correct or wrong handling, passing the
 * tapped row, the activity's current question ID and the answer's letter code.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.view.View;

class AnswerClickListener implements View.OnClickListener
{
	final QuestionActivity activity;
	final Boolean correct;
	final String code;

	AnswerClickListener( QuestionActivity activity, Boolean correct, String code )
	{
		this.activity = activity;
		this.correct = correct;
		this.code = code;
	}

	public void onClick( View layout )
	{
		// A null correct counts as wrong, because Boolean.TRUE.equals is false for null.
		if( Boolean.TRUE.equals( correct ) ) {
			activity.markCorrect( layout, activity.questionId, code );
		}
		else {
			activity.markWrong( layout, activity.questionId, code );
		}
	}
}
