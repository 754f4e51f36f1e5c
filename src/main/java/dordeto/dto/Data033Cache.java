/*
 * Loads the list stored under the key DATA033 through XmlStorage once at construction, and falls
 * back to an empty list when no stored file exists yet.
 */
package dordeto.dto;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import dordeto.util.ReportLog;

// =======================================
public final class Data033Cache
   {
   private java.util.List entries;
   private String FILE_KEY = "DATA033";

   // =======================================
   public Data033Cache()
      {
      ReportLog.appendLog(FILE_KEY + " loading...");
      try
         {
         entries = (java.util.List) XmlStorage.load(FILE_KEY);
         }
      catch (FileNotFoundException ex)
         {
         entries = new ArrayList();
         }
      }
   }
