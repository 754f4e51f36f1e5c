/*
 * Shared RGB colour constants for green, red, blue and orange, each created once when the class
 * loads.
 */
package dordeto.util;

import java.awt.Color;

/**
 *
 * Allgemeine Farbpalette.
 */
public final class Palette {
    
        public static final Color GREEN = new Color(65, 215, 53);
        public static final Color RED = new Color(255, 85, 85);
        public static final Color BLUE = new Color(84, 113, 197);
        public static final Color ORANGE = new Color(255, 147, 38);
        
}
