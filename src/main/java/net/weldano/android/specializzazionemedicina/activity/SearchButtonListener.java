/*
 * Starts the platform search from the welcome screen button through onSearchRequested, as the
 * search key would.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.view.View;

class SearchButtonListener implements View.OnClickListener
{
	final WelcomeActivity activity;

	SearchButtonListener( WelcomeActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( View view )
	{
		activity.onSearchRequested();
	}
}
