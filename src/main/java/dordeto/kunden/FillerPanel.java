/*
 * Transparent empty panel that KundePanel puts in its last row to take up spare height.
 */
package dordeto.kunden;

import javax.swing.JPanel;

final class FillerPanel extends JPanel
{
    private KundePanel owner;

    FillerPanel(KundePanel owner)
    {
        super();
        this.owner = owner;
        setOpaque(false);
    }
}
