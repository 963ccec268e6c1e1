/*
 * Ends the splash screen: it opens the welcome screen, then finishes the splash so that back from
 * the welcome screen does not return to it.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;

class SplashEndRunnable implements Runnable
{
	final SplashActivity activity;

	SplashEndRunnable( SplashActivity activity )
	{
		this.activity = activity;
	}

	public void run()
	{
		activity.startActivity( new Intent( activity, WelcomeActivity.class ) );
		activity.finish();
	}
}
