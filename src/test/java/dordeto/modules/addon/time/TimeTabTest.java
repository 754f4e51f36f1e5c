package dordeto.modules.addon.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Time recording: the hours of an entry come from its from/to times. */
class TimeTabTest {
	@Test
	void hoursBetweenTwoTimes() {
		assertEquals("4,50", TimeTab.hours("08:00", "12:30"));
		// "10" without minutes counts as 10:00, and an end before the start throws.
		assertEquals("0,25", TimeTab.hours("9:45", "10"));
		assertThrows(IllegalArgumentException.class, () -> TimeTab.hours("12:00", "08:00"));
	}
}
