/*
 * Gives each activity that extends it a repository field. The field is fetched from the
 * application object during onCreate, so subclasses can use it once their own super.onCreate call
 * returns.
 */
package net.weldano.android.specializzazionemedicina.activity;

import android.app.Activity;
import android.os.Bundle;

import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;
import net.weldano.android.specializzazionemedicina.data.QuestionRepository;

abstract public class BaseActivity extends Activity
{
	
	protected QuestionRepository repository;
	
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Initialize the repository to use the DB
		repository = ((SpecializzazioneMedicinaApplication) this.getApplication()).getRepository();
	}

}
