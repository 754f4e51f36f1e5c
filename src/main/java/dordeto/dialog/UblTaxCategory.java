/*
 * Holds one tax category: its code, an exemption reason and an exemption reason code. It renders
 * them as a UBL tax-category XML fragment.
 */
package dordeto.dialog;

import dordeto.dto.TmBetrag;

public final class UblTaxCategory
{
	public final String categoryCode; // tax category code, e.g. O
	public final String exemptionReason;
	private String exemptionReasonCode;

	/**
	 * Package-private, so instances are only created from within dordeto.dialog.
	 */
	UblTaxCategory(String catCode, String exReason, String exReasonCode)
	{
		categoryCode        = catCode;
		exemptionReason     = exReason;
		exemptionReasonCode = exReasonCode;
	}

	// Utility: builds the <cac:...> tax category element named by lineType
	final String toXml(String lineType,
					   String indent,
					   TmBetrag percentage,
					   boolean exemption)
	{
		String out = indent + "<cac:" + lineType + ">\n" +
					 indent + "  <cbc:ID>" + categoryCode + "</cbc:ID>\n";

		// Category O gets no Percent element.
		if(!this.categoryCode.equals("O")) {
			out += indent + "  <cbc:Percent>" + percentage.toPunktstring() + "</cbc:Percent>\n";
		}

		if(exemption && !this.exemptionReasonCode.isEmpty()) {
			out += indent + "  <cbc:TaxExemptionReasonCode>" + this.exemptionReasonCode + "</cbc:TaxExemptionReasonCode>\n";
		}
		if(exemption && !this.exemptionReason.isEmpty()) {
			out += indent + "  <cbc:TaxExemptionReason>" + UblInvoiceBuilder.escapeXml(this.exemptionReason)
						   + "</cbc:TaxExemptionReason>\n";
		}

		out += indent + "  <cac:TaxScheme>\n" +
			   indent + "    <cbc:ID>VAT</cbc:ID>\n" +
			   indent + "  </cac:TaxScheme>\n" +
			   indent + "</cac:" + lineType + ">\n";

		return out;
	}
}
