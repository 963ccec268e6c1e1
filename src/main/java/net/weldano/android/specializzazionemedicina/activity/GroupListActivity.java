/*
 * Shows the list of question groups and routes navigation into a group's question list. Each
 * resume rereads mode, group id and question id from the activity's intent. A nonzero question id
 * jumps straight to that question's group. Otherwise a GroupLoadTask loads the groups and delivers
 * them to showGroups on the UI thread. Results returned under request code 1000 are written back
 * into the activity's own intent, so the next resume sees the updated ids. A context menu on a row
 * starts a random-question session for that group.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.weldano.android.specializzazionemedicina.R;

public class GroupListActivity extends MenuActivity
{
	
	/* Activity fields */
	
	// UI controls
	private ListView groupList;
	/**
	 * Created from the first delivered cursor and reused afterwards. Later loads swap in the new
	 * cursor, and changeCursor closes the previous one.
	 */
	private CursorAdapter adapter;

	// Navigation context
	int mode;
	private long groupId;
	private long questionId;

	
	/* Internal logic */
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// UI controls
		setContentView( R.layout.activity_group_list );
		groupList = (ListView) findViewById( R.id.groupsListView );
		groupList.setOnItemClickListener( new GroupItemClickListener( this ) );
		
		// Context menu
		registerForContextMenu( groupList );
	}
	
	/**
	 * Restores activity from dormant state and loads data.
	 */
	protected void onResume()
	{
		super.onResume();
		
		// Restore activity state
		mode = getIntent().getIntExtra( "net.example.android.specializzazionemedicina.mode", 20 );
		groupId = getIntent().getLongExtra( "net.example.android.specializzazionemedicina.groupId", 0 );
		questionId = getIntent().getLongExtra( "net.example.android.specializzazionemedicina.questionId", 0 );
		// A nonzero question id, as sent by the welcome screen's saved-question entry, skips the
		// group list. Column 8 of the question row gives its parent group, and the question list
		// opens on that group and question.
		if( questionId != 0 ) {
			Cursor question = repository.getQuestion( questionId );
			long parentGroupId = question.getLong( 8 );
			question.close();
			Intent intent = new Intent( this, QuestionListActivity.class );
			intent.putExtra( "net.example.android.specializzazionemedicina.mode", mode );
			intent.putExtra( "net.example.android.specializzazionemedicina.groupId", parentGroupId );
			intent.putExtra( "net.example.android.specializzazionemedicina.questionId", questionId );
			this.startActivityForResult( intent, 1000 );
		}
		else {
			new GroupLoadTask( this ).execute();
		}
	}
	
	final void showGroups( Cursor cursor )
	{
		if( adapter == null ) {
			adapter = new GroupAdapter( this, this, cursor, Integer.MIN_VALUE );
			groupList.setAdapter( adapter );
		}
		else {
			// Only this branch scrolls to the remembered group. For example, groupId 7 found at
			// position 3 selects row 3, while an id that isn't found leaves the scroll position
			// alone.
			adapter.changeCursor( cursor );
			// Scroll list to the current group
			if( groupId != 0 ) {
				int pos = findPosition( adapter, groupId );
				if( pos > -1 ) {
					groupList.setSelection( pos );
				}
			}
		}
	}

	@Override
	public void onCreateContextMenu( ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo )
	{
		if( view.getId() == R.id.groupsListView ) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			
			// Create context menu
			getMenuInflater().inflate( R.menu.context_list_activity, menu );
			
			// Set header
			Cursor groupCursor = repository.getGroup( info.id );
			// Column 1 of the group row is the name, the same column GroupAdapter shows.
			menu.setHeaderTitle( groupCursor.getString( 1 ) );
			groupCursor.close();
		}
		super.onCreateContextMenu( menu, view, menuInfo );
	}

	public boolean onContextItemSelected( MenuItem item )
	{
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Intent intent;
		
		switch( item.getItemId() ) {
		// Mode 30 makes QuestionActivity load a random question, and the long-pressed row's id is
		// passed as the group id.
		case R.id.menu_random_questions:
			intent = new Intent( this, QuestionActivity.class );
			intent.putExtra( "net.example.android.specializzazionemedicina.mode", 30 );
			intent.putExtra( "net.example.android.specializzazionemedicina.groupId", info.id );
			this.startActivity( intent );
			break;
		}
		
		return super.onContextItemSelected( item );
	}
	
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		switch( requestCode ) {
		case 1000:
			switch( resultCode ) {
			case RESULT_OK:
				// Stores the group the question list returned with and drops any question id. The
				// next onResume then loads the group list and scrolls to that group instead of
				// reopening the question list.
				getIntent().putExtra( "net.example.android.specializzazionemedicina.groupId", intent.getLongExtra( "net.example.android.specializzazionemedicina.groupId", 0 ) );
				getIntent().removeExtra( "net.example.android.specializzazionemedicina.questionId" );
				break;
			case RESULT_CANCELED:
				// A cancelled child closes this list as well and passes the cancel on to this
				// activity's own caller.
				setResult( RESULT_CANCELED );
				finish();
			default:
				super.onActivityResult( requestCode, resultCode, intent );
			}
			break;
		default:
			super.onActivityResult( requestCode, resultCode, intent );
		}
	}
	
	public void onBackPressed()
	{
		Intent outIntent = new Intent();
		outIntent.removeExtra( "net.example.android.specializzazionemedicina.groupId" );
		outIntent.removeExtra( "net.example.android.specializzazionemedicina.questionId" );
		this.setResult( RESULT_OK, outIntent );
		super.onBackPressed();
	}

}
