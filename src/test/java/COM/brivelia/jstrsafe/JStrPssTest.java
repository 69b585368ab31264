/*
 * Exercises a JStrPss's reference: nonzero after construction, distinct in a clone, zero after
 * finalize, and a failed openPss leaves an error.
 */
package COM.brivelia.jstrsafe;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JStrPssTest
{
	@Test
	void runsOnTheNativeStandIn()
	{
		JStrPss pss = new JStrPss();
		assertNotEquals(0, pss.getPssRef());
		JStrPss clone = pss.clonePss();
		assertNotSame(pss, clone);
		assertNotEquals(pss.getPssRef(), clone.getPssRef());
		// Passing a clone back returns that same object.
		assertSame(clone, pss.clonePss(clone));

		assertFalse(pss.openPss("a", "b"));
		assertTrue(JStrPss.getError().startsWith("openPss"));
		pss.finalize();
		assertEquals(0, pss.getPssRef());
	}
}
