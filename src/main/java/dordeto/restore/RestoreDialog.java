/*
 * Restores program data from a ZIP backup that the user picks in this modal dialog.
 * browseForBackup fills the read-only path field and remembers the chosen folder in the settings.
 * restoreBackup then checks the path, asks for confirmation and closes the database connection. It
 * clears the data directory, extracts the archive into it and finally ends the JVM. On Mac only
 * the names in DATA_FILES are removed and a failed entry write is skipped; on other systems the
 * whole data directory is deleted and any I/O failure aborts the restore.
 */
package dordeto.restore;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.DataInitializer;
import dordeto.dto.db.DbConnection;
import dordeto.util.FileChooserDialogs;

public final class RestoreDialog extends JDialog {
	Controller controller;

	/**
	 * Size in bytes of the one copy buffer that is reused for every extracted entry.
	 */
	int bufferSize = 16384;
	/**
	 * Holds the archive path; it is disabled, so only the browse button sets its text.
	 */
	JTextField pathField;
	Frame parentFrame;
	
	private JButton restoreButton;
	private JButton browseButton;
	private JLabel label;

	/** Files and folders in the data directory that are removed before a restore in that mode. */
	private static final String[] DATA_FILES = { "DATA041", "DATA042", "DATA043", "DATA044", "DATA045",
			"DATA046", "DATA047", "DATA012", "DATA034", "DATA004", "DATA005", "DATA006", "dmeta_rv.mv.db",
			"images", "temp", "template", "DATA007", "DATA008", "DATA010", "DATA037", "DATA016", "DATA030",
			"DATA035", "DATA036", "DATA021", "DATA020", "DATA022", "DATA023", "DATA017", "DATA018", "DATA038",
			"DATA039", "DATA032", "DATA041", "DATA025", "DATA026", "DATA027", "DATA013", "DATA040", "DATA042",
			"DATA043", "DATA044", "DATA045", "DATA015", "DATA019", "DATA002", "DATA046" };

	/**
	 * Deletes a directory tree depth-first and stops at the first failure. A missing file counts
	 * as success, and a plain file passed in directly returns false without being deleted.
	 * Example: dir/a/b.txt deletes b.txt, then a, then dir.
	 */
	static boolean deleteRecursive(File file) {
		if (!file.exists()) {
			return true;
		} else if (!file.isDirectory()) {
			return false;
		} else {
			String[] fileList;
			// list() gives null on an I/O error; then no children are removed and only the final
			// delete of the directory itself is tried.
			if ((fileList = file.list()) != null) {
				for (int i = 0; i < fileList.length; i++) {
					File f = new File(file, fileList[i]);

					if (f.isDirectory()) {
						if (!deleteRecursive(f)) {
							return false;
						}
					} else {
						// A child that cannot be deleted ends the walk, so the later siblings and
						// the parent stay on disk.
						if (!f.delete()) {
							return false;
						}
					}
				}
			}
		}

		return file.delete();
	}

	public RestoreDialog(MainFrame f, Controller c) {
		super(f, true);
		this.browseButton = new JButton();
		this.pathField = new JTextField();
		this.label = new JLabel();
		this.restoreButton = new JButton();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Daten wiederherstellen");
		setResizable(false);
		this.browseButton.setText("auswählen...");
		this.browseButton.addActionListener(new BrowseListener(this));
		this.pathField.setEnabled(false);
		this.label.setText("Siecherungsdatei, die zurückgespielt werden soll:");
		this.restoreButton.setText("Daten wiederherstellen");
		this.restoreButton.addActionListener(new RestoreListener(this));
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout
				.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.label)
						.addComponent(this.restoreButton)
						.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
								.addComponent(this.pathField, -1, 660, 32767)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(this.browseButton)))
				.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout
				.createSequentialGroup().addContainerGap().addComponent(this.label)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(this.pathField, -2, -1, -2).addComponent(this.browseButton))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(this.restoreButton).addContainerGap(-1, 32767)));
		// Packing first gives the dialog its real size, which the centering below reads through
		// getWidth and getHeight.
		pack();
		Action action = new CloseAction(this);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// Condition 2 is WHEN_IN_FOCUSED_WINDOW, so Escape runs CloseAction whichever component in
		// the dialog has focus.
		getRootPane().registerKeyboardAction(action, keyStroke, 2);
		this.parentFrame = f;
		this.controller = c;
		// The texts from the controller replace the fixed German texts set above.
		this.setTitle(this.controller.getText(239));
		this.label.setText(this.controller.getText(737) + ":");
		this.browseButton.setText(this.controller.getText(30));
		this.restoreButton.setText(this.controller.getText(239));
		this.pathField.setBackground(getBackground());
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		int desktopWidth = screenSize.width;
		int desktopHeight = screenSize.height;
		int dialogWidth = getWidth();
		int dialogHeight = getHeight();

		// Example: a 1920x1080 screen and a 700x150 dialog give x = 610 and y = 465.
		int centerX = (desktopWidth - dialogWidth) / 2;
		int centerY = (desktopHeight - dialogHeight) / 2;

		// On Linux the horizontal centre uses the bounds width of the first screen device, while
		// the height still comes from the toolkit. If no device is reported, setLocation is never
		// called.
		if (Controller.isLinux()) {
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] gs = ge.getScreenDevices();
			if (gs.length > 0) {
				desktopWidth = gs[0].getDefaultConfiguration().getBounds().width;
				centerX = (desktopWidth - dialogWidth) / 2;
				setLocation(centerX, centerY);
			}
		} else {
			setLocation(centerX, centerY);
		}
	}

	void browseForBackup(ActionEvent event) {
		String path;
		// The chooser starts at the current path, or, if none is set, at the backup folder stored
		// in the settings.
		if ((path = this.pathField.getText()).isEmpty()) {
			path = this.controller.getSettings().getVerzBackup();
		}
		File file;
		// A null result means nothing was chosen, and the field and settings stay unchanged.
		if ((file = FileChooserDialogs.chooseFile(this.controller, 0, 0, path, "", false, false, false)) != null) {
			File parentFile = file.getParentFile();
			this.pathField.setText(file.toString());
			// The parent folder is saved at once, so the next browse starts there.
			this.controller.getSettings().setVerzBackup(parentFile.toString());
			this.controller.saveSettings();
		}
	}

	void restoreBackup(ActionEvent event) {
		String path;
		if ((path = this.pathField.getText()).isEmpty()) {
			JOptionPane.showMessageDialog(this, this.controller.getText(734), this.controller.getText(29),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Outside Mac the path needs at least five characters, such as "a.zip", so that the
		// four-character extension below can be cut out.
		if (!Controller.isMac() && path.length() < 5) {
			JOptionPane.showMessageDialog(this, this.controller.getText(734), this.controller.getText(29),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!path.substring(path.length() - 4).equalsIgnoreCase(".zip") && !Controller.isMac()) {
			JOptionPane.showMessageDialog(this, this.controller.getText(738), this.controller.getText(29),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			File archive = new File(path);
			if (!archive.isFile()) {
				JOptionPane.showMessageDialog(this, this.controller.getText(739), this.controller.getText(29),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (JOptionPane.showConfirmDialog(null, this.controller.getText(740), this.controller.getText(60),
					JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The connection is closed before any data file is deleted or overwritten.
			DbConnection.close();
			File destDir;
			if (Controller.isMac()) {
				// only the known data files are removed, the data directory itself stays
				for (String name : DATA_FILES) {
					new File(DataInitializer.getDataDir() + File.separator + name).delete();
				}
				destDir = new File(DataInitializer.getDataDir());
			} else {
				// Removes the whole data directory; it is created again below before extraction.
				deleteRecursive(new File(DataInitializer.getDataDir()));
				destDir = new File(DataInitializer.getDataDir());
			}
			if (!destDir.exists()) {
				destDir.mkdir();
			}
			// The canonical form of the target folder is the reference for the containment check
			// on each entry.
			String destPath = destDir.getCanonicalPath();
			ZipFile zipFile = null;
			System.out.println("ZIP-archive: " + archive.toString());
			System.out.println("ZIP-destDir: " + destDir.toString());
			try {
				zipFile = new ZipFile(archive);
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				byte[] buffer = new byte[this.bufferSize];
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					String fullName = entry.getName();
					System.out.println("ZIP-entryFileName_full: " + fullName);
					int separatorIndex = fullName.indexOf('/');
					System.out.println("ZIP-entryFileName sep: " + separatorIndex);
					// the first path component of each entry is dropped
					String entryName = fullName.substring(separatorIndex + 1);
					System.out.println("ZIP-entryFileName: " + entryName);
					String targetPath = new File(destDir, entryName).getCanonicalPath();
					// An entry whose resolved path leaves destDir, such as "b/../../x", throws and
					// aborts the restore. Files extracted before it remain.
					if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
						throw new IOException("ZIP entry outside of target directory: " + fullName);
					}
					// Keeps the directory part including the trailing slash, so "db/x.mv.db" gives
					// "db/" and "x.mv.db" gives "", which is destDir itself.
					String entryDir = entryName.substring(0, entryName.lastIndexOf('/') + 1);
					File targetDir = new File(destDir, entryDir);
					if (!targetDir.exists()) {
						System.out.println("ZIP-001");
						targetDir.mkdirs();
					}
					System.out.println("ZIP-002");
					// Directory entries only need the folder created above.
					if (!entry.isDirectory()) {
						System.out.println("ZIP-entryFileName: " + entryName);
						File targetFile = new File(destDir, entryName);
						System.out.println("ZIP-targetFile (FROM): " + entry);
						System.out.println("ZIP-targetFile (TO): " + targetFile);
						try {
							BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(targetFile));
							BufferedInputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
							System.out.println("ZIP-009");
							int read;
							// read returns -1 at the end of the entry, which ends the loop.
							while ((read = in.read(buffer)) > 0) {
								out.write(buffer, 0, read);
							}
							System.out.println("ZIP-010");
							out.flush();
							System.out.println("ZIP-011");
							out.close();
							System.out.println("ZIP-012");
							in.close();
							System.out.println("ZIP-013");
						} catch (IOException e) {
							System.out.println("ZIP-009-b");
							if (!Controller.isMac()) {
								throw e;
							}
						}
					}
				}
			} catch (IOException e) {
				System.out.println("ZIP-IOException");
				throw e;
			} finally {
				// The archive is closed on success and on failure alike.
				if (zipFile != null) {
					zipFile.close();
				}
			}
			System.out.println("ZIP-Fertig!");
			this.controller.cleanUp();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} catch (Exception e) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.controller.showErrorWithDetail(e.toString());
			return;
		}
		// After success both windows are hidden and the JVM exits with status 0, so the restored
		// data is read at the next start.
		JOptionPane.showMessageDialog(this, this.controller.getText(742) + "\n" + this.controller.getText(743),
				this.controller.getText(60), JOptionPane.INFORMATION_MESSAGE);
		setVisible(false);
		this.parentFrame.setVisible(false);
		System.exit(0);
	}
}
