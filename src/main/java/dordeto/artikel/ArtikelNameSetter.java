/*
 * Callback that casts its argument to DictArtikelKatDto and selects the entry with that category's
 * getBez() text in the host dialog's cbKategorie combo box.
 */
package dordeto.artikel;

import dordeto.dto.DictArtikelKatDto;
import dordeto.fromTemplate.Callback;
import dordeto.util.DialogUtils;

final class ArtikelNameSetter implements Callback {
  private ArtikelDialog host;

  ArtikelNameSetter(ArtikelDialog dialog) {
    host = dialog;
  }

  @Override
  public final void accept(Object o) {
    DictArtikelKatDto dto;
    DialogUtils.selectComboItem((dto = (DictArtikelKatDto) o).getBez(), host.cbKategorie);
  }
}
