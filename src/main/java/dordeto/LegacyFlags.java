/*
 * Reads and writes the boolean setting "lz", stored as "1" or "0"; reading always yields false
 * once DateFormatter2.isDateReached reports true for its fixed date.
 */
package dordeto;

import dordeto.fromTemplate.DateFormatter2;

public final class LegacyFlags {
  public static boolean readFlag(Controller controller) {
    if (DateFormatter2.isDateReached("2018-09-15")) {
      return false;
    }
    String property = controller.getSetting("lz");
    if (property != null && property.equals("1")) {
      return true;
    }
    return false;
  }
  
  public static void writeFlag(Controller controller, boolean enabled) {
    String value = "0";
    if (enabled) {
      value = "1";
    }
    controller.putSetting("lz", value);
  }
}
