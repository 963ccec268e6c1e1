/*
 * Binds each row of a group cursor to an inflated item_group view and shows the cursor's second
 * column as the group name. The CursorAdapter base class decides when rows are created or reused,
 * so newView only inflates and bindView only fills in the text.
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

class GroupAdapter extends CursorAdapter
{

	final GroupListActivity activity;
	
	GroupAdapter( GroupListActivity activity, Context context, Cursor c, int flags )
	{
		super( context, c, flags );
		this.activity = activity;
	}
	
	@Override
	public View newView( Context context, Cursor cursor, ViewGroup parent )
	{
		// Sets the group row layout
		return LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_group, parent, false );
	}

	@Override
	public void bindView( View view, Context context, Cursor cursor )
	{
		// Show group name
		((TextView) view.findViewById( R.id.groupName )).setText( cursor.getString( 1 ) );
	}

}
