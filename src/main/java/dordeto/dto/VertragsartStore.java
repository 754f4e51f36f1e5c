/*
 * Holds VertragsartDto entries in a list read from the XML store under DATA042, or in an empty
 * list if no file exists yet. Adding and removing change memory only. Nothing reaches the file
 * until saveVertragsarten sorts the whole list and writes it back.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

// =======================================
public final class VertragsartStore
   {
   private java.util.List items;

   Controller bundle;

   // =======================================
   public VertragsartStore(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA042 loading...");

      try
         {
         items = (java.util.List) XmlStorage.load("DATA042");
         }
      catch (FileNotFoundException ex)
         {
         items = new ArrayList();
         }
      }

   // =======================================
   public final void addVertragsart(VertragsartDto vertragsart)
      {
      items.add(vertragsart);
      }

   // =======================================
   public final void saveVertragsarten()
      {
      // Sorting happens only here, so entries added since the last save sit unsorted at the end of
      // the list.
      VertragsartComparator comparator = new VertragsartComparator(this);
      Collections.sort(items, comparator);

      XmlStorage.save("DATA042", items);
      }

   // =======================================
   public final List getItems()
      {
      return items;
      }

   // =======================================
   public final void removeVertragsart(VertragsartDto vertragsart)
      {
      // Removal matches through equals and takes out the first equal entry.
      items.remove(vertragsart);
      }
   }
