/*
 * Prepares XHTML for PDF output so that text in scripts the usual fonts lack still renders.
 * applyFallbackFonts first turns on optional text shaping. It then swaps certain font-family
 * declarations to Arial Unicode MS when the Liberation fonts cannot show the text, wraps runs of
 * table-script characters in spans naming a Noto family, and adds right alignment for RTL layout.
 * registerFonts must be applied to the renderer so those family names resolve. Loaded fonts and
 * one-time flags live in static fields shared by all callers.
 */
package dordeto.util;

import com.lowagie.text.pdf.BaseFont;

import java.awt.Font;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextFontResolver;
import org.xhtmlrenderer.pdf.ITextRenderer;

import dordeto.DordeTo;
import dordeto.i18n.RtlLayout;

/**
 * Registriert die zusaetzlichen Schriften (Arial Unicode MS und die
 * Noto-Schriften im Ordner "schriften") im PDF-Renderer und setzt
 * Textstellen, die eine dieser Schriften benoetigen, in eigene span-Elemente.
 */
public final class PdfFontSupport {

    /**
     * Each row holds the CSS family name, the file name inside the data directory's 'schriften'
     * folder, and inclusive code-point ranges as start/end pairs. The row position is the font
     * index, and the row count serves as the index for Arial Unicode MS.
     */
    private static final Object[][] fontTable = {
        {"Noto Sans Khmer",    "NotoSansKhmer-Regular.ttf",    new int[]{0x1780, 0x17FF, 0x19E0, 0x19FF}},
        {"Noto Sans Myanmar",  "NotoSansMyanmar-Regular.ttf",  new int[]{0x1000, 0x109F, 0xA9E0, 0xA9FF, 0xAA60, 0xAA7F}},
        {"Noto Sans Sinhala",  "NotoSansSinhala-Regular.ttf",  new int[]{0x0D80, 0x0DFF}},
        {"Noto Sans Ethiopic", "NotoSansEthiopic-Regular.ttf", new int[]{0x1200, 0x139F, 0x2D80, 0x2DDF, 0xAB00, 0xAB2F}},
        {"Noto Sans Bengali",  "NotoSansBengali-Regular.ttf",  new int[]{0x0980, 0x09FF}},
        {"Noto Sans Lao",      "NotoSansLao-Regular.ttf",      new int[]{0x0E80, 0x0EFF}},
    };

    /**
     * Set before shaping is attempted, so the reflective call runs at most once per process,
     * whether it succeeds or fails.
     */
    private static boolean layoutEnabled = false;
    /**
     * Limits the font-release warning in registerFonts to a single log entry.
     */
    private static boolean fontReleaseWarned = false;
    /**
     * AWT fonts loaded by canDisplayText, keyed by file name. A file that fails to load is not
     * cached and is tried again on the next call.
     */
    private static final Map fontCache = new HashMap();
    /**
     * Matches a declaration of exactly 'Arial, Helvetica, sans-serif', Calibri or Courier New
     * (optionally single-quoted), ending at ';' or '}'. Group 2 keeps that terminator.
     */
    private static final Pattern fontFamilyPattern = Pattern.compile("font-family\\s*:\\s*(Arial\\s*,\\s*Helvetica\\s*,\\s*sans-serif|Calibri|'?Courier New'?)\\s*(;|\\})", Pattern.CASE_INSENSITIVE);
    private static Font arialFont = null;
    private static Font verdanaFont = null;

    public static String[] getFontFileNames() {
        String[] names = new String[fontTable.length];
        for (int i = 0; i < fontTable.length; i++) {
            names[i] = (String)fontTable[i][1];
        }
        return names;
    }

    /**
     * Calls LayoutProcessor.enable by reflection, so a PDF library without that class still works;
     * either outcome is only logged.
     */
    private static synchronized void enableLayoutProcessor() {
        if (layoutEnabled) {
            return;
        }
        layoutEnabled = true;
        try {
            Class.forName("com.lowagie.text.pdf.LayoutProcessor")
                .getMethod("enable")
                .invoke(null);
            ReportLog.appendLog("PDF-Textformung eingeschaltet");
        } catch (Throwable e) {
            ReportLog.appendLog("PDF-Textformung nicht verfuegbar: " + e);
        }
    }

    public static String applyFallbackFonts(final String html) {
        enableLayoutProcessor();

        String customFont;
        if (html == null) {
            customFont = null;
        } else {
            // Style and script blocks, tags and entities become spaces, so only visible text is
            // checked. Entities are not decoded, so characters written only as entities are not
            // checked.
            String plainText = html
                .replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", " ")
                .replaceAll("(?s)<[^>]*>", " ")
                .replaceAll("&[#a-zA-Z0-9]+;", " ")
                .replaceAll("\\s+", " ");
            // If both Liberation fonts can show all of the text, the HTML is kept as is. Otherwise
            // each matched declaration is rewritten; for example, 'font-family: Calibri;' becomes
            // "font-family: 'Arial Unicode MS';".
            if (canDisplayText("LiberationSans-Regular.ttf", plainText)
                && canDisplayText("LiberationMono-Regular.ttf", plainText)) {
                customFont = html;
            } else {
                Matcher matcher = fontFamilyPattern.matcher(html);
                StringBuffer replaced = new StringBuffer(html.length());
                boolean changed = false;
                while (matcher.find()) {
                    changed = true;
                    String replacement = "font-family: 'Arial Unicode MS'" + matcher.group(2);
                    matcher.appendReplacement(replaced, Matcher.quoteReplacement(replacement));
                }
                matcher.appendTail(replaced);
                customFont = changed ? replaced.toString() : html;
            }
        }

        // Passes false, so only Noto spans are added here; a null html stays null through both
        // steps.
        return rightAlignRtl(wrapFallbackSpans(customFont, false));
    }

    public static void registerFonts(final ITextRenderer renderer) {
        // Zwischengespeicherte AWT-Schriften freigeben, deren BaseFont nicht
        // mehr im Schriften-Cache liegt.
        try {
            // Through reflection, this removes every key of LayoutProcessor.awtFontMap that is
            // not, by identity, a value of BaseFont's fontCache. A missing class or field is
            // caught, and only the first failure is logged.
            Class layoutProcessor = Class.forName("com.lowagie.text.pdf.LayoutProcessor");
            Field awtFontMapField = layoutProcessor.getDeclaredField("awtFontMap");
            awtFontMapField.setAccessible(true);

            Field fontCacheField = BaseFont.class.getDeclaredField("fontCache");
            fontCacheField.setAccessible(true);
            Map baseFontCache = (Map)fontCacheField.get(null);

            Set liveFonts = Collections.newSetFromMap(new IdentityHashMap());
            if (baseFontCache != null) {
                liveFonts.addAll(baseFontCache.values());
            }
            Map temporaryFontMap = (Map)awtFontMapField.get(null);
            Iterator entries = temporaryFontMap.keySet().iterator();
            while (entries.hasNext()) {
                if (!liveFonts.contains(entries.next())) {
                    entries.remove();
                }
            }
        } catch (Throwable e) {
            if (!fontReleaseWarned) {
                fontReleaseWarned = true;
                ReportLog.appendLog("PDF-Formschriften nicht freigegeben: " + e);
            }
        }

        SharedContext sharedContext = renderer.getSharedContext();
        // The instanceof check stops repeated calls on the same renderer from wrapping the text
        // renderer twice. The RTL flag is read only when the wrapper is created.
        if (!(sharedContext.getTextRenderer() instanceof BidiTextRenderer)) {
            sharedContext.setTextRenderer(new BidiTextRenderer(sharedContext.getTextRenderer(), RtlLayout.isEnabled()));
        }

        ITextFontResolver fontResolver = renderer.getFontResolver();

        // Arial Unicode MS als Ersatzschrift mit Identity-H einbetten.
        File arialUnicodeFile = new File(DordeTo.dataDir, "ARIALUNI.TTF");
        // A missing file is skipped silently. A file that fails to load is logged, and the
        // remaining fonts are still registered.
        if (arialUnicodeFile.isFile()) {
            try {
                fontResolver.addFont(arialUnicodeFile.getAbsolutePath(), "Identity-H", true);
            } catch (Exception e) {
                ReportLog.appendLog("PDF-Schrift " + arialUnicodeFile + ": " + e);
            }
        }

        Object[][] fonts = fontTable;
        int count = fonts.length;
        for (int i = 0; i < count; ++i) {
            Object[] entry = fonts[i];
            File fontFile = getFontFile((String)entry[1]);
            if (fontFile.exists()) {
                try {
                    fontResolver.addFont(fontFile.getAbsolutePath(), "Identity-H", true);
                } catch (Exception e) {
                    ReportLog.appendLog("PDF-Schrift " + entry[1] + ": " + e);
                }
            }
        }
    }

    /**
     * Applies only when RTL layout is on; otherwise, and for null, the input is returned
     * unchanged.
     */
    public static String rightAlignRtl(String xhtml) {
        if (xhtml != null && RtlLayout.isEnabled()) {
            // Heh mit folgender Hamza durch das vorkomponierte Zeichen ersetzen.
            xhtml = xhtml.replace("\u0647\u0654", "\u06C0");
            String rtlStyle = "<style>body, p, h1, h2, h3, h4, h5, li, td, th { text-align: right; }</style>";
            // The style goes just before the first '</head>', found regardless of case. Without
            // one, the Heh replacement is still returned, but no style is added.
            int headEnd = xhtml.toLowerCase().indexOf("</head>");
            if (headEnd < 0) {
                return xhtml;
            } else {
                return xhtml.substring(0, headEnd) + rtlStyle + xhtml.substring(headEnd);
            }
        } else {
            return xhtml;
        }
    }

    private static File getFontFile(final String fileName) {
        return new File(new File(DordeTo.dataDir, "schriften"), fileName);
    }

    /**
     * Returns true when the font file cannot be loaded, so a missing Liberation font leaves the
     * HTML untouched. canDisplayUpTo returns -1 only when every character is displayable.
     */
    private static synchronized boolean canDisplayText(final String fileName, final String text) {
        Font font = (Font)fontCache.get(fileName);
        if (font == null) {
            try {
                font = Font.createFont(Font.TRUETYPE_FONT, getFontFile(fileName));
            } catch (Exception e) {
                return true;
            }
            fontCache.put(fileName, font);
        }
        return font.canDisplayUpTo(text) < 0;
    }

    /**
     * Prueft, ob ein sichtbares Zeichen ab dem griechischen Block nicht
     * sowohl in Arial als auch in Verdana darstellbar ist.
     */
    private static synchronized boolean needsFallbackFont(int codePoint) {
        // Code points below the Greek block (U+0370), whitespace and format characters never need
        // the fallback; for example, U+00E9 returns false without loading any font.
        if (codePoint < 0x0370 || Character.isWhitespace(codePoint) || Character.getType(codePoint) == Character.FORMAT) {
            return false;
        }

        if (arialFont == null) {
            arialFont = new Font("Arial", Font.PLAIN, 12);
            verdanaFont = new Font("Verdana", Font.PLAIN, 12);
        }
        return !arialFont.canDisplay(codePoint) || !verdanaFont.canDisplay(codePoint);
    }

    private static File getArialUnicodeFile() {
        return new File(DordeTo.dataDir, "ARIALUNI.TTF");
    }

    /**
     * Maps each family name to its file, in table order with Arial Unicode MS last; a new map is
     * built on each call.
     */
    static Map getFontFileMap() {
        Map files = new LinkedHashMap();
        Object[][] fonts = fontTable;
        int count = fonts.length;
        for (int i = 0; i < count; ++i) {
            Object[] entry = fonts[i];
            files.put((String)entry[0], getFontFile((String)entry[1]));
        }
        files.put("Arial Unicode MS", getArialUnicodeFile());
        return files;
    }

    /**
     * Returns the row whose ranges contain the code point if that font's file exists,
     * fontTable.length when the fallback is allowed and needed, and -1 otherwise. A code point
     * inside an unavailable font's range ends the table search and goes straight to the fallback
     * check. For example, U+1780 gives 0 when the Khmer file exists.
     */
    private static int findFontIndex(final int codePoint, final boolean[] available, final boolean useFallback) {
        search:
        for (int i = 0; i < fontTable.length; ++i) {
            int[] ranges = (int[])fontTable[i][2];
            for (int range = 0; range < ranges.length; range += 2) {
                if (codePoint >= ranges[range] && codePoint <= ranges[range + 1]) {
                    if (available[i]) {
                        return i;
                    }
                    break search;
                }
            }
        }
        if (useFallback && needsFallbackFont(codePoint)) {
            return fontTable.length;
        }
        return -1;
    }

    /**
     * True for the zero-width non-joiner and joiner and for all three combining-mark categories.
     */
    private static boolean isZeroWidthOrMark(final int codePoint) {
        int type = Character.getType(codePoint);
        if (codePoint == 0x200C || codePoint == 0x200D || type == Character.NON_SPACING_MARK
            || type == Character.COMBINING_SPACING_MARK || type == Character.ENCLOSING_MARK) {
            return true;
        }
        return false;
    }

    /**
     * Walks the markup once. Tags are copied verbatim, style and script contents are copied
     * unchanged, and each run of text needing the same font is wrapped in one span. The input
     * string itself is returned when no font file is usable or when nothing was wrapped.
     */
    static String wrapFallbackSpans(final String xhtml, final boolean allowArialUnicode) {
        if (xhtml == null) {
            return null;
        } else {
            boolean[] available = new boolean[fontTable.length];
            boolean anyAvailable = false;
            for (int i = 0; i < fontTable.length; ++i) {
                available[i] = getFontFile((String)fontTable[i][1]).exists();
                anyAvailable |= available[i];
            }
            boolean useArialUnicode = allowArialUnicode && getArialUnicodeFile().isFile();
            if (!anyAvailable && !useArialUnicode) {
                return xhtml;
            } else {
                StringBuilder result = new StringBuilder(xhtml.length() + 64);
                int index = 0;
                boolean changed = false;
                int length = xhtml.length();
                while (index < length) {
                    char c = xhtml.charAt(index);
                    if (c != '<') {
                        int codePoint = xhtml.codePointAt(index);
                        // Characters that need no special font are copied one code point at a
                        // time, so surrogate pairs stay intact.
                        int fontIndex = findFontIndex(codePoint, available, useArialUnicode);
                        if (fontIndex < 0) {
                            result.appendCodePoint(codePoint);
                            index += Character.charCount(codePoint);
                            continue;
                        }
                        int start = index;
                        index += Character.charCount(codePoint);
                        while (index < length) {
                            int next = xhtml.codePointAt(index);
                            // Folgezeichen derselben Schrift sowie Verbinder und
                            // Kombinierzeichen bleiben im selben Abschnitt.
                            if (next == '<'
                                || findFontIndex(next, available, useArialUnicode) != fontIndex
                                    && !isZeroWidthOrMark(next)) {
                                break;
                            }
                            index += Character.charCount(next);
                        }
                        result.append("<span style=\"font-family: '");
                        result.append(fontIndex == fontTable.length ? "Arial Unicode MS" : fontTable[fontIndex][0]);
                        result.append("';\">");
                        result.append(xhtml, start, index);
                        result.append("</span>");
                        changed = true;
                        continue;
                    }

                    // An unterminated '<' copies the rest of the input unchanged and ends the
                    // scan.
                    int tagEnd = xhtml.indexOf('>', index);
                    if (tagEnd < 0) {
                        result.append(xhtml, index, length);
                        break;
                    }
                    String tag = xhtml.substring(index, tagEnd + 1);
                    result.append(tag);
                    index = tagEnd + 1;
                    String lowerTag = tag.toLowerCase();
                    if (lowerTag.startsWith("<style") || lowerTag.startsWith("<script")) {
                        String closeTag = lowerTag.startsWith("<style") ? "</style" : "</script";
                        // Copies the block up to its close tag as is, so CSS and script text is
                        // never wrapped; without a close tag, the rest of the input is copied.
                        int closeTagStart = xhtml.toLowerCase().indexOf(closeTag, index);
                        int blockEnd = closeTagStart < 0 ? length : closeTagStart;
                        result.append(xhtml, index, blockEnd);
                        index = blockEnd;
                    }
                }
                return changed ? result.toString() : xhtml;
            }
        }
    }
}
