package dordeto.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * The registry for automatically resolving the SMTP details from a given mail address.
 * </p>
 * <p>
 * The SMTP server, port and encryption of a number of well-known mail providers are registered here
 * by the domains of their mail addresses.
 * </p>
 */
public final class MailServerRegistry {
  /**
   * Maps a lower-case mail domain to its settings; several domains share one settings instance.
   */
  private static final Map domainServers = new HashMap();

  static {
    register("mail.gmx.net", "587", "TLS", "gmx.de", "gmx.net", "gmx.at", "gmx.ch");
    register("smtp.web.de", "587", "TLS", "web.de", "email.de");
    register("smtp.gmail.com", "587", "TLS", "gmail.com", "googlemail.com");
    register("smtp.1und1.de", "465", "SSL", "online.de");
    register("smtp.mail.de", "587", "TLS", "mail.de");
    register("securesmtp.t-online.de", "465", "SSL", "t-online.de", "magenta.de");
    register("smtp.vodafonemail.de", "587", "TLS", "vodafonemail.de", "arcor.de", "kabelmail.de", "unitybox.de");
    register("mx.freenet.de", "587", "TLS", "freenet.de");
    register("smtp.mail.me.com", "587", "TLS", "icloud.com", "me.com", "mac.com");
    register("smtp.mail.yahoo.de", "465", "SSL", "yahoo.de");
    register("smtp.mail.yahoo.com", "465", "SSL", "yahoo.com");
    register("smtp.ok.de", "587", "TLS", "ok.de");
    register("smtpauths.bluewin.ch", "465", "SSL", "bluewin.ch");
  }

  /**
   * A domain registered twice keeps only the settings of the later call.
   */
  private static void register(String server, String port, String protocol, String... domains) {
    MailServerSettings settings = new MailServerSettings(server, port, protocol);
    for (String domain : domains) domainServers.put(domain, settings);
  }

  /**
   * Returns null for a null address, an address without '@', one ending in '@', or an unregistered
   * domain.
   */
  public static MailServerSettings forAddress(String address) {
    if (address == null) return null;
    address = address.trim();
    int start, end;
    // Accepts addresses like "Name <user@domain>" as well
    if ((start = address.lastIndexOf('<')) >= 0 && (end = address.lastIndexOf('>')) > start) {
      address = address.substring(start + 1, end).trim();
    }
    // The last '@' is used, so the domain is everything after it, lower-cased with the root locale
    // before lookup.
    if ((start = address.lastIndexOf('@')) >= 0 && start != address.length() - 1) {
      return (MailServerSettings) domainServers.get(address.substring(start + 1).toLowerCase(Locale.ROOT));
    }
    return null;
  }
}
