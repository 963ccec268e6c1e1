/*
 * Writes each change of the starred check box straight to the repository, for the activity's
 * current question id.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.widget.CompoundButton;

class StarredCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final QuestionActivity activity;

	StarredCheckListener( QuestionActivity activity )
	{
		this.activity = activity;
	}

	public void onCheckedChanged( CompoundButton button, boolean checked )
	{
		activity.repository.setStarred( activity.questionId, checked );
	}
}
