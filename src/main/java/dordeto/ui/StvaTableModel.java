/*
 * Table model for stored tax return entries of type 0 or 1 from StvaStore. reloadRows copies the
 * matching entries into rows in reverse store order, and getValueAt formats each column from the
 * entry at that position.
 */
package dordeto.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import dordeto.Controller;
import dordeto.dto.StvaDto;
import dordeto.dto.StvaStore;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.i18n.FontFallback;

public final class StvaTableModel extends AbstractTableModel{

private Controller context;
private List rows;
private StvaStore dataSource;

public StvaTableModel(final Controller context){
	 this.context = context;
	 this.dataSource = context.getDataStore().getStvaStore();
	 reloadRows();
	 
} 

/**
 * Walks the store from its last element to its first, so the table shows it in reverse order. Each
 * call replaces rows with a fresh list.
 */
public final void reloadRows(){
 this.rows = new ArrayList();
 for(int i=0; i<dataSource.getAll().size(); i++){
	StvaDto dto = (StvaDto)dataSource.getAll().get(dataSource.getAll().size() - i - 1);
	 if(isRelevant(dto))
      rows.add(dto);
 } 
}

public final String getColumnName(int column) {
	// Only the creation date column gets a sort arrow, and only when sort setting 7 is 0; the
	// direction flag picks the arrow.
	int sort = context.getSettings().getSortierung7(); 
	boolean asc = context.getSettings().isSortierung7r();
	 
   if(column == 0)
     return "Zeitraum"; 
   if(column == 1){
	   String erstelltam = "Erstellt am";
     if(sort == 0)
       if(asc){
         erstelltam = FontFallback.sortArrow(true) + erstelltam; 
       }else{
    	 erstelltam = FontFallback.sortArrow(false) + erstelltam; 
       }
     return erstelltam; 
   }
   if(column == 2)
       return "An FA übermittelt";
   if(column == 3)
       return "An FA zu zahlen";
   if(column == 4)
       return "Von FA zu erstatten";
	   
   return "unknown";
}

public final int getRowCount() {
		return rows.size();
}

public final int getColumnCount() {
		return 5; 
}

public final Object getValueAt(int rowIndex, int colIndex) {
  StvaDto dto = this.getDtoAt(rowIndex);
  // Positions outside the list give an empty cell.
  if(dto == null) return "";
  
	if (colIndex == 0)
		return dto.ermittleZeitraumAsString();
	if (colIndex == 1)
		return DateFormatter2.formatDate(this.context,dto.getErstelltam());
	if (colIndex == 2)
		return dto.getAnfaDatum();
    // A positive amount is shown in column 3 as payable. A negative amount is negated on a copy
    // and shown in column 4, so the stored entry keeps its sign. Example: an amount of -120 shows
    // "0,00" in column 3 and 120 with the currency symbol in column 4; zero shows "0,00" in both.
    if (colIndex == 3){ 
       if(dto.getBetrag().istGroesse(new TmBetrag()))
	     return dto.getBetrag().getTmbetragToGui(context) + " " + context.getCurrencySymbol();
       else
    	 return "0,00";
    }
    if (colIndex == 4){
    	if(dto.getBetrag().istKleiner(new TmBetrag())){
    	   TmBetrag negiert = dto.getBetrag().clone();
		   negiert.setZeichen(-1 * negiert.getZeichen());
		   return negiert.getTmbetragToGui(context) + " " + context.getCurrencySymbol();
    	}else
   	     return "0,00";
     }
    return "unknown";
}

/**
 * Linear scan over rows. It returns null for any position outside the list.
 */
public final StvaDto getDtoAt(final int position){
   int i = -1;
   for(Iterator it=rows.iterator(); it.hasNext();){
	  StvaDto dto = (StvaDto)it.next(); 
	  i++;
	  if(i == position)
	    return dto;
   }
   return null;
} 


private static boolean isRelevant(StvaDto dto){
	if(dto.getType() == 0 || dto.getType() == 1)
      return true;
	return false;
}

}
