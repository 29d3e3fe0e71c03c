package metar;

/**
 * <code>Altimeter</code> represents the altimeter setting
 * from a report.
 *
 */
public class Altimeter extends Report
{
	/**
	 * An <code>Altimeter</code> object is constructed when the
	 * report contains an altimeter group.
	 */
	Altimeter()
	{
	}

	/* This method parses out the altimeter (pressure) of the report*/	
  public String[] parseString( int nStartIndex, 
			    StringBuilder oBuffer,
			    AWOS oStation )
   {
	String[] sPressure = new String[1];
	String[] sWords;
	double dTemp = 0;
	int nTemp = 0;
	
	// Only the text before the remarks marker is searched.
	nTemp = oBuffer.indexOf( "RMK" );
	
	if ( nTemp != -1 )
	{
		sWords = (oBuffer.toString().substring(0, nTemp)).split(" ");
	}
	else
	{
	   sWords = (oBuffer.toString()).split(" ");
	}   
     
	// Word 0 is skipped. Each later word is scanned for "A" followed by four digits, and a later
	// match overwrites an earlier one.
	for (int nCountWords = 1; nCountWords < sWords.length; nCountWords++) 
	{
		String[] sTempL = splitLetters(sWords[nCountWords]);
		String[] sLetters = new String[sTempL.length - 1];
		
		System.arraycopy(sTempL, 1, sLetters, 0, sTempL.length - 1); 
		
		boolean bIsGroup = false;
		
		for (int nCountLetters = 0; nCountLetters < sLetters.length - 1; nCountLetters++)
		{
			if (((sLetters[nCountLetters].equals("A")) &&  
						isNum(sLetters[nCountLetters + 1]) &&
						isNum(sLetters[nCountLetters + 2]) &&
						isNum(sLetters[nCountLetters + 3]) &&
						isNum(sLetters[nCountLetters + 4])))   
				bIsGroup = true;
		
			if (bIsGroup) 
			{
				sPressure[0] = (sLetters[nCountLetters+1] + sLetters[nCountLetters+2] + 
							sLetters[nCountLetters+3] + sLetters[nCountLetters+4]);
				
				bIsGroup = false;
			}   
      		}   
   	}
	
	for (int nCountPressure = 0; nCountPressure < sPressure.length; nCountPressure++)
	{
		if (sPressure[nCountPressure] != null)
		{
			// The digits are hundredths: "A3012" gives 3012 / 100 = 30.12. With no group the
			// single entry stays null.
			dTemp = Double.parseDouble(sPressure[nCountPressure]);
			dTemp = dTemp / 100;
			sPressure[nCountPressure] = Double.toString(dTemp);
		}
		
	}
	return(sPressure);
    }

/**
 * <code>isNum</code> determines whether the String
 * passed to it is a whole number or not.
 * 
 * @param sIsNum the String for analysis as a number
 * @return true if the string is a whole number
 */
    public boolean isNum(String sIsNum) 
    {
	// True only for text Integer.parseInt accepts; here it is given single characters.
	try 
	{
		Integer.parseInt(sIsNum);
		return true;	
	} 
	catch (NumberFormatException nfe)   
	{    
		return false;  
	}    
    }   
}
