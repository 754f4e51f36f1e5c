/*
 * Sets the PDF title of a payslip. The renderer calls preOpen before the document opens, and the
 * title is then built from the payslip the panel holds at that moment.
 */
package dordeto.lohn;

import org.xhtmlrenderer.pdf.DefaultPDFCreationListener;
import org.xhtmlrenderer.pdf.ITextRenderer;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfString;

import dordeto.Controller;

/** Sets the title of the payslip PDF before it is written. */
final class PdfProgressListener extends DefaultPDFCreationListener {
    private final PayslipPanel panel;
    private final Controller app;

    PdfProgressListener(PayslipPanel panel, Controller app) {
        this.panel = panel;
        this.app = app;
    }

    @Override
    public void preOpen(ITextRenderer renderer) {
        // The title is "Lohnabrechnung ", then the month, a dash and the year, each as the
        // payslip's getters return it.
        renderer.getWriter().getInfo().put(PdfName.TITLE, new PdfString("Lohnabrechnung "
                + panel.getPayslip().getMonth() + "-" + panel.getPayslip().getYear()));
    }
}
