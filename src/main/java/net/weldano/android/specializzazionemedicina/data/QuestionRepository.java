/*
 * Owns the SQLite questions database for every screen. SQLiteOpenHelper builds it on first open by
 * running the bundled SQL script, and the methods turn screen requests into queries with bound
 * parameters on the groups and questions tables. Reads go through the query and queryRow helpers,
 * which pass every argument as a string. Writes use execSQL, and only the counter updates read a
 * value back.
 */
package net.weldano.android.specializzazionemedicina.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

import net.weldano.android.specializzazionemedicina.R;

/**
 * The questions database. It is created from res/raw/questions.sql, one statement per ';' at a line
 * end. Cursors of a single row come back already moved to it.
 */
public class QuestionRepository extends SQLiteOpenHelper
{
	
	private final Context context;
	
	public QuestionRepository( Context context )
	{
		// onCreate runs only when questions.db does not yet exist, so the script runs once per
		// install.
		super( context, "questions.db", null, 1 );
		this.context = context;
	}
	
	public void onCreate( SQLiteDatabase db )
	{
		// The delimiter splits on a ';' followed by optional whitespace and then a newline or the
		// end of input. A ';' in the middle of a line, such as 'a;b' inside a literal, stays in
		// its statement.
		Scanner statements = new Scanner( context.getResources().openRawResource( R.raw.questions ), "UTF-8" ).useDelimiter( ";\\s*(\\n|$)" );
		while( statements.hasNext() ) {
			String statement = statements.next().trim();
			// Blank pieces, such as the whitespace after the last ';', are skipped.
			if( statement.length() > 0 ) {
				db.execSQL( statement );
			}
		}
		statements.close();
	}
	
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{
	}
	
	private static String[] values( Object... args )
	{
		// rawQuery takes only string arguments, so a long 3 becomes "3" and null becomes "null".
		String[] values = new String[args.length];
		for( int i = 0; i < args.length; i++ ) {
			values[i] = String.valueOf( args[i] );
		}
		return values;
	}
	
	private Cursor query( String sql, Object... args )
	{
		// The helper keeps one open database and reuses it on each call. The caller owns the
		// returned cursor and closes it.
		return getReadableDatabase().rawQuery( sql, values( args ) );
	}
	
	private Cursor queryRow( String sql, Object... args )
	{
		Cursor cursor = query( sql, args );
		// The result of moveToFirst is ignored. On an empty result the cursor stays before the
		// first row and any column read throws, so callers must pass IDs that exist.
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getGroups()
	{
		return getGroups( false );
	}
	
	public Cursor getGroups( boolean starred )
	{
		// With starred true, only groups owning at least one question with starred = 1 are listed.
		// Rows are sorted by name, so a row's position follows the names, not the IDs.
		return query( "SELECT _id, name FROM groups"
				+ ( starred ? " WHERE _id IN (SELECT group_id FROM questions WHERE starred = 1)" : "" )
				+ " ORDER BY name" );
	}
	
	public Cursor getGroup( long groupId )
	{
		return queryRow( "SELECT _id, name FROM groups WHERE _id = ?", groupId );
	}
	
	public Cursor getQuestions( long groupId, boolean starred )
	{
		// Only the optional starred filter is built into the SQL text; the group ID is bound.
		// Sorting by _id gives the same order that getNextQuestionId walks.
		return query( "SELECT * FROM questions WHERE group_id = ?" + ( starred ? " AND starred = 1" : "" ) + " ORDER BY _id", groupId );
	}
	
	public Cursor searchQuestions( String query )
	{
		// The user's text is bound and wrapped in '%' so it matches anywhere in the question. LIKE
		// ignores ASCII case, and a '%' or '_' typed by the user acts as a wildcard.
		return query( "SELECT * FROM questions WHERE text LIKE ? ORDER BY _id", "%" + query + "%" );
	}
	
	public Cursor getQuestion( long questionId )
	{
		return queryRow( "SELECT * FROM questions WHERE _id = ?", questionId );
	}
	
	/**
	 * @param groupId the group to pick from, or 0 for any group
	 */
	public Cursor getRandomQuestion( long groupId )
	{
		// Every argument arrives as text, so the cast turns "0" into the number 0 for the
		// comparison. With groupId 0 the first value matches every row; with 2, only rows whose
		// group_id is 2 match.
		return queryRow( "SELECT * FROM questions WHERE CAST(?1 AS INTEGER) IN (0, group_id) ORDER BY RANDOM() LIMIT 1", groupId );
	}
	
	/**
	 * @return the ID that follows questionId in the same list, or 0 at its end
	 */
	public long getNextQuestionId( long groupId, long questionId, boolean starred )
	{
		// MIN(_id) over the higher IDs is the next row in getQuestions' _id order. When none is
		// left, MIN gives NULL and IFNULL turns it into 0. The starred flag must match the one the
		// list used, or the next ID can fall outside that list.
		return DatabaseUtils.longForQuery( getReadableDatabase(),
				"SELECT IFNULL(MIN(_id), 0) FROM questions WHERE group_id = ? AND _id > ?" + ( starred ? " AND starred = 1" : "" ),
				values( groupId, questionId ) );
	}
	
	public Cursor getCorrectAnswer( long questionId )
	{
		return queryRow( "SELECT _id, correct_answer FROM questions WHERE _id = ?", questionId );
	}
	
	public int incrementCorrectCount( long questionId )
	{
		return incrementCount( "correct_count", questionId );
	}
	
	public int incrementWrongCount( long questionId )
	{
		return incrementCount( "wrong_count", questionId );
	}
	
	private int incrementCount( String column, long questionId )
	{
		// Only the two fixed column names passed by the public methods are pasted into the SQL;
		// the ID is bound. The second statement reads the new count back, so a count of 0 becomes
		// 1 and 1 is returned.
		getWritableDatabase().execSQL( "UPDATE questions SET " + column + " = " + column + " + 1 WHERE _id = ?", new Object[] { questionId } );
		return (int) DatabaseUtils.longForQuery( getReadableDatabase(), "SELECT " + column + " FROM questions WHERE _id = ?", values( questionId ) );
	}
	
	public void setStarred( long questionId, boolean starred )
	{
		// Stored as 1 or 0, the values that the starred = 1 filters and the star box's != 0 test
		// expect.
		getWritableDatabase().execSQL( "UPDATE questions SET starred = ? WHERE _id = ?", new Object[] { starred ? 1 : 0, questionId } );
	}
	
	public void resetAnswers()
	{
		// Clears both counters of every question and leaves the starred flags as they are.
		getWritableDatabase().execSQL( "UPDATE questions SET correct_count = 0, wrong_count = 0" );
	}

}
