/*
 * Exercises QuestionListActivity for an area, for a search and for a saved question, and checks
 * how it answers results from QuestionActivity. Lists open through Screens, so their load task has
 * filled them before any assertion. The tap helper from GroupListActivityTest is reused for
 * question rows, whose IDs are question IDs.
 */
package net.weldano.android.specializzazionemedicina.activity;

import static net.weldano.android.specializzazionemedicina.activity.Screens.EXTRA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;

@RunWith( RobolectricTestRunner.class )
public class QuestionListActivityTest
{
	
	private static ListView open( Intent intent ) throws Exception
	{
		// Returns only the list, for tests that need no controller.
		return (ListView) Screens.open( QuestionListActivity.class, intent ).get().findViewById( R.id.questionsListView );
	}
	
	@Test
	public void areaQuestionsOpenAndBackScrollsToTheLastShown() throws Exception
	{
		// Group 2's questions come in _id order: the first row is question 4 and the third row is
		// question 6.
		ActivityController<QuestionListActivity> controller = Screens.open( QuestionListActivity.class, Screens.intent( 20, 2, 0 ) );
		ListView list = (ListView) controller.get().findViewById( R.id.questionsListView );
		assertEquals( "Which antibodies are most specific for type 1 diabetes?", Screens.text( list.getChildAt( 0 ) ) );
		assertEquals( 6, list.getItemIdAtPosition( 2 ) );
		Intent started = GroupListActivityTest.tap( controller.get(), R.id.questionsListView, 0 );
		assertEquals( QuestionActivity.class.getName(), started.getComponent().getClassName() );
		assertEquals( 4, started.getLongExtra( EXTRA + "questionId", 0 ) );
		
		controller.pause();
		// The result names question 6, the last one QuestionActivity showed, so the list selects
		// position 2 after it resumes.
		shadowOf( controller.get() ).receiveResult( started, Activity.RESULT_OK, Screens.intent( 0, 2, 6 ) );
		controller.resume();
		Screens.finishTasks();
		assertEquals( 2, list.getSelectedItemPosition() );
	}
	
	@Test
	public void searchListsMatchingQuestionsAndSavesTheQuery() throws Exception
	{
		// The ACTION_SEARCH action makes the load task run searchQuestions with this text instead
		// of the group query.
		Intent search = new Intent( Intent.ACTION_SEARCH ).putExtra( SearchManager.QUERY, "most common cause" );
		ListView list = open( search );
		// Only questions 5 and 7 contain the phrase, listed in ID order.
		assertEquals( 2, list.getCount() );
		assertEquals( 5, list.getItemIdAtPosition( 0 ) );
		assertEquals( 7, list.getItemIdAtPosition( 1 ) );
		
		// SearchRecentSuggestions saves on a thread of its own.
		Uri suggestions = Uri.parse( "content://net.example.android.specializzazionemedicina.QuestionSearchSuggestionProvider/suggestions" );
		Cursor saved = null;
		// Polls up to 500 times with 10 ms pauses, about 5 s in all, until the saved query row
		// appears.
		for( int i = 0; i < 500 && ( saved == null || saved.getCount() == 0 ); i++ ) {
			Thread.sleep( 10 );
			saved = list.getContext().getContentResolver().query( suggestions, new String[] { "query" }, null, null, null );
		}
		assertTrue( saved.moveToFirst() );
		assertEquals( "most common cause", saved.getString( 0 ) );
		
		// Reuses the search intent with another query; text that no question contains gives an
		// empty list, not an error.
		assertEquals( 0, open( search.putExtra( SearchManager.QUERY, "zzz" ) ).getCount() );
	}
	
	@Test
	public void savedQuestionOpensItsAreaListScrolledToIt() throws Exception
	{
		WelcomeActivity welcome = Screens.open( WelcomeActivity.class, null ).get();
		((SpecializzazioneMedicinaApplication) welcome.getApplication()).getPreferences().edit().putLong( "last_question_saved", 9 ).commit();
		shadowOf( welcome ).clickMenuItem( R.id.menu_go_to_saved_question );
		// Each started intent is opened by hand, because Robolectric does not launch the next
		// screen itself.
		GroupListActivity groups = Screens.open( GroupListActivity.class, shadowOf( welcome ).getNextStartedActivity() ).get();
		ListView list = open( shadowOf( groups ).getNextStartedActivity() );
		// The area list starts with question 7 and is scrolled to question 9 at position 2.
		assertEquals( 7, list.getItemIdAtPosition( 0 ) );
		assertEquals( 2, list.getSelectedItemPosition() );
	}
	
	@Test
	public void cancelFromQuestionGoesBackHome() throws Exception
	{
		GroupListActivity groups = GroupListActivityTest.open( 20 ).get();
		Intent toQuestions = GroupListActivityTest.tap( groups, R.id.groupsListView, 0 );
		QuestionListActivity questions = Screens.open( QuestionListActivity.class, toQuestions ).get();
		// Rows at position 0 are tapped only to get intents with the right extras for the results
		// below.
		Intent toQuestion = GroupListActivityTest.tap( questions, R.id.questionsListView, 0 );
		
		// RESULT_CANCELED from a question makes the list finish with RESULT_CANCELED too, and the
		// group list then finishes on receiving it, so the user ends up on the home screen.
		shadowOf( questions ).receiveResult( toQuestion, Activity.RESULT_CANCELED, null );
		assertTrue( questions.isFinishing() );
		assertEquals( Activity.RESULT_CANCELED, shadowOf( questions ).getResultCode() );
		shadowOf( groups ).receiveResult( toQuestions, Activity.RESULT_CANCELED, null );
		assertTrue( groups.isFinishing() );
	}

}
