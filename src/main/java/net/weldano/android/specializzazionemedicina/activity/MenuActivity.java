/*
 * Base class for activities that share the generic options menu with its settings and about
 * entries. It also requests the indeterminate progress window feature and provides a linear id
 * lookup over cursor adapters.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.dialog.AboutDialog;

abstract public class MenuActivity extends BaseActivity
{
	
	/**
	 * Scans the rows in order and returns the first position whose id matches. It returns -1 when
	 * no row matches or the adapter is empty.
	 */
	protected int findPosition( CursorAdapter adapter, long id )
	{
		for( int i = 0; i < adapter.getCount(); i++ ) {
			if( adapter.getItemId( i ) == id ) {
				return i;
			}
		}
		return -1;
	}
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Must run before any content is set. Subclasses call setContentView only after
		// super.onCreate returns, which keeps that order.
		requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS );
	}

	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate( R.menu.activity_generic, menu );
		return true;
	}
	
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean done = true;

		switch( item.getItemId() ) {
		case R.id.menu_settings:
			startActivity( new Intent( this, SettingsActivity.class ) );
			break;
		case R.id.menu_info:
			AboutDialog aboutDialog = new AboutDialog( this );
			aboutDialog.show();
			break;
		default:
			done = super.onOptionsItemSelected( item );
		}

		return done;
	}

}
