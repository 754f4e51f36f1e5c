/*
 * Modal progress dialog with a single bar, placed over the owner's main frame. The constructor
 * lays out the bar, centres the packed dialog and sets the bar's range to 0..maxValue. Each
 * increment call then advances the bar by one step. Because the dialog is modal, showing it blocks
 * the showing thread until it is hidden, so the increments must come from code running meanwhile.
 */
package dordeto.util;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

import dordeto.Controller;

/**
 *
 * Kleiner Fortschrittsdialog.
 */
public final class ProgressDialog extends JDialog {

    private boolean ready = false;
    private Controller owner;
    private JProgressBar progressBar;

    public ProgressDialog(Controller owner, final String text, final int maxValue) {
        super(owner.getMainFrame(), true);
        progressBar = new JProgressBar();

        // The window's close button does nothing, so the dialog disappears only when code hides or
        // disposes it.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        progressBar.setValue(10);
        progressBar.setStringPainted(true);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Packing first gives the dialog its real size, which the centring arithmetic below
        // depends on.
        this.pack();
        //Center the window
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension size = toolkit.getScreenSize();
        int x = (size.width - this.getWidth()) / 2;
        int y = (size.height - this.getHeight()) / 2;
        // On Linux, x is taken from the first screen device's width; with no device reported, the
        // location stays unset.
        if (Controller.isLinux()) {
            // Unter Linux nach der Breite des ersten Bildschirms zentrieren
            GraphicsEnvironment localGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] screenDevices = localGraphicsEnvironment.getScreenDevices();
            if (screenDevices.length > 0) {
                GraphicsConfiguration defaultConfiguration = screenDevices[0].getDefaultConfiguration();
                Rectangle bounds = defaultConfiguration.getBounds();
                int dockWidth = bounds.width;
                this.setLocation(((dockWidth - this.getWidth()) / 2), y);
            }
        } else {
            this.setLocation(x, y);
        }
        this.owner = owner;

        this.setTitle(text);
        progressBar.setValue(0);
        // The bar reaches its maximum after maxValue increment calls; for example, maxValue 4
        // shows 25% more per call.
        progressBar.setMaximum(maxValue);

        ready = true;
    }

    /**
     * Erhöht den Fortschrittsbalken um einen Schritt.
     */
    public final void increment() {
        // The bar's model clamps the value at the maximum, so extra calls leave the bar full.
        progressBar.setValue(progressBar.getValue() + 1);
    }
}
