package dordeto.util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xhtmlrenderer.context.AWTFontResolver;
import org.xhtmlrenderer.extend.FontResolver;
import org.xhtmlrenderer.simple.XHTMLPanel;

import dordeto.Controller;
import dordeto.i18n.RtlLayout;

/**
 * Registers fallback fonts with the font resolver of an XHTML preview panel
 * and applies the matching font changes to the HTML.
 */
public final class FontLoader {
   /**
    * Keys are font files; a null value marks a file that failed to load, so it is not retried.
    */
   private static final Map fontCache = new HashMap();

   /**
    * Registers the fallback fonts needed for the HTML and returns the
    * adjusted HTML. Does nothing on Mac or for a non-AWT font resolver.
    */
   public static String applyFontFallbacks(XHTMLPanel panel, String html) {
      if (html == null || Controller.isMac()) {
         return html;
      }
      FontResolver resolver = panel.getSharedContext().getFontResolver();
      if (!(resolver instanceof AWTFontResolver)) {
         return html;
      }
      AWTFontResolver awtResolver = (AWTFontResolver) resolver;
      Map fontFileMap = PdfFontSupport.getFontFileMap();
      if (RtlLayout.isEnabled()) {
         List availableFonts = Arrays.asList(GraphicsEnvironment
            .getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
         // Under right-to-left layout only this one family is registered, and only when the system
         // does not already provide it.
         if (!availableFonts.contains("Arial Unicode MS")) {
            registerFont(awtResolver, "Arial Unicode MS",
               (File) fontFileMap.get("Arial Unicode MS"));
         }
         return PdfFontSupport.rightAlignRtl(html);
      }
      html = PdfFontSupport.wrapFallbackSpans(html, true);

      Set entries = fontFileMap.entrySet();
      Iterator iter = entries.iterator();
      while (iter.hasNext()) {
         Map.Entry e = (Map.Entry) iter.next();
         // A family is registered only when the wrapped HTML actually names it, so unused font
         // files are never loaded.
         if (html.contains("font-family: '" + (String) e.getKey() + "'")) {
            registerFont(awtResolver, (String) e.getKey(), (File) e.getValue());
         }
      }
      return html;
   }

   private static void registerFont(AWTFontResolver awtResolver, String family, File file) {
      Font font = loadFont(file);
      if (font != null) {
         awtResolver.setFontMapping(family, font);
      }
   }

   /**
    * Loads a font file once and caches the result, also a failed load (null).
    */
   private static synchronized Font loadFont(File file) {
      // Synchronized, so concurrent callers load each file at most once.
      if (fontCache.containsKey(file)) {
         return (Font) fontCache.get(file);
      }
      Font font = null;
      if (file.isFile()) {
         try {
            font = Font.createFont(Font.TRUETYPE_FONT, file);
            // Kerning is switched on for files whose name contains "Lao".
            if (file.getName().contains("Lao")) {
               Map attributes = Collections.singletonMap(
                  TextAttribute.KERNING, TextAttribute.KERNING_ON);
               font = font.deriveFont(attributes);
            }
         } catch (Exception ex) {
            ReportLog.appendLog("Vorschau-Schrift " + file + ": " + ex);
         }
      }
      fontCache.put(file, font);
      return font;
   }
}
