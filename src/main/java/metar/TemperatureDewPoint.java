/*
 * Finds the temperature/dew point group among the words before RMK and returns two signed
 * whole-number strings, slot 0 the temperature and slot 1 the dew point, with an 'M' turned into
 * '-'. Every word but the first is scanned for a '/' with two digits before it, and the word's
 * length and the letters around the slash pick the layout. A later matching word overwrites an
 * earlier one. A match that runs out of letters sets both slots to null.
 */
package metar;

/**
 * <code>TemperatureDewPoint</code> represents the Temperature
 * Dew Point element of a METAR report.
 */
public class TemperatureDewPoint extends Report
    {
	/**
	 * A <code>TemperatureDewPoint</code> object is constructed
	 * when the report contains a group representing the
	 * temperature and dew point.
	 */
	TemperatureDewPoint()
	{
	}
	
	/* parse out the temperature and dew point from the METAR report and return them in a String[] */
public String[] parseString( int nStartIndex,
                   StringBuilder oBuffer,
                   AWOS oStation )
    {
        int nTemp = 0;
	String[] temps = new String[2];
	String[] sWords;
	nTemp = oBuffer.indexOf("RMK");
	
	if (nTemp != -1) 
	{
		sWords = (oBuffer.toString().substring(0, nTemp)).split(" ");
	}
	else 
	{
		sWords = (oBuffer.toString()).split(" ");
	}	
		
	for (int nWord = 1; nWord < sWords.length; nWord++) 
	{ 
		boolean isGroup = false;
		// The empty entry at index 0 puts the letters at 1..length, and isNum("") is false. So a
		// slash in the first two positions fails the digit test before any index can go negative.
		String[] sLetters = splitLetters(sWords[nWord]);
		
		for (int nLetter = 1; nLetter < sLetters.length; nLetter++) 
		{
			// The first test takes words of five to seven letters with digits or 'M' after the
			// slash. The second takes three- or four-letter words without looking past the slash.
			if (sLetters[nLetter].equals("/") && (sWords[nWord].length() > 4 && 
							sWords[nWord].length() < 8) &&
						isNum(sLetters[nLetter - 1]) &&
						isNum(sLetters[nLetter - 2]) &&
						(isNum(sLetters[nLetter + 1]) && isNum(sLetters[nLetter + 2])
						 || sLetters[nLetter + 1].equals("M")))   
				isGroup = true;
			
			else if (sLetters[nLetter].equals("/") &&
						isNum(sLetters[nLetter - 1]) &&
						isNum(sLetters[nLetter - 2]) && 
						(sWords[nWord].length() == 4 || sWords[nWord].length() == 3))
				isGroup = true;
									
			if (isGroup) 
			{
				try
				{
					if ((isNum(sLetters[nLetter + 1]))) 
					{
						// With a digit after the slash, "M12/05" gives -12 and 05, and "12/05"
						// gives 12 and 05.
						if (sWords[nWord].length() == 6) 
						{
							temps[0] = ("-" + sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = (sLetters[nLetter + 1] + sLetters[nLetter + 2]);	
						}

						else if (sWords[nWord].length() == 4)
						{
							if (sLetters[nLetter - 2].equals("M"))
							{
								temps[0] = ("-" + sLetters[nLetter - 1]);
								temps[1] = (sLetters[nLetter + 1]);
							}
						}

						else 
						{
							temps[0] = (sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = (sLetters[nLetter + 1] + sLetters[nLetter + 2]);
						}
					}

					else 
					{
						// With 'M' after the slash, "M12/M05" gives -12 and -05, and "M12/M5"
						// gives -12 and -5. "12/M5" gives 12 and -5, "12/M05" gives 12 and -05,
						// and "12/MM" leaves the dew point null.
						if (sWords[nWord].length() == 7)
						{ 
							temps[0] = ("-" + sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = ("-" + sLetters[nLetter + 2] + sLetters[nLetter + 3]);
						}
						
						else if (sWords[nWord].length() == 6 && sLetters[nLetter - 3].equals("M"))
						{	
							temps[0] = ("-" + sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = ("-" + sLetters[nLetter + 2]);
						}

						else if (sLetters[nLetter + 1].equals("M") && 
							sLetters[nLetter + 2].equals("M")) 
						{
							temps[0] = (sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = (null);
			
						}

						else if (sWords[nWord].length() == 5)
						{
							temps[0] = (sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = ("-" + sLetters[nLetter + 2]);
						}
						
						else 
						{ 
							temps[0] = (sLetters[nLetter - 2] + sLetters[nLetter - 1]);
							temps[1] = ("-" + sLetters[nLetter + 2] + sLetters[nLetter + 3]);
						}
					}
					
					isGroup = false; 
				}
				catch (ArrayIndexOutOfBoundsException oException)
				{
					// Reached when the slash ends the word, as in "12/", or when an 'M' after it
					// is the last letter, as in "12/M". Both values are cleared.
					temps[0] = null;
					temps[1] = null;
				}
			}
		}
	}
 		return(temps);
    }

	/**
	 * True only when Integer.parseInt accepts the string, so a single character passes only if it
	 * is a digit.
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
