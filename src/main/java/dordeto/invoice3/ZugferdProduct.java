package dordeto.invoice3;

import java.math.BigDecimal;

import org.mustangproject.Product;

import dordeto.dialog.UblTaxCategory;

/**
 * Produkt mit eigener Steuerkategorie und Befreiungsgrund je Position.
 */
final class ZugferdProduct extends Product
{
	private final UblTaxCategory taxCategory;

	ZugferdProduct(final String pName, final String pUnit, final BigDecimal pVatPercent,
			final UblTaxCategory pTaxCategory)
	{
		// The description is always empty, matching the plain Product built for non-exempt
		// invoices.
		super(pName, "", pUnit, pVatPercent);
		this.taxCategory = pTaxCategory;
	}

	public final String getTaxCategoryCode()
	{
		return taxCategory.categoryCode;
	}

	/** Befreiungsgrund oder null, wenn keiner hinterlegt ist. */
	public final String getTaxExemptionReason()
	{
		// An empty reason is returned as null, so no empty exemption reason is written.
		return taxCategory.exemptionReason.isEmpty() ? null : taxCategory.exemptionReason;
	}
}
