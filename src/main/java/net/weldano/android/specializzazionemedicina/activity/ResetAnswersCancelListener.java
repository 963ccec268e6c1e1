/*
 * Reuses the clear-history cancel behaviour for the reset-answers dialog: the dialog is cancelled
 * and nothing is reset.
 */
package net.weldano.android.specializzazionemedicina.activity;

/**
 * Closes the confirm dialog and changes nothing.
 */
class ResetAnswersCancelListener extends ClearHistoryCancelListener
{
	ResetAnswersCancelListener( SettingsActivity activity )
	{
		super( activity );
	}
}
