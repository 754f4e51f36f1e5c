package dordeto.restore;

import java.beans.ExceptionListener;

/** Keeps the first error the XML decoder of {@link ImportService} reports. */
final class ImportExceptionListener implements ExceptionListener {

	Exception first;

	@Override
	public void exceptionThrown(Exception e) {
		// Later errors are dropped, so the caller throws the earliest one.
		if (first == null) {
			first = e;
		}
	}
}
