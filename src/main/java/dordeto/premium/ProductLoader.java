/*
 * Fetches products through MacStore.getProducts off the event thread; done() hands them to
 * showProducts, and any failure from get() shows the empty list with its retry button instead.
 */
package dordeto.premium;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingWorker;

/** Laedt die Premium-Produkte im Hintergrund. */
final class ProductLoader extends SwingWorker<List<Product>, Void> {
	private PremiumDialog owner;

	ProductLoader(PremiumDialog owner) {
		this.owner = owner;
	}

	@Override
	protected List<Product> doInBackground() {
		return MacStore.getProducts();
	}

	@Override
	protected void done() {
		try {
			owner.showProducts(get());
		} catch (Exception ignoriert) {
			owner.showProducts(Collections.<Product>emptyList());
		}
	}
}
