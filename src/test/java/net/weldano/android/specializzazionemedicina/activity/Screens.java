/*
 * Test helper that builds intents with the app's extras and opens screens through Robolectric,
 * capturing each AsyncTask instead of running it. Held tasks run only after setup, one at a time,
 * so the views exist when onPostExecute fills them.
 */
package net.weldano.android.specializzazionemedicina.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Opens screens as the app does, holding its AsyncTasks until the screen is laid out, as on a device.
 */
final class Screens
{
	/**
	 * Prefix of every extra key; it must match the keys the activities read.
	 */
	static final String EXTRA = "net.example.android.specializzazionemedicina.";
	/**
	 * Static and shared, so only one screen's tasks are held at a time; open clears the list
	 * first.
	 */
	private static final List<Runnable> tasks = new ArrayList<>();

	static Intent intent( int mode, long groupId, long questionId )
	{
		return new Intent().putExtra( EXTRA + "mode", mode ).putExtra( EXTRA + "groupId", groupId ).putExtra( EXTRA + "questionId", questionId );
	}

	static <T extends Activity> ActivityController<T> open( Class<T> type, Intent intent ) throws InterruptedException
	{
		tasks.clear();
		// Every AsyncTask executed from here on is added to the list instead of being run.
		ShadowPausedAsyncTask.overrideExecutor( tasks::add );
		ActivityController<T> controller = Robolectric.buildActivity( type, intent ).setup();
		finishTasks();
		return controller;
	}

	/**
	 * Runs each held task on a background thread, waits for it, then lets the main looper run what
	 * it handed back.
	 */
	static void finishTasks() throws InterruptedException
	{
		while( !tasks.isEmpty() ) {
			// The task is removed before it runs, so a task started while the looper idles is
			// appended and picked up by the same loop.
			Thread thread = new Thread( tasks.remove( 0 ) );
			thread.start();
			// join makes sure doInBackground has finished before idle runs the result the task
			// posted to the main looper.
			thread.join();
			shadowOf( Looper.getMainLooper() ).idle();
		}
	}

	static String text( View view )
	{
		return ((TextView) view).getText().toString();
	}
}
