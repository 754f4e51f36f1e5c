/*
 * Fills an HTML page template for a RechnungDto or a DokumentDto by replacing placeholder tokens
 * such as #address1#, #table# or #footer_col1# with the document's values. The document arrives as
 * Object and each value is picked with instanceof, so any other type gets empty strings or
 * defaults. fillTemplate runs in a fixed order: layout and header logo, then address, customer,
 * title and date fields, then the two template texts with their !logo:name! and !qrcode! tags,
 * then #logo:name# tags, then the positions table, totals, footer columns and currency symbol. The
 * table layout comes from the RechnungsbezeichnungDto stored under the document's invoice type. QR
 * code images are produced only for RechnungDto.
 */
package dordeto.invoice2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dordeto.Controller;
import dordeto.DataInitializer;
import dordeto.LegacyFlags;
import dordeto.contracttype.ui.PageLayout;
import dordeto.dto.DokumentDto;
import dordeto.dto.LogoDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.qrcode.QrCodeGenerator;

public final class InvoiceHtml {
	/**
	 * Every replacement uses String.replace, so each occurrence of a token is filled. Tokens that
	 * share a prefix, such as #address1# and #address10#, stay distinct because the closing '#' is
	 * part of each token. Some steps rely on order. The Chinese heading swap must run before the
	 * plain #name# swap. #qrcode# must become !qrcode! before the QR check that follows the logo
	 * loop. The currency swap must run after the tables are inserted.
	 */
	public static String fillTemplate(Controller controller, Object dokument, String sHTML) {
		controller.isChinese();
		// Page margins and the envelope window come from PageLayout for the current controller
		// settings.
		sHTML = sHTML.replace("#margin_top#", PageLayout.getMarginTop(controller));
		sHTML = sHTML.replace("#margin_left#", PageLayout.getMarginLeft(controller));
		sHTML = sHTML.replace("#margin_right#", PageLayout.getMarginRight(controller));
		sHTML = sHTML.replace("#margin_bottom#", PageLayout.getMarginBottom(controller));
		sHTML = sHTML.replace("#envelope_window#", PageLayout.getEnvelopeWindow(controller));

		// If there is no logo path, or the legacy flag is set, a RechnungDto gets the default logo
		// URL for the controller's language. Any other type loses the whole CSS declaration
		// instead. That declaration must match "background-image:url(#logo#);" exactly, or #logo#
		// stays in the page.
		if (getLogoPath(dokument).isEmpty() || LegacyFlags.readFlag(controller)) {
			if (dokument instanceof RechnungDto) {
				sHTML = sHTML.replace("#logo#", DataInitializer.getLogoUrl(controller.getLanguage()));
			} else {
				sHTML = sHTML.replace("background-image:url(#logo#);", "");
			}
		} else {
			// The stored logo path is relative to the images directory.
			String sLogoPfad = Controller.getImagesPath() + File.separator + getLogoPath(dokument);

			File f = new File(sLogoPfad);
			if (f.exists()) {
				String sPfad = f.toString();
				// Ampersands are escaped first so the URL can sit inside an HTML attribute.
				sPfad = sPfad.replace("&", "&amp;");
				sLogoPfad = ("file:///" + sPfad.replace("\\", "//").replace(" ", "%20"));

				sHTML = sHTML.replace("#logo#", sLogoPfad);
			} else {
				// A configured logo whose file is missing is dropped the same way as no logo at
				// all.
				sHTML = sHTML.replace("background-image:url(#logo#);", "");
			}
		}

		sHTML = sHTML.replace("#address1#", getHeaderLine0(dokument));
		sHTML = sHTML.replace("#address2#", getHeaderLine1(dokument));
		sHTML = sHTML.replace("#address3#", getHeaderLine2(dokument));
		sHTML = sHTML.replace("#address4#", getHeaderLine3(dokument));
		sHTML = sHTML.replace("#address5#", getHeaderLine4(dokument));
		sHTML = sHTML.replace("#address6#", getHeaderLine5(dokument));
		sHTML = sHTML.replace("#address7#", getHeaderLine6(dokument));
		sHTML = sHTML.replace("#address8#", getHeaderLine7(dokument));
		sHTML = sHTML.replace("#address9#", getHeaderLine8(dokument));
		sHTML = sHTML.replace("#address10#", getHeaderLine9(dokument));

		// The _e variants append a line break only to non-empty lines. Empty header lines
		// therefore leave no blank line behind.
		sHTML = sHTML.replace("#address1_e#", addLineBreak(getHeaderLine0(dokument)));
		sHTML = sHTML.replace("#address2_e#", addLineBreak(getHeaderLine1(dokument)));
		sHTML = sHTML.replace("#address3_e#", addLineBreak(getHeaderLine2(dokument)));
		sHTML = sHTML.replace("#address4_e#", addLineBreak(getHeaderLine3(dokument)));
		sHTML = sHTML.replace("#address5_e#", addLineBreak(getHeaderLine4(dokument)));
		sHTML = sHTML.replace("#address6_e#", addLineBreak(getHeaderLine5(dokument)));
		sHTML = sHTML.replace("#address7_e#", addLineBreak(getHeaderLine6(dokument)));
		sHTML = sHTML.replace("#address8_e#", addLineBreak(getHeaderLine7(dokument)));
		sHTML = sHTML.replace("#address9_e#", addLineBreak(getHeaderLine8(dokument)));
		sHTML = sHTML.replace("#address10_e#", addLineBreak(getHeaderLine9(dokument)));

		// Customer fields use the same getters on both DTO types. Other types get "".
		sHTML = sHTML.replace("#cl_name1#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenName1_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenName1_html() : "");
		sHTML = sHTML.replace("#cl_name2#", getCustomerName2(dokument));
		// Here the break goes before the second name, and only when that name is non-empty.
		sHTML = sHTML.replace("#cl_name2_e#", getCustomerName2(dokument).isEmpty() ? "" : "<br />" + getCustomerName2(dokument));
		sHTML = sHTML.replace("#cl_str#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenStrasse() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenStrasse() : "");
		sHTML = sHTML.replace("#cl_ind#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenPlz() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenPlz() : "");
		sHTML = sHTML.replace("#cl_city#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenOrt() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenOrt() : "");
		// #cl_county# and #cl_country# both receive the customer country.
		sHTML = sHTML.replace("#cl_county#", getCustomerCountry(dokument));
		sHTML = sHTML.replace("#cl_country#", getCustomerCountry(dokument));

		// The title texts differ by type: one text number for RechnungDto, another for
		// DokumentDto, and "" for anything else.
		sHTML = sHTML.replace("#title_number#", dokument instanceof RechnungDto ? controller.getText(177) : dokument instanceof DokumentDto ? controller.getText(340) : "");
		sHTML = sHTML.replace("#title_cl_number#", controller.getText(180));
		sHTML = sHTML.replace("#title_date#", dokument instanceof RechnungDto ? controller.getText(199) : dokument instanceof DokumentDto ? controller.getText(175) : "");
		sHTML = sHTML.replace("#title_servicedate#", getServiceDateText(controller, dokument));
		// The _e form always starts with one <br />. When a service date label exists, it adds a
		// second break and the label. The _p and _pe forms add a trailing colon.
		sHTML = sHTML.replace("#title_servicedate_e#", "<br />" + (getServiceDateText(controller, dokument).isEmpty() ? "" : "<br />" + getServiceDateText(controller, dokument)));
		sHTML = sHTML.replace("#title_servicedate_p#", getServiceDateText(controller, dokument).isEmpty() ? "" : getServiceDateText(controller, dokument) + ":");
		sHTML = sHTML.replace("#title_servicedate_pe#", "<br />" + (getServiceDateText(controller, dokument).isEmpty() ? "" : "<br />" + getServiceDateText(controller, dokument) + ":"));
		sHTML = sHTML.replace("#title_tax1#", controller.getText(182));
		
		sHTML = sHTML.replace("#number#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getRechnungsNummer() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getDocNummer() : "");
		sHTML = sHTML.replace("#cl_number#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundennummer() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundennummer() : "");
		// The document date goes through DateFormatter2 for both DTO types.
		sHTML = sHTML.replace("#date#", DateFormatter2.formatDate(controller, dokument instanceof RechnungDto ? ((RechnungDto) dokument).getRechnungsDatum() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getDatum() : ""));

		// Only a RechnungDto has a service period. For other types both dates are "" and
		// #servicedate# becomes "".
		String sDatumVon = dokument instanceof RechnungDto ? DateFormatter2.formatDate(controller, ((RechnungDto) dokument).getRechnungsLeistungAb()) : "";
		String sDatumBis = dokument instanceof RechnungDto ? DateFormatter2.formatDate(controller, ((RechnungDto) dokument).getRechnungsLeistungBis()) : "";
		// With a start "A" and an empty end, the result is "A". With both dates it is "A - B".
		sHTML = sHTML.replace("#servicedate#", sDatumBis.isEmpty() ? sDatumVon : sDatumVon + " - " + sDatumBis);

		// In Chinese mode the <h2> wrapper is removed together with the token, so the title
		// appears without a heading element. This must happen before the plain #name# replacement
		// below, or the wrapped form would no longer exist.
		if (controller.isChinese()) {
			sHTML = sHTML.replace("<h2>#name#</h2>", getDocumentType(controller, dokument));
			sHTML = sHTML.replace("<h2>#name_b#</h2>", getDisplayTitle(controller, dokument));
		}
		sHTML = sHTML.replace("#name#", getDocumentType(controller, dokument));
		sHTML = sHTML.replace("#name_b#", getDisplayTitle(controller, dokument));

		// Template texts 1 and 2 are filled by TemplateFiller first. After that their !logo:name!
		// tags are resolved. QR codes are generated only if the marker is still present.
		String sV1Text = dokument instanceof RechnungDto ? ((RechnungDto) dokument).getVorlageText1_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getVorlageText1_html() : "";
		String sV2Text = dokument instanceof RechnungDto ? ((RechnungDto) dokument).getVorlageText2_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getVorlageText2_html() : "";
		sV1Text = TemplateFiller.fillTemplate(controller, dokument, sV1Text);
		sV2Text = TemplateFiller.fillTemplate(controller, dokument, sV2Text);

		sV1Text = replaceLogoTags(controller, sV1Text);
		sV2Text = replaceLogoTags(controller, sV2Text);

		if (sV1Text.contains("!qrcode!")) {
			sV1Text = replaceQrCode(controller, dokument, sV1Text);
		}

		if (sV2Text.contains("!qrcode!")) {
			sV2Text = replaceQrCode(controller, dokument, sV2Text);
		}

		sHTML = sHTML.replace("#text1#", sV1Text);
		sHTML = sHTML.replace("#text2#", sV2Text);

		// The main template's #qrcode# is turned into the !qrcode! marker. A single check after
		// the logo loop can then handle it together with any marker already in the page.
		sHTML = sHTML.replace("#qrcode#", "!qrcode!");

		// replace #logo:name# tags with the image of the named logo
		String sv = sHTML;
		while (findHashLogoTag(sv) != null) {
			String logo = findHashLogoTag(sv);
			logo = logo.substring(6, logo.length() - 1);

			String sLogoPath = "";
			// Logo names match case-insensitively, and the first matching LogoDto wins.
			for (LogoDto logoDto : controller.getDataStore().getLogoStore().getAll()) {
				if (logoDto.getName().equalsIgnoreCase(logo)) {
					sLogoPath = logoDto.getPfadDatabox();
					break;
				}
			}

			// An unknown name, or a logo whose file does not exist, makes the tag disappear.
			if (sLogoPath.isEmpty()) {
				sv = sv.replace("#logo:" + logo + "#", "");
			} else {
				String sLogoPfad = Controller.getImagesPath() + File.separator + sLogoPath;

				File f = new File(sLogoPfad);
				if (f.exists()) {
					String sPfad = f.toString();
					sLogoPath = sPfad.replace("\\", "//").replace(" ", "%20");
					sPfad = ("file:///" + sLogoPath);

					sv = sv.replace("#logo:" + logo + "#", "<img class=\"imgLogo\" src=\"" + sPfad + "\"></img>");
				} else {
					sv = sv.replace("#logo:" + logo + "#", "");
				}
			}
		}


		if (sv.contains("!qrcode!")) {
			sv = replaceQrCode(controller, dokument, sv);
		}

		// All column decisions below come from this one object: the header cells, both table
		// variants and the #cols-count# values. This keeps them in step. The lookup key is the
		// document's invoice type.
		RechnungsbezeichnungDto rechnungsbezeichnungDto = controller.getDataStore().getRechnungsbezeichnungStore().getByName(getInvoiceType(dokument));

		String header = "";
		// Each enabled column adds one header cell. Its width is the configured percentage and its
		// label is the configured column title.
		if (rechnungsbezeichnungDto.isAnzNummer()) {
			header += "<th class=\"thead1\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthNummer() + "%;\">" + rechnungsbezeichnungDto.getSpalteNummer() + "</th>";
		}
		if (rechnungsbezeichnungDto.isAnzKennung()) {
			header += "<th class=\"thead2\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthKennung() + "%;\">" + rechnungsbezeichnungDto.getSpalteKennung() + "</th>";
		}
		if (rechnungsbezeichnungDto.isAnzPosition()) {
			header += "<th class=\"thead3\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthPosition() + "%;\">" + rechnungsbezeichnungDto.getSpaltePosition() + "</th>";
		}
		if (rechnungsbezeichnungDto.isAnzFaktor()) {
			header += "<th class=\"thead4\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthFaktor() + "%;\">" + rechnungsbezeichnungDto.getSpalteFaktor() + "</th>";
		}
		if (rechnungsbezeichnungDto.isAnzEinheit()) {
			header += "<th class=\"thead5\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthEinheit() + "%;\">" + rechnungsbezeichnungDto.getSpalteEinheit() + "</th>";
		}
		if (rechnungsbezeichnungDto.isAnzPreis()) {
			header += "<th class=\"thead6\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthPreis() + "%;\">" + rechnungsbezeichnungDto.getSpaltePreis() + "</th>";
		}
		if (rechnungsbezeichnungDto.isAnzBetrag()) {
			header += "<th class=\"thead7\" style=\"width:" + rechnungsbezeichnungDto.getProzWidthBetrag() + "%;\">" + rechnungsbezeichnungDto.getSpalteBetrag() + "</th>";
		}

		// The logo and QR work above ran on sv. From here on the result lives in sHTML again.
		sHTML = sv.replace("#table_header#", header);


		// Two tables are built side by side. sTable appends " &#8364;" after price and amount, and
		// sTable2 shows the bare numbers. The entity is later turned into the controller's
		// currency symbol.
		String sTable = "";
		String sTable2 = "";
		int rowNumber = 0;
		// Any type other than the two DTOs gets an empty list, which leaves both tables empty.
		List<RechnungspositionDto> rechnungspositionen = dokument instanceof RechnungDto ? ((RechnungDto) dokument).getRechnungsPositionen() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getRechnungsPositionen() : new ArrayList<RechnungspositionDto>();

		for (RechnungspositionDto rechnungspositionDto : rechnungspositionen) {
			// positions marked !EMPTY! without a price are rendered as plain text rows
			if (rechnungspositionDto.getName_html().toUpperCase().contains("!EMPTY!".toUpperCase()) && rechnungspositionDto.getPreis().istGleich(new TmBetrag())) {
				String text = rechnungspositionDto.getName_html().replace("!EMPTY!", "");
				sTable += "<tr>";
				sTable2 += "<tr>";
				if (rechnungsbezeichnungDto.isAnzNummer()) {
					sTable += "<td class=\"tcol1\"></td>";
					sTable2 += "<td class=\"tcol1\"></td>";
				}
				if (rechnungsbezeichnungDto.isAnzKennung()) {
					sTable += "<td class=\"tcol2\"></td>";
					sTable2 += "<td class=\"tcol2\"></td>";
				}

				if (rechnungsbezeichnungDto.isAnzPosition()) {
					sTable += "<td class=\"tcol3\">" + text + "<br /></td>";
					sTable2 += "<td class=\"tcol3\">" + text + "<br /></td>";
				}

				if (rechnungsbezeichnungDto.isAnzFaktor()) {
					sTable += "<td class=\"tcol4\"></td>";
					sTable2 += "<td class=\"tcol4\"></td>";
				}

				if (rechnungsbezeichnungDto.isAnzEinheit()) {
					sTable += "<td class=\"tcol5\"></td>";
					sTable2 += "<td class=\"tcol5\"></td>";
				}

				if (rechnungsbezeichnungDto.isAnzPreis()) {
					sTable += "<td class=\"tcol6\"></td>";
					sTable2 += "<td class=\"tcol6\"></td>";
				}

				if (rechnungsbezeichnungDto.isAnzBetrag()) {
					sTable += "<td class=\"tcol7\"></td>";
					sTable2 += "<td class=\"tcol7\"></td>";
				}

				sTable += "</tr>";
				sTable2 += "</tr>";
			} else {
				// rowNumber counts only real positions, so text rows do not break the numbering.
				// The stripe class alternates by parity. For the sequence real, text, real, the
				// rows get numbers 1, none, 2 and classes trow1, none, trow0.
				rowNumber++;
				int mod = (rowNumber % 2);

				sTable += "<tr class=\"trow" + mod + "\">";
				sTable2 += "<tr class=\"trow" + mod + "\">";
				if (rechnungsbezeichnungDto.isAnzNummer()) {
					sTable += "<td class=\"tcol1\">" + rowNumber + "</td>";
					sTable2 += "<td class=\"tcol1\">" + rowNumber + "</td>";
				}
				if (rechnungsbezeichnungDto.isAnzKennung()) {
					sTable += "<td class=\"tcol2\">" + rechnungspositionDto.getKennung() + "</td>";
					sTable2 += "<td class=\"tcol2\">" + rechnungspositionDto.getKennung() + "</td>";
				}

				if (rechnungsbezeichnungDto.isAnzPosition()) {
					sTable += "<td class=\"tcol3\">" + rechnungspositionDto.getName_html() + "</td>";
					sTable2 += "<td class=\"tcol3\">" + rechnungspositionDto.getName_html() + "</td>";
				}

				if (rechnungsbezeichnungDto.isAnzFaktor()) {
					sTable += "<td class=\"tcol4\">" + rechnungspositionDto.getFaktor().getTmbetragToGui(controller) + "</td>";
					sTable2 += "<td class=\"tcol4\">" + rechnungspositionDto.getFaktor().getTmbetragToGui(controller) + "</td>";
				}

				if (rechnungsbezeichnungDto.isAnzEinheit()) {
					sTable += "<td class=\"tcol5\">" + rechnungspositionDto.getEinheit() + "</td>";
					sTable2 += "<td class=\"tcol5\">" + rechnungspositionDto.getEinheit() + "</td>";
				}

				if (rechnungsbezeichnungDto.isAnzPreis()) {
					sTable += "<td class=\"tcol6\">" + rechnungspositionDto.getPreis().getTmbetragToGui(controller) + " &#8364;</td>";
					sTable2 += "<td class=\"tcol6\">" + rechnungspositionDto.getPreis().getTmbetragToGui(controller) + "</td>";
				}

				if (rechnungsbezeichnungDto.isAnzBetrag()) {
					sTable += "<td class=\"tcol7\">" + rechnungspositionDto.getSumme().getTmbetragToGui(controller) + " &#8364;</td>";
					sTable2 += "<td class=\"tcol7\">" + rechnungspositionDto.getSumme().getTmbetragToGui(controller) + "</td>";
				}

				sTable += "</tr>";
				sTable2 += "</tr>";
			}
		}

		sHTML = sHTML.replace("#table#", sTable);
		sHTML = sHTML.replace("#table2#", sTable2);

		// The column count and its reduced variants are written as plain numbers, for use as
		// colspan values in the totals rows of the template.
		sHTML = sHTML.replace("#cols-count#", rechnungsbezeichnungDto.getAnzCols() + "");
		sHTML = sHTML.replace("#cols-count-minus-1#", (rechnungsbezeichnungDto.getAnzCols() - 1) + "");
		sHTML = sHTML.replace("#cols-count-minus-2#", (rechnungsbezeichnungDto.getAnzCols() - 2) + "");
		sHTML = sHTML.replace("#cols-count-minus-3#", (rechnungsbezeichnungDto.getAnzCols() - 3) + "");
		sHTML = sHTML.replace("#cols-count-minus-4#", (rechnungsbezeichnungDto.getAnzCols() - 4) + "");

		sHTML = sHTML.replace("#title_sumn#", controller.getText(513));
		sHTML = sHTML.replace("#title_tax#", controller.getText(506));
		sHTML = sHTML.replace("#title_sumtax#", controller.getText(185));
		sHTML = sHTML.replace("#title_sumb#", controller.getText(514));
		sHTML = sHTML.replace("#title_sum#", controller.getText(703));

		// The uppercase title variants use toUpperCase() with the JVM default locale, not the
		// controller's locale.
		sHTML = sHTML.replace("#title_sumn_u#", controller.getText(513).toUpperCase());
		sHTML = sHTML.replace("#title_tax_u#", controller.getText(506).toUpperCase());
		sHTML = sHTML.replace("#title_sumtax_u#", controller.getText(185).toUpperCase());
		sHTML = sHTML.replace("#title_sumb_u#", controller.getText(514).toUpperCase());
		sHTML = sHTML.replace("#title_sum_u#", controller.getText(703).toUpperCase());

		sHTML = sHTML.replace("#title_sum2#", controller.getText(702));
		sHTML = sHTML.replace("#title_sum3#", controller.getText(704));

		// Totals are formatted through getTmbetragToGui with the controller, for both DTO types.
		sHTML = sHTML.replace("#sumn#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getBetragNetto().getTmbetragToGui(controller) : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getBetragNetto().getTmbetragToGui(controller) : "");
		sHTML = sHTML.replace("#tax#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getBetragMwstSatz().getTmbetragToGui(controller) : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getBetragMwstSatz().getTmbetragToGui(controller) : "");
		sHTML = sHTML.replace("#sumtax#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getBetragMwst().getTmbetragToGui(controller) : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getBetragMwst().getTmbetragToGui(controller) : "");
		sHTML = sHTML.replace("#sumb#", dokument instanceof RechnungDto ? ((RechnungDto) dokument).getBetragBrutto().getTmbetragToGui(controller) : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getBetragBrutto().getTmbetragToGui(controller) : "");

		// Types other than the two DTOs default to four footer columns.
		int footerColCount = dokument instanceof RechnungDto ? ((RechnungDto) dokument).getFooterColAnz() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getFooterColAnz() : 4;

		int iFooterWidth;
		// Widths are chosen so the columns fill 96 percent: 1×96, 2×48, 3×32, 4×24. A count of 0,
		// or more than 4, also falls to 24.
		switch (footerColCount) {
			case 1 -> iFooterWidth = 96;
			case 2 -> iFooterWidth = 48;
			case 3 -> iFooterWidth = 32;
			default -> iFooterWidth = 24;
		}

		// The first footer column is always emitted. Columns 2 to 4 appear only when the count
		// exceeds their index minus one. Otherwise their tokens are removed.
		sHTML = sHTML.replace("#footer_col1#", "<div class=\"footer1\" style=\"width: " + iFooterWidth + "%;\">" + (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getFooterCol1_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getFooterCol1_html() : "") + "</div>");
		if (footerColCount > 1) {
			String footer = "<div class=\"footer2\" style=\"width: " + iFooterWidth + "%;\">" + (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getFooterCol2_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getFooterCol2_html() : "") + "</div>";
			sHTML = sHTML.replace("#footer_col2#", footer);
		} else {
			sHTML = sHTML.replace("#footer_col2#", "");
		}
		if (footerColCount > 2) {
			String footer = "<div class=\"footer3\" style=\"width: " + iFooterWidth + "%;\">" + (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getFooterCol3_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getFooterCol3_html() : "") + "</div>";
			sHTML = sHTML.replace("#footer_col3#", footer);
		} else {
			sHTML = sHTML.replace("#footer_col3#", "");
		}
		if (footerColCount > 3) {
			String footer = "<div class=\"footer4\" style=\"width: " + iFooterWidth + "%;\">" + (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getFooterCol4_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getFooterCol4_html() : "") + "</div>";
			sHTML = sHTML.replace("#footer_col4#", footer);
		} else {
			sHTML = sHTML.replace("#footer_col4#", "");
		}

		// Both the HTML entity and the literal euro character become the controller's currency
		// symbol. This covers the amounts in sTable and any symbol typed into the template or its
		// texts, so it has to run after they are inserted.
		sHTML = sHTML.replace("&#8364;", controller.getCurrencySymbol());
		sHTML = sHTML.replace("\u20AC", controller.getCurrencySymbol());

		// #invoicetype# and #bezeichnung# get the same value. The same holds for #notes# and
		// #int_notiz#, and for #assignation# and #verwendungszweck#.
		sHTML = sHTML.replace("#invoicetype#", getInvoiceType(dokument));
		sHTML = sHTML.replace("#notes#", getInternalNotes(dokument));
		sHTML = sHTML.replace("#assignation#", getPurpose(dokument));
		// For a RechnungDto the subject is the document-type text followed by the invoice number.
		// A DokumentDto supplies its own subject.
		sHTML = sHTML.replace("#subject#", dokument instanceof RechnungDto ? controller.getText(56) + " " + ((RechnungDto) dokument).getRechnungsNummer() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getBetreff() : "");

		sHTML = sHTML.replace("#title_due#", controller.getText(649));
		sHTML = sHTML.replace("#due#", (dokument instanceof RechnungDto ? DateFormatter2.formatDate(controller, ((RechnungDto) dokument).getRechnungsZahlenBis()) : ""));
		sHTML = sHTML.replace("#title_pay1#", controller.getText(650));
		sHTML = sHTML.replace("#title_cl#", controller.getText(54));


		sHTML = sHTML.replace("#title_name#", controller.getText(320));
		sHTML = sHTML.replace("#title_ad#", controller.getText(281));
		sHTML = sHTML.replace("#title_city#", controller.getText(24));
		sHTML = sHTML.replace("#title_ind#", controller.getText(23));

		// The four known status strings are compared case-sensitively and each maps to a text. Any
		// other status shows the same text as "offen". Non-invoice documents get "".
		sHTML = sHTML.replace("#pay_status#", (dokument instanceof RechnungDto ? (((RechnungDto) dokument).getRechnungsZahlungsstatus().equals("offen") ? controller.getText(168) : ((RechnungDto) dokument).getRechnungsZahlungsstatus().equals("bezahlt") ? controller.getText(167) : ((RechnungDto) dokument).getRechnungsZahlungsstatus().equals("storniert") ? controller.getText(169) : ((RechnungDto) dokument).getRechnungsZahlungsstatus().equals("Umtausch") ? controller.getText(170) : controller.getText(168)) : ""));

		sHTML = sHTML.replace("#customer_title#", (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenAnrede() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenAnrede() : ""));
		sHTML = sHTML.replace("#customer_name#", (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenAnsprechpartner_html() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenAnsprechpartner_html() : ""));
		sHTML = sHTML.replace("#customer_tel#", (dokument instanceof RechnungDto ? ((RechnungDto) dokument).getKundenTelefon() : dokument instanceof DokumentDto ? ((DokumentDto) dokument).getKundenTelefon() : ""));
		sHTML = sHTML.replace("#customer_mail#", getCustomerMail(dokument));

		sHTML = sHTML.replace("#customer_mail_e#", addLineBreak(getCustomerMail(dokument)));

		sHTML = sHTML.replace("#bezeichnung#", getInvoiceType(dokument));
		sHTML = sHTML.replace("#int_notiz#", getInternalNotes(dokument));
		sHTML = sHTML.replace("#verwendungszweck#", getPurpose(dokument));

		return sHTML;
	}

	/**
	 * Resolves !logo:name! tags the same way fillTemplate resolves #logo:name# tags. Each found
	 * tag is removed on every pass, so the loop terminates. Logos are matched case-insensitively
	 * by name, and an unknown logo or a missing file makes the tag vanish.
	 */
	private static String replaceLogoTags(Controller controller, String text) {
		while (findLogoTag(text) != null) {
			String logo = findLogoTag(text);
			logo = logo.substring(6, logo.length() - 1);

			String sLogoPath = "";
			for (LogoDto logoDto : controller.getDataStore().getLogoStore().getAll()) {
				if (logoDto.getName().equalsIgnoreCase(logo)) {
					sLogoPath = logoDto.getPfadDatabox();
					break;
				}
			}

			if (sLogoPath.isEmpty()) {
				text = text.replace("!logo:" + logo + "!", "");
			} else {
				String sLogoPfad = Controller.getImagesPath() + File.separator + sLogoPath;

				File f = new File(sLogoPfad);
				if (f.exists()) {
					String sPfad = f.toString();
					sLogoPath = sPfad.replace("\\", "//").replace(" ", "%20");
					sPfad = ("file:///" + sLogoPath);
					text = text.replace("!logo:" + logo + "!", "<img class=\"imgLogo\" src=\"" + sPfad + "\"></img>");
				} else {
					text = text.replace("!logo:" + logo + "!", "");
				}
			}
		}

		return text;
	}

	/**
	 * Only a RechnungDto gets a QR image. Any other document has every marker removed. A
	 * QrCodeGenerator is built for the invoice, and the image is used only if a file exists at its
	 * getFilePath. Because "!qrcode!" holds no regex metacharacters, replaceAll matches it
	 * literally.
	 */
	private static String replaceQrCode(Controller controller, Object dokument, String text) {
		RechnungDto rechnungDto = asRechnung(dokument);
		if (rechnungDto == null) {
			text = text.replaceAll("!qrcode!", "");
			return text;
		}

		QrCodeGenerator barcodeGenerator = new QrCodeGenerator(controller, rechnungDto);
		String sLogoPath = barcodeGenerator.getFilePath();
		File f = new File(sLogoPath);

		if (f.exists()) {
			String sPfad = f.toString();
			sLogoPath = sPfad.replace("\\", "//").replace(" ", "%20");
			sPfad = ("file:///" + sLogoPath);
			text = text.replaceAll("!qrcode!", "<img src=\"" + sPfad + "\"></img>");
		} else {
			text = text.replaceAll("!qrcode!", "");
		}
		return text;
	}

	/**
	 * Returns the first complete tag including both markers, such as "!logo:Main!" from "a
	 * !logo:Main! b". It returns null when there is no "!logo:" or no closing "!", and null ends
	 * the caller's loop.
	 */
	private static String findLogoTag(String text) {
		int start = text.indexOf("!logo:");
		if (start == -1) {
			return null;
		}
		text.substring(0, start + 6);
		String sv = text.substring(start + 6);
		int end = sv.indexOf("!");
		if (end == -1) {
			return null;
		}
		String logo = sv.substring(0, end + 1);
		return "!logo:" + logo;
	}

	/**
	 * Same search as findLogoTag, but for tags of the form #logo:name# closed by '#'.
	 */
	private static String findHashLogoTag(String text) {
		int start = text.indexOf("#logo:");
		if (start == -1) {
			return null;
		}
		text.substring(0, start + 6);
		String sv = text.substring(start + 6);
		int end = sv.indexOf("#");
		if (end == -1) {
			return null;
		}
		String logo = sv.substring(0, end + 1);
		return "#logo:" + logo;
	}

	/**
	 * Returns the document only when it is a RechnungDto, otherwise null. replaceQrCode uses null
	 * to skip QR generation.
	 */
	private static RechnungDto asRechnung(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto;
		}
		if (dokument instanceof DokumentDto) {
			return null;
		}
		return null;
	}

	/**
	 * Like the getters below, it reads the same-named field from either DTO and returns "" for any
	 * other type.
	 */
	private static String getLogoPath(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getLogoPfad();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getLogoPfad();
		}
		return "";
	}

	/**
	 * The ten header-line getters map address token n+1 to header line n, for example #address1#
	 * to getRHzeile0_html.
	 */
	private static String getHeaderLine0(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile0_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile0_html();
		}
		return "";
	}

	private static String getHeaderLine1(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile1_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile1_html();
		}
		return "";
	}

	private static String getHeaderLine2(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile2_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile2_html();
		}
		return "";
	}

	private static String getHeaderLine3(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile3_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile3_html();
		}
		return "";
	}

	private static String getHeaderLine4(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile4_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile4_html();
		}
		return "";
	}

	private static String getHeaderLine5(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile5_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile5_html();
		}
		return "";
	}

	private static String getHeaderLine6(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile6_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile6_html();
		}
		return "";
	}

	private static String getHeaderLine7(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile7_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile7_html();
		}
		return "";
	}

	private static String getHeaderLine8(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile8_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile8_html();
		}
		return "";
	}

	private static String getHeaderLine9(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRHzeile9_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRHzeile9_html();
		}
		return "";
	}

	private static String getCustomerName2(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getKundenName2_html();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getKundenName2_html();
		}
		return "";
	}

	private static String getCustomerCountry(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getKundenLand();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getKundenLand();
		}
		return "";
	}

	/**
	 * An invoice is looked up by its Bezeichnung and a document by its Rechnungsart. The same
	 * value selects the table column configuration.
	 */
	private static String getInvoiceType(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getRechnungsBezeichnung();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getRechnungsart();
		}
		return "";
	}

	/**
	 * Newlines become <br /> so multi-line notes keep their breaks in HTML. A type other than the
	 * two DTOs yields "".
	 */
	private static String getInternalNotes(Object dokument) {
		String s = "";
		if (dokument instanceof RechnungDto rechnungDto) {
			s = rechnungDto.getRechnungsInternenotiz();
		} else if (dokument instanceof DokumentDto dokumentDto) {
			s = dokumentDto.getInternenotiz();
		}
		return s.replaceAll("\\n", "<br />");
	}

	private static String getCustomerMail(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getKundenMail();
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getKundenMail();
		}
		return "";
	}

	/**
	 * Only a RechnungDto has a purpose text.
	 */
	private static String getPurpose(Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			return rechnungDto.getVerwendungszweck_html();
		}
		return "";
	}

	/**
	 * Returns "" when there is no service start date or the type is not a RechnungDto. A start
	 * without an end gives one label, and a start with an end gives another. fillTemplate calls
	 * this repeatedly for the several title_servicedate variants.
	 */
	private static String getServiceDateText(Controller controller, Object dokument) {
		if (dokument instanceof RechnungDto rechnungDto) {
			if (rechnungDto.getRechnungsLeistungAb().isEmpty()) {
				return "";
			}

			if (rechnungDto.getRechnungsLeistungBis().isEmpty()) {
				return controller.getText(196);
			}

			return controller.getText(1087);
		}
		return "";
	}

	/**
	 * An invoice always uses a fixed text. A DokumentDto supplies its own type string.
	 */
	private static String getDocumentType(Controller controller, Object dokument) {
		if (dokument instanceof RechnungDto) {
			return controller.getText(56);
		}
		if (dokument instanceof DokumentDto dokumentDto) {
			return dokumentDto.getDocArt();
		}
		return "";
	}

	private static String getDisplayTitle(Controller controller, Object dokument) {
		return spaceOutLetters(controller, getDocumentType(controller, dokument));
	}

	/**
	 * Uppercases with the controller's locale and then puts a space after each code point, so
	 * "Invoice" becomes "I N V O I C E " with a trailing space. Text that already has a space, or
	 * that contains disallowed characters, is returned uppercased but unspaced. Stepping by code
	 * point keeps surrogate pairs together.
	 */
	private static String spaceOutLetters(Controller controller, String s) {
		if (s == null) {
			return "";
		}
		String u = s.toUpperCase(controller.getLocale());
		if (u.contains(" ")) {
			return u;
		}

		if (!hasOnlyAllowedScripts(u)) {
			return u;
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < u.length();) {
			int cp = u.codePointAt(i);
			sb.append(u, i, i + Character.charCount(cp)).append(' ');
			i += Character.charCount(cp);
		}
		return sb.toString();
	}

	/**
	 * Accepts the string only if every code point belongs to one of the listed scripts, with
	 * COMMON covering digits and punctuation. Any other script makes the whole title stay
	 * unspaced. An empty string passes.
	 */
	private static boolean hasOnlyAllowedScripts(String s) {
		for (int i = 0; i < s.length();) {
			int cp = s.codePointAt(i);

			// combining marks cannot be spaced out on their own
			int type = Character.getType(cp);
			if (type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
			    || type == Character.ENCLOSING_MARK) {
				return false;
			}

			Character.UnicodeScript script = Character.UnicodeScript.of(cp);

			switch (script) {
				case COMMON, INHERITED, LATIN, GREEK, CYRILLIC, ARMENIAN, 
				     GEORGIAN, HEBREW, ETHIOPIC, HAN, HIRAGANA, KATAKANA, HANGUL:
					break;
				default:
					return false;
			}
			i += Character.charCount(cp);
		}
		return true;
	}

	/**
	 * Appends a break only to non-empty text, so empty values leave no blank line.
	 */
	private static String addLineBreak(String s) {
		if (s.isEmpty()) {
			return "";
		}
		return s + "<br />";
	}
}
