/*
 * Reuses the area-list button's intent building and changes only the mode it passes.
 */
package net.weldano.android.specializzazionemedicina.activity;

/**
 * Opens the group list in mode 40, which shows only groups holding starred questions.
 */
class StarredButtonListener extends AreaListButtonListener
{
	StarredButtonListener( WelcomeActivity activity )
	{
		super( activity, 40 );
	}
}
