/*
 * Handles the reset-answers confirmation by calling SettingsActivity.resetAllAnswers, whatever
 * button index the dialog passes.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.DialogInterface;

class ResetAnswersConfirmListener implements DialogInterface.OnClickListener
{
	final SettingsActivity activity;

	ResetAnswersConfirmListener( SettingsActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		activity.resetAllAnswers();
	}
}
