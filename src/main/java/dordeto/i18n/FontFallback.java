package dordeto.i18n;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.FontUIResource;

public final class FontFallback {

    /** Languages whose UI fonts are replaced when they cannot display the sample text. */
    private static final List complexScriptLanguages = Arrays.asList(new String[] {
            "th", "hi", "hy", "ka", "bn", "ta", "te", "mr", "gu", "kn",
            "ml", "pa", "ne", "si", "or", "km", "lo", "my", "am", "ar",
            "ur", "fa", "he"
    });

    /** Families tried first, in this order, before any other installed family. */
    private static final String[] preferredFamilies = {
            "Tahoma", "Leelawadee UI", "Leelawadee",
            "Microsoft Sans Serif", "Nirmala UI", "Mangal",
            "Sylfaen", "Myanmar Text",
            "Ebrima", "Khmer UI", "Lao UI",
            "Segoe UI",
            "Arial Unicode MS", "Noto Sans Thai", "Noto Sans Devanagari",
            "Noto Sans", "Thonburi", "Kohinoor Devanagari", "Lucida Grande"
    };

    /** probe text -> covering family, or "" when none qualifies. */
    private static final Map familyCache = new HashMap();

    private static boolean listenerAdded = false;

    /** Probe text for the coverage checks: the language's name and its already-running message. */
    private static String sampleText(String langCode) {
        final LanguageInfo language = LanguageRegistry.getByCodeOrDefault(langCode);
        return language.getName() + language.getAlreadyRunningMessage();
    }

    /** Set by initFontFallback(); read by the font substitution. */
    private static String probeText = null;
    private static String fallbackFamily = null;
    private static boolean preferredFallbackFamilies = false;
    private static final Map deriveCache = new HashMap();

    private FontFallback() {
        // No instance needed
    }

    public static FallbackCellRenderer newCellRenderer() {
        return new FallbackCellRenderer();
    }

    /**
     * Returns a font that covers {@code sample}: {@code base} itself if it already does,
     * otherwise the same font in a family with coverage (style and size are kept).
     */
    public static Font deriveFont(Font base, String sample) {
        // canDisplayUpTo returns -1 when every character is covered, so the base font is used
        // unchanged.
        if (base.canDisplayUpTo(sample) < 0) {
            return base;
        }
        final String family = findFallbackFamily(sample);
        if (family == null) {
            return base;
        }
        return new Font(family, base.getStyle(), base.getSize());
    }

    /** First installed family covering the probe text (preferred list first, then the rest). */
    private static synchronized String findFallbackFamily(String sample) {
        // Cached per probe text, so the font enumeration and coverage checks run once.
        String family = (String) familyCache.get(sample);
        if (family != null) {
            // The empty string is cached for "no family found", so a failed lookup is also done
            // only once.
            return family.isEmpty() ? null : family;
        }
        family = null;
        // Copied into an ArrayList; the second loop iterates it in the order the graphics
        // environment reports the families.
        final List families = new ArrayList(Arrays.asList(
                GraphicsEnvironment.getLocalGraphicsEnvironment()
                        .getAvailableFontFamilyNames()));
        for (int i = 0; i < preferredFamilies.length; i++) {
            if (families.contains(preferredFamilies[i])
                    && new Font(preferredFamilies[i], Font.PLAIN, 12)
                            .canDisplayUpTo(sample) < 0) {
                family = preferredFamilies[i];
                break;
            }
        }
        if (family == null) {
            for (Iterator it = families.iterator(); it.hasNext();) {
                String f = (String) it.next();
                if (new Font(f, Font.PLAIN, 12).canDisplayUpTo(sample) < 0) {
                    family = f;
                    break;
                }
            }
        }
        // A null family is stored as "" because the cache uses null to mean "not yet looked up".
        familyCache.put(sample, family == null ? "" : family);
        return family;
    }

    /**
     * Replaces the UI default fonts that cannot display the language's sample text with
     * an installed family that covers it.
     */
    public static void applyFontFallback(String alphaId) {
        // CJK languages replace every UI default font, except on macOS.
        final boolean cjk = alphaId != null && specialFamilies(alphaId).length > 0
                && !System.getProperty("os.name", "").toLowerCase().contains("mac");
        if (alphaId == null || !(complexScriptLanguages.contains(alphaId) || cjk)) {
            return;
        }
        final String sample = sampleText(alphaId);
        String replacement = null;
        // Iterates over a snapshot of the keys, since UIManager.put inside the loop changes the
        // defaults.
        for (Iterator it = Collections.list(UIManager.getDefaults().keys()).iterator(); it.hasNext();) {
            Object key = it.next();
            Object value = UIManager.get(key);
            if (!(value instanceof Font)
                    || (!cjk && ((Font) value).canDisplayUpTo(sample) < 0)) {
                continue;
            }
            if (replacement == null) {
                // Resolved lazily, so the font enumeration runs only when at least one font needs
                // replacing.
                replacement = findFamilyFor(alphaId, sample);
                if (replacement == null) {
                    // No installed font covers the language: nothing to override.
                    return;
                }
            }
            final Font original = (Font) value;
            // Wrapped in FontUIResource so a later look-and-feel change may still replace these
            // defaults.
            UIManager.put(key, new FontUIResource(
                    replacement, original.getStyle(), original.getSize()));
        }
    }

    /** Sort arrow prefix for a table header; ASCII stand-ins when the header font lacks the arrows. */
    public static String sortArrow(boolean ascending) {
        final Font headerFont = UIManager.getFont("TableHeader.font");
        final boolean arrowsInFont = headerFont == null
                || headerFont.canDisplayUpTo("\u2191\u2193") < 0;
        if (ascending) {
            return arrowsInFont ? "\u2191 " : "^ ";
        }
        return arrowsInFont ? "\u2193 " : "v ";
    }

    public static void initFontFallback(String alphaId) {
        // Decide under the lock but register the AWT listener outside it.
        final boolean installListener;
        // The sample is built outside the lock, since sampleText calls into LanguageRegistry.
        final String sample = alphaId == null ? "" : sampleText(alphaId);
        synchronized (FontFallback.class) {
            // The state is reset first, so every early return leaves substitution turned off until
            // the next call.
            probeText = null;
            preferredFallbackFamilies = false;
            fallbackFamily = null;
            deriveCache.clear();
            if (sample == null || sample.isEmpty()) {
                return;
            }
            if (System.getProperty("os.name", "").toLowerCase().contains("mac")) {
                return;
            }
            // No fallback needed when all common fonts already cover the sample text.
            boolean allCover = true;
            for (String candidate : new String[] { "Tahoma", "Arial", "Segoe UI", "Verdana" }) {
                // All four fonts must cover the sample; one gap is enough to proceed.
                allCover &= new Font(candidate, Font.PLAIN, 12).canDisplayUpTo(sample) < 0;
            }
            if (allCover) {
                return;
            }
            final String family = findFamilyFor(alphaId, sample);
            if (family == null) {
                return;
            }
            probeText = sample;
            preferredFallbackFamilies = specialFamilies(alphaId).length > 0;
            fallbackFamily = family;
            // The listener is added at most once across calls; later calls only update the static
            // state it reads.
            installListener = !listenerAdded;
            listenerAdded = true;
        }
        if (installListener) {
            Toolkit.getDefaultToolkit().addAWTEventListener(
                    new FontEventListener(),
                    AWTEvent.CONTAINER_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
        }
    }

    /** Preferred families for the CJK languages; empty for all others. */
    private static String[] specialFamilies(String alphaId) {
        if ("zh".equals(alphaId)) {
            return new String[] { "Microsoft YaHei UI", "Microsoft YaHei", "SimSun" };
        }
        if ("zt".equals(alphaId)) {
            return new String[] { "Microsoft JhengHei UI", "Microsoft JhengHei",
                    "PMingLiU", "MingLiU" };
        }
        if ("ja".equals(alphaId)) {
            return new String[] { "Yu Gothic UI", "Meiryo UI", "Meiryo", "MS UI Gothic" };
        }
        if ("ko".equals(alphaId)) {
            return new String[] { "Malgun Gothic", "Gulim" };
        }
        return new String[0];
    }

    private static String findFamilyFor(String alphaId, String sample) {
        final List families = Arrays.asList(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        final String[] preferred = specialFamilies(alphaId);
        for (int i = 0; i < preferred.length; i++) {
            if (families.contains(preferred[i])
                    && new Font(preferred[i], Font.PLAIN, 12).canDisplayUpTo(sample) < 0) {
                return preferred[i];
            }
        }
        return findFallbackFamily(sample);
    }

    /**
     * Propagates the resolved font to added components and borders.
     * The LAF default remains unchanged for components that never explicitly received a font.
     */
    public static void applyFontToTree(Component component) {
        if (component == null) {
            return;
        }
        // Only explicitly set fonts are changed; inherited fonts follow the parent or the
        // UIManager defaults.
        if (component.isFontSet()) {
            final Font replacement = substituteFont(component.getFont());
            if (replacement != null) {
                component.setFont(replacement);
            }
        }
        if (component instanceof JComponent) {
            applyFontToBorder(((JComponent) component).getBorder());
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyFontToTree(child);
            }
        }
    }

    private static void applyFontToBorder(Border border) {
        // Loops on the inside border and recurses on the outside border, so nested compound
        // borders of any depth are visited.
        while (true) {
            if (border instanceof TitledBorder) {
                final TitledBorder titledBorder = (TitledBorder) border;
                final Font replacement = substituteFont(titledBorder.getTitleFont());
                if (replacement != null) {
                    titledBorder.setTitleFont(replacement);
                }
                applyFontToBorder(titledBorder.getBorder());
                return;
            }
            if (!(border instanceof CompoundBorder)) {
                return;
            }
            final CompoundBorder compoundBorder = (CompoundBorder) border;
            applyFontToBorder(compoundBorder.getOutsideBorder());
            border = compoundBorder.getInsideBorder();
        }
    }

    private static synchronized Font substituteFont(Font font) {
        if (font == null || probeText == null) {
            return null;
        }
        // containsKey is used because a cached null ("no replacement") is a valid entry.
        if (deriveCache.containsKey(font)) {
            return (Font) deriveCache.get(font);
        }
        Font replacement = null;
        final String family = font.getFamily();
        final boolean genericLatinFamily = family.equals("Dialog")
                || family.equals("SansSerif") || family.equals("Serif");
        // A font that already covers the probe text is only swapped when CJK families are
        // preferred and it is one of the logical families.
        if (font.canDisplayUpTo(probeText) >= 0
                || (preferredFallbackFamilies && genericLatinFamily)) {
            // Copying the attributes keeps size, style and other attributes; only the family is
            // changed.
            final Map attributes = new HashMap(font.getAttributes());
            attributes.put(TextAttribute.FAMILY, fallbackFamily);
            final Font derived = new Font(attributes);
            if (derived.canDisplayUpTo(probeText) < 0) {
                replacement = font instanceof FontUIResource
                        ? new FontUIResource(derived) : derived;
            }
        }
        // The cache is cleared by initFontFallback whenever the language changes.
        deriveCache.put(font, replacement);
        return replacement;
    }
}
