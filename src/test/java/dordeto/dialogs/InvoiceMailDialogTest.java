package dordeto.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;
import dordeto.contract.ContractBilling2;
import dordeto.dto.MailkontoDto;
import dordeto.dto.MailvorlageDto;
import dordeto.dto.RechnungDto;

/**
 * The mail dialog (needs a display) sends to a local SMTP server: an invoice mail with its PDF, its
 * XRechnung XML (when set) and an extra attachment, and a plain new e-mail.
 */
class InvoiceMailDialogTest {
	@RegisterExtension
	static GreenMailExtension smtp = new GreenMailExtension(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("max@localhost", "max@localhost", "secret"));

	@TempDir
	Path dir;

	Controller app;
	MainFrame frame;

	/** The program with its main frame, as DordeTo starts it, and a mail account at the local server. */
	@BeforeEach
	void start() {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		app = new Controller();
		frame = new MainFrame(app);
		MailkontoDto account = (MailkontoDto) app.getDataStore().getMailkontoStore().getMailkonten().get(0);
		account.setName("Max Mustermann");
		account.setMail_name("max@localhost");
		account.setMail_passw("secret");
		account.setHost("localhost");
		account.setPort(String.valueOf(ServerSetupTest.SMTP.getPort()));
		account.setProtokoll("TLS");
		account.setStatus("ok");
	}

	@AfterEach
	void stop() {
		if (frame != null) {
			frame.dispose();
			app.cleanUp();
		}
	}

	@Test
	void sendsInvoiceMailWithAttachment() throws Exception {
		MailvorlageDto template = new MailvorlageDto();
		template.setName("Test");
		template.setBetreff("Rechnung !nummer!");
		template.setTxt("!anrede!");
		template.setIsDefault("J");
		app.getDataStore().getMailTemplateStore().add(template);
		RechnungDto invoice = new RechnungDto();
		invoice.setRechnungsNummer("R-1001");
		// header, texts and footer of the standard invoice type, as a new invoice gets them
		ContractBilling2.fillInvoiceHeader(app, invoice,
				app.getDataStore().getBezeichnungStore().findByNameOrStandard("").getBezeichnung());
		invoice.setKundenMail("kunde@localhost");
		invoice.setKundenName1("Kunde GmbH");
		invoice.setKundenStrasse("Marktplatz 5");
		invoice.setKundenPlz("20095");
		invoice.setKundenOrt("Hamburg");
		invoice.setKundenLand("Deutschland");
		// XRechnung seller and payment data (as XRechnungPanel saves them), XML attached to mails
		String[] seller = {"Max Muster GmbH", "Hauptstr. 1", "10115", "Berlin", "DE", "DE123456789", "12/345/67890", "0",
				"Max Muster", "max@localhost", "030 123456"};
		for (int i = 0; i < seller.length; i++) {
			app.putSetting("xrechnung.steller_" + (i + 1), seller[i]);
		}
		app.putSetting("xrechnung.zahldat_1", "0");
		app.putSetting("xrechnung.zahldat_2", "Max Muster GmbH");
		app.putSetting("xrechnung.zahldat_3", "DE02120300000000202051");
		app.putSetting("xrechnung.mail_anhang", "1");
		Path file = Files.writeString(dir.resolve("agb.txt"), "Liefer- und Zahlungsbedingungen");

		// a message box of the dialog (missing XRechnung data, failed PDF or send) ends in the timeout
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			InvoiceMailDialog dialog = new InvoiceMailDialog(frame, invoice, app, null);
			dialog.subjectField.setText(InvoiceMailDialog.replaceInvoicePlaceholders(invoice, "Rechnung !nummer!"));
			dialog.addAttachment(file.toFile());
			dialog.sendButtonActionPerformed(null);
		});

		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("Rechnung R-1001", received[0].getSubject());
		assertEquals("kunde@localhost", received[0].getAllRecipients()[0].toString());
		Multipart parts = (Multipart) received[0].getContent();
		assertEquals(4, parts.getCount());
		assertEquals("Rechnung R-1001.pdf", parts.getBodyPart(1).getFileName());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).length() > 1000);
		assertEquals("XRechnung R-1001.xml", parts.getBodyPart(2).getFileName());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(2)).contains("<cbc:ID>R-1001</cbc:ID>"));
		Part attachment = parts.getBodyPart(3);
		assertEquals("agb.txt", attachment.getFileName());
		assertEquals("Liefer- und Zahlungsbedingungen", GreenMailUtil.getBody(attachment).trim());
	}

	/** The mail settings open with the stored account, so saving it after the test keeps its values. */
	@Test
	void mailSettingsKeepTheStoredAccount() {
		MailkontoDto account = (MailkontoDto) app.getDataStore().getMailkontoStore().getMailkonten().get(0);
		// a message box (failed connection test) ends in the timeout
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			MailSettingsDialog dialog = new MailSettingsDialog(app, account, null, null);
			MailSettingsDialog.saveButtonPressed(dialog, null);
		});
		assertEquals("localhost", account.getHost());
		assertEquals("max@localhost", account.getMail_name());
		assertEquals("secret", account.getMail_passw());
	}

	/** A new e-mail without an invoice (F9) carries only the typed text; replies go to the account's address. */
	@Test
	void sendsPlainMail() throws Exception {
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			InvoiceMailDialog dialog = new InvoiceMailDialog(frame, null, app, null);
			dialog.toField.setText("kunde@localhost");
			dialog.subjectField.setText("Termin");
			dialog.bodyTextArea.setText("Guten Tag");
			dialog.sendButtonActionPerformed(null);
		});

		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("Termin", received[0].getSubject());
		assertEquals("Max Mustermann <max@localhost>", received[0].getReplyTo()[0].toString());
		Multipart parts = (Multipart) received[0].getContent();
		assertEquals(1, parts.getCount());
		assertEquals("Guten Tag", GreenMailUtil.getBody(parts.getBodyPart(0)).trim());
	}
}
