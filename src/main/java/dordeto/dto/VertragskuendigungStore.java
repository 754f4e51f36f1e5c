/*
 * Holds VertragskuendgrDto entries in a list read from the XML store under DATA043, starting empty
 * when no file exists. Adding and removing change memory only, and findByGrund searches that same
 * list. saveVertragskuendigungen sorts the list and writes it back as a whole.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.util.ReportLog;

// =======================================
public final class VertragskuendigungStore
   {
   private java.util.List items;

   Controller bundle;

   // =======================================
   public VertragskuendigungStore(Controller aBundle)
      {
      bundle = aBundle;

      ReportLog.appendLog("DATA043 loading...");

      try
         {
         items = (java.util.List) XmlStorage.load("DATA043");
         }
      catch (FileNotFoundException ex)
         {
         items = new ArrayList();
         }
      }

   // =======================================
   public final VertragskuendgrDto findByGrund(String grund)
      {
      // Exact, case-sensitive match on the getGrund text. Entries without one are skipped, a null
      // argument finds nothing, and the first match in list order wins.
      for (Iterator it = items.iterator(); it.hasNext();)
         {
         VertragskuendgrDto item = (VertragskuendgrDto)it.next();

         if (item.getGrund() != null)
            {
            if (item.getGrund().equals(grund))
               {
               return item;
               }
            }
         }
      return null;
      }

   // =======================================
   public final void addVertragskuendigung(VertragskuendgrDto kundigung)
      {
      items.add(kundigung);
      }

   // =======================================
   public final void saveVertragskuendigungen()
      {
      // Entries added since the last save stay unsorted until this call sorts them.
      VertragskuendigungComparator comparator = new VertragskuendigungComparator(this);
      Collections.sort(items, comparator);

      // Writes the whole list under the same key, replacing the earlier file contents.
      XmlStorage.save("DATA043", items);
      }

   // =======================================
   public final List getItems()
      {
      return items;
      }

   // =======================================
   public final void removeVertragskuendigung(VertragskuendgrDto kundigung)
      {
      items.remove(kundigung);
      }
   }
