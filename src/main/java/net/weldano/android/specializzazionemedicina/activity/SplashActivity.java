/*
 * Shows the splash layout. Three seconds after creation, a SplashEndRunnable runs through the
 * handler created here on the main thread.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import net.weldano.android.specializzazionemedicina.R;

public class SplashActivity extends Activity
{

	private Handler handler;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_splash );
		handler = new Handler();
		handler.postDelayed( new SplashEndRunnable( this ), 3000 );
	}

}
