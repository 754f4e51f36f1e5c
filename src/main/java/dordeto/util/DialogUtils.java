/*
 * Static helpers with no shared state; each method stands alone. The file-writing, download and
 * text-reading helpers log failures instead of throwing them. Callers then get an empty or partial
 * string, or an incomplete file, rather than an exception. closeOnEscape and centerDialog do for
 * any JDialog what CopyDialog does for itself, using DialogCloseListener and, on Mac,
 * DialogFocusListener. The month and day helpers map numbers to Controller text ids in a fixed
 * order.
 */
package dordeto.util;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import dordeto.Controller;

/**
 * Small helpers: dialog centering and closing with escape, combo box
 * access, text file reading and writing, and text formatting.
 */
public class DialogUtils {
   /** Format a duration in milliseconds as a human-readable string. */
   static public String formatDuration(long dauer) {
      // Anything under one second, negative values included, reads "0 sec". Each unit truncates,
      // so 59,999 ms gives "59 sec".
      if (dauer < 1000) {
         return "0 sec";
      } else if (dauer < 1000*60) {
         return dauer/1000 + " sec";
      } else if (dauer < 1000*60*60) {
         return dauer/1000/60 + " min";
      } else {
         // Example: 3,725,000 ms is 62 minutes; the loop moves 60 of them into one hour, giving "1
         // h 2 min".
         long minuten = dauer/1000/60;
         long stunden = 0;
         while(minuten >= 60) {
            minuten -= 60;
            stunden++;
         }
         return stunden + " h " + minuten + " min";
      }
   }

   /** Load an icon resource from the class path. */
   static public ImageIcon loadIcon(String iconname) {
      // The leading slash resolves the name from the class path root rather than from this
      // package.
      return new ImageIcon(DialogUtils.class.getResource("/" + iconname));
   }

   /** Write a UTF-8 text string to a file. */
   static public void writeTextFile(String dateiname, String text) {
      Writer writer;
      try {
         // Creates or overwrites the file. A failure is logged at SEVERE level, and the method
         // returns normally.
         writer = new BufferedWriter(new OutputStreamWriter(
                 new FileOutputStream(dateiname), "UTF-8"));
         writer.write(text);
         writer.close();
      } catch (Exception ex) {
         Logger.getLogger(DialogUtils.class.getName()).log(Level.SEVERE, null, ex);
      }
   }

   /** Return a timestamp string suitable for use in file names. */
   static public String timestampForFile() {
      java.util.Date today = new java.util.Date();
      Timestamp stamp = new Timestamp(today.getTime());
      // Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.fffffffff. The replacements and the
      // cut at the dot leave the form yyyymmdd_hhmmss.
      String time = stamp.toString();
      time = time.replace("-", "");
      time = time.replace(" ", "_");
      time = time.replace(":", "");
      time = time.substring(0, time.indexOf("."));
      return time;
   }

   /** Read a text file and return its content as a string. */
   static public String readFile(File file) {
      return DialogUtils.readTextFile(file.toString());
   }

   /** Download a URL to a local file path. */
   static public void downloadToFile(URL url, String dateiname) {
      try {
         ReadableByteChannel httpchannel = Channels.newChannel(url.openStream());
         FileOutputStream fileoutputstream = new FileOutputStream(new File(dateiname));
         // Writes from position 0 of the new file; the very large count only sets an upper bound
         // on how many bytes are taken.
         fileoutputstream.getChannel().transferFrom(httpchannel, 0, Long.MAX_VALUE);
         if (httpchannel != null) {httpchannel.close();}
         fileoutputstream.close();
      } catch (Exception ex) {
         // The error is logged, not thrown, so a failed download may leave an empty or partial
         // file behind.
         ReportLog.appendLog("TTF kopieDatei URL error!!!!!!!.\n"+ex.toString());
      }
   }


   /** Read a UTF-8 text file by path and return its content. */
   static public String readTextFile(String dateiname) {
      StringBuilder sb = new StringBuilder();
      try {
         InputStreamReader fr = new InputStreamReader(new FileInputStream(dateiname), "UTF-8");
         BufferedReader in = new BufferedReader(fr);
         String line;
         while ((line = in.readLine()) != null) {
            // readLine drops line terminators, so CRLF input comes back with plain "\n". Every
            // line, including the last, ends with one.
            sb.append(line + "\n");
         }
         in.close();
      } catch (Exception e1) {
         // If the file is missing or unreadable, the result is empty, or holds the lines read
         // before the error.
         ReportLog.appendLog("Die Datei konnte nicht gelesen werden: " + dateiname);
      }

      return sb.toString();
   }

   /** Read text content from a URL and return it as a string. */
   static public String readUrlText(URL url) {
      // Uses the same UTF-8 decoding, line handling and logging as readTextFile, but reads from
      // the URL's stream.
      StringBuilder sb = new StringBuilder();
      try {
         BufferedReader in = new BufferedReader(
                                    new InputStreamReader(
                                    url.openStream(), "UTF-8"));
         String line;
         while ((line = in.readLine()) != null) {
            sb.append(line + "\n");
         }
         in.close();
      } catch (Exception e1) {
         ReportLog.appendLog("Die Datei konnte nicht gelesen werden, URL: " + url);
      }

      return sb.toString();
   }

   /** Get the selected or edited text from a combo box (editable or not). */
   static public String getComboText(javax.swing.JComboBox ccb) {
     // For an editable box, the editor text is returned even when it matches no list item.
     if (ccb.isEditable()) {
       return ccb.getEditor().getItem().toString();
     } else {
       if (ccb.getSelectedItem() == null) {
         return "";
       } else {
         return ccb.getSelectedItem().toString();
       }
     }
   }

   /** Select an item matching the text in a combo box or add it. */
   public static void selectComboItem(String item, JComboBox cb) {
      for(int i = 0; i < cb.getItemCount(); i++) {
         // Compares with equals, so the first matching entry is selected; if none matches, the
         // text is appended and selected.
         if (item.equals(cb.getItemAt(i))) {
            cb.setSelectedIndex(i);
            return;
         }
      }
      cb.addItem(item);
      cb.setSelectedIndex(cb.getItemCount()-1);
   }

   /**
    * Same Escape binding as CopyDialog uses, but for any JDialog. It goes through
    * DialogCloseListener, which hides the dialog rather than disposing it.
    */
   public static void closeOnEscape(JDialog dialog) {
      DialogCloseListener listener = new DialogCloseListener(dialog);
      KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
      dialog.getRootPane().registerKeyboardAction(listener, key, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   public static void centerDialog(JDialog dialog) {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension screenSize = toolkit.getScreenSize();

      // The dialog must already have its size from pack or setSize. With size 0, the top-left
      // corner, not the centre, lands in the middle of the screen.
      int x = (screenSize.width - dialog.getWidth()) / 2;
      int y = (screenSize.height - dialog.getHeight()) / 2;
      dialog.setLocation(x, y);
      // On Linux, x is recomputed from the first screen device's width, while y still comes from
      // the full screen size.
      if (Controller.isLinux()) {
         GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
         GraphicsDevice[] devices = env.getScreenDevices();
         if (devices.length > 0) {
            GraphicsConfiguration conf = devices[0].getDefaultConfiguration();
            int width = conf.getBounds().width;
            dialog.setLocation((width - dialog.getWidth()) / 2, y);
         }
      } else {
         dialog.setLocation(x, y);
      }
      if (Controller.isMac()) {
         // On Mac, the dialog is also brought to the front once, when it first opens.
         dialog.addWindowListener(new DialogFocusListener(dialog));
      }
   }

   /**
    * Returns the fallback for any parse failure, including null, blank or out-of-range text. For
    * example, parseIntOr("12a", 0) gives 0.
    */
   public static int parseIntOr(String text, int orgle) {
      int retval = orgle;
      try {
         retval = Integer.parseInt(text);
      } catch (Exception ex) {
      }
      return retval;
   }

   /**
    * Adds the twelve month texts in order from id 41, so index i holds month i + 1, matching
    * monthName.
    */
   public static void fillMonthBox(Controller texts, JComboBox box) {
      box.removeAllItems();
      box.addItem(texts.getText(41));
      box.addItem(texts.getText(42));
      box.addItem(texts.getText(43));
      box.addItem(texts.getText(44));
      box.addItem(texts.getText(45));
      box.addItem(texts.getText(46));
      box.addItem(texts.getText(47));
      box.addItem(texts.getText(48));
      box.addItem(texts.getText(49));
      box.addItem(texts.getText(50));
      box.addItem(texts.getText(51));
      box.addItem(texts.getText(52));
   }

   public static String monthName(Controller texts, int month) {
      // Months 1 to 12 map to text ids 41 to 52; any other value gives "".
      if (month == 1) {
         return texts.getText(41);
      } else if (month == 2) {
         return texts.getText(42);
      } else if (month == 3) {
         return texts.getText(43);
      } else if (month == 4) {
         return texts.getText(44);
      } else if (month == 5) {
         return texts.getText(45);
      } else if (month == 6) {
         return texts.getText(46);
      } else if (month == 7) {
         return texts.getText(47);
      } else if (month == 8) {
         return texts.getText(48);
      } else if (month == 9) {
         return texts.getText(49);
      } else if (month == 10) {
         return texts.getText(50);
      } else if (month == 11) {
         return texts.getText(51);
      } else if (month == 12) {
         return texts.getText(52);
      } else {
         return "";
      }
   }

   public static String dayName(Controller texts, int day) {
      // Days 1 to 7 map to text ids 1296 to 1302; any other value gives "".
      if (day == 1) {
         return texts.getText(1296);
      } else if (day == 2) {
         return texts.getText(1297);
      } else if (day == 3) {
         return texts.getText(1298);
      } else if (day == 4) {
         return texts.getText(1299);
      } else if (day == 5) {
         return texts.getText(1300);
      } else if (day == 6) {
         return texts.getText(1301);
      } else if (day == 7) {
         return texts.getText(1302);
      } else {
         return "";
      }
   }

   /**
    * Cuts from the first occurrence of start through the end of the first occurrence of end. For
    * example, "a[x]b" with "[" and "]" gives "ab". If either marker is missing, the text comes
    * back unchanged.
    */
   public static String removeBetween(String text, String start, String end) {
      int pos1 = text.indexOf(start);
      int pos2 = text.indexOf(end);
      if (pos1 == -1 || pos2 == -1) {
         return text;
      } else {
         String first = text.substring(0, pos1);
         String second = text.substring(pos2 + end.length());
         return first + second;
      }
   }

   /**
    * Converts plain text for HTML display: newlines become <br />, tabs become a padded empty
    * span, and the euro sign becomes a numeric entity.
    */
   public static String toHtml (String text) {
      text = text.replace("\n", "<br />");
      // Because "&" is escaped after the newlines, "<br />" has no ampersand and is not damaged.
      // Any "&" already in the text, though, becomes "&amp;".
      text = text.replace("&", "&amp;");
      text = text.replace("\t", "<span style=\"padding: 0 10px;\"></span>");
      text = text.replace("€", "&#8364;");
      return text;
   }
}
