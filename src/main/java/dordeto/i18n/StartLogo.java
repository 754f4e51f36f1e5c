/*
 * Produces the start-screen logo image for a language. A ready-made PNG for that language wins.
 * Otherwise the text under key "9" in the language's text file is drawn onto a neutral PNG. The
 * English PNG is used when the neutral image or the text is missing. Drawing picks the largest
 * bold font, from 34 down to 14 points, whose one or two wrapped lines each stay within 410
 * pixels, then paints each line centred with a white rim under a dark green fill.
 */
package dordeto.i18n;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;

public class StartLogo {
    private static final Color textColor = new Color(0, 72, 8);
    private static final Color outlineColor = Color.WHITE;

    public static Image createStartLogo(Class type, String lang) {
        URL logoUrl;
        if ((logoUrl = type.getResource("/start/start_logo_" + lang + ".png")) != null) {
            return (new ImageIcon(logoUrl)).getImage();
        }

        URL neutralUrl = type.getResource("/start/start_logo_neutral.png");
        String text = lookupLangText(lang, "9");
        if (neutralUrl == null || text == null || text.trim().isEmpty()) {
            return (new ImageIcon(type.getResource("/start/start_logo_en.png"))).getImage();
        }

        // ImageIcon waits until the image has loaded, so width and height are real sizes here
        // rather than -1.
        Image base = (new ImageIcon(neutralUrl)).getImage();
        int width = base.getWidth(null);
        int height = base.getHeight(null);
        BufferedImage buffered = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = buffered.createGraphics();
        graphics.drawImage(base, 0, 0, null);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        FontRenderContext fontRenderContext = graphics.getFontRenderContext();
        Font baseFont = null;
        List lines = null;
        // shrink the font until at most two lines fit into the logo width
        for (int fontSize = 34; fontSize >= 14; fontSize--) {
            baseFont = FontFallback.deriveFont(new Font("Dialog", Font.BOLD, fontSize), text);
            lines = wrapLogoText(text, baseFont, fontRenderContext);

            // wrapLogoText returns one or two lines, so the width loop below decides; if no size
            // fits, the 14-point font and its lines from the last pass stay in use.
            if (lines.size() <= 2) {
                boolean fits = true;
                Iterator it = lines.iterator();

                do {
                    if (!it.hasNext()) {
                        break;
                    }

                    String line = (String) it.next();
                    if (!(measureTextWidth(line, baseFont, fontRenderContext) > 410.0F)) {
                        continue;
                    }

                    fits = false;
                    break;
                } while (true);

                if (fits) {
                    break;
                }
            }
        }

        // Lines are spaced at 1.25 times the font size and centred as a block around y = 76; with
        // two lines at 34 points the spacing is 42.5, so line centres fall at 54.75 and 97.25.
        float lineHeight = baseFont.getSize2D() * 1.25F;
        float blockStartY = 76.0F - ((float) (lines.size() - 1) * lineHeight / 2.0F);
        Iterator it2 = lines.iterator();

        while (true) {
            String line;
            do {
                if (!it2.hasNext()) {
                    graphics.dispose();
                    return buffered;
                }

                line = (String) it2.next();
            } while (line.isEmpty());

            TextLayout layout = new TextLayout(line, baseFont, fontRenderContext);
            // Shifting the baseline by half of ascent minus descent puts the glyphs' visual middle
            // on the line centre, and the x offset centres the advance within the image width.
            Shape outline = layout.getOutline(AffineTransform.getTranslateInstance((width - layout.getAdvance()) / 2.0F, blockStartY + (layout.getAscent() - layout.getDescent()) / 2.0F));
            graphics.setColor(outlineColor);
            // The 5-pixel stroke is drawn before the fill, so the fill covers its inner half and
            // only a 2.5-pixel rim shows outside the glyphs.
            graphics.setStroke(new BasicStroke(5.0F, 1, BasicStroke.JOIN_ROUND));
            graphics.draw(outline);
            graphics.setColor(textColor);
            graphics.fill(outline);
            blockStartY += lineHeight;
        }
    }

    /**
     * Returns the text after "key=" on the first matching line of the UTF-8 resource, or null when
     * the file is absent, no line matches or reading throws.
     */
    private static String lookupLangText(String lang, String keyStr) {
        InputStream stream;
        if ((stream = StartLogo.class.getResourceAsStream("/mac/lang/" + lang + ".txt")) == null) {
            return null;
        }

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

            String langString;
            try {
                String prefix = keyStr + "=";
                String strline;
                while ((strline = br.readLine()) != null) {
                    // A byte order mark is stripped before matching, so a key on the first line of
                    // a file that starts with one still matches.
                    if (strline.startsWith("\ufeff")) {
                        strline = strline.substring(1);
                    }

                    if (strline.startsWith(prefix)) {
                        return strline.substring(prefix.length());
                    }
                }

                langString = null;
            } finally {
                br.close();
            }
            return langString;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns one line when there are fewer than two words or the whole text fits in 410 pixels;
     * otherwise returns two lines split where the wider of the pair is narrowest.
     */
    private static List wrapLogoText(String text, Font font, FontRenderContext fontRenderContext) {
        ArrayList lines = new ArrayList();
        String[] words = text.trim().split("\\s+");
        // A single space-free token containing Thai is broken up with the Thai word iterator, and
        // empty pieces from whitespace boundaries are dropped.
        if (words.length < 2 && text.matches(".*\\p{IsThai}.*")) {
            String trimmed = text.trim();
            ArrayList thaiWords = new ArrayList();
            BreakIterator boundary = BreakIterator.getWordInstance(new Locale("th", "TH"));
            boundary.setText(trimmed);
            int start = boundary.first();

            for (int end = boundary.next(); end != BreakIterator.DONE; end = boundary.next()) {
                String word = trimmed.substring(start, end).trim();
                if (!word.isEmpty()) {
                    thaiWords.add(word);
                }

                start = end;
            }

            words = (String[]) thaiWords.toArray(new String[0]);
        }

        if (words.length < 2 || measureTextWidth(text.trim(), font, fontRenderContext) <= 410.0F) {
            lines.add(text.trim());
            return lines;
        }

        String line1 = null;
        String line2 = null;
        float bestWidth = Float.MAX_VALUE;

        // Tries every split point; for words A B C it compares "A | B C" with "A B | C", and the
        // strict comparison keeps the earlier split when widths tie.
        for (int index = 1; index < words.length; index++) {
            String first = joinWords(words, 0, index);
            String second = joinWords(words, index, words.length);
            float width = Math.max(measureTextWidth(first, font, fontRenderContext), measureTextWidth(second, font, fontRenderContext));
            if (width < bestWidth) {
                bestWidth = width;
                line1 = first;
                line2 = second;
            }
        }

        lines.add(line1);
        lines.add(line2);
        return lines;
    }

    /**
     * Joins words[start, end) with single spaces, except between two Thai characters, so Thai
     * pieces from the iterator are rejoined without spaces.
     */
    private static String joinWords(String[] words, int start, int end) {
        StringBuilder value = new StringBuilder();
        for (int index = start; index < end; index++) {
            if (value.length() > 0 && (!isThaiChar(value.charAt(value.length() - 1)) || !isThaiChar(words[index].charAt(0)))) {
                value.append(' ');
            }

            value.append(words[index]);
        }

        return value.toString();
    }

    private static boolean isThaiChar(char ch) {
        return Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.THAI;
    }

    private static float measureTextWidth(String text, Font font, FontRenderContext fontRenderContext) {
        // Empty text measures 0 without building a TextLayout, because TextLayout rejects empty
        // strings; the drawing loop skips empty lines for the same reason.
        return text.isEmpty() ? 0.0F : (new TextLayout(text, font, fontRenderContext)).getAdvance();
    }
}
