package dordeto.dialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;

import dordeto.dto.RechnungDto;
import dordeto.dto.XmlStorage;
import dordeto.util.FileCopier;
import dordeto.util.ProgressDialog;
import dordeto.util.ReportLog;

/**
 * Renders each invoice to PDF, copies it when requested, and can merge all PDFs into one file.
 * Runs off the UI thread and closes the progress dialog at the end.
 */
final class PdfPrintTask implements Runnable {
	private InvoiceTablePanel owner;
	private List records;
	private boolean showResult;
	private String targetDir;
	private ProgressDialog progressDialog;
	private boolean mergeEnabled;
	private String mergeTarget;
	
	PdfPrintTask(InvoiceTablePanel owner, List records, boolean showPdf, String targetDir, ProgressDialog progressDialog, boolean mergeEnabled, String mergeTarget) {
		this.owner = owner;
		this.records = records;
		showResult = showPdf;
		this.targetDir = targetDir;
		this.progressDialog = progressDialog;
		this.mergeEnabled = mergeEnabled;
		this.mergeTarget = mergeTarget;
	}

	@Override
	public final void run() {
		ReportLog.appendLog("PDF-Print begin");
		List pdfs = new ArrayList();
		
		for (Iterator iter = records.iterator(); iter.hasNext();) {
			RechnungDto record = (RechnungDto) iter.next();
			
			// A failing invoice is logged and skipped, so the other invoices still print.
			InvoicePreviewPanel invoicePanel = new InvoicePreviewPanel(owner.app, record);
			try {
				String inputFilePath = invoicePanel.createPdf();
				pdfs.add(inputFilePath);
				// The progress only advances here when copying, so it moves per invoice only in
				// that mode.
				if(showResult) {
					String outputFileName = owner.app.getText(56)+" "+record.getRechnungsNummerOhneSonderzeichen()+".pdf";
					FileCopier.copyFile(new File(inputFilePath), new File(targetDir+File.separator+outputFileName));
					progressDialog.increment();
				}
			}
			catch(Exception ex) {
				ReportLog.appendLog("PDF-Print error: "+ex);
			}
		}
		
		ReportLog.appendLog("PDF-Print...");
		if(mergeEnabled) {
			PDDocument result = null;
			
			// Uses a timestamp name for a unique temp file. Only its parent folder is used, as the
			// PDFBox scratch directory.
			String tmpPath = XmlStorage.createTempPath("merge");
			String tmpFileName = (new Date()).getTime()+"_temp";
			File tmp = new File(tmpPath+tmpFileName);
			ReportLog.appendLog(tmpFileName);
			PDFMergerUtility merger = new PDFMergerUtility();
			try {
				// the first PDF becomes the merge result, all further ones are appended to it
				boolean firstPdf = false;
				for(Iterator iter = pdfs.iterator(); iter.hasNext(); ) {
					PDDocument src = null;
					File fPath = new File((String)iter.next());
					try {
						if(firstPdf) {
							src = PDDocument.load(fPath);
							merger.appendDocument(result, src);
						}
						else {
							// The first readable PDF is loaded with temp-file-only memory, so
							// large merges do not fill the heap.
							result = PDDocument.load(fPath, MemoryUsageSetting.setupTempFileOnly().setTempDir(tmp.getParentFile()));
							firstPdf = true;
						}
						progressDialog.increment();
					}
					catch(IOException ex) {
						ReportLog.appendLog("Invalid PDF detected: "+fPath.getName());
						ex.printStackTrace();
					}
					finally {
						if(src!=null) {
							// Each appended source is closed right after appending. The result
							// document is closed after it has been saved.
							src.close();
						}
					}
				}
				ReportLog.appendLog("Merging and saving the PDF to its destination: "+mergeTarget);
				// If no PDF was readable, result is null and the exception is only logged.
				result.save(mergeTarget);
			}
			catch(Exception ex) {
				ReportLog.appendLog("Exception: "+ex);
			}
			finally {
				if(result!=null) {
					try {
						result.close();
					}
					catch(IOException ex) {
						ReportLog.appendLog("Exception: "+ex);
					}
				}
			}
		}
		ReportLog.appendLog("PDF-Print done.");
		// Always reached, since every failure above is caught, so the progress dialog never stays
		// open.
		progressDialog.setVisible(false);
		progressDialog.dispose();
	}
}
