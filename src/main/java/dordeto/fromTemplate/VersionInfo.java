package dordeto.fromTemplate;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Stand-in, written from its callers: the splash window shown while the program loads: the start
 * logo panel with the version below it. It shows itself at once; {@link #close()} removes it.
 */
public class VersionInfo extends JWindow {

	private static final long serialVersionUID = 1L;

	public VersionInfo(String version, JPanel logo) {
		JPanel content = new JPanel(new BorderLayout());
		content.setBackground(Color.WHITE);
		content.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		// Logo not opaque, so the white content background shows through it.
		logo.setOpaque(false);
		content.add(logo, BorderLayout.CENTER);
		JLabel versionLabel = new JLabel(version, SwingConstants.CENTER);
		versionLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		content.add(versionLabel, BorderLayout.SOUTH);
		setContentPane(content);
		// pack() comes before centering, because centering uses the final size.
		pack();
		// Null centers the window on the screen.
		setLocationRelativeTo(null);
		// Shown by the constructor itself; it stays until close() is called.
		setVisible(true);
	}

	public void close() {
		setVisible(false);
		// dispose() also frees the window's native resources.
		dispose();
	}
}
