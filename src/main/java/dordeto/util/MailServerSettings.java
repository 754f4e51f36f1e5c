package dordeto.util;

/**
 * SMTP host, port and protocol ("TLS" or "SSL") of a known mail provider; see MailServerRegistry.
 */
public final class MailServerSettings {
  public final String host;
  /**
   * Kept as text, the form MailProperties and ConnectionTester take it in.
   */
  public final String port;
  public final String protocol;

  public MailServerSettings(String host, String port, String protocol) {
    this.host = host;
    this.port = port;
    this.protocol = protocol;
  }
}
