/*
 * Reads and writes whole object graphs as java.beans XML files, each named by a key inside
 * DordeTo.dataDir. load lets FileNotFoundException reach the caller; the stores catch it to start
 * with an empty list. save creates the directory and logs failures. When the write fails, save
 * makes one more attempt to a file whose name adds _error_ and a timestamp. createTempPath makes a
 * timestamped folder below a temp directory in the same place.
 */
package dordeto.dto;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import dordeto.DordeTo;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

public class XmlStorage
   {
   // =======================================
   public static Object load(String concernedTableName) throws FileNotFoundException
      {
      // -- Open the data file, which contains java beans in XML format.
      XMLDecoder decoder =
         new XMLDecoder(new FileInputStream(DordeTo.dataDir + File.separator + concernedTableName));

      // -- Read the stored object from the stream.
      Object object = decoder.readObject();

      // Close the decoder stream.
      decoder.close();

      // The file name is the key with no extension added, so key DATA042 reads dataDir/DATA042.
      // Only the first object in the file is read, and the caller casts it.
      return object;
      }

   // =======================================
   public static void save(String concernedTableName, Object object)
      {
      // -- Create the base directory...
      try
         {
         // mkdirs also creates missing parent folders and does nothing if the folder exists. An
         // exception here is logged and the save goes on.
         File file = new File(DordeTo.dataDir);
         file.mkdirs();
         }
      catch (Exception ex)
         {
         ReportLog.appendLog("error in DtoUtils.save: " + ex.toString());
         }

      // -- Create the XML file...
      String strException = "";
      try
         {
         // Replaces any file already stored under this key.
         XMLEncoder encoder =
            new XMLEncoder(new FileOutputStream(DordeTo.dataDir + File.separator + concernedTableName));
         encoder.writeObject(object);
         encoder.close();
         }
      catch (FileNotFoundException ex)
         {
         // The message is kept so that the fallback below runs.
         Logger.getLogger(XmlStorage.class.getName()).log(Level.SEVERE, null, ex);
         ReportLog.appendLog("error in DtoUtils.save 2: " + ex.toString());
         strException = ex.toString();
         }
      catch (Exception ex)
         {
         ReportLog.appendLog("error in DtoUtils.save 3: " + ex.toString());
         strException = ex.toString();
         }

      // -- On failure, write a timestamped backup copy and a description file
      if (!strException.isEmpty())
         {
         // strException stays empty after a successful write, so this branch runs only when a
         // catch above recorded a message. Errors in the fallback itself are swallowed.
         try
            {
            XMLEncoder encoder =
               new XMLEncoder(new FileOutputStream(DordeTo.dataDir + File.separator + concernedTableName + "_error_" + DialogUtils.timestampForFile()));
            encoder.writeObject(object);
            encoder.close();

            BildDao bild_information = new BildDao();
            XMLEncoder encoder2 =
               new XMLEncoder(new FileOutputStream(DordeTo.dataDir + File.separator + concernedTableName + "_error_desc_" + DialogUtils.timestampForFile()));
            encoder2.writeObject(bild_information);
            encoder2.close();
            }
         catch (Exception ex)
            {
            }
         }
      }

   // =======================================
   public static String getBaseDir()
      {
      // The same directory that load, save and createTempPath use.
      return DordeTo.dataDir;
      }

   // =======================================
   public static String createTempPath(String subdir)
      {
      String strTemp = "";

      try
         {
         // + Create the temp directory
         File file = new File(DordeTo.dataDir + File.separator + "temp");
         file.mkdirs();
         }
      catch (Exception ex)
         {
         }

      // C -- Create a timestamped subdirectory below temp
      try
         {
         // The timestamp prefix gives each call its own folder: for example, subdir print becomes
         // the timestamp, an underscore and print, below dataDir/temp.
         subdir = DialogUtils.timestampForFile() + "_" + subdir;

         strTemp = DordeTo.dataDir + File.separator + "temp" + File.separator + subdir;

         // + Create temp dir
         File file2 = new File(strTemp);
         // A false result from mkdirs is not checked, so the returned path may not exist.
         file2.mkdirs();
         }
      catch (Exception ex)
         {
         }

      return strTemp;
      }
   }
