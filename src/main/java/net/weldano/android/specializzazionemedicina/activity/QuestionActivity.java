package net.weldano.android.specializzazionemedicina.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;

/**
 * Shows one question with its answers. The mode decides whether it is loaded by ID (10, 20, 40) or
 * at random (30).
 */
public class QuestionActivity extends MenuActivity
{
	
	/* Activity fields */
	
	int mode;
	long groupId;
	long questionId;
	private boolean toastDisabled;
	int actionOnListEnd;
	

	/* Internal logic */
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_question );
		
		// With no mode in the intent, the random branch runs.
		mode = getIntent().getIntExtra( "net.example.android.specializzazionemedicina.mode", 30 );
		groupId = getIntent().getLongExtra( "net.example.android.specializzazionemedicina.groupId", 0 );

		// Call proper logic/layout method for the activity mode (i.e. random/simulation)
		switch( mode ) {
		case 10:
		case 20:
		case 40:
			// For these modes, a zero question ID loads nothing.
			questionId = getIntent().getLongExtra( "net.example.android.specializzazionemedicina.questionId", 0 );
			if( questionId != 0 ) {
				loadQuestion();
			}
			break;
		case 30:
			loadRandomQuestion();
			break;
		}

		CheckBox starredCheckBox = (CheckBox) findViewById( R.id.checkBoxStarredQuestion );
		starredCheckBox.setOnCheckedChangeListener( new StarredCheckListener( this ) );
	}
	
	/**
	 * Updates activity preferences from SharedPreferences at every resume.
	 */
	protected void onResume()
	{
		super.onResume();
		
		// Preferences are read on every resume, so changes made in settings apply on return.
		SharedPreferences preferences = ((SpecializzazioneMedicinaApplication) this.getApplication()).getPreferences();
		// Read preferences
		toastDisabled = preferences.getBoolean( "disable_answer_toast_message", false );
		// The list-end action is stored as a string and parsed here. A non-numeric value throws
		// NumberFormatException.
		actionOnListEnd = Integer.valueOf( preferences.getString( "action_on_question_list_end", "1" ) );
	}
	
	final void loadQuestion()
	{
		new QuestionLoadTask( this ).execute();
	}
	
	final void loadRandomQuestion()
	{
		new RandomQuestionLoadTask( this ).execute();
	}
	
	/**
	 * Highlights the correct answer taken from the repository and swaps in the answered listener.
	 * Any code other than A to D maps to the E layout.
	 */
	private void showCorrectAnswer()
	{
		int layoutId;
		ViewGroup layout;

		// Column 1 of the returned row holds the answer code.
		Cursor question = repository.getCorrectAnswer( questionId );
		String code = question.getString( 1 );
		question.close();
		if( code.equalsIgnoreCase( "A" ) ) {
			layoutId = R.id.layoutAnswerA;
		}
		else if( code.equalsIgnoreCase( "B" ) ) {
			layoutId = R.id.layoutAnswerB;
		}
		else if( code.equalsIgnoreCase( "C" ) ) {
			layoutId = R.id.layoutAnswerC;
		}
		else if( code.equalsIgnoreCase( "D" ) ) {
			layoutId = R.id.layoutAnswerD;
		}
		else {
			layoutId = R.id.layoutAnswerE;
		}
		layout = (ViewGroup) findViewById( layoutId );
		layout.setBackgroundResource( R.drawable.background_answer_correct );
		bindClickListener( layout );
	}
	
	private void saveCurrentQuestion()
	{
		// Add current question number into preferences
		SharedPreferences.Editor preferences = ((SpecializzazioneMedicinaApplication) this.getApplication()).getPreferences().edit();
		// commit() writes synchronously. WelcomeActivity reads this key to offer returning to the
		// question, and zero there means none.
		preferences.putLong( "last_question_saved", questionId );
		preferences.commit();

		// Show confirmation
		Toast t = Toast.makeText( this, R.string.current_question_saved, Toast.LENGTH_SHORT );
		t.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30 );
		t.show();		
	}
	
	/**
	 * Adds an answer to the view options.
	 * 
	 * @param code the answer code (i.e. 'A', 'B', ...)
	 * @param body the answer body text
	 * @param correct whether the answer is correct (true) or wrong (false)
	 */
	final void showAnswer( String code, String body, Boolean correct )
	{
		int layoutId;
		ViewGroup layout;
		
		// Gets answer's layout
		if( code.equalsIgnoreCase( "A" ) ) {
			layoutId = R.id.layoutAnswerA;
		}
		else if( code.equalsIgnoreCase( "B" ) ) {
			layoutId = R.id.layoutAnswerB;
		}
		else if( code.equalsIgnoreCase( "C" ) ) {
			layoutId = R.id.layoutAnswerC;
		}
		else if( code.equalsIgnoreCase( "D" ) ) {
			layoutId = R.id.layoutAnswerD;
		}
		else {
			layoutId = R.id.layoutAnswerE;
		}
		layout = (ViewGroup) findViewById( layoutId );
		
		// Sets answer content
		((TextView) layout.findViewById( R.id.textViewAnswerCode ) ).setText( code );
		((TextView) layout.findViewById( R.id.textViewAnswerText ) ).setText( body );

		// sets the layout background
		if( Boolean.TRUE.equals( correct ) && mode == 10 ) {
			layout.setBackgroundResource( R.drawable.background_answer_correct );
		}
		else {
			layout.setBackgroundResource( R.drawable.background_answer );
			// Binds a click listener unless in simulation mode
			if( mode != 10 ) {
				layout.setOnClickListener( new AnswerClickListener( this, correct, code ) );
			}
		}
	}
	
	/**
	 * Binds answer layout click listener.
	 * Triggered after an answer has been selected.
	 */
	private void bindClickListener( View layout )
	{
		// Replaces the AnswerClickListener that showAnswer bound, so later taps on this answer go
		// to AnsweredClickListener.
		layout.setOnClickListener( new AnsweredClickListener( this ) );
	}
	
	/**
	 * Marks selected answer as correct.
	 * 
	 * @param layout the selected answer layout
	 * @param questionId the question ID
	 * @param code the answer code (i.e. 'A', 'B', ...)
	 */
	final void markCorrect( View layout, long questionId, String code )
	{
		// Updates answer layout
		layout.setBackgroundResource( R.drawable.background_answer_correct );
		
		// Updates score on view
		int score = repository.incrementCorrectCount( questionId );
		((TextView) findViewById( R.id.textViewQuestionOK ) ).setText( String.valueOf( score ) );
		
		// Shows congratulation Toast
		if( ! toastDisabled ) {
			// The score shown is the count the repository returns after incrementing it.
			Toast t = Toast.makeText( this, R.string.answer_correct, Toast.LENGTH_SHORT );
			t.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30 );
			t.show();
		}
		
		// Binds answer click listener
		bindClickListener( layout );
	}

	/**
	 * Marks selected answer as wrong.
	 * 
	 * @param layout the selected answer layout
	 * @param questionId the question ID
	 * @param code the answer code (i.e. 'A', 'B', ...)
	 */
	final void markWrong( View layout, long questionId, String code )
	{
		// Updates answer layout
		layout.setBackgroundResource( R.drawable.background_answer_wrong );
		
		// Updates score on view
		int score = repository.incrementWrongCount( questionId );
		((TextView) findViewById( R.id.textViewQuestionKO ) ).setText( String.valueOf( score ) );

		// Shows moderation Toast
		if( ! toastDisabled ) {
			// Unlike markCorrect, no listener is rebound, so the wrong answer keeps the listener
			// it already had.
			Toast t = Toast.makeText( this, R.string.answer_wrong, Toast.LENGTH_SHORT );
			t.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30 );
			t.show();
		}
	}
	
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// Mode 20 adds the browse items before the shared question items.
		if( mode == 20 ) {
			getMenuInflater().inflate( R.menu.activity_question_browse, menu );
		}
		getMenuInflater().inflate( R.menu.activity_question, menu );
		return super.onCreateOptionsMenu( menu );
	}
	
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean done = true;
		
		switch( item.getItemId() ) {
		case R.id.menu_show_correct_answer:
			showCorrectAnswer();
			break;
		case R.id.menu_save_current_question:
			saveCurrentQuestion();
			break;
		default:
			done = super.onOptionsItemSelected( item );
		}
		
		return done;
	}
	
	public void onBackPressed()
	{
		// Returns both IDs. QuestionListActivity copies them into its own intent for request code
		// 1000 and scrolls to the question on its next resume.
		Intent intent = new Intent();
		intent.putExtra( "net.example.android.specializzazionemedicina.groupId", groupId );
		intent.putExtra( "net.example.android.specializzazionemedicina.questionId", questionId );
		this.setResult( RESULT_OK, intent );
		super.onBackPressed();
	}

}
