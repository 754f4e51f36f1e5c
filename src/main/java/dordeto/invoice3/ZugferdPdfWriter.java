/*
 * Turns a finished invoice PDF into a ZUGFeRD 2 PDF/A-3 whose embedded XML follows the EN16931
 * profile. createZugferdPdf checks the input file, builds a Mustang Invoice through buildInvoice
 * from the settings, the invoice DTO and the customer record, then loads the PDF into the
 * exporter, attaches the XML and saves it to a temp path. determineTaxCategory chooses the route:
 * with no category, Mustang writes the XML from the invoice; with an exempt category, the XML is
 * generated first and then patched with regular expressions. Each stage writes a log line, so a
 * failure shows up right after the last step that worked.
 */
package dordeto.invoice3;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mustangproject.BankDetails;
import org.mustangproject.Contact;
import org.mustangproject.Invoice;
import org.mustangproject.Item;
import org.mustangproject.Product;
import org.mustangproject.SchemedID;
import org.mustangproject.TradeParty;
import org.mustangproject.ZUGFeRD.Profiles;
import org.mustangproject.ZUGFeRD.ZUGFeRD2PullProvider;
import org.mustangproject.ZUGFeRD.ZUGFeRDExporterFromA1;

import dordeto.Controller;
import dordeto.dialog.UblInvoiceBuilder;
import dordeto.dialog.UblTaxCategory;
import dordeto.dialog.VatCalculatorDialog;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.XmlStorage;
import dordeto.fromTemplate.DateParser2;
import dordeto.util.ReportLog;

/**
 * Erzeugt zum fertigen Rechnungs-PDF eine ZUGFeRD-2-Version
 * (PDF/A-3 mit eingebettetem Cross Industry Invoice XML, Profil EN16931).
 *
 * Die fertig gesetzte PDF-Rechnung wird geladen, mit dem ZUGFeRD-XML
 * versehen und nach &lt;temppfad&gt;/&lt;RechNr&gt;_zugferd.pdf gespeichert.
 * Die ZUGFeRD-Erzeugung selbst uebernimmt Mustangs {@code ZUGFeRDExporterFromA1}.
 */
public final class ZugferdPdfWriter
{
	/**
	 * All three fields are set once in the constructor and only read afterwards, so one writer
	 * instance belongs to exactly one invoice and one source PDF.
	 */
	private final Controller context;
	private final RechnungDto invoiceDto;
	private final String pdfPath;

	/**
	 * @param pPdfPath bereits vollstaendig gesetzte PDF-Rechnung (ohne ZUGFeRD)
	 */
	public ZugferdPdfWriter(final Controller context, final RechnungDto pInvoiceDto, final String pPdfPath)
	{
		this.context = context;
		this.invoiceDto = pInvoiceDto;
		this.pdfPath = pPdfPath;
	}

	/**
	 * Erzeugt die ZUGFeRD-Version.
	 *
	 * @return Pfad der erzeugten ZUGFeRD-PDF
	 * @throws Exception bei PDF- oder Rechnungsdatenfehlern
	 */
	public String createZugferdPdf() throws Exception
	{
		/* jede Stufe schreibt eine Protokollzeile; ein Abbruch erscheint im
		 * Bericht direkt hinter dem letzten Schritt */
		final File inputPdf = new File(pdfPath);
		// A missing file, a directory or a zero-byte file fails here, before any invoice data is
		// built.
		if (!inputPdf.isFile() || inputPdf.length() == 0L)
		{
			ReportLog.appendLog("Zugferd: Eingangs-PDF fehlt oder ist leer: " + pdfPath);
			throw new IOException("Eingangs-PDF fehlt oder ist leer: " + pdfPath);
		}
		ReportLog.appendLog("Zugferd.1: Rechnungsdaten aufbereiten (EN16931, ZUGFeRD 2)");
		// Only RuntimeExceptions from building the invoice are caught; they are logged and
		// rethrown unchanged.
		final Invoice invoice;
		try
		{
		invoice = buildInvoice();
		}
		catch (final RuntimeException ex)
		{
			ReportLog.appendLog("Zugferd: Rechnungsdaten fehlerhaft: " + ex);
			throw ex;
		}
		// The number stripped of special characters is trimmed and used twice, for the temp
		// directory and the file name. With stripped number R123 the result is <temp dir for
		// R123>/R123_zugferd.pdf.
		final String outputPdf = XmlStorage.createTempPath(invoiceDto.getRechnungsNummerOhneSonderzeichen().trim())
				+ File.separator + invoiceDto.getRechnungsNummerOhneSonderzeichen().trim() + "_zugferd.pdf";
		// Stays non-null while the exporter is open and unexported, and the finally block uses
		// that to decide whether to close it.
		ZUGFeRDExporterFromA1 exporter = null;
		try
		{
			ReportLog.appendLog("Zugferd.2: lade " + pdfPath + " (PDF/A-3)");
			try
			{
				// The builder calls come before load, so producer, creator, version 2 and profile
				// EN16931 are already set when the PDF is read.
				exporter = new ZUGFeRDExporterFromA1()
						.ignorePDFAErrors()
						.setProducer(context.getText(10) + " V2.10.75")
						.setCreator(System.getProperty("user.name"))
						.setZUGFeRDVersion(2)
						.setProfile("EN16931")
						.load(pdfPath);
			}
			catch (final IOException ioe)
			{
				ReportLog.appendLog("Zugferd: Laden/PDF-A-3 fehlgeschlagen: " + ioe);
				throw ioe;
			}
			ReportLog.appendLog("Zugferd.3: ZUGFeRD-Daten anhaengen");
			try
			{
				/* Standard: Mustang erzeugt das XML direkt aus der Rechnung.
				 * Steuerfrei/Kleinunternehmer: XML wird erzeugt und danach
				 * nachbearbeitet (ExemptionReason, Positions-Steuersaetze bei O). */
				final UblTaxCategory categoryForException = determineTaxCategory();
				// Null means an ordinary taxed invoice, and setTransaction lets the exporter
				// generate the XML itself.
				if (categoryForException == null)
				{
				exporter.setTransaction(invoice);
				}
				else
				{
				// The pull provider is given the same EN16931 profile, so the XML it produces can
				// be edited as text before it is handed to the exporter.
				final ZUGFeRD2PullProvider provider = new ZUGFeRD2PullProvider();
				provider.setProfile(Profiles.getByName("EN16931"));
				provider.generateXML(invoice);
				final byte[] xml = provider.getXML();
				final UblTaxCategory category = categoryForException;
				final String original = new String(xml, StandardCharsets.UTF_8);
				// Non-greedy with DOTALL, so each match ends at the nearest closing tag and may
				// span line breaks, and each ApplicableTradeTax block that opens with
				// CalculatedAmount is matched separately.
				final Matcher blockMatcher = Pattern.compile(
						"<ram:ApplicableTradeTax>\\s*<ram:CalculatedAmount>.*?</ram:ApplicableTradeTax>",
						Pattern.DOTALL).matcher(original);
				final StringBuffer out = new StringBuffer();
				while (blockMatcher.find())
				{
					String block = blockMatcher.group();
					// Adds the reason only if one is set, the block carries this category's code
					// and no ExemptionReason is present yet, so a block that already has one is
					// never given a second.
					if (!category.exemptionReason.isEmpty()
							&& block.contains("<ram:CategoryCode>" + category.categoryCode + "</ram:CategoryCode>")
							&& !block.contains("<ram:ExemptionReason>"))
					{
						// The ampersand is escaped first so the entities added next are not
						// escaped again: "A & B" becomes "A &amp; B". quoteReplacement below stops
						// a $ or backslash in the reason from being read as a group reference.
						final String reason = category.exemptionReason
								.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
						/* ExemptionReason direkt hinter den TypeCode des Steuerblocks */
						block = block.replaceFirst("(<ram:TypeCode>VAT</ram:TypeCode>)",
								"$1<ram:ExemptionReason>" + Matcher.quoteReplacement(reason)
										+ "</ram:ExemptionReason>");
					}
					// The whole block is quoted because amounts or the reason text may contain $
					// or backslashes.
					blockMatcher.appendReplacement(out, Matcher.quoteReplacement(block));
				}
				// Copies the text after the last matched block, including the trade line items and
				// the closing tags.
				blockMatcher.appendTail(out);
				String modified = out.toString();
				/* Kategorie O: Steuersaetze in den Positionsbloecken entfernen */
				if (category.categoryCode.equals("O"))
				{
					// For category O, every RateApplicablePercent element and the whitespace
					// before it is removed from each line settlement block. Header blocks outside
					// these sections are left alone.
					final Matcher posRateMatcher = Pattern.compile(
							"<ram:SpecifiedLineTradeSettlement>.*?</ram:SpecifiedLineTradeSettlement>",
							Pattern.DOTALL).matcher(modified);
					final StringBuffer lineBuf = new StringBuffer();
					while (posRateMatcher.find())
					{
						posRateMatcher.appendReplacement(lineBuf, Matcher.quoteReplacement(
								posRateMatcher.group().replaceAll(
										"\\s*<ram:RateApplicablePercent>[^<]*</ram:RateApplicablePercent>", "")));
					}
					posRateMatcher.appendTail(lineBuf);
					modified = lineBuf.toString();
				}
				// If no pattern changed anything, the original bytes are passed on unchanged
				// instead of being re-encoded.
				exporter.setXML(modified.equals(original) ? xml : modified.getBytes(StandardCharsets.UTF_8));
				}
			}
			catch (final IOException ioe)
			{
				ReportLog.appendLog("Zugferd: setTransaction fehlgeschlagen: " + ioe);
				throw ioe;
			}
			ReportLog.appendLog("Zugferd.4: speichere " + outputPdf);
			try
			{
				exporter.export(outputPdf);
				// Set to null only after a successful export, so the finally block closes the
				// exporter only after a failure.
				exporter = null;
			}
			catch (final IOException ioe)
			{
				ReportLog.appendLog("Zugferd: export fehlgeschlagen: " + ioe);
				throw ioe;
			}
		}
		finally
		{
			/* nur nach einem Fehler noch offen */
			if (exporter != null)
			{
				try
				{
					// A failure on close is logged and swallowed, so the exception that got here
					// is the one the caller receives.
					exporter.close();
				}
				catch (final IOException ce)
				{
					ReportLog.appendLog("Zugferd: close: " + ce);
				}
			}
		}

		final File outFile = new File(outputPdf);
		// Checked after export because a missing or empty file would otherwise be returned as
		// success.
		if (!outFile.isFile() || outFile.length() == 0L)
		{
			ReportLog.appendLog("Zugferd: Ausgabedatei fehlt oder ist leer: " + outputPdf);
			throw new IOException("Ausgabedatei fehlt oder ist leer: " + outputPdf);
		}
		ReportLog.appendLog("Zugferd.5: fertig");
		return outputPdf;
	}

	/**
	 * Baut die Mustang-Rechnung aus Stammdaten und Rechnungsdaten.
	 */
	private Invoice buildInvoice()
	{
		// The seller comes entirely from the program settings, with null values turned into empty
		// strings.
		final String senderCountry = UblInvoiceBuilder.toCountryCode(nullToEmpty(context.getSettings().getZugfredLand()));
		final TradeParty sender = new TradeParty(nullToEmpty(context.getSettings().getZugfredOrgname()),
				nullToEmpty(context.getSettings().getZugfredStr()), nullToEmpty(context.getSettings().getZugfredPlz()),
				nullToEmpty(context.getSettings().getZugfredOrt()), senderCountry);
		final UblTaxCategory taxCategory = determineTaxCategory();
		// Category O removes the VAT ID from both the seller and the buyer; the tax number is
		// still added.
		final boolean categoryO = taxCategory != null && taxCategory.categoryCode.equals("O");
		final String taxId = nullToEmpty(context.getSettings().getZugfredTaxId()).trim();
		final String vatId = nullToEmpty(context.getSettings().getZugfredVatId()).trim();
		if (!taxId.isEmpty())
		{
			sender.addTaxID(taxId);
		}
		if (!vatId.isEmpty() && !categoryO)
		{
			sender.addVATID(vatId);
		}
		// 0088 is the ISO 6523 scheme code for GS1 GLNs. Separators are stripped, and an empty
		// result adds no global ID.
		final String sellerGln = GlnUtils.stripSeparators(context.getSetting("zugferd.gln_verkaeufer"));
		if (!sellerGln.isEmpty())
		{
			sender.addGlobalID(new SchemedID("0088", sellerGln));
		}
		// Bank details are added only when an IBAN exists. The BIC is optional, and spaces are
		// removed from both.
		final String iban = nullToEmpty(invoiceDto.getBankdatenKonto()).replace(" ", "").trim();
		if (!iban.isEmpty())
		{
			final String bic = nullToEmpty(invoiceDto.getBankdatenBlz()).replace(" ", "").trim();
			final BankDetails bankDetails = bic.isEmpty() ? new BankDetails(iban) : new BankDetails(iban, bic);
			final String accountHolder = nullToEmpty(invoiceDto.getBankdatenInhaber()).trim();
			if (!accountHolder.isEmpty())
			{
				bankDetails.setAccountName(accountHolder);
			}
			sender.addBankDetails(bankDetails);
		}
		final String contactName = nullToEmpty(context.getSetting("xrechnung.steller_9")).trim();
		final String contactEmail = nullToEmpty(context.getSetting("xrechnung.steller_10")).trim();
		final String contactPhone = nullToEmpty(context.getSetting("xrechnung.steller_11")).trim();
		// One contact is created if any of the three fields is set; the others stay empty strings.
		if (!contactName.isEmpty() || !contactEmail.isEmpty() || !contactPhone.isEmpty())
		{
			sender.setContact(new Contact(contactName, contactPhone, contactEmail));
		}
		final TradeParty recipient = new TradeParty(nullToEmpty(invoiceDto.getKundenName1()),
				nullToEmpty(invoiceDto.getKundenStrasse()), nullToEmpty(invoiceDto.getKundenPlz()),
				nullToEmpty(invoiceDto.getKundenOrt()),
				UblInvoiceBuilder.toCountryCode(nullToEmpty(invoiceDto.getKundenLand())));
		// A buyer contact is added only when an email address exists; contact person and phone may
		// be empty.
		final String customerMail = nullToEmpty(invoiceDto.getKundenMail()).trim();
		if (!customerMail.isEmpty())
		{
			recipient.setContact(new Contact(nullToEmpty(invoiceDto.getKundenAnsprechpartner()),
					nullToEmpty(invoiceDto.getKundenTelefon()), customerMail));
		}
		final String customerNumber = nullToEmpty(invoiceDto.getKundennummer()).trim();
		final KundeDto customer = findCustomer(context, customerNumber);
		// A buyer GLN takes precedence, and the customer number becomes the buyer ID only when
		// there is no GLN.
		final String buyerGln = customer == null ? "" : GlnUtils.stripSeparators(customer.getGln());
		if (!buyerGln.isEmpty())
		{
			recipient.addGlobalID(new SchemedID("0088", buyerGln));
		}
		else if (!customerNumber.isEmpty())
		{
			recipient.setID(customerNumber);
		}
		// The delivery party reuses the buyer's address from the invoice and differs only by the
		// delivery-location GLN.
		TradeParty deliveryParty = null;
		if (customer != null)
		{
			final String customerVatId = nullToEmpty(customer.getUstId()).replace(" ", "").trim();
			if (!customerVatId.isEmpty() && !categoryO)
			{
				recipient.addVATID(customerVatId);
			}
			final String deliveryGln = GlnUtils.stripSeparators(customer.getGlnLieferort());
			if (!deliveryGln.isEmpty())
			{
				deliveryParty = new TradeParty(nullToEmpty(invoiceDto.getKundenName1()),
						nullToEmpty(invoiceDto.getKundenStrasse()), nullToEmpty(invoiceDto.getKundenPlz()),
						nullToEmpty(invoiceDto.getKundenOrt()),
						UblInvoiceBuilder.toCountryCode(nullToEmpty(invoiceDto.getKundenLand())));
				deliveryParty.addGlobalID(new SchemedID("0088", deliveryGln));
			}
		}
		// Unparseable issue or due dates become the current time through parseDate.
		final Invoice baseInvoice = new Invoice().setNumber(invoiceDto.getRechnungsNummer()).setCurrency("EUR")
				.setIssueDate(parseDate(invoiceDto.getRechnungsDatum()))
				.setDueDate(parseDate(invoiceDto.getRechnungsZahlenBis()));
		final Date issueDate = parseDate(invoiceDto.getRechnungsDatum());
		/* Leistungsdatum: Leistungsbeginn, sonst Rechnungsdatum */
		final Date serviceStart = DateParser2.parse(nullToEmpty(invoiceDto.getRechnungsLeistungAb()));
		// The delivery date is the service start if it parses, otherwise the issue date.
		final Invoice invoice = baseInvoice.setDeliveryDate(serviceStart == null ? issueDate : serviceStart)
				.setSender(sender).setRecipient(recipient);
		if (deliveryParty != null)
		{
			invoice.setDeliveryAddress(deliveryParty);
		}
		final String orderNumber = nullToEmpty(invoiceDto.getBestellnummer()).trim();
		if (!orderNumber.isEmpty())
		{
			invoice.setBuyerOrderReferencedDocumentID(orderNumber);
		}
		final String despatchNumber = nullToEmpty(invoiceDto.getLieferscheinnummer()).trim();
		if (!despatchNumber.isEmpty())
		{
			invoice.setDespatchAdviceReferencedDocumentID(despatchNumber);
		}
		final String paymentTerms = nullToEmpty(invoiceDto.getRechnungsZahlvorschlag()).trim();
		if (!paymentTerms.isEmpty())
		{
			invoice.setPaymentTermDescription(paymentTerms);
		}
		// A missing rate counts as 0 for every position.
		final BigDecimal vatPercent = invoiceDto.getBetragMwstSatz() == null ? BigDecimal.ZERO
				: invoiceDto.getBetragMwstSatz().toBigDecimal();
		// Any setting other than exactly NETTO is treated as gross prices.
		final boolean netPrices = context.getSettings().getPreisenart().equals("NETTO");
		for (final RechnungspositionDto position : invoiceDto.getRechnungsPositionen())
		{
			// An exempt category switches every position to ZugferdProduct, so each product
			// carries the category and its exemption reason.
			final Product product = taxCategory == null
					? new Product(nullToEmpty(position.getName()), "",
							UblInvoiceBuilder.toUnitCode(nullToEmpty(position.getEinheit())), vatPercent)
					: new ZugferdProduct(nullToEmpty(position.getName()),
							UblInvoiceBuilder.toUnitCode(nullToEmpty(position.getEinheit())), vatPercent, taxCategory);
			final String sellerId = nullToEmpty(position.getKennung()).trim();
			if (!sellerId.isEmpty())
			{
				product.setSellerAssignedID(sellerId);
			}
			/* Mustang erwartet Nettopreise */
			final TmBetrag price;
			if (netPrices)
			{
				price = position.getPreis();
			}
			else
			{
				// Gross prices are converted to net with the invoice rate; with no rate set, the
				// price is used as stored.
				price = invoiceDto.getBetragMwstSatz() == null ? position.getPreis()
						: VatCalculatorDialog.berechneSB2N(invoiceDto.getBetragMwstSatz(), position.getPreis());
			}
			// The position factor becomes the item quantity.
			invoice.addItem(new Item(product, price.toBigDecimal(), position.getFaktor().toBigDecimal()));
		}
		return invoice;
	}

	/**
	 * Sucht den Kunden zur Kundennummer in den Stammdaten.
	 */
	public static KundeDto findCustomer(final Controller context, final String pKundennummer)
	{
		// Linear scan with trimmed numbers; the first match wins, and an empty number or no match
		// returns null.
		final String kNr = nullToEmpty(pKundennummer).trim();
		if (kNr.isEmpty())
		{
			return null;
		}
		for (final KundeDto k : context.getDataStore().getCustomerRepository().getAll())
		{
			if (kNr.equals(nullToEmpty(k.getKundennr()).trim()))
			{
				return k;
			}
		}
		return null;
	}

	/**
	 * Steuerkategorie fuer steuerfreie Rechnungen: nur wenn der MWSt-Satz 0
	 * oder leer ist und Kleinunternehmer bzw. eine UST0-Kategorie eingestellt ist.
	 */
	private UblTaxCategory determineTaxCategory()
	{
		// Any non-zero rate ends the check: 19 returns null, while 0 or a missing rate continues.
		final TmBetrag mwstSatz = invoiceDto.getBetragMwstSatz();
		if (mwstSatz != null && !mwstSatz.istZero())
		{
			return null;
		}
		final boolean isKlein = "1".equals(context.getSetting("xrechnung.steller_8"));
		// The small-business flag must be exactly "1"; otherwise only the presence of a UST0
		// category setting continues.
		if (!isKlein && context.getSetting("xrechnung.ust0_kategorie") == null)
		{
			return null;
		}
		return UblInvoiceBuilder.getTaxCategory(context, invoiceDto);
	}

	private static String nullToEmpty(final String text)
	{
		return text == null ? "" : text;
	}

	/**
	 * Falls back to the current date and never returns null, so Mustang always receives a date.
	 */
	private static Date parseDate(final String pDateString)
	{
		final Date result = DateParser2.parse(nullToEmpty(pDateString));
		if (result == null)
		{
			return new Date();
		}
		return result;
	}

}
