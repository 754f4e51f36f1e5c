package dordeto.dialog;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * Prints a PDF file through the Java print service: the user picks the printer in the print
 * dialog; cancelling prints nothing.
 */
public final class PdfPrinter {

    private PdfPrinter() {
    }

    public static void print(String pdfFile, String jobName) throws PrinterException, IOException {
        try (PDDocument document = PDDocument.load(new File(pdfFile))) {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setJobName(jobName);
            job.setPageable(new PDFPageable(document));
            // with no printer at all, print() throws the PrinterException the callers report
            if (job.getPrintService() == null || job.printDialog()) {
                job.print();
            }
        }
    }
}
