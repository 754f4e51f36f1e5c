package dordeto.util;

import com.lowagie.text.pdf.BaseFont;

import java.awt.Rectangle;
import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;
import java.lang.reflect.Field;
import java.text.Bidi;

import org.xhtmlrenderer.extend.FSGlyphVector;
import org.xhtmlrenderer.extend.FontContext;
import org.xhtmlrenderer.extend.OutputDevice;
import org.xhtmlrenderer.extend.TextRenderer;
import org.xhtmlrenderer.pdf.ITextFSFont;
import org.xhtmlrenderer.pdf.ITextOutputDevice;
import org.xhtmlrenderer.render.FSFont;
import org.xhtmlrenderer.render.FSFontMetrics;
import org.xhtmlrenderer.render.JustificationInfo;

/**
 * <p>
 * A {@link TextRenderer} wrapper for Flying Saucer that splits text up into parts containing text
 * of only one direction and draws all parts in the visual order of the original text.
 * </p>
 *
 * <p>
 * This can improve the rendering of bidirectional texts, e.g. in Arabic or Hebrew. The {@code Bidi}
 * class of the JDK is used to identify the runs of the original string. Those runs are passed on to
 * the delegate renderer and drawn individually. The whole text is positioned according to the
 * specified base direction (e.g. right-to-left).
 * </p>
 *
 * <p>
 * In addition, there is some basic support for mirroring characters like braces ({@code ()[]} etc.) in
 * right-to-left runs without strong right-to-left characters.
 * </p>
 */
public final class BidiTextRenderer implements TextRenderer {
  private final TextRenderer delegate;
  private final boolean rightToLeft;

  public BidiTextRenderer(TextRenderer delegate, boolean rightToLeft) {
    this.delegate = delegate;
    this.rightToLeft = rightToLeft;
  }

  @Override
  public final void drawString(OutputDevice device, String text, float x, float y) {
    // Text that needs no bidi handling, or whose font cannot be read from the device, goes to the
    // delegate unchanged.
    if (text != null && Bidi.requiresBidi(text.toCharArray(), 0, text.length())) {
      ITextFSFont font = fontOf(device);
      if (font != null) {
        // The level runs of the Bidi class are used to split up the string before passing the parts
        // on for rendering.
        BaseFont baseFont = font.getFontDescription().getFont();
        float fontSize = font.getSize2D();

        // The base direction decides how neutral characters at the run edges are leveled.
        Bidi bidi = new Bidi(text, rightToLeft ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
        byte[] levels = new byte[bidi.getRunCount()];
        Integer[] runs = new Integer[levels.length];
        for (int i = 0; i < levels.length; i++) {
          levels[i] = (byte) bidi.getRunLevel(i);
          runs[i] = i;
        }
        // After reordering, runs[i] holds the logical run index shown at visual position i; levels
        // keeps logical order and is indexed by that run.
        Bidi.reorderVisually(levels, 0, runs, 0, levels.length);

        // The segments of the string are collected in their visual order (left-to-right).
        String[] segments = new String[runs.length];
        float[] widths = new float[runs.length];
        float totalWidth = 0;
        for (int i = 0; i < runs.length; i++) {
          int r = runs[i];
          segments[i] = text.substring(bidi.getRunStart(r), bidi.getRunLimit(r));

          // A right-to-left run without any strong right-to-left character is reversed here, with
          // paired characters like braces being mirrored.
          if ((levels[r] & 0x01) == 1) {
            boolean containsRtl = false;
            for (int idx = 0; idx < segments[i].length(); idx++) {
              byte dir = Character.getDirectionality(segments[i].charAt(idx));
              if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                containsRtl = true;
                break;
              }
            }
            if (!containsRtl) {
              StringBuilder mirrored = new StringBuilder(segments[i].length());
              for (int idx = segments[i].length() - 1; idx >= 0; idx--) {
                char c = segments[i].charAt(idx);
                int position = "()[]{}<>\u00AB\u00BB\u2039\u203A".indexOf(c);
                // Pairs sit at even/odd neighbours, so position ^ 1 swaps an opening with its
                // closing character, e.g. '(' at 0 becomes ')' at 1.
                mirrored.append(position < 0 ? c : "()[]{}<>\u00AB\u00BB\u2039\u203A".charAt(position ^ 1));
              }
              segments[i] = mirrored.toString();
            }
          }

          // We measure each individual segment in order to know their widths.
          widths[i] = measureGlyphWidth(baseFont, fontSize, segments[i]);
          totalWidth += widths[i];
        }

        // For right-to-left text, the segments are aligned to the end of the width of the whole text.
        float drawX = x;
        if (rightToLeft) {
          // The full width is measured the same way getWidth measured it, so the right-aligned
          // runs end where layout expects.
          float plainWidth = hasRtlCharacters(text) ? measureGlyphWidth(baseFont, fontSize, text) : baseFont.getWidthPoint(text, fontSize);

          // Shifts the start so the drawn runs end at x plus the full text width; with no
          // difference they start at x.
          drawX += plainWidth - totalWidth;
        }

        // In the end, all segments get drawn one after another in their visual order.
        for (int i = 0; i < runs.length; i++) {
          delegate.drawString(device, segments[i], drawX, y);
          drawX += widths[i];
        }
        return;
      }
    }
    delegate.drawString(device, text, x, y);
  }

  // Measures the text by the glyph layout of OpenPDF's LayoutProcessor if it is available, enabled
  // and supports the font; otherwise by the plain width of the font.
  private static float measureGlyphWidth(BaseFont font, float fontSize, String text) {
    try {
      // The LayoutProcessor is accessed via reflection, so any failure falls back to the plain
      // width of the font.
      Class layoutProcessor = Class.forName("com.lowagie.text.pdf.LayoutProcessor");
      // Checked before supportsFont, so a disabled processor never gets to lay out the text.
      if ((Boolean) (layoutProcessor.getMethod("isEnabled")).invoke(null)) {
        if ((Boolean) layoutProcessor.getMethod("supportsFont", BaseFont.class).invoke(null, font)) {
          GlyphVector vector = (GlyphVector) layoutProcessor.getMethod("computeGlyphVector", BaseFont.class, float.class, String.class).invoke(null, font, fontSize, text);
          // The position after the last glyph gives the advance of the whole string.
          Point2D lastPosition = vector.getGlyphPosition(vector.getNumGlyphs());
          return (float) lastPosition.getX();
        }
      }
    } catch (Throwable ex) {
    }
    // Also reached when the processor is missing, disabled, rejects the font, or any reflective
    // call throws.
    return font.getWidthPoint(text, fontSize);
  }

  /**
   * Reads the current font from a private field of the output device; returns null for other
   * devices or any reflection failure, which makes drawString use the delegate.
   */
  private static ITextFSFont fontOf(OutputDevice device) {
    try {
      Field field = ITextOutputDevice.class.getDeclaredField("_font");
      field.setAccessible(true);
      return (ITextFSFont) field.get(device);
    } catch (Exception ex) {
      return null;
    }
  }

  // Ignores the justification and draws like the plain variant.
  public final void drawString(OutputDevice device, String s, float x, float y, JustificationInfo info) {
    // Justification is ignored so that the run widths drawn match the measured widths.
    drawString(device, s, x, y);
  }

  @Override
  public final void setup(FontContext context) { delegate.setup(context); }

  @Override
  public final void drawGlyphVector(OutputDevice device, FSGlyphVector vector, float x, float y) {
    delegate.drawGlyphVector(device, vector, x, y);
  }

  @Override
  public final FSGlyphVector getGlyphVector(OutputDevice device, FSFont font, String s) {
    return delegate.getGlyphVector(device, font, s);
  }

  @Override
  public final float[] getGlyphPositions(OutputDevice device, FSFont font, FSGlyphVector vector) {
    return delegate.getGlyphPositions(device, font, vector);
  }

  @Override
  public final Rectangle getGlyphBounds(OutputDevice device, FSFont font, FSGlyphVector vector, int index, float x, float y) {
    return delegate.getGlyphBounds(device, font, vector, index, x, y);
  }

  @Override
  public final FSFontMetrics getFSFontMetrics(FontContext context, FSFont font, String s) {
    return delegate.getFSFontMetrics(context, font, s);
  }

  @Override
  public final int getWidth(FontContext context, FSFont font, String s) {
    // Text with characters of the checked ranges is measured the same way as it is drawn.
    if (s != null && font instanceof ITextFSFont && hasRtlCharacters(s)) {
      float width = measureGlyphWidth(((ITextFSFont) font).getFontDescription().getFont(), font.getSize2D(), s);
      // A width within 0.01 above a whole number is truncated, e.g. 12.004 gives 12; otherwise it
      // rounds up, e.g. 12.3 gives 13.
      if (width - Math.floor(width) < 0.01d) return (int) width;
      return (int) Math.ceil(width);
    }
    return delegate.getWidth(context, font, s);
  }

  // Checks whether the text contains characters in the ranges U+0590..U+1CFF, U+A800..U+ABFF or
  // U+FB1D..U+FEFF, which are measured by their glyph layout.
  private static boolean hasRtlCharacters(String str) {
    for (int idx = 0; idx < str.length(); idx++) {
      char c = str.charAt(idx);
      if (c >= 0x0590 && c <= 0x1cff) return true;
      if (c >= 0xa800 && c <= 0xabff) return true;
      if (c >= 0xfb1d && c <= 0xfeff) return true;
    }
    return false;
  }

  @Override
  public final void setFontScale(float scale) { delegate.setFontScale(scale); }

  @Override
  public final float getFontScale() { return delegate.getFontScale(); }

  @Override
  public final void setSmoothingThreshold(float threshold) { delegate.setSmoothingThreshold(threshold); }

  @Override
  public final int getSmoothingLevel() { return delegate.getSmoothingLevel(); }

  @Override
  public final void setSmoothingLevel(int level) { delegate.setSmoothingLevel(level); }
}
