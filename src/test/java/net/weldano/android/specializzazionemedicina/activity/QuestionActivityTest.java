/*
 * Drives QuestionActivity over the bundled data, from filling the screen through answering, moving
 * on, and the menu and star box. Every test reads and writes the real repository through the
 * application, so counts and stars set before a screen opens must show on it. Answering uses
 * getCorrectAnswer to find the row to tap, and Screens.finishTasks to let the next question's load
 * finish before the screen is read.
 */
package net.weldano.android.specializzazionemedicina.activity;

import static net.weldano.android.specializzazionemedicina.activity.Screens.EXTRA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;
import net.weldano.android.specializzazionemedicina.data.QuestionRepository;

@RunWith( RobolectricTestRunner.class )
public class QuestionActivityTest
{
	
	/**
	 * Answer rows in letter order, so letter - 'A' gives the index. For example, 'C' - 'A' = 2
	 * picks layoutAnswerC.
	 */
	private static final int[] ANSWERS = { R.id.layoutAnswerA, R.id.layoutAnswerB, R.id.layoutAnswerC, R.id.layoutAnswerD, R.id.layoutAnswerE };
	
	/**
	 * This is the same application object the activities use, so this repository writes to the
	 * database they read.
	 */
	private final SpecializzazioneMedicinaApplication application = (SpecializzazioneMedicinaApplication) RuntimeEnvironment.getApplication();
	private final QuestionRepository repository = application.getRepository();
	
	private static QuestionActivity open( Intent intent ) throws Exception
	{
		return Screens.open( QuestionActivity.class, intent ).get();
	}
	
	private static int background( Activity activity, int answer )
	{
		// Reads which drawable resource the row's background was made from, to tell plain, correct
		// and wrong rows apart.
		return shadowOf( activity.findViewById( answer ).getBackground() ).getCreatedFromResId();
	}
	
	/** Answers correctly, then taps the answered answer to go on. */
	private void answerAndGoOn( QuestionActivity activity ) throws Exception
	{
		// Column 1 holds the correct letter code. For example, 'B' gives index 1 and so
		// layoutAnswerB.
		View correct = activity.findViewById( ANSWERS[repository.getCorrectAnswer( activity.questionId ).getString( 1 ).charAt( 0 ) - 'A'] );
		// The first tap answers the question. The second tap reaches the handling for an answered
		// row, which loads the next question.
		correct.performClick();
		correct.performClick();
		// The next question loads through a held task, so the task is run before the screen is
		// read.
		Screens.finishTasks();
	}
	
	@Test
	public void questionShowsTextAnswersCountsAndStar() throws Exception
	{
		// Both are set before opening, so the screen must read them from the database: OK shows 0,
		// KO shows 1 and the box is checked.
		repository.setStarred( 2, true );
		repository.incrementWrongCount( 2 );
		QuestionActivity activity = open( Screens.intent( 40, 1, 2 ) );
		assertEquals( "Which drug is first line for the acute treatment of stable angina pain?", Screens.text( activity.findViewById( R.id.textViewQuestionText ) ) );
		assertEquals( "0", Screens.text( activity.findViewById( R.id.textViewQuestionOK ) ) );
		assertEquals( "1", Screens.text( activity.findViewById( R.id.textViewQuestionKO ) ) );
		assertTrue( ((CheckBox) activity.findViewById( R.id.checkBoxStarredQuestion )).isChecked() );
		View answerE = activity.findViewById( R.id.layoutAnswerE );
		assertEquals( "E", Screens.text( answerE.findViewById( R.id.textViewAnswerCode ) ) );
		assertEquals( "Warfarin", Screens.text( answerE.findViewById( R.id.textViewAnswerText ) ) );
		// B is question 2's correct answer, but it is not marked until the user answers, so it
		// keeps the plain background.
		assertEquals( R.drawable.background_answer, background( activity, R.id.layoutAnswerB ) );
	}
	
	@Test
	public void answersTurnGreenOrRedAndCount() throws Exception
	{
		QuestionActivity activity = open( Screens.intent( 20, 1, 1 ) );
		// A is question 1's correct answer, so the tap counts both on screen and in column 10 of
		// its row.
		activity.findViewById( R.id.layoutAnswerA ).performClick();
		assertEquals( R.drawable.background_answer_correct, background( activity, R.id.layoutAnswerA ) );
		assertEquals( "1", Screens.text( activity.findViewById( R.id.textViewQuestionOK ) ) );
		assertEquals( 1, repository.getQuestion( 1 ).getInt( 10 ) );
		assertEquals( "Correct answer!", ShadowToast.getTextOfLatestToast() );
		
		// Question 1 stays on screen after the correct answer, so a wrong tap on C is counted as
		// well, in column 11.
		activity.findViewById( R.id.layoutAnswerC ).performClick();
		assertEquals( R.drawable.background_answer_wrong, background( activity, R.id.layoutAnswerC ) );
		assertEquals( "1", Screens.text( activity.findViewById( R.id.textViewQuestionKO ) ) );
		assertEquals( 1, repository.getQuestion( 1 ).getInt( 11 ) );
		assertEquals( "Wrong answer", ShadowToast.getTextOfLatestToast() );
	}
	
	@Test
	public void answeredAnswerGoesToTheNextQuestionThenBackToTheList() throws Exception
	{
		QuestionActivity activity = open( Screens.intent( 20, 1, 2 ) );
		// In group 1, question 2 is followed by question 3, whose E row must be back to the plain
		// background.
		answerAndGoOn( activity );
		assertEquals( "Which murmur is typical of aortic stenosis?", Screens.text( activity.findViewById( R.id.textViewQuestionText ) ) );
		assertEquals( R.drawable.background_answer, background( activity, R.id.layoutAnswerE ) );
		
		// Question 3 is the last of group 1, so the next ID is 0. With the default list-end action
		// the screen closes with RESULT_OK, carrying its last question and group.
		answerAndGoOn( activity );
		assertTrue( activity.isFinishing() );
		assertEquals( Activity.RESULT_OK, shadowOf( activity ).getResultCode() );
		assertEquals( 3, shadowOf( activity ).getResultIntent().getLongExtra( EXTRA + "questionId", 0 ) );
		assertEquals( 1, shadowOf( activity ).getResultIntent().getLongExtra( EXTRA + "groupId", 0 ) );
	}
	
	@Test
	public void listEndGoesHomeWhenSetSo() throws Exception
	{
		// Committed before the screen opens so the activity reads "2". Question 9 is the last of
		// group 3, so answering it closes the screen with RESULT_CANCELED.
		application.getPreferences().edit().putString( "action_on_question_list_end", "2" ).commit();
		QuestionActivity activity = open( Screens.intent( 20, 3, 9 ) );
		answerAndGoOn( activity );
		assertTrue( activity.isFinishing() );
		assertEquals( Activity.RESULT_CANCELED, shadowOf( activity ).getResultCode() );
	}
	
	@Test
	public void simulationGoesOnWithRandomQuestions() throws Exception
	{
		// groupId is put as a long; an int extra would not be found when the value is read as a
		// long.
		QuestionActivity area = open( new Intent().putExtra( EXTRA + "mode", 30 ).putExtra( EXTRA + "groupId", 2L ) );
		QuestionActivity any = open( new Intent() );
		Set<Long> areaGroups = new HashSet<>();
		Set<Long> anyGroups = new HashSet<>();
		// Thirty random picks each make it very likely that the any-group screen meets all three
		// groups, while the area screen never leaves group 2.
		for( int i = 0; i < 30; i++ ) {
			// Column 8 of a question row is its group ID.
			areaGroups.add( repository.getQuestion( area.questionId ).getLong( 8 ) );
			anyGroups.add( repository.getQuestion( any.questionId ).getLong( 8 ) );
			answerAndGoOn( area );
			answerAndGoOn( any );
		}
		assertEquals( Set.of( 2L ), areaGroups );
		assertEquals( Set.of( 1L, 2L, 3L ), anyGroups );
	}
	
	@Test
	public void searchModeShowsTheCorrectAnswerAtOnce() throws Exception
	{
		// Mode 10 with question 5 marks D as correct at once and leaves no answer row tappable.
		QuestionActivity activity = open( Screens.intent( 10, 0, 5 ) );
		assertEquals( R.drawable.background_answer_correct, background( activity, R.id.layoutAnswerD ) );
		for( int answer : ANSWERS ) {
			assertFalse( activity.findViewById( answer ).hasOnClickListeners() );
		}
	}
	
	@Test
	public void menuShowsTheCorrectAnswerAndSavesTheQuestion() throws Exception
	{
		QuestionActivity activity = open( Screens.intent( 20, 1, 2 ) );
		shadowOf( activity ).clickMenuItem( R.id.menu_show_correct_answer );
		assertEquals( R.drawable.background_answer_correct, background( activity, R.id.layoutAnswerB ) );
		shadowOf( activity ).clickMenuItem( R.id.menu_save_current_question );
		// Saving stores the shown question's ID, 2, under last_question_saved.
		assertEquals( 2, application.getPreferences().getLong( "last_question_saved", 0 ) );
		
		Menu menu = new RoboMenu( activity );
		// In mode 40 the options menu has no save item.
		open( Screens.intent( 40, 1, 2 ) ).onCreateOptionsMenu( menu );
		assertNull( menu.findItem( R.id.menu_save_current_question ) );
	}
	
	@Test
	public void starBoxStoresTheStar() throws Exception
	{
		// The click checks the box, and its listener writes starred = 1 to column 9 of question 1.
		open( Screens.intent( 20, 1, 1 ) ).findViewById( R.id.checkBoxStarredQuestion ).performClick();
		assertEquals( 1, repository.getQuestion( 1 ).getInt( 9 ) );
	}

}
