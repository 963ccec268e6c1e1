/*
 * Checks GroupListActivity against the bundled question data through Robolectric. It covers
 * listing areas by name, the starred filter, the context menu that starts random questions, and
 * scrolling back to an area when the question list returns. Screens holds each list's load task
 * until the screen is set up, so assertions read the list after its cursor has arrived.
 */
package net.weldano.android.specializzazionemedicina.activity;

import static net.weldano.android.specializzazionemedicina.activity.Screens.EXTRA;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import net.weldano.android.specializzazionemedicina.R;

@RunWith( RobolectricTestRunner.class )
public class GroupListActivityTest
{
	
	static ActivityController<GroupListActivity> open( int mode ) throws Exception
	{
		// Returns the controller, not the activity, so a test can pause and resume the screen
		// around a result.
		return Screens.open( GroupListActivity.class, Screens.intent( mode, 0, 0 ) );
	}
	
	static Intent tap( Activity activity, int listId, int position )
	{
		ListView list = (ListView) activity.findViewById( listId );
		// Passes the row's own ID, as a real tap would, so listeners that read the id argument get
		// the group or question ID. The intent the listener started is then taken from the shadow,
		// or null if none was started.
		list.performItemClick( list.getChildAt( position ), position, list.getItemIdAtPosition( position ) );
		return shadowOf( activity ).getNextStartedActivity();
	}
	
	@Test
	public void areasShowByNameAndOpenTheirQuestions() throws Exception
	{
		GroupListActivity activity = open( 20 ).get();
		ListView list = (ListView) activity.findViewById( R.id.groupsListView );
		// Three areas are sorted by name, so position 1 holds Endocrinology, which has ID 2 in the
		// data.
		assertEquals( 3, list.getChildCount() );
		assertEquals( "Endocrinology", Screens.text( list.getChildAt( 1 ) ) );
		Intent started = tap( activity, R.id.groupsListView, 1 );
		assertEquals( QuestionListActivity.class.getName(), started.getComponent().getClassName() );
		assertEquals( 20, started.getIntExtra( EXTRA + "mode", 0 ) );
		assertEquals( 2, started.getLongExtra( EXTRA + "groupId", 0 ) );
	}
	
	@Test
	public void starredModeListsOnlyAreasWithStarredQuestions() throws Exception
	{
		GroupListActivity none = open( 40 ).get();
		// No question starts starred, so mode 40 lists no group. Starring question 8 then brings
		// in only its group, ID 3.
		assertEquals( 0, ((ListView) none.findViewById( R.id.groupsListView )).getCount() );
		none.repository.setStarred( 8, true );
		// A new screen is opened because the first one read its cursor before the star was set.
		ListView list = (ListView) open( 40 ).get().findViewById( R.id.groupsListView );
		assertEquals( 1, list.getCount() );
		assertEquals( 3, list.getItemIdAtPosition( 0 ) );
	}
	
	@Test
	public void contextMenuOpensRandomQuestionsOfTheArea() throws Exception
	{
		GroupListActivity activity = open( 20 ).get();
		ListView list = (ListView) activity.findViewById( R.id.groupsListView );
		// Position 2 is the last area by name. The menu title is that area's name, and item 0
		// starts mode 30 for group 3.
		list.showContextMenuForChild( list.getChildAt( 2 ) );
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals( "Infectious diseases", shadowOf( menu ).getTitle() );
		shadowOf( menu ).clickOnItem( 0 );
		Intent started = shadowOf( activity ).getNextStartedActivity();
		assertEquals( QuestionActivity.class.getName(), started.getComponent().getClassName() );
		assertEquals( 30, started.getIntExtra( EXTRA + "mode", 0 ) );
		assertEquals( 3, started.getLongExtra( EXTRA + "groupId", 0 ) );
	}
	
	@Test
	public void backFromQuestionListScrollsToItsArea() throws Exception
	{
		ActivityController<GroupListActivity> controller = open( 20 );
		Intent started = tap( controller.get(), R.id.groupsListView, 2 );
		// The result arrives between pause and resume, as on a device when the question list
		// closes. Its groupId extra of 3 makes the list select that area's row at position 2.
		controller.pause();
		shadowOf( controller.get() ).receiveResult( started, Activity.RESULT_OK, new Intent().putExtra( EXTRA + "groupId", 3L ) );
		controller.resume();
		// Runs any load task started on resume before the selection is read.
		Screens.finishTasks();
		assertEquals( 2, ((ListView) controller.get().findViewById( R.id.groupsListView )).getSelectedItemPosition() );
	}

}
