package net.weldano.android.specializzazionemedicina.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.provider.SearchRecentSuggestions;
import android.widget.Toast;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;
import net.weldano.android.specializzazionemedicina.data.QuestionRepository;

/**
 * Preference screen that also runs the clear-history and reset-answers actions when started with
 * the matching intent action. It extends PreferenceActivity, so it fetches the repository itself.
 */
public class SettingsActivity extends PreferenceActivity
{
	
	protected QuestionRepository repository;
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		addPreferencesFromResource( R.xml.preferences );

		// Initialize the repository to use the DB
		repository = ((SpecializzazioneMedicinaApplication) this.getApplication()).getRepository();
	}
	
	/**
	 * Preferences activity controller method.
	 * If called with a specific action, performs a series of actions.
	 */
	protected void onResume()
	{
		super.onResume();
		handleAction();
	}
	
	protected void onNewIntent( Intent intent )
	{
		super.onNewIntent( intent );
		// Without setIntent, handleAction would keep seeing the action of the first intent.
		setIntent( intent );
	}
	
	/**
	 * Checks for specific actions and launches the proper menu option.
	 */
	private void handleAction()
	{
		// A null action, as sent by the settings menu item, shows only the preferences.
		String action = getIntent().getAction();
		
		if( action != null ) {
			// Clear search history
			if( action.equals( "net.example.android.specializzazionemedicina.ACTION_CLEAR_SEARCH_HISTORY" ) ) {
				// Nothing is changed here. The work runs only from the positive-button listeners.
				AlertDialog.Builder builder = new AlertDialog.Builder( this );
					builder.setTitle( R.string.clear_search_history )
					.setMessage( R.string.clear_search_history_confirm )
					.setPositiveButton( R.string.yes, new ClearHistoryConfirmListener( this ) )
					.setNegativeButton( R.string.no, new ClearHistoryCancelListener( this ) )
				.create()
				.show();
			}
			// Reset all answers
			else if( action.equals( "net.example.android.specializzazionemedicina.ACTION_RESET_ALL_ANSWERS" ) ) {
				AlertDialog.Builder builder = new AlertDialog.Builder( this );
					builder.setTitle( R.string.reset_all_answers )
					.setMessage( R.string.reset_all_answers_confirm )
					.setPositiveButton( R.string.yes, new ResetAnswersConfirmListener( this ) )
					.setNegativeButton( R.string.no, new ResetAnswersCancelListener( this ) )
				.create()
				.show();
			}
		}
	}
	
	/**
	 * Clears the recent search query cache.
	 */
	final void clearSearchHistory()
	{
		// Clear recent queries
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
				SettingsActivity.this,
				"net.example.android.specializzazionemedicina.QuestionSearchSuggestionProvider",
				SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES );
		// Uses the same authority and mode as QuestionListActivity, so it clears the store the
		// queries were saved to.
		suggestions.clearHistory();
		
		// Show confirmation
		Toast t = Toast.makeText( SettingsActivity.this, R.string.clear_search_history_done, Toast.LENGTH_SHORT );
		t.show();		
	}
	
	final void resetAllAnswers()
	{
		// Reset all answers
		repository.resetAnswers();
		
		// Show confirmation
		Toast t = Toast.makeText( SettingsActivity.this, R.string.reset_all_answers_done, Toast.LENGTH_SHORT );
		t.show();		
	}

}
