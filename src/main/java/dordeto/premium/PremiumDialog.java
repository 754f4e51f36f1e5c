/*
 * Modal dialog that builds its whole layout once in the constructor and then redraws only two
 * panels. updateStatus reads PremiumState directly; loadProducts shows a placeholder and starts a
 * ProductLoader, which later calls showProducts on the event thread. Buy and restore buttons start
 * PurchaseWorker or RestoreWorker, and both end in finishUpdate, which redraws both panels and
 * runs the caller's callback.
 */
package dordeto.premium;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import dordeto.Controller;
import dordeto.MainFrame;

/**
 * Verwaltungsdialog des Premium-Abos (App-Store-Version). Zeigt den Abo-Status,
 * alle verfuegbaren Produkte mit Preis -- auch wenn der Nutzer bereits ein Abo hat --,
 * ersparnis-Hinweise gegenueber dem Monatsabo, sowie Buttons fuer "Kaeufe
 * wiederherstellen" und "Abo verwalten".
 */
@SuppressWarnings("serial")
public final class PremiumDialog extends JDialog {
	/**
	 * Package-private because LinkClickListener and the workers use it through this dialog.
	 */
	final Controller controller;
	/**
	 * May be null; finishUpdate checks for that before running it.
	 */
	final Runnable onDone;

	private final JPanel statusPanel = new JPanel(new BorderLayout());
	final JPanel productPanel = new JPanel(new GridBagLayout());

	public PremiumDialog(MainFrame owner, Controller controller, Runnable onDone) {
		super(owner, true);
		this.controller = controller;
		this.onDone = onDone;
		setTitle(text(MessageIds.title));

		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.setBorder(BorderFactory.createEmptyBorder(16, 20, 16, 20));

		content.add(statusPanel);
		content.add(heading(text(MessageIds.premiumHeading)));
		content.add(htmlLabel("<b>" + text(MessageIds.monthlyTitle) + "</b> – " + text(MessageIds.monthlyDescription)));
		content.add(htmlLabel("<b>" + text(MessageIds.yearlyTitle) + "</b> – " + text(MessageIds.yearlyDescription)));
		content.add(htmlLabel("<b>" + text(MessageIds.lifetimeTitle) + "</b> – " + text(MessageIds.lifetimeDescription)));
		content.add(heading(text(MessageIds.oneTimeHeading)));
		content.add(productPanel);
		content.add(htmlLabel("<small>" + text(MessageIds.footnoteText) + "</small>"));

		JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 6));
		JButton restoreButton = new JButton(text(MessageIds.restoreButtonText));
		restoreButton.addActionListener(event -> new RestoreWorker(this).execute());
		JButton manageButton = new JButton(text(MessageIds.manageSubscriptionsButtonText));
		manageButton.addActionListener(event -> Controller.openUrl(controller, "https://apps.apple.com/account/subscriptions"));
		buttonRow.add(restoreButton);
		buttonRow.add(manageButton);
		content.add(buttonRow);
		content.add(htmlLabel("<small>" + text(MessageIds.manageHintText) + "</small>"));

		JPanel linkRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 4));
		linkRow.add(linkLabel(text(MessageIds.termsLinkText), "https://www.apple.com/legal/internet-services/itunes/dev/stdeula/"));
		linkRow.add(new JLabel("  ·  "));
		linkRow.add(linkLabel(text(MessageIds.privacyLinkText), "https://vendor.example/de/privacy.php"));
		content.add(linkRow);

		getContentPane().add(content);

		// Status is drawn synchronously; loadProducts returns at once and the product rows appear
		// only after the background load finishes.
		updateStatus();
		loadProducts();

		setSize(560, 620);
		setLocationRelativeTo(owner);
	}

	String text(int id) {
		return controller.getText(id);
	}

	private static JLabel heading(String text) {
		JLabel label = new JLabel(text);
		label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() + 1f));
		label.setBorder(BorderFactory.createEmptyBorder(14, 0, 6, 0));
		return label;
	}

	static JLabel htmlLabel(String html) {
		// The fixed body width makes Swing wrap long HTML text instead of widening the dialog; the
		// given text is inserted as HTML without escaping.
		JLabel label = new JLabel("<html><body style='width:480px'>" + html + "</body></html>");
		label.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		return label;
	}

	private JLabel linkLabel(String text, String url) {
		JLabel label = new JLabel("<html><a href='#'>" + text + "</a></html>");
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new LinkClickListener(this, url));
		return label;
	}

	/**
	 * Case order matters: lifetime first, then any other active entitlement with its expiry date,
	 * then flags that grant premium without a store entitlement (loadingOrUnavailable), else not
	 * subscribed. The colour is green whenever hasAccess holds.
	 */
	final void updateStatus() {
		statusPanel.removeAll();
		Entitlement e = PremiumState.getCurrent();
		String status;
		if (e.active && "dauerhaft".equals(e.kind)) {
			status = text(MessageIds.permanentActiveLabel);
		} else if (e.active) {
			status = text(MessageIds.activeLabel) + " " + text(MessageIds.renewsOnText).replace("&1", e.expiresOn);
		} else if (PremiumState.hasPremium(controller)) {
			status = text(MessageIds.loadingOrUnavailable);
		} else {
			status = text(MessageIds.notSubscribedLabel);
		}
		JLabel label = htmlLabel("<b>" + status + "</b>");
		label.setForeground(PremiumState.hasAccess(controller) ? new Color(0x2E7D32) : Color.DARK_GRAY);
		statusPanel.add(label);
		statusPanel.revalidate();
		statusPanel.repaint();
	}

	final void loadProducts() {
		productPanel.removeAll();
		productPanel.add(new JLabel("…"));
		new ProductLoader(this).execute();
	}

	/**
	 * Returns null for text BigDecimal cannot parse, and also for null, whose exception is caught
	 * here; callers then skip the savings note.
	 */
	static BigDecimal parseAmount(String s) {
		try {
			return new BigDecimal(s);
		} catch (Exception ignoriert) {
			return null;
		}
	}

	/**
	 * Called on the event thread by ProductLoader.done; an empty list shows the "no products" text
	 * with a retry button that calls loadProducts again.
	 */
	void showProducts(List<Product> products) {
		productPanel.removeAll();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 0, 4, 12);
		c.anchor = GridBagConstraints.WEST;

		if (products.isEmpty()) {
			c.gridx = 0;
			productPanel.add(htmlLabel(text(MessageIds.noProductsText)), c);
			JButton retry = new JButton(text(MessageIds.retryButtonText));
			retry.addActionListener(event -> loadProducts());
			c.gridx = 1;
			productPanel.add(retry, c);
		} else {
			// If several monthly products exist, the last one's price is used as the reference.
			BigDecimal monatsbetrag = null;
			for (Product p : products) {
				if ("monat".equals(p.kind)) {
					monatsbetrag = parseAmount(p.price);
				}
			}
			int row = 0;
			for (Product p : products) {
				String periodLabel = "monat".equals(p.kind) ? text(MessageIds.monthlyPeriodLabel)
					: "jahr".equals(p.kind) ? text(MessageIds.yearlyPeriodLabel) : text(MessageIds.oneTimePeriodLabel);
				String priceText;
				if ("monat".equals(p.kind)) {
					priceText = text(MessageIds.monthlyPriceText);
				} else if ("jahr".equals(p.kind)) {
					priceText = text(MessageIds.yearlyPriceText);
				} else {
					priceText = text(MessageIds.oneTimePriceText);
				}
				priceText = priceText.replace("&1", p.title);

				String savingsNote = "";
				BigDecimal productBetrag = parseAmount(p.price);
				// A zero or negative monthly price would make the divisions below meaningless or
				// throw, so savings are computed only for a positive reference.
				if (monatsbetrag != null && productBetrag != null && monatsbetrag.signum() > 0) {
					if ("jahr".equals(p.kind)) {
						// Example: monthly 5 and yearly 48 give twelveMonth 60 and (60 - 48) * 100
						// / 60 = 20, shown as 20 %; a yearly price of 60 or more gives no note.
						BigDecimal twelveMonth = monatsbetrag.multiply(BigDecimal.valueOf(12));
						int savingsPercent = twelveMonth.subtract(productBetrag)
							.multiply(BigDecimal.valueOf(100)).divide(twelveMonth, 0, RoundingMode.HALF_UP).intValue();
						if (savingsPercent > 0) {
							savingsNote = "<br><small>" + text(MessageIds.yearlySavingsText).replace("&1", String.valueOf(savingsPercent)) + "</small>";
						}
					} else if ("dauerhaft".equals(p.kind)) {
						// Example: lifetime 100 and monthly 5 give 100 / 5 = 20 months, rounded
						// half up; this note is shown even when it is not a saving.
						int months = productBetrag.divide(monatsbetrag, 0, RoundingMode.HALF_UP).intValue();
						savingsNote = "<br><small>" + text(MessageIds.lifetimeSavingsText).replace("&1", String.valueOf(months)) + "</small>";
					}
				}

				// Each product takes one grid row: column 0 holds the stretching description,
				// column 1 the fixed-width button or owned label.
				c.gridy = row++;
				c.gridx = 0;
				c.weightx = 1;
				productPanel.add(htmlLabel("<b>" + periodLabel + "</b><br>" + priceText + savingsNote), c);

				c.gridx = 1;
				c.weightx = 0;
				// Only a product whose kind equals the active entitlement's kind is marked as
				// owned, so an active monthly plan still offers buy buttons for yearly and
				// lifetime.
				Entitlement e = PremiumState.getCurrent();
				if (e.active && p.kind.equals(e.kind)) {
					productPanel.add(new JLabel(text(MessageIds.ownedLabel)), c);
				} else {
					JButton buyButton = new JButton(text(MessageIds.buyButtonText));
					buyButton.addActionListener(event -> {
						// Disabling the button blocks a second purchase of the same product until
						// PurchaseWorker.done enables it again.
						buyButton.setEnabled(false);
						new PurchaseWorker(this, p, buyButton).execute();
					});
					productPanel.add(buyButton, c);
				}
			}
		}
		productPanel.revalidate();
		productPanel.repaint();
	}

	void showMessage(String message) {
		JOptionPane.showMessageDialog(this, message, text(MessageIds.title), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * updateStatus runs first so the status reflects any entitlement the worker just stored;
	 * loadProducts then rebuilds the rows and owned labels from that same state.
	 */
	void finishUpdate() {
		updateStatus();
		loadProducts();
		if (onDone != null) {
			onDone.run();
		}
	}
}
