package metar;

/******************************************************************************
*                             Class for Wind
*******************************************************************************/

public class Wind extends Report
{
	Wind()
	{
	}
	
	/*******************************************************************
	* This gets the winds (returns string array for direction, speed,
	* gust, variable direction)
	********************************************************************/
	@Override
	public String[] parseString(int nStartIndex, StringBuilder oBuffer, AWOS oStation)
	{
		// nIndex is reused as the slot counter in the final clean-up loop.
		int nPosition, nNumWindSpeed=0, nIndex=0;
		boolean foundGVar=false,trueLeft=false,trueRight=false,bSearchDone=false;

		String[] sLetters;
		// Each slot is left null when its part is absent, unreadable or not a plain integer.
		String[] sWind=new String[4];// direction, speed, gust, variable direction
		
		String[] sWords = oBuffer.toString().split(" "); //This takes a string and splits each word into an array deliminating by space
		
		// Parses the METAR for winds.  This code must make a couple of assumptions.
		// One, the wind direction and speed is always followed by the letters KT (Knots).
		// Two, that the wind direction always begins at the 3rd index.
		
		int nIndexWundergroundFirst=3;

	 	// Remarks after RMK are never scanned. Starting at word 1 keeps sWords[nCountWords-1] in
	 	// range.
	 	for(int nCountWords=1 ; nCountWords<sWords.length    && sWords[nCountWords].compareTo("RMK")!=0 ;nCountWords++) //wind direction, speed, length (letters) put into array of words
		{
			sLetters = splitLetters(sWords[nCountWords]); //each letter of each word
						
			// Stopping one short keeps sLetters[nPosition+1] in range for the KT test.
			for (nPosition = 0; nPosition < sLetters.length-1; nPosition++) // for each letter
			{
 				if (sLetters[nPosition].equals("K") && sLetters[nPosition+1].equals("T")) //If the letter is K and the next letter is T
				{
					//Set the winds to a seperate array to return and this is done by finding where the knots marker
					if(sWords[nCountWords].length()==7) //normal
   						sWind[0]= sLetters[0] + sLetters[1] + sLetters[2] + sLetters[3];
					else if((sWords[nCountWords].length()==2) && sWords[nCountWords-1].length()==5) //Formatted for the inconsistant one in there with two spaces in the middle and speed is on diffrent line than wind direction
					{
						//if it == 2 then wind is two space sepperate wind direction and word.length-1 == 5 means vrb occurs
						sLetters = splitLetters(sWords[nCountWords-1]);
						sWind[0]= sLetters[1] + sLetters[2] + sLetters[3];
						// With nPosition at 6, the no-gust branch computes 6-1-3 = 2 digits and
						// reads the speed from positions 4 and 5 of the preceding word.
						nPosition=6; 			//This is because we we need to increase it to jump 6 letters
					}
					else
						sWind[0]= sLetters[1] + sLetters[2] + sLetters[3];

					//for gusts with variable 
					for(int nTempIndex = 0; nTempIndex < sLetters.length-1; nTempIndex++) 
					{
						// If a word holds several G letters, the last one sets nIndex.
						if(sLetters[nTempIndex].equals("G"))
						{
							foundGVar=true;
							nIndex=nTempIndex;
						}
					}
					if(foundGVar) //if we found G the we put it to a variable to store it
					{
						// The gust is taken as exactly the two characters after G.
						sWind[2]= sLetters[nIndex+1] + sLetters[nIndex+2]; //We store the gust into a different array
						// The speed length is the G position minus 1 minus 3. For example, a G at
						// 6 gives 2 digits, read from 4 and 5, and a G at 7 gives 3.
						nNumWindSpeed=nIndex-1-nIndexWundergroundFirst; //if there was a gust then there is a period so we substract 1 
  						if(nNumWindSpeed==2) 				//Double digit wind
							sWind[1] = sLetters[nIndex-2] + sLetters[nIndex-1];
						else						//tripple digit wind
							sWind[1] = sLetters[nIndex-3] + sLetters[nIndex-2] + sLetters[nIndex-1];
					}
					else //NO GUST
					{
						// Without a gust, the speed length is counted back from the K instead. A K
						// at 6 gives 2 digits, and a K at 7 gives 3.
						sWind[2]=null;
						nNumWindSpeed=nPosition-1-nIndexWundergroundFirst;
						if(nNumWindSpeed==2) 		//Double digit wind
							sWind[1] = sLetters[nPosition - 2] + sLetters[nPosition - 1];
						else  				//tripple digit wind
							sWind[1] = sLetters[nPosition - 3] + sLetters[nPosition - 2]+ sLetters[nPosition - 1]; 
						//This is checked if the metar is calm because we didnt put in wind speed VRB is for example 040VRB03KT
						if(sLetters[nPosition - 3].compareTo("B")==0)
							sWind[1]=null;
					}
					//Calm winds: set the direction to 000
					if(sWind[0].compareTo("E00")==0 || sWind[0].compareTo("VP0")==0) //E01 aint calm
						sWind[0]= "000";
					//Variable is NULL in Array //Because you can NOT have variable WIND direction
					if(sWind[0].compareTo("VRB")==0)	
						sWind[0]= null;
				}
					
				//Check for the variable direction group (e.g. 180V240)
				if(sWords[nCountWords].length()==7&&sLetters[nPosition].equals("V") && !bSearchDone)
				{
					// Only a 7-character word with a digit on each side of V counts as the
					// variable group. The first such word wins.
					String[] sDigits = new String[]{"0","1","2","3","4","5","6","7","8","9"};
					
					for(int nCountNum=0;nCountNum<sDigits.length;nCountNum++)
					{
						if(sLetters[nPosition-1].equals(sDigits[nCountNum]))	
							trueLeft=true;
						if(sLetters[nPosition+1].equals(sDigits[nCountNum]))
							trueRight=true;
						if(trueLeft&&trueRight)
						{
							sWind[3]=sWords[nCountWords];
							bSearchDone=true;
						}
						else
							sWind[3]=null;
					}
					// The flags are cleared so that the next V is judged on its own neighbours.
					trueLeft=false;
					trueRight=false;
				}
			}
			
			// Until a variable group is found, slot 3 is cleared after every word.
			if(!bSearchDone)
				sWind[3]=null;
		}
		
		if(sWind[3]!=null)
		{
			boolean bFoundV=false;
			String sGustNums[] = sWind[3].split("");
			// Everything up to the first V is dropped and later V letters are skipped, so 180V240
			// becomes 240.
			sWind[3]="";
			for(int nCountGustNums=0;nCountGustNums<sGustNums.length;nCountGustNums++)
			{
				if(sGustNums[nCountGustNums].compareTo("V")!=0&&(!bFoundV))
				{
				}
				if(sGustNums[nCountGustNums].equals("V"))
					bFoundV=true;
				if(sGustNums[nCountGustNums].compareTo("V")!=0&&(bFoundV))
					sWind[3]+=sGustNums[nCountGustNums];
			}
		}
		
		//Missing values are reported as slashes
		if((sWind[0]!=null)&&(sWind[1]!=null))
		{
			// These slash checks run only when both direction and speed are set. Otherwise the
			// isNum pass below clears them.
			if(sWind[0].equals("///"))
				sWind[0]=null;
			if(sWind[1].equals("//"))
				sWind[1]=null;	
		}
		
		//check if numbers, If we find a non number we know that we passed the wind
		for(nIndex=0; nIndex<4; nIndex++)
			if (!isNum(sWind[nIndex]))
				sWind[nIndex] = null;
		
		// After the isNum pass, each slot holds an integer string such as 000 or 15, or null.
		return sWind;
		
	}
	
	/***************************************************
	 * Check if string is an integer
	 ***********************************************************/
	
	public boolean isNum(String sValue)
	{
		try
		{
		    Integer.parseInt(sValue);
		    
		}
		catch(NumberFormatException nfe)
		{
		   return false;
		}
	
		return true;
	}

	

}
