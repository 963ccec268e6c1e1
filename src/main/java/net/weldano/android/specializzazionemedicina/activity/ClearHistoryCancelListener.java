/*
 * Handles the cancel button of the clear-history confirm dialog. The activity argument is not
 * kept.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.DialogInterface;

/**
 * Closes the confirm dialog and changes nothing.
 */
class ClearHistoryCancelListener implements DialogInterface.OnClickListener
{
	ClearHistoryCancelListener( SettingsActivity activity )
	{
	}

	public void onClick( DialogInterface dialog, int which )
	{
		// Cancelling the dialog leaves the search history untouched.
		dialog.cancel();
	}
}
