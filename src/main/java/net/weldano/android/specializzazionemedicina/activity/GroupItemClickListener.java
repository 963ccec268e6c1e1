/*
 * Opens the question list for the tapped group, passing the list's current mode and the row id as
 * the group id. It uses request code 1000, so GroupListActivity's onActivityResult handles the
 * return.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener
{
	final GroupListActivity activity;

	GroupItemClickListener( GroupListActivity activity )
	{
		this.activity = activity;
	}

	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		Intent intent = new Intent( activity, QuestionListActivity.class );
		intent.putExtra( "net.example.android.specializzazionemedicina.mode", activity.mode );
		intent.putExtra( "net.example.android.specializzazionemedicina.groupId", id );
		activity.startActivityForResult( intent, 1000 );
	}
}
