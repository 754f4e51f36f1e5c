/*
 * Copies the bundled TrueType fonts and license files from the classpath into a schriften folder
 * under the data directory, then registers the fonts with an ITextRenderer's resolver under
 * several family aliases. prepareFontDirectory runs on every call of embedFonts and
 * reportFontCount and decides file by file whether to copy, guided by version.txt. embedFonts
 * reaches the resolver's families through a reflected getFontFamily. Static flags make embed
 * success and embed failure each be logged only once.
 */
package dordeto.restore;

/**
 * Kopiert die mitgelieferten Liberation-TrueType-Schriften aus der jar
 * (/mac/vorlagen/) in das Datenverzeichnis und bindet sie eingebettet
 * (Identity-H) in den ITextRenderer ein.
 */
public class FontManager
{

    /* Erste Spalte = Praefix der Schriftdateien, die uebrigen = Familiennamen,
     * die auf diese Schrift abgebildet werden. */
    private static final String[][] fontFamilies = new String[][]{
            {"LiberationSans", "Arial", "Helvetica", "SansSerif", "Dialog", "Calibri"},
            {"LiberationSerif", "Times New Roman", "Times", "TimesRoman", "Serif"},
            {"LiberationMono", "Courier New", "Courier", "Monospaced", "DialogInput"}
    };

    /**
     * Columns are the file-name suffix, the CSS weight, and n or i for normal or italic; the
     * BoldItalic row yields LiberationSerif-BoldItalic.ttf registered at weight 700, italic.
     */
    private static final String[][] fontStyles = new String[][]{
            {"Regular", "400", "n"},
            {"Bold", "700", "n"},
            {"Italic", "400", "i"},
            {"BoldItalic", "700", "i"}
    };

    /**
     * Copied into the font folder along with the fonts but never registered with the renderer.
     */
    private static final String[] licenseFiles = new String[]{
            "LiberationFonts-LICENSE.txt",
            "Noto-OFL.txt"
    };

    /**
     * Set after the first successful embed so repeated calls log only once; embedFailureLogged
     * does the same for failures.
     */
    private static boolean embedLogged = false;
    private static boolean embedFailureLogged = false;

    /**
     * Bindet die Liberation-Schriften eingebettet in den Renderer ein und ordnet
     * sie den Familiennamen aus fontFamilies zu. Bei einem Fehler bleibt es bei den
     * Standardschriften; die Meldung wird einmal protokolliert.
     */
    public static void embedFonts(org.xhtmlrenderer.pdf.ITextRenderer renderer)
    {
        int registered = 0;
        try
        {
            java.io.File dir = prepareFontDirectory();
            org.xhtmlrenderer.pdf.ITextFontResolver fontResolver = renderer.getFontResolver();

            // Looked up with getDeclaredMethod and made accessible, so a non-public method can be
            // called too; a failed lookup ends up in the catch below.
            java.lang.reflect.Method getFamily = org.xhtmlrenderer.pdf.ITextFontResolver.class
                    .getDeclaredMethod("getFontFamily", String.class);
            getFamily.setAccessible(true);

            for (String[] family : fontFamilies)
            {
                for (String[] s : fontStyles)
                {
                    java.io.File fontFile = new java.io.File(dir, family[0] + "-" + s[0] + ".ttf");
                    // A missing file aborts the loop through the catch, so aliases handled before
                    // it keep their new descriptions while later ones stay untouched.
                    if (!fontFile.isFile())
                    {
                        throw new java.io.IOException("Schriftdatei fehlt: " + fontFile);
                    }
                    com.lowagie.text.pdf.BaseFont baseFont = com.lowagie.text.pdf.BaseFont.createFont(
                            fontFile.getAbsolutePath(), com.lowagie.text.pdf.BaseFont.IDENTITY_H,
                            com.lowagie.text.pdf.BaseFont.EMBEDDED);
                    org.xhtmlrenderer.css.constants.IdentValue style = s[2].equals("i")
                            ? org.xhtmlrenderer.css.constants.IdentValue.ITALIC
                            : org.xhtmlrenderer.css.constants.IdentValue.NORMAL;
                    int weight = Integer.parseInt(s[1]);
                    for (int i = 1; i < family.length; i++)
                    {
                        org.xhtmlrenderer.pdf.FontFamily systemFamily =
                                (org.xhtmlrenderer.pdf.FontFamily) getFamily.invoke(fontResolver, family[i]);
                        // Regular is the first row of fontStyles, so each alias loses its old
                        // descriptions exactly once before its four styles are added; moving
                        // Regular further down the table would wipe styles already added.
                        if (s[0].equals("Regular"))
                        {
                            systemFamily.getFontDescriptions().clear();
                        }
                        systemFamily.addFontDescription(new org.xhtmlrenderer.pdf.FontDescription(baseFont, style, weight));
                        registered++;
                    }
                }
            }
            if (!embedLogged)
            {
                dordeto.util.ReportLog.appendLog("Schriften eingebettet: " + registered
                        + " Zuordnungen aus " + dir);
                embedLogged = true;
            }
        }
        catch (Throwable e)
        {
            // Catching Throwable rather than Exception also covers linkage errors from the
            // reflective call or from font loading.
            if (!embedFailureLogged)
            {
                dordeto.util.ReportLog.appendLog("Schriften NICHT eingebettet "
                        + "(PDF mit Standardschriften, kein PDF/A-3): " + e);
                embedFailureLogged = true;
            }
        }
    }

    /** Nur Statusmeldung: bereitet den Schriften-Ordner vor und meldet die Anzahl. */
    public static void reportFontCount()
    {
        try
        {
            java.io.File dir = prepareFontDirectory();
            // Counts only the expected font files, three prefixes times four styles, which matches
            // the fixed 12 in the log line; PdfFontSupport fonts and license files are not
            // counted.
            int found = 0;
            for (String[] family : fontFamilies)
            {
                for (String[] s : fontStyles)
                {
                    if (new java.io.File(dir, family[0] + "-" + s[0] + ".ttf").isFile())
                    {
                        found++;
                    }
                }
            }
            dordeto.util.ReportLog.appendLog("Schriften bereit: " + found + " von 12 Dateien in " + dir);
        }
        catch (Throwable e)
        {
            // Unlike embedFonts, this failure is logged on every call, and the path is rebuilt
            // because dir is out of scope here.
            dordeto.util.ReportLog.appendLog("Schriften NICHT kopiert nach "
                    + new java.io.File(dordeto.DordeTo.dataDir, "schriften") + ": " + e);
        }
    }

    /** Legt das Schriftverzeichnis an und kopiert die Schrift- und Lizenzdateien aus der jar
     * (mac/vorlagen/), sofern sie fehlen oder die Version sich geaendert hat. */
    private static java.io.File prepareFontDirectory() throws java.io.IOException
    {
        java.io.File dir = new java.io.File(dordeto.DordeTo.dataDir, "schriften");
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            throw new java.io.IOException("Ordner kann nicht angelegt werden: " + dir);
        }
        /* Version mitfuehren: bei geaenderter Version werden alle Dateien
         * neu kopiert. Bereits vorhandene Dateien bleiben unberuehrt, wenn
         * sich die Version nicht geaendert hat. */
        final String fontVersion = "V2.10.75";
        java.io.File versionFile = new java.io.File(dir, "version.txt");
        // True only if version.txt exists and its trimmed content equals fontVersion; otherwise
        // every file below is copied.
        boolean upToDate = versionFile.isFile()
                && fontVersion.equals(readVersionFile(versionFile));

        for (String[] family : fontFamilies)
        {
            for (String[] s : fontStyles)
            {
                // Because the running flag is passed in and the result is and-ed back, every file
                // after the first copied one is copied too; if the third font is missing, the
                // first two stay and the third onwards are rewritten.
                upToDate &= copyResourceIfNeeded(family[0] + "-" + s[0] + ".ttf", dir, upToDate);
            }
        }
        for (String fontFile : dordeto.util.PdfFontSupport.getFontFileNames())
        {
            upToDate &= copyResourceIfNeeded(fontFile, dir, upToDate);
        }
        for (String licenseFile : licenseFiles)
        {
            upToDate &= copyResourceIfNeeded(licenseFile, dir, upToDate);
        }
        // Reached only after every copy succeeded; an earlier exception leaves version.txt
        // unchanged, so the next call checks the files again.
        if (!upToDate)
        {
            java.io.OutputStream os = new java.io.FileOutputStream(versionFile);
            try
            {
                os.write(fontVersion.getBytes("UTF-8"));
            }
            finally
            {
                os.close();
            }
        }
        return dir;
    }

    /**
     * Reads at most 256 bytes in a single read and trims them; an empty file or an IOException
     * yields an empty string, which fails the version comparison and forces a copy.
     */
    private static String readVersionFile(java.io.File versionFile)
    {
        try
        {
            java.io.InputStream is = new java.io.FileInputStream(versionFile);
            try
            {
                byte[] buffer = new byte[256];
                int read = is.read(buffer);
                return read <= 0 ? "" : new String(buffer, 0, read, "UTF-8").trim();
            }
            finally
            {
                is.close();
            }
        }
        catch (java.io.IOException e)
        {
            return "";
        }
    }

    /**
     * Returns true only when it skips, meaning assumeUpToDate is set and the target is a non-empty
     * file; otherwise it overwrites the target from /mac/vorlagen/ and returns false. A missing
     * resource throws before the target is opened.
     */
    private static boolean copyResourceIfNeeded(String fileName, java.io.File dir, boolean assumeUpToDate) throws java.io.IOException
    {
        java.io.File target = new java.io.File(dir, fileName);
        if (assumeUpToDate && target.isFile() && target.length() > 0)
        {
            return true;
        }
        java.io.InputStream is = FontManager.class.getResourceAsStream("/mac/vorlagen/" + fileName);
        if (is == null)
        {
            throw new java.io.IOException("Ressource fehlt im Jar: /mac/vorlagen/" + fileName);
        }
        try
        {
            java.io.OutputStream os = new java.io.FileOutputStream(target);
            try
            {
                byte[] buffer = new byte[65536];
                int read;
                // Copies until read signals end of stream; the finally blocks close the output and
                // then the input, even when a write fails.
                while ((read = is.read(buffer)) > 0)
                {
                    os.write(buffer, 0, read);
                }
            }
            finally
            {
                os.close();
            }
        }
        finally
        {
            is.close();
        }
        return false;
    }
}
