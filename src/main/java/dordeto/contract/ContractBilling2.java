/*
 * Generates invoices, contract billing records and optional direct debits for every contract whose
 * next billing date is today or earlier, either as a preview (doSave false) or stored.
 * generateBills walks the contracts and loops over each due billing period. For each period it
 * calls createInvoice, which uses fillInvoiceHeader, then createContractBilling, which uses
 * billingNumberExists to find a free number, then optionally createDirectDebit, which uses
 * determineSequenceType. In save mode the records are added to the data store's managers, and the
 * contract's last and next dates are written through VertragDao after each period, so a later run
 * resumes where this one stopped. After the loop it saves the settings and refreshes the GUI
 * lists.
 */
package dordeto.contract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.FooterDto;
import dordeto.dto.InvoiceItemsSaver;
import dordeto.dto.MeineAdresseDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TextvorlageDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragsabrechnungDto;
import dordeto.dto.VertragslastschriftDto;
import dordeto.dto.VertragsposDto;
import dordeto.dto.db.VertragDao;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.util.DialogUtils;

/**
 * CONTRACT BILLING.
 */
public final class ContractBilling2
{

  /**
   * Controller - Funktion: Forderungen generieren.
   *
   * @param c: Hauptklasse
   * @param doSave: speichern statt anzeigen
   * @param emailsList: Liste der Vertragsabrechnungen, für die Rechnungs-Mails verschickt werden sollen.
   * @return liste mit vertragsabr.
   */
  @SuppressWarnings("unchecked")
  public static List generateBills(Controller c, boolean doSave,
      List emailsList)
  {
    // Collects every billing record built in either mode; in preview mode the records carry no
    // number and nothing is stored.
    List retval = new ArrayList();

    // Jeden Vertrag durchgehen, ob Abrechnung fällig ist.
    for (VertragDto v : c.getDataStore().getVertragManager().getVertraege())
    {
      String nextdt = v.getDtNext();
      // A contract whose next date parses to null is never billed, because of the check below.
      Date next = DateParser2.parse(nextdt);
      String lastdt;
      Date last = null;

      // Due means the next date is not after today, so a next date of today or any past day
      // qualifies.
      if ((next != null) && (!next.after(DateFormatter2.today())))
      {
        String begdt = v.getDtBeginn();
        Date beg = DateParser2.parse(begdt);
        String endedt = v.getDtEnde();
        Date ende = DateParser2.parse(endedt);
        // DialogUtils.parseIntOr is given 1 as the fallback for the duration count.
        int dauer = DialogUtils.parseIntOr(v.getDauerAnz(), 1);
        int einheit = v.getDauerEinheit();
        boolean kuendVor = v.isKuendVormerken();
        String kuendzum = v.getDtKuendZum();
        Date kuend = DateParser2.parse(kuendzum);
        
        // Billing in advance: a period runs from next up to the date
        // ContractBilling.nextBillingDate computes from it, and it is billed as soon as its start
        // is not after today.
        if (v.isAbrVorbeginn())
        {
          Date abrAb = next;
          Date abrBis = ContractBilling
              .nextBillingDate(beg, ende, dauer, einheit, kuendVor, kuend,
                  abrAb, v.isAbrVorbeginn(), v.getAbrFreq());

          while (abrBis != null && !abrAb.after(DateFormatter2.today()))
          {
            // Rechnung erzeugen o. speicher
            RechnungDto invoiceDto = createInvoice(c, abrAb, abrBis, v, doSave);
            // createInvoice returns null when positions or totals fail; the break leaves this
            // contract's dates unchanged, so the same period comes up again on the next run.
            if (invoiceDto == null)
            {
              break;
            }
            // The billing record copies the invoice number and amounts, so it must be built after
            // the invoice.
            VertragsabrechnungDto contractBillingDto = createContractBilling(c, abrAb, abrBis, v, invoiceDto, doSave);
            retval.add(contractBillingDto);

            if (doSave)
            {
              c.getDataStore().getRechnungManager().add(invoiceDto);
              c.getDataStore().getVertragsabrechnungManager().add(contractBillingDto);

              // Mail-Liste anpassen
              if (v.isAbrNeueMail() && emailsList != null)
              {
                emailsList.add(contractBillingDto);
              }

              // Lastschrift erzeugen.
              if (v.isAbrNeueLastschrift())
              {
                // The debit needs the billing number, so it is built after createContractBilling;
                // the manager update then stores the sepaErstellt flag on the record that was
                // already added.
                VertragslastschriftDto contractDirectDebit = createDirectDebit(c, v, contractBillingDto, invoiceDto, abrBis);
                c.getDataStore().getVertragslastschriftManager().add(contractDirectDebit);
                contractBillingDto.setSepaErstellt(true);
                c.getDataStore().getVertragsabrechnungManager().update(contractBillingDto);
              }
              else
              {
                contractBillingDto.setSepaErstellt(false);
              }
            }

            if (doSave)
            {
              // In advance mode dtLast becomes the period start and dtNext the period end; for
              // example, a period from 1 Jan to 1 Feb stores dtLast 1 Jan and dtNext 1 Feb.
              lastdt = DateParser2.format(abrAb);
              v.setDtLast(lastdt);
              String nextd = DateParser2.format(abrBis);
              v.setDtNext(nextd);
              VertragDao.update(v);
            }

            // Each period starts on the previous period's end date; that end date is exclusive,
            // since the invoice shows abrBis minus one day.
            abrAb = abrBis;
            abrBis = ContractBilling.nextBillingDate(beg, ende, dauer, einheit, kuendVor, kuend, abrAb, v.isAbrVorbeginn(), v.getAbrFreq());

            // Daten im Vertrag aktualisieren.
            if (abrBis == null)
            {
              // When nextBillingDate returns no further period, dtNext is cleared and saved.
              if (doSave)
              {
                v.setDtNext("");
                VertragDao.update(v);
              }
            }
          }
        }
        else
        {
          // Billing in arrears: the first period starts at dtLast or, when that parses to null, at
          // the contract start, and it ends at next.
          lastdt = v.getDtLast();
          last = DateParser2.parse(lastdt);
          Date abrAb;

          if (last == null)
          {
            abrAb = beg;
          }
          else
          {
            abrAb = last;
          }

          Date abrBis = next;

          // Only periods whose end is not after today are billed here, so a period is invoiced
          // only once it has ended.
          while (abrBis != null  &&  ! abrBis.after(DateFormatter2.today()))
          {
            // Rechnung erzeugen o. speicher
            RechnungDto invoiceDto = createInvoice(c, abrAb, abrBis, v, doSave);
            if (invoiceDto == null)
            {
              break;
            }
            VertragsabrechnungDto contractBillingDto = createContractBilling(c, abrAb, abrBis, v, invoiceDto, doSave);
            retval.add(contractBillingDto);

            if (doSave)
            {
              c.getDataStore().getRechnungManager().add(invoiceDto);
              c.getDataStore().getVertragsabrechnungManager().add(contractBillingDto);

              // Mail-Liste anpassen
              if (v.isAbrNeueMail() && emailsList != null)
              {
                emailsList.add(contractBillingDto);
              }

              // Lastschrift erzeugen.
              if (v.isAbrNeueLastschrift())
              {
                VertragslastschriftDto contractDirectDebit = createDirectDebit(c, v, contractBillingDto, invoiceDto, abrBis);
                c.getDataStore().getVertragslastschriftManager().add(contractDirectDebit);
                contractBillingDto.setSepaErstellt(true);
                c.getDataStore().getVertragsabrechnungManager().update(contractBillingDto);
              }
              else
              {
                contractBillingDto.setSepaErstellt(false);
              }
            }

            // Für nächsten Durchlauf.
            abrAb = abrBis;
            abrBis = ContractBilling.nextBillingDate(beg, ende, dauer, einheit, kuendVor, kuend, abrAb, v.isAbrVorbeginn(), v.getAbrFreq());

            if (doSave)
            {
              // In arrears mode dtLast becomes the end of the period just billed; for example, a
              // period from 1 Jan to 1 Feb stores dtLast 1 Feb and dtNext the following end date,
              // or an empty text when none follows.
              String lastd = DateParser2.format(abrAb);
              v.setDtLast(lastd);

              if (abrBis == null)
              {
                v.setDtNext("");
              }
              else
              {
                String nextd = DateParser2.format(abrBis);
                v.setDtNext(nextd);
              }

              VertragDao.update(v);
            }
          }
        }
      }
    }

    // Listen neu sortieren und GUI neu initialisieren.
    if (doSave)
    {
      // Saves the settings, which hold the billing number counter that createContractBilling
      // advanced.
      c.saveSettings();

      // Sorting, the invoice tab refresh and the cleared statistics selections make the GUI show
      // the newly added records.
      c.getDataStore().getVertragManager().sortList();
      c.getMainFrame().getInvoiceTab().refresh();
      c.getMainFrame().getStatisticsTab().getVertragModel().setSelected((VertragDto) null);
      c.getMainFrame().getStatisticsTab().getRechnungModel().setSelected(null);
      c.getMainFrame().getStatisticsTab().getSummaryModel().setSelected(null);
    }

    return retval;
  }

  /** A new invoice with this number, dated today. */
  private static RechnungDto newInvoice(String nummer)
  {
    RechnungDto r = new RechnungDto();
    r.setRechnungsNummer(nummer);
    // The invoice date is today's date text, which fillInvoiceHeader later places into the payment
    // reference.
    r.setRechnungsDatum(DateFormatter2.todayText());
    return r;
  }

  /**
   * Rechnung erzeugen.
   *
   * @param c Hauptklasse
   * @param abrAb Beginn Abrechnung
   * @param abrBis Ende Abrechnung
   * @param vertragDto Vertrag
   * @param doSave speichern (vergibt eine Rechnungsnummer)
   * @return die Rechnung, oder null, wenn Positionen oder Summen nicht berechnet werden konnten
   */
  @SuppressWarnings("unchecked")
  private static RechnungDto createInvoice(Controller c, Date abrAb, Date abrBis,
      VertragDto vertragDto, boolean doSave)
  {
    RechnungDto r;

    // Only save mode calls InvoiceItemsSaver.nextInvoiceNumber with the customer number; a preview
    // invoice keeps an empty number.
    if (doSave)
    {
      String kdnr = vertragDto.getKundenNr();
      String renr = InvoiceItemsSaver.nextInvoiceNumber(c, kdnr);
      r = newInvoice(renr);
    }
    else
    {
      // Nur für die Vorschau, die Rechnungsnummer darf nicht weiter hochgezählt werden.
      r = newInvoice("");
    }

    // Sender address, header text, payment reference and footer come from the invoice designation
    // named in the contract; they are filled only when such a designation exists.
    fillInvoiceHeader(c, r, vertragDto.getAbrNeueRart());

    // Zahlungsstatus setzen: '1' -> 'offen' mit Zahlungsziel in 14 Tagen, sonst 'bezahlt'.
    String zs = vertragDto.getAbrNeueZahlstatus();

    // Status "1" gives an open invoice due 14 days from now (run on 10 March, due 24 March); any
    // other value, null included, marks it paid today.
    if (zs != null  &&  zs.equals("1"))
    {
      r.setRechnungsZahlungsstatus("offen");
      r.setRechnungsBezahltam("");
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.DATE, 14);
      Date zb = cal.getTime();
      r.setRechnungsZahlenBis(DateParser2.format(zb));
    }
    else
    {
      String bam = DateFormatter2.todayText();
      r.setRechnungsZahlungsstatus("bezahlt");
      r.setRechnungsBezahltam(bam);
    }

    // Leistungszeitraum
    r.setRechnungsLeistungAb(DateParser2.format(abrAb));
    // abrBis is the start of the following period, so the service period ends one day earlier; a
    // period from 1 Jan to 1 Feb shows 1 Jan to 31 Jan.
    r.setRechnungsLeistungBis(DateParser2.format(DateShifter.shift(abrBis, Calendar.DATE, -1)));

    // Kundenadresse.
    r.setKundennummer(vertragDto.getKundenNr());
    r.setKundenName1(vertragDto.getKundenEmp1());
    r.setKundenName2(vertragDto.getKundenEmp2());
    r.setKundenStrasse(vertragDto.getKundenStr());
    r.setKundenPlz(vertragDto.getKundenPlz());
    r.setKundenOrt(vertragDto.getKundenOrt());
    r.setKundenLand(vertragDto.getKundenLand());
    r.setKundenAnrede(vertragDto.getKundenAnrede());
    r.setKundenAnsprechpartner(vertragDto.getKundenAnsprechpartner());
    r.setKundenTelefon(vertragDto.getKundenTel());
    r.setKundenMail(vertragDto.getKundenMail());

    // Internenotiz
    String internenotiz = "";
    // The internal note lists the contract's bank details and signature, one line each, labelled
    // with texts from c.getText.
    internenotiz += c.getText(133) + ": " +
        vertragDto.getKundenKontoinhaber() +
        "\n";
    internenotiz += c.getText(134) + ": " +
        vertragDto.getKundenIban() +
        "\n";
    internenotiz += c.getText(135) + ": " +
        vertragDto.getKundenBic() +
        "\n";
    internenotiz += c.getText(136) + ": " +
        vertragDto.getKundenBank() +
        "\n";
    internenotiz += c.getText(722) + ": " +
        vertragDto.getKundenUnterschrift() +
        "\n";
    r.setRechnungsInternenotiz(internenotiz);

    // Positionen übernehmen
    try
    {
      // netto adds up the sums of all positions, each priced for this period by
      // ContractBilling.computePositionBilling.
      TmBetrag netto = new TmBetrag();
      TmBetrag mwstSatz = TmBetrag.parseDbToTmbetrag_OhneException(vertragDto.getBetragSatz());
      r.setBetragMwstSatz(mwstSatz);

      for (VertragsposDto vp : vertragDto.getPositionen())
      {
        RechnungspositionDto rg = ContractBilling
            .computePositionBilling(c, abrAb, abrBis, vp);

        r.getRechnungsPositionen().add(rg);
        netto = netto.plus(rg.getSumme());
      }

      // Summen berechnen.
      if (c.getSettings().getPreisenart().equals("NETTO"))
      {
        InvoiceItemsSaver.applyNetTotals(r, netto, mwstSatz);
      }
      else // BRUTTO
      {
        InvoiceItemsSaver.applyGrossTotals(r, netto, mwstSatz);
      }

      // Bei CHF muss auf 5 Rappen gerundet werden.
      if (c.getSettings().getWaehrung().equals("CHF"))
      {
        // The 5-Rappen rounding runs after the totals are set and changes only the gross amount.
        r.getBetragBrutto().runden5Cent();
      }
    }
    catch (Exception e)
    {
      // Any exception while pricing or totalling drops the whole invoice; generateBills then stops
      // billing this contract for this run.
      c.showWarningWithDetail("createR");
      return null;
    }

    return r;
  }

  /**
   * Holt kopf u. Footer aus DB und setzt alles.
   *
   * @param c Hauptklasse
   * @param r Rechnung
   * @param vorlage Rg-Bezeichnung
   * @return success
   */
  @SuppressWarnings("unchecked")
  public static boolean fillInvoiceHeader(Controller c, RechnungDto r, String vorlage)
  {
    RechnungsbezeichnungDto rb = null;

    // A linear search by exact name; the first designation whose name equals vorlage wins.
    for (RechnungsbezeichnungDto tmpRB : c.getDataStore().
        getRechnungsbezeichnungManager().getAll())
    {
      if (tmpRB.getBezeichnung().equals(vorlage))
      {
        rb = tmpRB;
        break;
      }
    }

    if (rb == null)
    {
      // Without a matching designation the invoice is left unchanged and false is returned.
      return false;
    }
    else
    {
      r.setRechnungsBezeichnung(vorlage);

      // Meine Rechnungs-Adresse.
      MeineAdresseDto a = c.getDataStore().getMeineAdresseManager().findById(rb.getAdresse());

      // The sender address lines are set only when the designation's address id resolves to a
      // stored address.
      if (a != null)
      {
        r.setRh(a.getAdressName());
        r.setRHzeile0(a.getZeile0());
        r.setRHzeile1(a.getZeile1());
        r.setRHzeile2(a.getZeile2());
        r.setRHzeile3(a.getZeile3());
        r.setRHzeile4(a.getZeile4());
        r.setRHzeile5(a.getZeile5());
        r.setRHzeile6(a.getZeile6());
        r.setRHzeile7(a.getZeile7());
        r.setRHzeile8(a.getZeile8());
        r.setRHzeile9(a.getZeile9());
      }

      // Kopf
      TextvorlageDto kopf = c.getDataStore().getTextvorlageManager().getDefault();

      // The default header template is kept unless the designation names a template that
      // findByName actually finds.
      if ( ! rb.getTextvorlage().isEmpty())
      {
        TextvorlageDto dbKopf = c.getDataStore().getTextvorlageManager()
            .findByName(rb.getTextvorlage());

        if (dbKopf != null)
        {
          kopf = dbKopf;
        }
      }

      r.setVorlage(kopf.getName());
      r.setVorlageText1(kopf.getText1());
      r.setVorlageText2(kopf.getText2());

      // Verwendungszwecke
      String verwendungszweck = rb.getVerwendungszweck();
      // &1 becomes the invoice number and &2 the formatted invoice date, so both must be set
      // before this call; in preview mode &1 becomes empty.
      verwendungszweck = verwendungszweck.replaceAll("&1", r.getRechnungsNummer());
      verwendungszweck = verwendungszweck
          .replaceAll("&2", DateFormatter2.formatDate(c, r.getRechnungsDatum()));
      r.setVerwendungszweck(verwendungszweck);

      // Footer
      FooterDto footer = c.getDataStore().getFooterManager().getDefault();

      // Like the header, the footer falls back to the default unless the named footer is found.
      if (rb != null  &&  !rb.getFooter().isEmpty())
      {
        FooterDto dbFooter = c.getDataStore().getFooterManager()
            .findByName(rb.getFooter());

        if (dbFooter != null)
        {
          footer = dbFooter;
        }
      }

      r.setFooter(footer.getName());
      r.setFooterColAnz(footer.getAnz());
      r.setFooterCol1(footer.getCol1());
      r.setFooterCol2(footer.getCol2());
      r.setFooterCol3(footer.getCol3());
      r.setFooterCol4(footer.getCol4());

      return true;
    }
  }

  /**
   * Vertragsabrechnung erzeugen.
   *
   * @param c Hauptklasse
   * @param abrAb Beginn Abrechnung
   * @param abrBis Ende Abrechnung
   * @param vertragDto Vertrag
   * @param rg Rechnung
   * @param doSave speichern (vergibt eine Abrechnungsnummer)
   * @return vertragsabrechnung
   */
  private static VertragsabrechnungDto createContractBilling(Controller c, Date abrAb, Date abrBis,
      VertragDto vertragDto, RechnungDto rg, boolean doSave)

  {
    VertragsabrechnungDto a = new VertragsabrechnungDto();

    if (doSave)
    {
      // The stored counter is advanced past every number that is already taken; for example, with
      // the counter at 41 and records 42 and 43 existing, the record gets 44 and the counter
      // becomes 44.
      int nr = c.getSettings().getLastVertragsabrNr(c);
      nr++;

      // Nummer darf nicht vergeben sein.
      String snr = "";

      while (ContractBilling2.billingNumberExists(c,  snr + nr ))
      {
        nr++;
      }

      a.setNummer("" + nr);
      c.getSettings().setLastVertragsabrNr(c, nr);
    }

    a.setCreateTimestamp(DateParser.currentTimestamp());

    // Nötige Vertragsdaten übernehmen.
    a.setVertragsid(vertragDto.getId());
    a.setVertragsnummer(vertragDto.getNummer());
    a.setVertragsart(vertragDto.getVertragsart());

    a.setAb(DateParser2.format(abrAb));
    // The stored end date is one day before abrBis, matching the invoice's service period.
    Date db = DateShifter.shift(abrBis, Calendar.DATE, -1);
    a.setBis(DateParser2.format(db));

    // Netto/Brutto
    a.setNetto(rg.getBetragNetto());
    a.setBrutto(rg.getBetragBrutto());

    // Kunde anhand Vertrag.
    a.setKundenNummer(vertragDto.getKundenNr());
    a.setKundenName(vertragDto.getKundenEmp1());

    // Erzeugte Rechnung anhand Nummer.
    a.setRechnungsnummer(rg.getRechnungsNummer());

    return a;
  }

  /**
   * Prüft ob eine Abrechnungsnummer schon vergeben ist.
   *
   * @param c Haupttklasse
   * @param nr Nummer
   * @return true: ja
   */
  @SuppressWarnings("unchecked")
  private static boolean billingNumberExists(Controller c, String nr)
  {
    boolean retVal = false;

    for (VertragsabrechnungDto a : c.getDataStore().getVertragsabrechnungManager()
        .getAll())
    {
      // Numbers are compared as exact strings, so "042" and "42" count as different numbers.
      if (a.getNummer().equals(nr))
      {
        retVal = true;
        break;
      }
    }

    return retVal;
  }

  /**
   * Lastschrift erzeugen.
   *
   * @param c haupttklasse
   * @param vertragsDto Vertrag
   * @param vertragsabrechnungDto Vertragsabrechnung
   * @param rechnungDto Rechnung
   * @param bis bis Datum.
   * @return die lastschrift.
   */
  public static VertragslastschriftDto createDirectDebit(Controller c,
      VertragDto vertragsDto, VertragsabrechnungDto vertragsabrechnungDto,
      RechnungDto rechnungDto, Date bis)
  {
    VertragslastschriftDto l = new VertragslastschriftDto();

    // The debit number comes from VertragNummerGenerator.nextFreeNummer, called with null as its
    // second argument.
    String nextNr = VertragNummerGenerator.nextFreeNummer(c, null);
    l.setNummer(nextNr);
    l.setCreateTimestamp(DateParser.currentTimestamp());
    l.setVertragsnummer(vertragsDto.getNummer());
    l.setAbrechnungsnummer(vertragsabrechnungDto.getNummer());
    l.setRechnungsnummer(rechnungDto.getRechnungsNummer());

    l.setMandant(vertragsDto.getKundenMandant());
    l.setInhaber(vertragsDto.getKundenKontoinhaber());
    l.setIban(vertragsDto.getKundenIban());
    l.setBic(vertragsDto.getKundenBic());
    l.setBank(vertragsDto.getKundenBank());

    l.setBetrag(vertragsabrechnungDto.getBrutto().clone());
    l.setWaehrung("EUR");

    // The sequence type is worked out before the caller adds this debit to the manager, so the
    // first debit for a mandate finds none stored and becomes FRST.
    String seq = determineSequenceType(c, vertragsDto.getKundenMandant(), bis, vertragsDto);
    l.setSequenz(seq);
    l.setDtSignatur(vertragsDto.getKundenUnterschrift());
    l.setVerwendungszweck(rechnungDto.getVerwendungszweck());
    l.setGeneriert(false);
    l.setDateiName("");

    return l;
  }

  /**
   * Die Sequenzart ermitteln. Lastschriften
   *
   * @param c haupttklasse
   * @param mandant Mandatsnummer
   * @param bis Ende Abrechnung
   * @param vertragsDto VertragDto
   * @return die Art: OOFF, FRST, RCUR oder FNAL.
   */
  @SuppressWarnings("unchecked")
  private static String determineSequenceType(Controller c, String mandant, Date bis, VertragDto vertragsDto)
  {
    // Einfacher Fall: ohne Mandat einmalige Lastschrift.
    if (mandant.isEmpty())
    {
      // A contract without a mandate number always gets a one-off debit.
      return "OOFF";
    }

    // Schritt 1: Existiert noch keine Lastschrift zu diesem Mandat -> FRST
    boolean frst = false;

    // frst becomes true as soon as any stored debit has the same mandate number.
    for ( Iterator i = c.getDataStore().getVertragslastschriftManager().getAll().iterator();
         i.hasNext(); )
    {
      VertragslastschriftDto l = (VertragslastschriftDto) i.next();

      if (l.getMandant().equals(mandant))
      {
        frst = true;
        break;
      }
    }

    // No earlier debit for this mandate means this one opens the sequence.
    if (frst == false)
    {
      return "FRST";
    }
    else
    {
      // Schritt 2: Ist im Vertrag kein Kündigungstermin vorhanden, dann RCUR
      String kuend = vertragsDto.getDtKuendZum();

      // Without a cancellation date the sequence simply continues.
      if (kuend.isEmpty())
      {
        return "RCUR";
      }

      Date kuendZum = DateParser2.parse(kuend);

      // Abrechnung endet vor dem Kündigungstermin -> RCUR
      if (bis.before(kuendZum))
      {
        return "RCUR";
      }
      else
      {
        // Schritt 3: Sonst ist es die letzte Lastschrift
        return "FNAL";
      }
    }
  }
}
