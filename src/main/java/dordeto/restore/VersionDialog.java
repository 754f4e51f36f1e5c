/*
 * Assembles the text of an information window and shows it through ChildWindow under title text 28
 * with close label text 26. The text holds the program name from text 9 with a fixed version
 * string, the Java version and vendor, the operating system name and version, the data folder, and
 * one indented line for each tab title.
 */
package dordeto.restore;

import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.DataInitializer;
import dordeto.MainFrame;

/**
 * Menu "Version": program version, Java runtime, data folder and the tabs (modules) loaded.
 */
@SuppressWarnings("serial")
public final class VersionDialog extends ChildWindow {

    public VersionDialog(MainFrame owner, Controller controller, JTabbedPane tabs) {
        super(owner, controller.getText(28), text(controller, tabs), null, null, null, controller.getText(26));
    }

    private static String text(Controller controller, JTabbedPane tabs) {
        StringBuilder sb = new StringBuilder();
        sb.append(controller.getText(9)).append(" V2.10.75\n\n");
        sb.append("Java ").append(System.getProperty("java.version")).append(" (")
                .append(System.getProperty("java.vendor")).append(")\n");
        sb.append(System.getProperty("os.name")).append(" ").append(System.getProperty("os.version")).append("\n");
        sb.append(DataInitializer.getDataDir()).append("\n\n");
        // text 1118: "Geladene Module"
        sb.append(controller.getText(1118)).append(":\n");
        // Titles are read once, when the dialog is built, so tabs added later are not listed.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append("  ").append(tabs.getTitleAt(i)).append("\n");
        }
        return sb.toString();
    }
}
