/*
 * Loads the group cursor on a background thread and picks the repository query by the activity's
 * mode: mode 40 passes true to getGroups. A non-null cursor is posted to showGroups through
 * runOnUiThread. The title-bar spinner is shown in onPreExecute and hidden in onPostExecute.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.database.Cursor;
import android.os.AsyncTask;

class GroupLoadTask extends AsyncTask<Void, Void, Void>
{
	final GroupListActivity activity;

	GroupLoadTask( GroupListActivity activity )
	{
		this.activity = activity;
	}

	protected Void loadGroups( Void... voids )
	{
		Cursor cursor;
		switch( activity.mode ) {
		case 40:
			cursor = activity.repository.getGroups( true );
			break;
		default:
			cursor = activity.repository.getGroups();
		}

		if( cursor != null ) {
			activity.runOnUiThread( new CursorDeliveryRunnable( this, cursor ) );
		}

		return null;
	}

	protected void hideProgress( Void result )
	{
		activity.setProgressBarIndeterminateVisibility( false );
	}

	@Override
	protected void onPreExecute()
	{
		activity.setProgressBarIndeterminateVisibility( true );
	}

	protected Void doInBackground( Void... voids )
	{
		return loadGroups( voids );
	}

	protected void onPostExecute( Void result )
	{
		hideProgress( result );
	}
}
