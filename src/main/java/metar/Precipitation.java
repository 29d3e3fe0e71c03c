/*
 * Pulls up to three precipitation amounts from a report line and returns them as strings, each
 * four-digit amount divided by 100: slot 0 holds the one-hour "P" group, slot 1 the three-hour "6"
 * group and slot 2 the 24-hour "7" group. Each space-separated word is tested by its first letter
 * and the four characters after it, and a match fills its slot. The caller copies all three slots
 * into the station record, where a null slot is written as an empty field.
 */
package metar;

/**
 * <code>Precipitation</code> represents the Precipitation
 * group from a report.
 * 
 */
public class Precipitation extends Report
    {
	/**
	 * A <code>Precipitation</code> object is constructed when the
	 * report contains precipitation groups.
	 */
	Precipitation()
	{
	}

	/* This method parses out the precipitation measurements from the report */
  public String[] parseString( int nStartIndex,
                   StringBuilder oBuffer,
                   AWOS oStation )
    {
	int nWordsCount = 0, nLettersCount = 0;
	String[] sPrecip = new String[3];
	String[] sWords;
	double dTemp = 0;
	
      	// Unlike the other parsers, this one splits the whole line and does not stop at RMK.
      	sWords = (oBuffer.toString()).split(" ");

	// Word 0 is skipped. "P" plus four digits is the one-hour amount, and "6" or "7" plus four
	// digits the three- or 24-hour amount. Only a word's first letter can match, and a later match
	// overwrites.
	for (nWordsCount = 1; nWordsCount < sWords.length; nWordsCount++) 
	{
		String[] sTempL = splitLetters(sWords[nWordsCount]);
		// Dropping the leading empty entry from splitLetters puts the word's first letter at index
		// 0. An empty word from a double space gives an empty array, so the loop below does not
		// run.
		String[] sLetters = new String[sTempL.length - 1];
		
		System.arraycopy(sTempL, 1, sLetters, 0, sTempL.length - 1); 
		
		boolean bOneHour = false, bThreeHour = false, b24Hour = false;
		
		for (nLettersCount = 0; nLettersCount < sLetters.length - 1 && nLettersCount == 0; nLettersCount++)
		{
			try
			{
				// A word shorter than five letters can read past the array while its digits are
				// checked, as with "P01". The catch treats that as no group. "6///" still matches,
				// because the slash test never reads a fifth character.
				if (((sLetters[nLettersCount].equals("P")) &&  
						isNum(sLetters[nLettersCount + 1]) &&
						isNum(sLetters[nLettersCount + 2]) &&
						isNum(sLetters[nLettersCount + 3]) &&
						isNum(sLetters[nLettersCount + 4])))   
					bOneHour = true;
					
				else if ((sLetters[nLettersCount].equals("6") &&
						((isNum(sLetters[nLettersCount + 1]) &&
						isNum(sLetters[nLettersCount + 2]) &&
						isNum(sLetters[nLettersCount + 3]) &&
						isNum(sLetters[nLettersCount + 4])) ||
						((sLetters[nLettersCount + 1].equals("/")) &&
						(sLetters[nLettersCount + 2].equals("/")) &&
						(sLetters[nLettersCount + 3].equals("/"))))))
					bThreeHour = true;
				
				else if ((sLetters[nLettersCount].equals("7") &&
						((isNum(sLetters[nLettersCount + 1]) &&
						isNum(sLetters[nLettersCount + 2]) &&
						isNum(sLetters[nLettersCount + 3]) &&
						isNum(sLetters[nLettersCount + 4])) ||
						((sLetters[nLettersCount + 1].equals("/")) &&
						(sLetters[nLettersCount + 2].equals("/")) &&
						(sLetters[nLettersCount + 3].equals("/"))))))
					b24Hour = true;
				
			}
			catch (ArrayIndexOutOfBoundsException oException)
			{
				// index out of bounds - no group here
				bOneHour = false;
				bThreeHour = false;
				b24Hour = false;
			}
			
			if (bOneHour) 
			{
				sPrecip[0] = (sLetters[nLettersCount + 1] + sLetters[nLettersCount + 2]
							+ sLetters[nLettersCount + 3] + sLetters[nLettersCount + 4]);
				bOneHour = false;
			}   
			else if (bThreeHour) 
			{
				// Three slashes mark a missing amount, so the slot is set to null and is written
				// as empty.
				if (((sLetters[nLettersCount + 1].equals("/")) &&
				      (sLetters[nLettersCount + 2].equals("/")) &&
				      (sLetters[nLettersCount + 3].equals("/"))))
					sPrecip[1] = null;

				else 
					{
						sPrecip[1] = (sLetters[nLettersCount + 1] + sLetters[nLettersCount + 2]
							+ sLetters[nLettersCount + 3] + sLetters[nLettersCount + 4]);
					}

				bThreeHour = false;
			}
			   
			else if (b24Hour) 
			{
				if (((sLetters[nLettersCount + 1].equals("/")) &&
				      (sLetters[nLettersCount + 2].equals("/")) &&
				      (sLetters[nLettersCount + 3].equals("/"))))
					sPrecip[2] = null;

				else 
					{
						sPrecip[2] = (sLetters[nLettersCount + 1] + sLetters[nLettersCount + 2]
							+ sLetters[nLettersCount + 3] + sLetters[nLettersCount + 4]);
					}

				b24Hour = false;
			}      
		}   
    	}

	for (int nPrecip = 0; nPrecip < sPrecip.length; nPrecip++)
	{
		if (sPrecip[nPrecip] != null) 
		{
			// "P0012" gives 12 / 100 = "0.12", and "70125" gives "1.25".
			dTemp = Double.parseDouble(sPrecip[nPrecip]);
			dTemp = dTemp / 100;
			sPrecip[nPrecip] = Double.toString(dTemp);
		}
	}
	
	return(sPrecip);
   }
/**
 * True only when Integer.parseInt accepts the string. Callers pass single characters, so this
 * works as a digit test.
 */
public boolean isNum(String sValue) 
{
	try 
	{
		Integer.parseInt(sValue);
		return true;
	}

	catch (NumberFormatException nfe) 
	{
		return false;
	}
}
}
