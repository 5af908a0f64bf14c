package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.Calendar;

public abstract class MRZParser extends Parser
{
	/**
	 * Set only when the constructor receives an IDCardsCorrections; stays null otherwise and with
	 * the no-arg constructor.
	 */
	private IDCardsCorrections idCardsCorrections;

	public MRZParser() {}

	public MRZParser(IDDocumentCorrections documentCorrections)
	{
		super();
		if (documentCorrections instanceof IDCardsCorrections)
		{
			this.setIdCardsCorrections((IDCardsCorrections) documentCorrections);
		}
	}

	public IDCardsCorrections getIdCardsCorrections()
	{
		return this.idCardsCorrections;
	}

	public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections)
	{
		this.idCardsCorrections = idCardsCorrections;
	}

	public static final String MRZ_PADDING = "<";

	/**
	 * Calculates the value of the control digit for the given <code>value</code>
	 * string.
	 */
	private static int calculateControlDigit(String value)
	{
		// Weights 7, 3, 1 repeat by position. Example: "12" gives 1*7 + 2*3 = 13, so the digit is
		// 3. Letters count as c - 65 here, so 'A' counts 0.
		int[] w =
		{ 7, 3, 1 };
		int chk = 0;
		char c;
		int i, v, wi;

		for (i = 0; i < value.length(); i++)
		{
			c = value.charAt(i);
			v = c;
			wi = i % 3;

			if (Character.isDigit(c))
			{
				v -= 48;
			}
			else if (Character.isLetter(c))
			{
				// Letters are offset from 'A' (65)
				v -= 65;
			}
			else
			{
				// Any character other than digits and letters is ignored
				continue;
			}

			chk += v * w[wi];
		}

		return chk % 10;
	}

	/**
	 * Returns -1 for any character outside the accepted alphabet, which never equals a
	 * single-digit control string.
	 */
	private static int calculateControlDigitV2(String value)
	{
		String v = value.toUpperCase().trim();
		int result = 0;

		for (int i = 0; i < v.length(); i++)
		{
			int sum = v.charAt(v.length() - i - 1);
			int pos = "0123456789ABCDEFGHIJKLMNOPQRSTUVYWXZ_".indexOf(sum);
			if (pos < 0)
			{
				return -1;
			}
			sum = sum - 48;

			// Every other character from the right is doubled, subtracting 9 when it exceeds one digit
			if ((i % 2) == 0)
			{
				// From the right, positions 0, 2, 4... are doubled, and 9 is taken off when the
				// double passes 9. Example: 7 gives 14 - 9 = 5. Letters also go through c - 48
				// before this step.
				sum = sum * 2 - sum / 5 * 9;
			}

			result += sum;
		}

		// Ten's complement of the sum. Example: a sum of 23 gives (10 - 3) % 10 = 7, and a sum of
		// 20 gives 0.
		return (10 - (Math.abs(result) + 10) % 10) % 10;
	}

	/**
	 * Returns {@code x} modulo 10, using 10 instead of 0.
	 */
	public static final int f(int x)
	{
		int res = (x % 10);
		return (res != 0 ? res : 10);
	}

	/**
	 * Result lies in 1..10, so a control string "10" can match. Characters are taken as c - '0',
	 * letters included.
	 */
	private static int calculateControlDigitV3(String value)
	{
		int y = 10;

		for (int i = 0; i < value.length(); i++)
		{
			y = f(y + (value.charAt(i) - '0'));
			// The value is doubled mod 11 after f, so y stays in 0..10 between steps.
			y = (y * 2 % 11);
		}

		return (10 - (Math.abs(y) + 10) % 10) % 10 + 1;
	}

	public static boolean controlDigitIsCorrect(String value, String controlDigit)
	{
		int cd = calculateControlDigit(value);
		return String.valueOf(cd).equalsIgnoreCase(controlDigit);
	}

	public static boolean controlDigitIsCorrectWithV2(String value, String controlDigit)
	{
		// Tries the weighted check first and falls back to V2 only on a mismatch, so either scheme
		// can validate.
		int cd = calculateControlDigit(value);
		if (!String.valueOf(cd).equalsIgnoreCase(controlDigit))
		{
			cd = calculateControlDigitV2(value);
		}
		return String.valueOf(cd).equalsIgnoreCase(controlDigit);
	}

	public static boolean controlDigitIsCorrectV3(String value, String controlDigit)
	{
		int cd = calculateControlDigitV3(value);

		return String.valueOf(cd).equalsIgnoreCase(controlDigit);
	}

	// Accept lines slightly shorter (-2) or longer (+5) than expected
	protected boolean validLength(String line, int expectedLength)
	{ return (line.length() >= expectedLength - 2) && (line.length() <= expectedLength + 5); }

	protected boolean validDate(String strDay, String strMonth, String strYear)
	{
		try
		{
			int day = Integer.parseInt(strDay);
			int month = Integer.parseInt(strMonth);
			int year = Integer.parseInt(strYear);

			Calendar c = Calendar.getInstance();
			// A non-lenient calendar makes getTime throw on out-of-range values, such as a day 31
			// in month 4, which turns into false here.
			c.setLenient(false);
			c.set(year, month - 1, day);
			c.getTime();
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	protected boolean validDate(String strDay, String strMonth, String strYear, MobbScanDocumentType documentType)
	{
		try
		{
			int day = Integer.parseInt(strDay);
			int month = Integer.parseInt(strMonth);
			int year = Integer.parseInt(strYear);

			Calendar c = Calendar.getInstance();
			c.setLenient(false);
			c.set(year, month - 1, day);
			c.getTime();

			// Only for ESPIDCard types, years more than 10 ahead of the current year are rejected
			// unless the year is 9999.
			if (documentType != null && documentType.toString().contains("ESPIDCard"))
			{
				Calendar now = Calendar.getInstance();
				int currentYear = now.get(Calendar.YEAR);
				int expirationYear = Integer.parseInt(strYear);
				if (expirationYear != 9999 && expirationYear - currentYear > 10)
				{
					return false;
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	/**
	 * Joins the three MRZ lines, with each missing or empty line replaced by lineLength padding
	 * characters so the later lines keep their offsets. Only line 3 has accents removed.
	 */
	protected void composeMRZLines(IDDocumentHelper helper, int lineLength)
	{
		String fillLine = "";
		for(int index = 0; index < lineLength; index ++)
		{
			fillLine += MRZ_PADDING;
		}

		StringBuffer mrz = new StringBuffer("");

		if(helper.getMrzLine1() != null && helper.getMrzLine1().length() > 0)
		{
			mrz.append(helper.getMrzLine1());
		}else
		{
			mrz.append(fillLine);
		}

		if(helper.getMrzLine2() != null && helper.getMrzLine2().length() > 0)
		{
			mrz.append(helper.getMrzLine2());
		}else
		{
			mrz.append(fillLine);
		}

		if(helper.getMrzLine3() != null && helper.getMrzLine3().length() > 0)
		{
			mrz.append(StringCorrections.removeAccents(helper.getMrzLine3(), helper.getNationality()));
		}else
		{
			mrz.append(fillLine);
		}

		// Save the mrz lines
		helper.setMrz(mrz.toString());
	}

	protected boolean isEmpty(String returnTest)
	{
		return (returnTest == null || returnTest.length() == 0);
	}

	/**
	 * Check if the {@code personalNumber} corresponds to the {@code MobbScanDocumentType}.
	 * Currently every personal number is accepted.
	 *
	 * @param personalNumber    {@code String} containing the personal number
	 * @param documentType      {@code MobbScanDocumentType} of the document
	 * @return {@code boolean} saying if personal number format is correct or not
	 */
	protected boolean personalNumberFormatIsCorrect(String personalNumber, MobbScanDocumentType documentType)
	{
		switch(documentType)
		{
			default:
				break;
		}

		return true;
	}

	protected static boolean documentNumberFormatException(IDDocumentHelper helper)
	{
		// Documents issued by NLD (or, without issuing state, with NLD nationality) are treated as exceptions
		return (helper.getIssuingState() != null ? helper.getIssuingState().equals("NLD") : helper.getNationality() != null && helper.getNationality().equals("NLD"));
	}

	/**
	 * Check if the result of the linear words search in data base (levenshtein search) is -1 ranking, 100 distance and no result.
	 *
	 * @param levenshteinResult the result of the levenshtein search
	 * @return {@code boolean} saying if name was not found or not.
	 *
	 */
	protected boolean nameNotFoundOnDB(LevenshteinResult levenshteinResult)
	{
		// True only when distance is 100, ranking is -1 and the result is null, all three
		// together.
		return !(levenshteinResult.getDistance() != 100 || levenshteinResult.getRanking() != -1 || levenshteinResult.getResult() != null);
	}
}
