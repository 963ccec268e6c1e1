/*
 * Checks that starred-only queries list and step through just the starred questions.
 */
package net.weldano.android.specializzazionemedicina.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class QuestionRepositoryTest
{
	
	@Test
	public void starredListSkipsUnstarredQuestions()
	{
		QuestionRepository repository = new QuestionRepository( RuntimeEnvironment.getApplication() );
		repository.setStarred( 1, true );
		repository.setStarred( 3, true );
		assertEquals( 2, repository.getQuestions( 1, true ).getCount() );
		// From 1, unstarred 2 is skipped and 3 is returned; from 3 no starred successor exists and
		// 0 comes back.
		assertEquals( 3, repository.getNextQuestionId( 1, 1, true ) );
		assertEquals( 0, repository.getNextQuestionId( 1, 3, true ) );
	}

}
