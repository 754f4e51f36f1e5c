/*
 * Works out yearly depreciation for expense entries flagged as assets, spreading the net purchase
 * cost evenly over a useful life counted in months. filterAssets keeps entries flagged "J" whose
 * net amount reaches a threshold taken from the settings, sorted with AusgabeDateComparator;
 * listAssets1 and listAssets2 differ only in which setting gives that threshold. depreciateForYear
 * walks month by month from the purchase month and returns the start value, depreciation and
 * remaining value for one year. sumDepreciation adds that depreciation over every listAssets2
 * entry.
 */
package dordeto.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DateShifter;
import dordeto.fromTemplate.TmObject;
import dordeto.util.DialogUtils;

public final class DepreciationCalculator{


   /**
    * Entries for which depreciateForYear returns null add nothing. Entries already past their
    * useful life add the 0 of their 1/0/1 result.
    */
   public static TmBetrag sumDepreciation(final Controller context, final int countedYear){
      TmBetrag sum = new TmBetrag();
    List assetItems = listAssets2(context);
    
    for(Iterator it=assetItems.iterator(); it.hasNext();){
  	    AusgabeDto dto = (AusgabeDto)it.next();
  		TmObject ergebnis = depreciateForYear(countedYear, dto);
  		if(ergebnis != null){
  		   TmBetrag depreciation = (TmBetrag)ergebnis.getObject2();
  		   sum = sum.plus(depreciation);
  		}
    }
    return sum;
   }
   
   
   /**
    * Calculates the depreciation of an asset for the given year.
    * Object1 holds the value at the start of the year, Object2 the depreciation
    * and Object3 the remaining value. For years after the useful life 1/0/1 is returned.
    * 
    * null is returned when the calculation was not possible. This may have following reasons:
    *  1. when the year lies before the purchase year
    *  2. no value (or no number) for the useful life stored
    */
 public static TmObject depreciateForYear(final int year, final AusgabeDto asset){
  TmObject ergebnis = new TmObject(new TmBetrag(), new TmBetrag(), new TmBetrag());	
  
  Date purchaseDate = DateParser2.parseDate(asset.getDatum());
  
  TmBetrag purchaseCost = asset.getBetragNetto();
  
   Date currentDate = DateParser2.parseDate(asset.getDatum());
   int currentYear = DateShifter.getYear(currentDate);
   // A missing or non-numeric useful life becomes 0, and the method then returns null. The value
   // is used as a number of months: one loop pass per month.
   int averageUsefulLife = DialogUtils.parseIntOr(asset.getNutzdauer(), 0);
   if(averageUsefulLife == 0) return null;
   if(currentYear > year) return null;
   TmBetrag depreciation = null;
   
   String monthStr = DateFormatter2.formatMonth(purchaseDate);
   String yearStr = DateFormatter2.formatYear(purchaseDate);
   String dayStr = "01";
   // Counting starts on the first of the purchase month, so the purchase month counts in full
   // whatever the day of purchase.
   Date purchaseDate2 = DateParser2.parseDate(dayStr, monthStr, yearStr);
   
   int currentYear2 = currentYear;
   int number_of_months = 0;
   TmBetrag presentValue2 = purchaseCost;
   TmBetrag cumulatedDepreciation2 = new TmBetrag();
   
   // Each pass covers one month. When the month enters a new calendar year, the months gathered
   // for the year before become that year's share, cost * months / life, and it is returned if
   // that was the requested year. Example: cost 3600, life 36, bought mid-October 2020. 2020 gets
   // 3 months = 300 (3600 to 3300), and 2021 and 2022 get 1200 each, leaving 900.
   for(int i=0; i<averageUsefulLife; i++){
	   int yearTemp = DateShifter.getYear(purchaseDate2);
	   if(yearTemp != currentYear2){
		   depreciation = purchaseCost.multiplizieren(number_of_months).dividieren(averageUsefulLife);
		   TmBetrag presentValue3 = presentValue2.minus(depreciation);
		   number_of_months = 0;
		   if(year == currentYear2){
		      ergebnis.setObject1(presentValue2);
		      ergebnis.setObject2(depreciation);
		      ergebnis.setObject3(presentValue3);
		      return ergebnis;
		   }
		   presentValue2 = presentValue3;
		   currentYear2 = yearTemp;
	   }
	   number_of_months++;
		purchaseDate2 = DateShifter.shiftDate(purchaseDate2, Calendar.MONTH, 1);
   }
   // The loop ends with the final year's months still open. In the example these are January to
   // September 2023: 9 * 3600 / 36 = 900, which would leave 0. The floor below turns this into 899
   // and a remaining 1.
   depreciation = purchaseCost.multiplizieren(number_of_months).dividieren(averageUsefulLife);
   TmBetrag presentValue3 = presentValue2.minus(depreciation);
   // After the last period the remaining value never drops below 1, so a fully depreciated asset
   // keeps a value of 1; the last depreciation is reduced to match.
   if(presentValue3.istKleiner(new TmBetrag(1L))){
      presentValue3 = new TmBetrag(1L);
      depreciation = presentValue2.minus(presentValue3);
   }
   if(year == currentYear2){
       ergebnis.setObject1(presentValue2);
       ergebnis.setObject2(depreciation);
       ergebnis.setObject3(presentValue3);
       return ergebnis;
   }
   
   // Reached only when the requested year lies after the final year of the useful life.
   return new TmObject(new TmBetrag(1L), new TmBetrag(0L), new TmBetrag(1L));
 }


 /**
  * With no qualifying assets the current year is returned. Otherwise it is the year of the entry
  * that AusgabeDateComparator sorts last.
  */
 public static int getLastYear(final Controller context){
	  List assetItems = listAssets2(context);
	  
	  if(assetItems.isEmpty()){
	    Date today = DateFormatter2.today();
	    return DateShifter.getYear(today);
	  }
	  
	  AusgabeDto lastDto = (AusgabeDto)assetItems.get(assetItems.size()-1);
	  Date lastDate = DateParser2.parseDate(lastDto.getDatum());
	  
	  Date date1 = lastDate;
	  Date date2 = date1;
	  return DateShifter.getYear(date2);
 }   
	

   
 public static List listAssets1(final Controller context){
   return filterAssets(context, TmBetrag.parseDbToTmbetrag_OhneException(context.getSettings().getAusgabenBetr1()));
 }

 
 public static List listAssets2(final Controller context){
     return filterAssets(context, getThreshold2(context));	 
 }
 
 private static List filterAssets(final Controller context, final TmBetrag threshold){
	   List result = new ArrayList();
	   List ausgaben = context.getDataStore().getAusgabeManager().getAusgaben();
		for(Iterator it=ausgaben.iterator(); it.hasNext();){
		    AusgabeDto dto = (AusgabeDto)it.next();
		    // Entries whose flag is anything but "J" are skipped. An amount equal to the threshold
		    // is kept, since only strictly smaller amounts are left out.
		    if(!dto.getWirtschaftsgut().equals("J")) continue;
		    TmBetrag nettbo = dto.getBetragNetto();
		    if(!nettbo.istKleiner(threshold))
			  result.add(dto);
		}
	   
	   Collections.sort(result, new AusgabeDateComparator());
	   return result;
 }

public static TmBetrag getThreshold2(final Controller context){
	return TmBetrag.parseDbToTmbetrag_OhneException(context.getSettings().getAusgabenBetr2());
}
 
   
   
}
