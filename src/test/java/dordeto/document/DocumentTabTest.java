/*
 * Drives the documents tab of the main frame through one edit cycle. newDocument opens editPanel,
 * customer fields and a position are filled in, and save writes the document to the store and to
 * the tab's table. DocumentPdfCreator then renders the saved document, and PDFBox extracts the
 * text for checking. A later field edit marks the editor as changed, a second save stores the new
 * subject, and close clears editPanel.
 */
package dordeto.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.dto.DokumentDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;

/**
 * The documents tab (needs a display): a new document (F3) with a position is saved with its
 * totals, its PDF shows the customer and the position, an edit is saved, and closing shows the
 * list again.
 */
class DocumentTabTest {
	@TempDir
	Path dir;

	@Test
	void newDocumentIsSavedAndMadeIntoAPdf() throws Exception {
		// assumeFalse turns a headless run into a skipped test rather than a failure.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller app = new Controller();
		MainFrame frame = new MainFrame(app);
		DocumentTab tab = frame.getDocumentTab();

		tab.newDocument();
		// editPanel exists only while a document is open; close sets it back to null.
		DocumentEditPanel editor = tab.editPanel;
		editor.name1Field.setText("Kunde GmbH");
		editor.cityField.setText("Hamburg");
		RechnungspositionDto position = new RechnungspositionDto();
		position.setName("Beratung vor Ort");
		position.setFaktor(new TmBetrag(2L));
		position.setPreis(new TmBetrag(50L));
		// The sum is set by hand to 2 × 50; the saved net amount of 100.00 below reflects this
		// position.
		position.setSumme(new TmBetrag(100L));
		editor.addPosition(position);
		tab.save();

		assertEquals(1, app.getDataStore().getDokumentStore().getDokumente().size());
		DokumentDto doc = app.getDataStore().getDokumentStore().getDokumente().get(0);
		assertEquals("Kunde GmbH", doc.getKundenName1());
		assertEquals(new TmBetrag(100L).toString(), doc.getBetragNetto().toString());
		// The saved document shows as one row in the tab's table model.
		assertEquals(1, tab.getTableModel().getRowCount());

		String pdf = new DocumentPdfCreator(app, doc).createPdf();
		String text;
		// try-with-resources closes the loaded PDF once its text has been extracted.
		try (PDDocument pd = PDDocument.load(new File(pdf))) {
			text = new PDFTextStripper().getText(pd);
		}
		// The extracted text serves as the failure message, so a failed check shows what the PDF
		// actually contains.
		assertTrue(text.contains("Kunde GmbH"), text);
		assertTrue(text.contains("Beratung vor Ort"), text);

		// an edited field counts as a change that closing would ask to save
		editor.subjectField.setText("Angebot Beratung");
		assertTrue(editor.hasChanges());
		tab.save();
		// The first stored document must now carry the edited subject.
		assertEquals("Angebot Beratung", app.getDataStore().getDokumentStore().getDokumente().get(0).getBetreff());
		tab.close();
		assertEquals(null, tab.editPanel);
		frame.dispose();
		app.cleanUp();
	}
}
