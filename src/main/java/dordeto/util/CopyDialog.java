/*
 * A modal dialog that shows a read-only, line-wrapped text and lets the user copy it to the system
 * clipboard or close it. The constructor builds the components and wires Escape to
 * EscapeKeyListener and the two buttons to CopyButtonListener and CloseButtonListener. It then
 * centers the packed window and fills in localized captions. Those listeners reach back into the
 * package-visible texts and copyText fields. copyText starts as the shown text but can be swapped
 * with setCopyText before the user clicks copy.
 */
package dordeto.util;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import dordeto.Controller;
import dordeto.MainFrame;

public final class CopyDialog extends JDialog {
   /**
    * CopyButtonListener reads this at click time for its confirmation message, so it must be set
    * before the dialog is shown.
    */
   Controller texts;
   private javax.swing.JButton buttonSchliessen;
   private javax.swing.JButton copyButton;
   private javax.swing.JScrollPane scrollPaneText;
   private javax.swing.JTextArea textBox;
   private String text;
   /**
    * Package-visible so CopyButtonListener can read it; after setCopyText it may differ from the
    * displayed text.
    */
   String copyText;

   /** Creates new form CopyDialog */
   public CopyDialog(MainFrame parent, Controller myTexts, String bodyText, String dialogTitle) {
      super(parent, true);
      texts = myTexts;
      text = bodyText;
      // initComponents must run first because it creates the buttons and text area used below and
      // calls pack. Before pack, getWidth and getHeight are still 0, and centering would be off by
      // half the dialog size.
      initComponents();
      closeOnEscape();
      centerOnScreen();
      // Replaces the German captions set in initComponents with texts from the Controller.
      buttonSchliessen.setText(texts.getText(26));
      copyButton.setText(texts.getText(746));
      copyText = text;
      this.setTitle(dialogTitle);
      textBox.setText(text);
      textBox.setEditable(false);
      // A throwaway panel supplies the look-and-feel panel colour so the read-only text area
      // blends in with the dialog.
      JPanel pan = new JPanel();
      textBox.setBackground(pan.getBackground());
   }

   private void closeOnEscape() {
      EscapeKeyListener listener = new EscapeKeyListener(this);
      KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
      // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has focus; the listener hides the
      // dialog just as the close button does.
      getRootPane().registerKeyboardAction(listener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   /** Centers the dialog; on Linux within the first screen device. */
   private void centerOnScreen() {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension screenSize = toolkit.getScreenSize();
      // x and y come from the whole-screen size. On Linux only y is kept and x is recomputed from
      // the first device's width; for example, a 1920-wide device and an 800-wide dialog give x
      // 560. If Linux reports no device, the location is left unchanged.
      int x = (screenSize.width - getWidth()) / 2;
      int y = (screenSize.height - getHeight()) / 2;
      if (Controller.isLinux()) {
         GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
         GraphicsDevice[] devices = env.getScreenDevices();
         if (devices.length > 0) {
            int width = devices[0].getDefaultConfiguration().getBounds().width;
            setLocation((width - getWidth()) / 2, y);
         }
      } else {
         setLocation(x, y);
      }
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
    @SuppressWarnings("unchecked")
    private void initComponents() {

      scrollPaneText = new javax.swing.JScrollPane();
      textBox = new javax.swing.JTextArea();
      buttonSchliessen = new javax.swing.JButton();
      copyButton = new javax.swing.JButton();

      // Closing from the window frame disposes the dialog, while Escape and the close button only
      // hide it.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

      textBox.setColumns(20);
      textBox.setFont(UIManager.getFont("TextField.font"));
      textBox.setLineWrap(true);
      textBox.setRows(5);
      scrollPaneText.setViewportView(textBox);

      buttonSchliessen.setText("Schließen");
      buttonSchliessen.addActionListener(new CloseButtonListener(this));

      copyButton.setText("Kopieren in Buffer");
      copyButton.addActionListener(new CopyButtonListener(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // Horizontally the text fills the width, and copy and close sit at opposite edges. The
      // 655-pixel minimum gap between the two buttons largely sets the packed width.
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
         .addContainerGap()
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(scrollPaneText)
         .addGroup(layout.createSequentialGroup()
         .addComponent(copyButton)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 655, Short.MAX_VALUE)
         .addComponent(buttonSchliessen)))
         .addContainerGap())
      );
      // Vertically the scroll pane prefers 454 pixels and takes any extra height; both buttons
      // share a baseline row below it.
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
         .addContainerGap()
         .addComponent(scrollPaneText, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(buttonSchliessen)
         .addComponent(copyButton))
         .addContainerGap())
      );
      pack();
   }

   /**
    * Only affects later copy clicks; the text shown in the dialog stays as it was.
    */
   public final void setCopyText(String copyText) {
      this.copyText = copyText;
   }

}
