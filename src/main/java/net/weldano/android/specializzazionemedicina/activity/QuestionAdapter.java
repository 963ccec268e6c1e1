/*
 * Turns each row of a questions cursor into one TextView holding the question text. CursorAdapter
 * calls newView only when no old row view can be reused, and bindView for every row shown.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.weldano.android.specializzazionemedicina.R;

class QuestionAdapter extends CursorAdapter
{

	/**
	 * The activity argument is not kept. The cursor's _id column supplies the row IDs that the
	 * list passes to click listeners.
	 */
	QuestionAdapter( QuestionListActivity activity, Context context, Cursor c, int flags )
	{
		super( context, c, flags );
	}
	
	/**
	 * The row view's root must be a TextView, because bindView casts it.
	 */
	@Override
	public View newView( Context context, Cursor cursor, ViewGroup parent )
	{
		// Sets the question row layout
		return LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_question, parent, false );
	}

	/**
	 * The column is looked up by name, so a SELECT * result works whatever the column order.
	 */
	@Override
	public void bindView( View view, Context context, Cursor cursor )
	{
		// Show question text
		((TextView) view).setText( cursor.getString( cursor.getColumnIndex( "text" ) ) );
	}

}
