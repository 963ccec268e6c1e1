/*
 * Passes a cursor loaded by a GroupLoadTask to that task's activity for display, when run on the
 * UI thread.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.database.Cursor;

class CursorDeliveryRunnable implements Runnable
{
	final GroupLoadTask task;
	final Cursor cursor;

	CursorDeliveryRunnable( GroupLoadTask task, Cursor cursor )
	{
		this.task = task;
		this.cursor = cursor;
	}

	public void run()
	{
		task.activity.showGroups( cursor );
	}
}
