package dordeto.restore;

import java.io.File;

import dordeto.Controller;

/** Ersetzt die Schrift-Platzhalter einer Vorlage durch Schriftpfade und
 * Schriftnamen; #DEFAULT_FONT_FILE# und #DEFAULT_FONT_NAME# folgen der
 * Einstellung "default.font". */
public final class FontPlaceholders
{
    public static String applyFontPlaceholders(String webpageHtml)
    {
        String arialUniFile = fontFileUrl("ARIALUNI.TTF");
        // replaceAll reads the placeholder as a regex, but # and letters carry no special meaning,
        // so it matches literally.
        webpageHtml = webpageHtml.replaceAll("#ARIALUNI#", arialUniFile);
        String courierNeuFile = fontFileUrl("COURIERNEU.TTF");
        webpageHtml = webpageHtml.replaceAll("#COURIERNEU#", courierNeuFile);
        String verdanaFile = fontFileUrl("VERDANA.TTF");
        webpageHtml = webpageHtml.replaceAll("#VERDANA#", verdanaFile);
        String modernSerifFile = fontFileUrl("MODERNSERIF.TTF");
        webpageHtml = webpageHtml.replaceAll("#MODERNSERIF#", modernSerifFile);
        webpageHtml = webpageHtml.replaceAll("#CUSTOM1#", fontFileUrl("CUSTOM1.TTF"));
        webpageHtml = webpageHtml.replaceAll("#CUSTOM2#", fontFileUrl("CUSTOM2.TTF"));
        webpageHtml = webpageHtml.replaceAll("#CUSTOM3#", fontFileUrl("CUSTOM3.TTF"));

        // #ARIALUNI# cannot match inside #ARIALUNI_NAME#, because an underscore follows the name
        // there, so the file and name passes do not disturb each other.
        webpageHtml = webpageHtml.replaceAll("#ARIALUNI_NAME#", "Arial Unicode MS");
        webpageHtml = webpageHtml.replaceAll("#COURIERNEU_NAME#", "'Courier New'");
        webpageHtml = webpageHtml.replaceAll("#VERDANA_NAME#", "Verdana");
        webpageHtml = webpageHtml.replaceAll("#MODERNSERIF_NAME#", "'Modern Serif'");

        String font = Controller.getInstance().getSetting("default.font");
        // The setting is compared exactly, CSS quotes included; Courier New written without
        // quotes, or any other unknown value, takes the ARIALUNI fallback branch.
        if (font != null)
        {
            if (font.equals("'Courier New'"))
            {
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_FILE#", courierNeuFile);
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_NAME#", "'Courier New'");
            }
            else if (font.equals("Verdana"))
            {
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_FILE#", verdanaFile);
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_NAME#", "Verdana");
            }
            else if (font.equals("'Modern Serif'"))
            {
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_FILE#", modernSerifFile);
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_NAME#", "'Modern Serif'");
            }
            else
            {
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_FILE#", arialUniFile);
                webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_NAME#", "Arial Unicode MS");
            }
        }
        else
        {
            /* Ohne Einstellung: Arial Unicode MS. */
            webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_FILE#", arialUniFile);
            webpageHtml = webpageHtml.replaceAll("#DEFAULT_FONT_NAME#", "Arial Unicode MS");
        }
        return webpageHtml;
    }

    private static String fontFileUrl(String fontFileName)
    {
        if (Controller.isMac())
        {
            return quotedFilePath(fontFileName);
        }
        else
        {
            return fileUrl(fontFileName);
        }
    }

    private static String quotedFilePath(String filepath)
    {
        String returnStr = dordeto.DordeTo.dataDir + File.separator + filepath;
        // Logged on every call, so one template fill on Mac writes seven log lines, one for each
        // fontFileUrl call.
        dordeto.util.ReportLog.appendLog("getArialDateiPfadHtml_Mac: " + returnStr);
        return "\"" + returnStr + "\"";
    }

    private static String fileUrl(String filename)
    {
        String fullpath = dordeto.DordeTo.dataDir + File.separator + filename;
        File f = new File(fullpath);
        String path = "file:///" + f.toString();

        path = path.replace("\\", "//");
        path = path.replace(" ", "%20");
        path = path.replace("&", "&amp;");

        return path;
    }

}
