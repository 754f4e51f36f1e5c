/*
 * Runs a GreenMail SMTP server on its test port with one user, then builds the main frame and a
 * MailAccountPanel. It checks that a GMX address with an empty host fills in that provider's host,
 * and that testConnection returns null for the right password and an error for a wrong one.
 * Without a display the test is skipped.
 */
package dordeto.contracttype.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.MainFrame;

/**
 * Mail account settings (needs a display): a known provider fills in its server, and the
 * connection test logs in to a local SMTP server, failing with a wrong password.
 */
class MailAccountPanelTest {
	/**
	 * Static, so one server serves every test of the class; its single user logs in as
	 * max@localhost with password secret, which the panel fields below repeat.
	 */
	@RegisterExtension
	static GreenMailExtension smtp = new GreenMailExtension(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("max@localhost", "max@localhost", "secret"));

	@TempDir
	Path dir;

	@Test
	void fillsKnownServerAndTestsTheConnection() {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		DordeTo.dataDir = dir.toString();
		DordeTo.language = "de";
		DordeTo.languages = new ArrayList(Arrays.asList("de", "en"));
		DordeTo.noUpdate = true;
		Controller app = new Controller();
		MainFrame frame = new MainFrame(app);
		MailAccountPanel panel = new MailAccountPanel(app);

		// The host is cleared first, so the host asserted below can only come from
		// autofillServerSettings.
		panel.hostField.setText("");
		panel.mailNameField.setText("max@gmx.de");
		panel.autofillServerSettings();
		assertEquals("mail.gmx.net", panel.hostField.getText());

		panel.nameField.setText("Max <max@localhost>");
		panel.mailNameField.setText("max@localhost");
		panel.passwordField.setText("secret");
		panel.hostField.setText("localhost");
		// The port is taken from the GreenMail setup rather than written as a number, so the panel
		// connects to this test server.
		panel.portField.setText(String.valueOf(ServerSetupTest.SMTP.getPort()));
		assertNull(panel.testConnection());
		panel.passwordField.setText("wrong");
		assertNotNull(panel.testConnection());
		frame.dispose();
		app.cleanUp();
	}
}
