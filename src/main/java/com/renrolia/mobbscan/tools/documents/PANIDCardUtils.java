/*
 * Rebuilds a date written with a month abbreviation into day/month/year text.
 */
package com.renrolia.mobbscan.tools.documents;

import com.renrolia.mobbscan.tools.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PANIDCardUtils {
	
	/**
	 * Process date.
	 *
	 * @param date the date
	 * @return the string
	 */
	public static String processDate(String date){
		String[] months = {"ENE", "FEB", "MAR", "ABR", "MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC"};
		Pattern pattern = Pattern.compile("[0-9]+");

		Matcher matcher = pattern.matcher(date); 
		String year = null;
		String month = null;
		String day = null;

		// The first run of digits becomes the day and the second the year; any further runs are
		// skipped.
		while (matcher.find()) {
			if(day==null){
				day = date.substring(matcher.start(), matcher.end());
			} else {
				if(year==null){
					year= date.substring(matcher.start(), matcher.end());
				}
			}
		}
		// All twelve abbreviations are tried and a later match overwrites an earlier one, and the
		// month is zero-padded. If findSubstring reports MAR in "05 MAR 1990", the result is
		// "05/03/1990".
		for(int i=0; i<12;i++){
			if(StringUtils.findSubstring(months[i], date, 0)!=null){
				int numberMonth = i+1;
				if(numberMonth>9){
					month = String.valueOf(i+1);
				}
				else{
					month = "0"+(i+1);
				}
			}
		}
		// Returns null unless day, month and year were all found; the day is not padded, so "5 MAR
		// 1990" gives "5/03/1990".
		if(day!=null && month!=null && year!=null){
			return day + "/" + month + "/" + year;
		}
		return null;
	}
 

}
