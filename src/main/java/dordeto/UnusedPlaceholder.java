/*
 * Declares an empty public final class with no fields, methods or behavior.
 */
package dordeto;

public final class UnusedPlaceholder {
}
