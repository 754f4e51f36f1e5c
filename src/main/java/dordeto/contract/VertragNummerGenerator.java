package dordeto.contract;

import dordeto.Controller;
import dordeto.dto.VertragslastschriftDto;
import dordeto.fromTemplate.DateParser;

/**
 * <h2>{@link VertragNummerGenerator}</h2>
 * <p>
 * verwendet den Controller und liefert die naechste freie Lastschriftnummer.
 * </p>
 */
public final class VertragNummerGenerator {
   /**
    * Starts from the current timestamp with separators removed and counts up until no direct debit
    * carries the number.
    */
   public static String nextFreeNummer(Controller c, String prefix) {
      // Startnummer bestimmen hier ist die aktuelle timestamp Nummer
      long nummerLong = 0L;
      // Always true, since nummerLong starts at 0.
      if (nummerLong == 0) {
         String timestamp = DateParser.currentTimestamp().replaceAll("-", "").replaceAll(
               ":", "").replaceAll("\\.", "").replaceAll(" ", "");
         try {
            // If parsing fails, the search starts at 0.
            nummerLong = Long.parseLong(timestamp);
         } catch (Exception e) {}
      }
      // Schleife solange, bis nummerLong eine freie Nummer ist
      while (true) {
         // Abbrechen, sobald keine Lastschrift diese Nummer trägt
         if (!nummerVergeben(nummerLong + "", c)) break;
         nummerLong++;
      }
      return nummerLong + "";
   }

   /** Prüft, ob eine Lastschrift bereits diese Nummer trägt */
   private static boolean nummerVergeben(String nummer, Controller c) {
      final Controller controller = c;
      // Each candidate number is checked by a linear scan of all direct debits.
      for (final VertragslastschriftDto dto : controller.getDataStore().getDirectDebits().getAll()) {
         if (dto.getNummer().equals(nummer)) {
            return true;
         }
      }
      return false;
   }
}
