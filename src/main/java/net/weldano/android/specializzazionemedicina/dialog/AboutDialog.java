/*
 * An AlertDialog set up in its constructor with the app name as title and the about text as
 * message, ready to be shown.
 */
package net.weldano.android.specializzazionemedicina.dialog;

import android.app.AlertDialog;
import android.content.Context;

import net.weldano.android.specializzazionemedicina.R;

/**
 * Shows the app's name and what it is for.
 */
public class AboutDialog extends AlertDialog
{
	
	public AboutDialog( Context context )
	{
		super( context );
		setTitle( R.string.app_name );
		setMessage( context.getString( R.string.about_text ) );
	}

}
