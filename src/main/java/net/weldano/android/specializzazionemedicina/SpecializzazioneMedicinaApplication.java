/*
 * Builds the single QuestionRepository when the process starts and hands the default preferences
 * to any screen that asks for them.
 */
package net.weldano.android.specializzazionemedicina;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.weldano.android.specializzazionemedicina.data.QuestionRepository;

/**
 * Holds the one repository that every activity shares, and the preferences the settings screen
 * writes.
 */
public class SpecializzazioneMedicinaApplication extends Application
{
	
	/**
	 * Set in onCreate, which the platform runs before any activity is created, so activities find
	 * it set.
	 */
	private QuestionRepository repository;
	
	public void onCreate()
	{
		super.onCreate();
		repository = new QuestionRepository( this );
	}
	
	public QuestionRepository getRepository()
	{
		return repository;
	}
	
	public SharedPreferences getPreferences()
	{
		// Looked up on each call; every call reads and writes the same default preferences file.
		return PreferenceManager.getDefaultSharedPreferences( this );
	}

}
