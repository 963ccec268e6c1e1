/*
 * Checks the settings screen through Robolectric. Changing two preferences alters how an already
 * open question screen behaves once it resumes. The clear-history and reset-answers entries each
 * ask in a dialog, where the negative button keeps the data and the positive one wipes it and
 * shows a toast. Stored state is reached directly, through the suggestions URI and the
 * application's repository, so tests can seed data and count it.
 */
package net.weldano.android.specializzazionemedicina.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;
import net.weldano.android.specializzazionemedicina.data.QuestionRepository;

@RunWith( RobolectricTestRunner.class )
public class SettingsActivityTest
{
	
	/**
	 * Queried and written directly, not through the UI, so a test can seed a history row and count
	 * rows afterwards.
	 */
	private static final Uri SUGGESTIONS = Uri.parse( "content://net.example.android.specializzazionemedicina.QuestionSearchSuggestionProvider/suggestions" );
	
	/**
	 * Taken from the application, so it is the repository the activities use, and its writes are
	 * what the reset dialog must clear.
	 */
	private final QuestionRepository repository = ((SpecializzazioneMedicinaApplication) RuntimeEnvironment.getApplication()).getRepository();
	
	/**
	 * Taps the preference at position, whose intent singleTop hands back to the settings screen,
	 * and presses the confirm dialog's button.
	 */
	private static void confirm( int position, int button )
	{
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity( SettingsActivity.class ).setup();
		Intent intent = controller.get().getPreferenceScreen().getPreference( position ).getIntent();
		assertEquals( SettingsActivity.class.getName(), intent.getComponent().getClassName() );
		// Pausing, delivering the intent and resuming makes the running instance receive it, so
		// the dialog appears on this activity.
		controller.pause().newIntent( intent ).resume();
		ShadowAlertDialog.getLatestAlertDialog().getButton( button ).performClick();
		// Runs work posted by the button handler, such as the toast, before the caller asserts.
		shadowOf( Looper.getMainLooper() ).idle();
	}
	
	private static int savedQueries()
	{
		return RuntimeEnvironment.getApplication().getContentResolver().query( SUGGESTIONS, null, null, null, null ).getCount();
	}
	
	@Test
	public void preferencesChangeWhatTheQuestionScreenReadsOnResume() throws Exception
	{
		ActivityController<QuestionActivity> controller = Screens.open( QuestionActivity.class, Screens.intent( 20, 1, 3 ) );
		controller.pause();
		SettingsActivity settings = Robolectric.setupActivity( SettingsActivity.class );
		// The tests below use position 2 for clearing search history and position 3 for resetting
		// answers.
		assertEquals( 4, settings.getPreferenceScreen().getPreferenceCount() );
		((CheckBoxPreference) settings.findPreference( "disable_answer_toast_message" )).setChecked( true );
		((ListPreference) settings.findPreference( "action_on_question_list_end" )).setValue( "2" );
		
		// The preferences were changed while this screen was paused, and the test expects them to
		// be read here on resume.
		controller.resume();
		controller.get().findViewById( R.id.layoutAnswerE ).performClick();
		assertEquals( 0, ShadowToast.shownToastCount() );
		controller.get().findViewById( R.id.layoutAnswerE ).performClick();
		// The second tap is expected to finish the screen with RESULT_CANCELED under end-of-list
		// action "2".
		assertEquals( Activity.RESULT_CANCELED, shadowOf( controller.get() ).getResultCode() );
	}
	
	@Test
	public void clearSearchHistoryAsksFirst()
	{
		ContentValues query = new ContentValues();
		query.put( "query", "stenosis" );
		query.put( "display1", "stenosis" );
		query.put( "date", 1L );
		RuntimeEnvironment.getApplication().getContentResolver().insert( SUGGESTIONS, query );
		// Every confirm call builds a new settings activity, so cancel and accept are separate
		// dialogs over the same stored row.
		confirm( 2, DialogInterface.BUTTON_NEGATIVE );
		assertEquals( 1, savedQueries() );
		confirm( 2, DialogInterface.BUTTON_POSITIVE );
		assertEquals( 0, savedQueries() );
		assertEquals( "Search history cleared", ShadowToast.getTextOfLatestToast() );
	}
	
	@Test
	public void resetAllAnswersAsksFirst()
	{
		repository.incrementCorrectCount( 1 );
		repository.incrementWrongCount( 9 );
		confirm( 3, DialogInterface.BUTTON_NEGATIVE );
		assertEquals( 1, repository.getQuestion( 9 ).getInt( 11 ) );
		confirm( 3, DialogInterface.BUTTON_POSITIVE );
		// Summing both columns checks that question 1's correct count and question 9's wrong count
		// are both back to zero.
		assertEquals( 0, repository.getQuestion( 1 ).getInt( 10 ) + repository.getQuestion( 9 ).getInt( 11 ) );
		assertEquals( "All answers reset", ShadowToast.getTextOfLatestToast() );
	}

}
