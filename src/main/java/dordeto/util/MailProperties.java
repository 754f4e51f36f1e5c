package dordeto.util;

import java.util.Properties;

/**
 * JavaMail session properties for sending over SMTP with login, "TLS" (STARTTLS) or "SSL".
 */
public final class MailProperties {
  private MailProperties() {
  }

  public static Properties create(String protocol, String host, String port) {
    Properties props = new Properties();
    props.put("mail.transport.protocol", "smtp");
    props.put("mail.smtp.host", host);
    props.put("mail.smtp.port", port);
    props.put("mail.smtp.auth", "true");
    // Anything but "SSL" in any case, null included, gets STARTTLS; plain SMTP without TLS is
    // never set.
    if ("SSL".equalsIgnoreCase(protocol)) {
      props.put("mail.smtp.ssl.enable", "true");
    } else {
      props.put("mail.smtp.starttls.enable", "true");
    }
    return props;
  }
}
