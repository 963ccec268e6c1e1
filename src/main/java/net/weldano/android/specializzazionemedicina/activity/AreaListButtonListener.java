/*
 * Opens GroupListActivity from the welcome screen. The mode extra tells the group list which
 * groups to show and how to open them.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.view.View;

class AreaListButtonListener implements View.OnClickListener
{
	final WelcomeActivity activity;
	final int mode;

	AreaListButtonListener( WelcomeActivity activity )
	{
		// Mode 20 is the plain area list; subclasses pass their own mode.
		this( activity, 20 );
	}

	AreaListButtonListener( WelcomeActivity activity, int mode )
	{
		this.activity = activity;
		this.mode = mode;
	}

	public void onClick( View view )
	{
		Intent intent = new Intent( activity, GroupListActivity.class );
		intent.putExtra( "net.example.android.specializzazionemedicina.mode", mode );
		activity.startActivity( intent );
	}
}
