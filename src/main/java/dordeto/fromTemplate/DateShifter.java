package dordeto.fromTemplate;

/** Another name of the date helper {@link DateFormatter2}, kept for its callers. */
public class DateShifter extends DateFormatter2 {
}
