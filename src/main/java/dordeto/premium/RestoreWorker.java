/*
 * Runs MacStore.restorePurchases off the event thread; done() stores whatever comes back in
 * PremiumState, even an inactive result, reports purchasedText or restoreFailedText by its active
 * flag, and then calls finishUpdate.
 */
package dordeto.premium;

import javax.swing.SwingWorker;

/** Gleicht Premium-Berechtigungen im Hintergrund ab. */
final class RestoreWorker extends SwingWorker<Entitlement, Void> {
	private PremiumDialog owner;

	RestoreWorker(PremiumDialog owner) {
		this.owner = owner;
	}

	@Override
	protected Entitlement doInBackground() {
		return MacStore.restorePurchases();
	}

	@Override
	protected void done() {
		try {
			Entitlement restored = get();
			PremiumState.setCurrent(restored);
			owner.showMessage(owner.text(restored.active ? MessageIds.purchasedText : MessageIds.restoreFailedText));
		} catch (Exception ignoriert) {
			owner.showMessage(owner.text(MessageIds.errorText));
		}
		owner.finishUpdate();
	}
}
