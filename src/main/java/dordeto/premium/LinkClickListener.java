/*
 * Mouse listener that PremiumDialog.linkLabel attaches to a link label; each click passes the
 * stored URL to Controller.openUrl with the dialog's controller.
 */
package dordeto.premium;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import dordeto.Controller;

/** Oeffnet beim Klick die hinterlegte URL. */
final class LinkClickListener extends MouseAdapter {
	private String url;
	private PremiumDialog owner;

	LinkClickListener(PremiumDialog owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		Controller.openUrl(owner.controller, url);
	}
}
