/*
 * Drives the app's entry path. The splash screen hands off to the welcome screen after three
 * seconds. The welcome screen's buttons, search request and options menu each start the expected
 * activity or dialog. Started activities are read back from the shadow's queue, not launched, so
 * tests inspect only intents and extras.
 */
package net.weldano.android.specializzazionemedicina.activity;

import static net.weldano.android.specializzazionemedicina.activity.Screens.EXTRA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import net.weldano.android.specializzazionemedicina.R;
import net.weldano.android.specializzazionemedicina.SpecializzazioneMedicinaApplication;

@RunWith( RobolectricTestRunner.class )
public class StartTest
{
	
	/**
	 * As a field initializer it runs once per test method, because JUnit makes a new test instance
	 * for each, so every test gets a fresh welcome screen.
	 */
	private final WelcomeActivity welcome = Robolectric.setupActivity( WelcomeActivity.class );
	
	private Intent click( int buttonId )
	{
		welcome.findViewById( buttonId ).performClick();
		// Takes the next queued intent off the queue, and gives null if the click started nothing.
		return shadowOf( welcome ).getNextStartedActivity();
	}
	
	@Test
	public void splashOpensWelcomeAfterThreeSeconds()
	{
		SplashActivity splash = Robolectric.setupActivity( SplashActivity.class );
		assertEquals( "Specializzazione Medicina", Screens.text( ((ViewGroup) splash.findViewById( android.R.id.content )).getChildAt( 0 ) ) );
		// At 2900 ms the splash is still running, and the extra 100 ms, reaching 3000 ms, finishes
		// it, pinning the delay to that boundary.
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 2900 ) );
		assertFalse( splash.isFinishing() );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 100 ) );
		assertTrue( splash.isFinishing() );
		assertEquals( WelcomeActivity.class.getName(), shadowOf( splash ).getNextStartedActivity().getComponent().getClassName() );
	}
	
	@Test
	public void welcomeButtonsOpenTheirScreens()
	{
		Intent areas = click( R.id.ButtonGoToAreaList );
		assertEquals( GroupListActivity.class.getName(), areas.getComponent().getClassName() );
		// Both list buttons open GroupListActivity and differ only by the mode extra: 20 for
		// areas, 40 for starred.
		assertEquals( 20, areas.getIntExtra( EXTRA + "mode", 0 ) );
		Intent starred = click( R.id.ButtonStarred );
		assertEquals( GroupListActivity.class.getName(), starred.getComponent().getClassName() );
		assertEquals( 40, starred.getIntExtra( EXTRA + "mode", 0 ) );
		Intent simulation = click( R.id.ButtonSimulation );
		assertEquals( QuestionActivity.class.getName(), simulation.getComponent().getClassName() );
		// The simulation intent carries no extras at all, not just no mode.
		assertNull( simulation.getExtras() );
	}
	
	@Test
	public void searchButtonRequestsTheQuestionListSearch() throws Exception
	{
		click( R.id.ButtonSearch );
		assertTrue( welcome.onSearchRequested() );
		// The searchable found for WelcomeActivity is QuestionListActivity, which takes SEARCH.
		PackageManager packages = welcome.getPackageManager();
		// The value starts with a dot, so it names a class relative to the app's package.
		assertEquals( ".activity.QuestionListActivity", packages.getActivityInfo( welcome.getComponentName(), PackageManager.GET_META_DATA )
				.metaData.getString( "android.app.default_searchable" ) );
		Intent search = new Intent( Intent.ACTION_SEARCH ).setPackage( welcome.getPackageName() );
		// Resolving ACTION_SEARCH within this package shows that the named activity really accepts
		// search intents.
		assertEquals( QuestionListActivity.class.getName(), packages.resolveActivity( search, 0 ).activityInfo.name );
	}
	
	@Test
	public void optionsMenuOpensSettingsAboutAndSavedQuestion()
	{
		shadowOf( welcome ).clickMenuItem( R.id.menu_settings );
		assertEquals( SettingsActivity.class.getName(), shadowOf( welcome ).getNextStartedActivity().getComponent().getClassName() );
		shadowOf( welcome ).clickMenuItem( R.id.menu_info );
		assertEquals( "Specializzazione Medicina", shadowOf( ShadowAlertDialog.getLatestAlertDialog() ).getTitle() );
		
		Menu menu = new RoboMenu( welcome );
		// A hand-built menu lets the test call onPrepareOptionsMenu again and read item
		// visibility.
		welcome.onCreateOptionsMenu( menu );
		welcome.onPrepareOptionsMenu( menu );
		assertFalse( menu.findItem( R.id.menu_go_to_saved_question ).isVisible() );
		((SpecializzazioneMedicinaApplication) welcome.getApplication()).getPreferences().edit().putLong( "last_question_saved", 5 ).commit();
		welcome.onPrepareOptionsMenu( menu );
		assertTrue( menu.findItem( R.id.menu_go_to_saved_question ).isVisible() );
	}

}
