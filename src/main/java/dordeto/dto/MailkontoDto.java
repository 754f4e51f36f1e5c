/*
 * Holds the settings of one mail account as a flat JavaBean with nine String properties and one
 * boolean, each changed only through its own setter. MailkontoComparator sorts these beans by
 * name.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class MailkontoDto {
    private String bcc = "";
    /**
     * As a primitive boolean, this property is read through isExtern, the JavaBeans form for
     * boolean getters, and it starts as false. A stored file without this property therefore
     * decodes to false.
     */
    private boolean extern = false;
    private String externCmd = "";
    private String host = "";
    private String mail_name = "";
    private String mail_passw = "";
    private String name = "";
    /**
     * port is kept as text rather than a number, so "" is a possible value, and any parsing into a
     * port number is left to the code that uses it.
     */
    private String port = "";
    private String protokoll = "";
    private String status = "";

    public MailkontoDto() {
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public boolean isExtern() {
        return extern;
    }

    public void setExtern(boolean extern) {
        this.extern = extern;
    }

    public String getExternCmd() {
        return externCmd;
    }

    public void setExternCmd(String externCmd) {
        this.externCmd = externCmd;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMail_name() {
        return mail_name;
    }

    public void setMail_name(String mail_name) {
        this.mail_name = mail_name;
    }

    public String getMail_passw() {
        return mail_passw;
    }

    public void setMail_passw(String mail_passw) {
        this.mail_passw = mail_passw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProtokoll() {
        return protokoll;
    }

    public void setProtokoll(String protokoll) {
        this.protokoll = protokoll;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
