/*
 * Opens the tapped question in QuestionActivity and carries over the list's mode and group, so the
 * question screen can go on through the same list.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener
{
	final QuestionListActivity activity;

	QuestionItemClickListener( QuestionListActivity activity )
	{
		this.activity = activity;
	}

	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		Intent intent = new Intent( activity, QuestionActivity.class );
		intent.putExtra( "net.example.android.specializzazionemedicina.mode", activity.mode );
		intent.putExtra( "net.example.android.specializzazionemedicina.groupId", activity.groupId );
		// id is the tapped row's question ID. 1000 is the request code QuestionListActivity's
		// onActivityResult expects.
		intent.putExtra( "net.example.android.specializzazionemedicina.questionId", id );
		// Opening for a result lets the list scroll to the last question shown, or close itself
		// when QuestionActivity ends with RESULT_CANCELED, as the tests check.
		activity.startActivityForResult( intent, 1000 );
	}
}
