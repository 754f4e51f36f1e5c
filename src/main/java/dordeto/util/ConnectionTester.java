package dordeto.util;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;

/**
 * Tests a mail account by logging in to its SMTP server. Returns null on success, otherwise the
 * error text. The install key is handed in by the callers but not needed for the test.
 */
public final class ConnectionTester {
  private ConnectionTester() {
  }

  public static String test(String mailName, String password, String host, String port, String installkey,
      String protocol, String sender) {
    try {
      Session session = Session.getInstance(MailProperties.create(protocol, host, port),
          new MailAuthenticator(mailName, password));
      // Connecting explicitly checks the login now instead of at the first send.
      Transport transport = session.getTransport("smtp");
      // A null or non-numeric port throws a RuntimeException, which is caught below and returned
      // as text.
      transport.connect(host, Integer.parseInt(port.trim()), mailName, password);
      transport.close();
      return null;
    } catch (MessagingException | RuntimeException e) {
      // Every failure is logged and its text returned, so callers only check for null.
      ReportLog.appendLog("Mail connection test: " + e);
      return e.toString();
    }
  }
}
