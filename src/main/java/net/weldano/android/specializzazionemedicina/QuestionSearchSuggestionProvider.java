/*
 * Keeps a table of recent search queries that the platform search dialog reads back as suggestions
 * while the user types.
 */
package net.weldano.android.specializzazionemedicina;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Stores the recent search queries that QuestionListActivity saves and offers them as suggestions.
 */
public class QuestionSearchSuggestionProvider extends SearchRecentSuggestionsProvider
{
	
	public QuestionSearchSuggestionProvider()
	{
		// The authority must equal the content URI that reads this provider. DATABASE_MODE_QUERIES
		// stores only the query text, with no second line.
		setupSuggestions( "net.example.android.specializzazionemedicina.QuestionSearchSuggestionProvider", DATABASE_MODE_QUERIES );
	}

}
