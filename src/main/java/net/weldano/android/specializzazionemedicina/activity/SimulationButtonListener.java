/*
 * Starts QuestionActivity from the welcome screen with a bare intent, so the question screen falls
 * back to its own default mode and group.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.view.View;

class SimulationButtonListener implements View.OnClickListener
{
	final WelcomeActivity activity;

	SimulationButtonListener( WelcomeActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( View view )
	{
		// With no extras QuestionActivity shows random questions of any group.
		activity.startActivity( new Intent( activity, QuestionActivity.class ) );
	}
}
