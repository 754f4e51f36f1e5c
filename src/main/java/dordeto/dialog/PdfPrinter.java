package dordeto.dialog;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogOwner;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

import dordeto.Controller;

/**
 * Prints a PDF file through the Java print service: the user picks the printer in the print
 * dialog, which the main frame owns (a progress dialog just hidden would else own it and keep
 * it from showing); cancelling prints nothing.
 */
public final class PdfPrinter {

    private PdfPrinter() {
    }

    public static void print(String pdfFile, String jobName) throws PrinterException, IOException {
        // try-with-resources closes the document even when the dialog or print() throws.
        try (PDDocument document = PDDocument.load(new File(pdfFile))) {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setJobName(jobName);
            // The pages and their sizes are taken from the loaded document.
            job.setPageable(new PDFPageable(document));
            // with no printer at all, print() throws the PrinterException the callers report
            PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
            attributes.add(new DialogOwner(Controller.getInstance().getMainFrame()));
            // The short-circuit skips the dialog when no service exists, so print() is reached.
            // printDialog returns false on cancel.
            if (job.getPrintService() == null || job.printDialog(attributes)) {
                job.print(attributes);
            }
        }
    }
}
