package dordeto.restore;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import dordeto.Controller;

/**
 * Prints an address label through the Java print service: the small sender line above the four
 * recipient lines, at the top left of the printable area. The print dialog picks the printer.
 */
public final class PrintService implements Printable {
	private String senderLine;
	private String[] lines;

	PrintService(String senderLine, String[] lines) {
		this.senderLine = senderLine;
		this.lines = lines;
	}

	public static void print(Controller app, String senderLine, String line1, String line2, String line3, String line4) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(app.getText(1295));
		job.setPrintable(new PrintService(senderLine, new String[]{line1, line2, line3, line4}));
		// A cancelled print dialog ends here without printing.
		if (!job.printDialog())
			return;
		try {
			job.print();
		} catch (PrinterException e) {
			app.showErrorWithDetail(e.toString());
		}
	}

	@Override
	public final int print(Graphics graphics, PageFormat format, int pageIndex) {
		// Only page 0 exists, so the label is printed on a single page.
		if (pageIndex > 0)
			return NO_SUCH_PAGE;
		Graphics2D g = (Graphics2D) graphics;
		// Moves the origin to the printable area, so nothing is drawn into the unprintable margin.
		g.translate(format.getImageableX(), format.getImageableY());
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 7));
		int y = g.getFontMetrics().getAscent();
		g.drawString(senderLine, 0, y);
		g.drawLine(0, y + 2, g.getFontMetrics().stringWidth(senderLine), y + 2);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		// The underline sits 2 below the sender baseline, then 6 more follow; each line advances
		// one line height before drawing, so none overlaps the sender line.
		y += 6;
		for (String line : lines) {
			y += g.getFontMetrics().getHeight();
			g.drawString(line, 0, y);
		}
		return PAGE_EXISTS;
	}
}
