/*
 * Checks fields read from an SLV document: a 14-digit NIT against its check digit, whether text
 * reads as an address, whether a line holds a vehicle-field label, and whether a word is a name
 * particle. Every method is static and independent of the others.
 */
package com.renrolia.mobbscan.tools.documents;

import com.renrolia.mobbscan.tools.StringUtils;

import java.util.regex.Pattern;

public class SLVIDCardUtils {
	
	public static int NIT_LENGTH = 14;

	/**
	 * Metodo que valida si el NIT es valido basado en los digitos verificadores.
	 * 
	 * @param nitNumber the NIT number
	 * @return true if the check digit matches
	 */
	public static boolean isValidNITNumber(String nitNumber) {
		
		boolean valid=true;
		
		// Removes commas, hyphens, periods, slashes and spaces (,-. in the class is a range
		// covering exactly those three), so "0614-010190-101-3" becomes 14 digits; a null input
		// throws here.
		nitNumber = nitNumber.replaceAll("[,-./ ]", "");

		int sum=0;
		int validator;
		
		if(nitNumber.length()==NIT_LENGTH && nitNumber.matches("[0-9]+")) {
			
			int verificator = Integer.parseInt(String.valueOf(nitNumber.charAt(13)));
			
			// Digits 11 to 13 choose the scheme: 100 or less uses the first weighting, anything
			// higher the second.
			if (Integer.parseInt(nitNumber.substring(10,13)) <= 100) {
			
				for (int i = 1; i < nitNumber.length(); i++) {
					
					// Weights fall from 14 on the first digit to 2 on the thirteenth; a remainder
					// of 10 maps to check digit 0.
					int weight = 15 - i;
					
					int current = Integer.parseInt(String.valueOf(nitNumber.charAt(i - 1)));

					sum += weight * current;
				}
				
				validator = sum % 11;
				
				if (validator == 10) {
					validator = 0;
				}
			}
			else {
				
				for (int i = 1; i < nitNumber.length(); i++) {
					
					final int MULT = 6;
					
					// Yields the repeating weights 2,7,6,5,4,3,2,7,6,5,4,3,2 for digits one to
					// thirteen.
					int tmp = (i + MULT - 2) / MULT;
					
					int weight = (tmp * MULT) + (MULT / 2) - i;
					
					int current = Integer.parseInt(String.valueOf(nitNumber.charAt(i - 1)));
					
					sum += weight * current;
				}
				
				validator = sum % 11;
				
				// Remainders 0 and 1 give 0, and any other remainder r gives 11 - r; a sum of 80
				// leaves 3 and expects 8.
				if (validator > 1) {
					validator = 11 - validator;
				}
				else {
					validator = 0;
				}
			}
			
			if(verificator!=validator) {
				valid=false;
			}
		}
		else {
			valid=false;
		}
		
		return valid;
	}
	
	/**
	 * Is slv address.
	 *
	 * @param address the address
	 * @return true, if successful
	 */
	public static boolean isSLVAddress(String address){
		
		// Patterns are searched anywhere in the text, so a token followed by a period, comma or
		// space matches even at the end of a longer word; the $ forms catch such a token ending
		// the text.
		if(address.length()>1){
			
			//Check if address really contain any of them
			final String[] slv_prefixes = { " *COL[., ]", " *PJE[., ]", " *URB[., ]", " *RES[., ]", " *CTON[., ]", " *CASA[., ]", " *POL[., ]", " *CIUDAD[., ]", " *CALLE[., ]", " *BO[., ]", " *LOT[., ]", " *CL[., ]", 
										" *CARRET[., ]", " *RPTO[., ]", " *AVENIDA[., ]", " *NTE[., ]", " *COND[., ]", " *EDIF[ICIO]*[., ]", " *APTO[., ]", " *CDAD[., ]",
										"NTE$", "COL$", "PJE$", "URB$", "RES$", "CTON$", "CASA$", "POL$", "CIUDAD$", "CALLE$", "BO$", "LOT$", 
										"CL$", "CARRET$", "RPTO$", "AVENIDA$", "CDAD$", "COND$", "EDIF[ICIO]*$", "APTO$"};
			
			boolean found=false;
			
			for (String prefix : slv_prefixes){
				 
				if(Pattern.compile(prefix).matcher(address).find()) {
					found = true;
					break;
				}
				
			}
			
			// With no token, the text still counts when at least half its space-split pieces
			// exceed five characters and it contains both # and -. For example, "RESIDENCIAL
			// #12-3" has one long piece out of two and passes.
			if(!found) {
				
				int longWordCount=0;
								
				for(String word:address.split(" ")) {
					
					if(word.length()>5) {
						++longWordCount;
					}
				}
				
				if((longWordCount>=(address.split(" ").length*0.5)) && address.contains("#") && address.contains("-")) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return true;
			}
			
		}
		else
			return false;
		
	}

	public static boolean isSLVDrivingLicenseLabel(String line) {

		String[] labels = {"MARCA", "MODELO", "COLOR", "AÑO", "CAPACIDAD", "DOMINIO", "TIPO", "CLASE", "MOTOR", "CHASIS", "VIN", "CALIDAD"};

		boolean found = false;
		
		for(String label : labels) {
		  
			String[] words = line.split(" ");
			// Tolerance is 30% of the label length rounded down, e.g. 2 for CAPACIDAD and 0 for
			// AÑO. Each word longer than the label lowers it by one for that label's remaining
			// words, never below zero.
			int maxDistance = (int) Math.floor(label.length()*0.3);
	    	 
			for(String word : words) {
			   
				if(word.length()>label.length()) {
					if(--maxDistance<0) {
						maxDistance = 0;
					}
				}
				
				if(word.contains(label)
						|| (StringUtils.findSubstring(label, word, maxDistance) != null)) {
					// The break only leaves the word loop; later labels are still tried but cannot
					// clear found.
					found = true;
					break;
				}
			}

		}

		// A line with an ordinal sign º or ª counts as a label line even when no label matched.
		if(!found && (line.contains("º") || line.contains("ª"))) {
		   found = true;
		}
		
		return found;
		
    }

	/**
	 * Comparison is exact and case-sensitive, so "de" or "DE " returns false, and a null name
	 * throws.
	 */
	public static boolean isParticleName(String name) {
		String particles[]= {"DE","DEL","LA","LAS","LOS"};
		for (String particle : particles) {
			if (name.equals(particle)) {
				return true;
			}
		}
		return false;
	}

}
