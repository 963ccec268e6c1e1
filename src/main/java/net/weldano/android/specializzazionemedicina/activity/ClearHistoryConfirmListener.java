/*
 * Handles the confirm button of the clear-history dialog by calling
 * SettingsActivity.clearSearchHistory, whatever button index is passed.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.DialogInterface;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener
{
	final SettingsActivity activity;

	ClearHistoryConfirmListener( SettingsActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		activity.clearSearchHistory();
	}
}
