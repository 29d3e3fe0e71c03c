/*
 * Reads weather codes from the part of the line before RMK and reduces them to two numbers. Slot 0
 * holds a code that has a '-' or '+' sign before it, ranked by numPrecip. Slot 1 holds a code with
 * no sign, ranked by numVisible. parseString searches once for each two-letter code in the list,
 * and the character before it picks the lookup. A rank of 0 leaves the slot null, which the
 * caller's record writes as an empty field.
 */
package metar;

/**
 * <code>PresentWeather</code> represents the Present Weather
 * group from a report.
 *
 */
public class PresentWeather extends Report
    {
	
	/**
	 * A <code>Present Weather</code> object is constructed when the
	 * report contains a group representing the present weather.
	 */
	PresentWeather()
	{
	}

	/* This method parses out the present weather situation report of the report */
  public String[] parseString( int nStartIndex,
                   StringBuilder oBuffer,
                   AWOS oStation )
    {
	String[] sWeather = new String[2];
	int nCountSituation = 0, nTemp = 0;
	String sTempString = "", sTempString2 = "";
	String[] sSituation = {"UP", "SN", "SG", "RA", "DZ", "FZ", "IC", "PL", "GR", "BR", 
				"VA", "HZ", "PY", "FG", "BL", "FU", "SS", "DS", "PO", "DU", "SA"};
			
	nTemp = oBuffer.indexOf("RMK");

	if (nTemp != -1)
		sTempString2 = oBuffer.substring(0, nTemp);
	else
		sTempString2 = oBuffer.toString();



	for (nCountSituation = 0; nCountSituation < sSituation.length; nCountSituation++)
	{
		// The search starts at index 4, past the four-letter station identifier, which also keeps
		// nIndex - 1 in range. Only the first occurrence of each code is seen.
		int nIndex = sTempString2.indexOf(sSituation[nCountSituation], 4);

		if (nIndex != -1 ) 
		{
			// With a sign, three characters go to numPrecip, so "-RA" gives 10. Without one, two
			// letters go to numVisible, so "BR" gives 1 and "RA" gives 0. Each match replaces its
			// slot, so the last code in list order to reach a slot decides it, and a 0 result sets
			// it back to null.
			if (((sTempString2.charAt(nIndex - 1) == '-') || (sTempString2.charAt(nIndex - 1) == '+')))  
			{
				sTempString = ("" + sTempString2.charAt(nIndex - 1) + sTempString2.charAt(nIndex)
						+ sTempString2.charAt(nIndex + 1));
				sWeather[0] = ("" + numPrecip(sTempString));

			if (sWeather[0].equals("0"))
				sWeather[0] = null;

			}

			else
			{
				sTempString = ("" + sTempString2.charAt(nIndex) + sTempString2.charAt(nIndex + 1));
				nTemp = numVisible(sTempString);
				sWeather[1] = "" + nTemp;

			if (sWeather[1].equals("0"))
				sWeather[1] = null;

			}
		}
 		
	}
	return(sWeather);
    }

	/**
	 * Ranks a precipitation code from 4 to 15, grouped by type and then by intensity in the order
	 * '-', none, '+'. Any code not listed gives 0.
	 */
	public int numPrecip(String sPrecip)
	{
		int nRange = 0;
		
		if (sPrecip.equals("-UP")) 
			nRange = 4;
		
		else if (sPrecip.equals("UP")) 
			nRange = 5;
		
		else if (sPrecip.equals("+UP")) 
			nRange = 6;

		else if (sPrecip.equals("-SN") || (sPrecip.equals("-SG")))
			nRange = 7;

		else if (sPrecip.equals("SN") || (sPrecip.equals("SG")))
			nRange = 8;

		else if (sPrecip.equals("+SN") || (sPrecip.equals("+SG")))
			nRange = 9;
		
		else if (sPrecip.equals("-RA") || (sPrecip.equals("-DZ")))
			nRange = 10;

		else if (sPrecip.equals("RA") || (sPrecip.equals("DZ")))
			nRange = 11;
			
		else if (sPrecip.equals("+RA") || (sPrecip.equals("+DZ")))
			nRange = 12;

		else if (sPrecip.equals("-IC") || (sPrecip.equals("-PL")) || (sPrecip.equals("-GR")) ||
				(sPrecip.equals("-GR")) || (sPrecip.equals("-GS")) || (sPrecip.equals("-FZ")))
			nRange = 13;

		else if (sPrecip.equals("IC") || (sPrecip.equals("PL")) || (sPrecip.equals("GR")) ||
				(sPrecip.equals("GR")) || (sPrecip.equals("GS")) || (sPrecip.equals("FZ")))
			nRange = 14;

		else if (sPrecip.equals("+IC") || (sPrecip.equals("+PL")) || (sPrecip.equals("+GR")) ||
				(sPrecip.equals("+GR")) || (sPrecip.equals("+GS")) || (sPrecip.equals("+FZ")))
			nRange = 15;
			
		return (nRange);
	}

	/**
	 * Maps the listed codes to 1, 4, 6, 7 or 10, and any other code to 0.
	 */
	public int numVisible(String sVisible)
	{
		int nRange = 0;

		if (sVisible.equals("BR") || (sVisible.equals("VA")) || (sVisible.equals("HZ"))
				|| (sVisible.equals("PY")))
			nRange = 1;
			
		else if (sVisible.equals("FG"))
			nRange = 4;
				
		else if (sVisible.equals("BL") || (sVisible.equals("SN")))
			nRange = 6;
						
		else if (sVisible.equals("FU"))
			nRange = 7;

		else if (sVisible.equals("SS") || (sVisible.equals("DS")) || (sVisible.equals("PO"))
				|| (sVisible.equals("DU")) || (sVisible.equals("SA")))
			nRange = 10;
		
		return(nRange);
	}


}
