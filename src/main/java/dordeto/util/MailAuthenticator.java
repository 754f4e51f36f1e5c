/*
 * Holds one user name and password, fixed at construction, and hands them to JavaMail as
 * credentials.
 */
package dordeto.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public final class MailAuthenticator extends Authenticator {
  private String user;
  private String password;

  public MailAuthenticator(String user, String password) {
    super();
    this.user = user;
    this.password = password;
  }

  /**
   * A new PasswordAuthentication object is built on every request.
   */
  @Override
  protected final PasswordAuthentication getPasswordAuthentication() {
    return new PasswordAuthentication(user, password);
  }
}
