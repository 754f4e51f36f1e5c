/*
 * Callback that, for a returned LogoDto, selects the logo's name in the LogoPanel's logoBox and
 * stores its path in logoPath; other objects are ignored.
 */
package dordeto.delivery;

import dordeto.dto.LogoDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

final class LogoSelectionListener implements Callback {

    private LogoPanel panel;

    LogoSelectionListener(LogoPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void accept(Object selected) {
        if (selected instanceof LogoDto) {
            LogoDto logo = (LogoDto) selected;
            DialogUtils.selectComboItem(logo.getName(), panel.logoBox);
            panel.logoPath = logo.getPfad();
        }
    }
}
