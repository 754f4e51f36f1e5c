/*
 * Runs MacStore.purchase for one product off the event thread. done() enables the button again,
 * then maps the status: "gekauft" stores the returned entitlement and confirms, "ausstehend"
 * reports pending, and any other status shows errorText plus the store message when there is one.
 */
package dordeto.premium;

import javax.swing.JButton;
import javax.swing.SwingWorker;

/** Startet einen Premium-Kauf im Hintergrund. */
final class PurchaseWorker extends SwingWorker<PurchaseResult, Void> {
	private PremiumDialog owner;
	private Product product;
	private JButton button;

	PurchaseWorker(PremiumDialog owner, Product product, JButton button) {
		this.owner = owner;
		this.product = product;
		this.button = button;
	}

	@Override
	protected PurchaseResult doInBackground() {
		return MacStore.purchase(product.id);
	}

	@Override
	protected void done() {
		button.setEnabled(true);
		try {
			PurchaseResult result = get();
			switch (result.status) {
			case "gekauft":
				PremiumState.setCurrent(result.entitlement);
				owner.showMessage(owner.text(MessageIds.purchasedText));
				break;
			case "ausstehend":
				owner.showMessage(owner.text(MessageIds.pendingText));
				break;
			// A cancelled purchase shows no message and leaves PremiumState unchanged.
			case "abgebrochen":
				break;
			default:
				owner.showMessage(owner.text(MessageIds.errorText) + (result.message.isEmpty() ? "" : "\n" + result.message));
				break;
			}
		} catch (Exception ignoriert) {
			owner.showMessage(owner.text(MessageIds.errorText));
		}
		// Runs after every outcome, including an exception from get(), so the status and product
		// rows always redraw.
		owner.finishUpdate();
	}
}
