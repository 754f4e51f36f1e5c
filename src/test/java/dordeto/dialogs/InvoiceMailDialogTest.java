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

/** The mail dialog sends an invoice mail with its PDF and an extra attachment to a local SMTP server. */
class InvoiceMailDialogTest {
	@RegisterExtension
	static GreenMailExtension smtp = new GreenMailExtension(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("max@localhost", "max@localhost", "secret"));

	@TempDir
	Path dir;

	@Test
	void sendsInvoiceMailWithAttachment() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller app = new Controller();
		MainFrame frame = new MainFrame(app);
		MailkontoDto account = (MailkontoDto) app.getDataStore().getMailkontoStore().getMailkonten().get(0);
		account.setName("Max <max@localhost>");
		account.setMail_name("max@localhost");
		account.setMail_passw("secret");
		account.setHost("localhost");
		account.setPort(String.valueOf(ServerSetupTest.SMTP.getPort()));
		account.setProtokoll("TLS");
		account.setStatus("ok");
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
		Path file = Files.writeString(dir.resolve("agb.txt"), "Liefer- und Zahlungsbedingungen");

		InvoiceMailDialog dialog = new InvoiceMailDialog(frame, invoice, app, null);
		dialog.subjectField.setText(InvoiceMailDialog.replaceInvoicePlaceholders(invoice, "Rechnung !nummer!"));
		dialog.addAttachment(file.toFile());
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> dialog.sendButtonActionPerformed(null));

		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("Rechnung R-1001", received[0].getSubject());
		assertEquals("kunde@localhost", received[0].getAllRecipients()[0].toString());
		Multipart parts = (Multipart) received[0].getContent();
		assertEquals(3, parts.getCount());
		assertEquals("Rechnung R-1001.pdf", parts.getBodyPart(1).getFileName());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).length() > 1000);
		Part attachment = parts.getBodyPart(2);
		assertEquals("agb.txt", attachment.getFileName());
		assertEquals("Liefer- und Zahlungsbedingungen", GreenMailUtil.getBody(attachment).trim());
		frame.dispose();
		app.cleanUp();
	}
}
