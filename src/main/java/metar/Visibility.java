package metar;

/******************************************************************************
*                             Class for Visibility
*******************************************************************************/

public class Visibility extends Report
{
	Visibility()
	{
	}
	
	
	/*******************************************************************
	* This gets the visibility (returns string)
	********************************************************************/
	@Override
	public String[] parseString(int nStartIndex, StringBuilder oBuffer, AWOS oStation)
	{
		
		// sTempL is reused below for the preceding group, so it holds whichever word was split
		// last.
		String[] sTempL;				//for breaking up string to break into individual letters
		String[] sLetters;			//array of individual letters
		String[] sVisible;			
		
		// There is one result slot. It stays null if no word contains S followed by M, and each
		// later SM match overwrites it.
		sVisible=new String[1];
		Double dTemp=0.0;
		Double dTemp2=0.0;
		boolean notNum=false;

		
		String[] sWords = oBuffer.toString().split(" "); 			//This takes a string and splits each word and stores it in an array
		
		// Starting at word 1 keeps sWords[nCountWords-1] in range when the preceding group is read
		// as the whole-mile part.
		for(int nCountWords=1;nCountWords<sWords.length;nCountWords++) //each word in the array
		{
			
			sTempL = splitLetters(sWords[nCountWords]); //divide words up into letters
					
			// sLetters holds every element of the split after the first, so it is one shorter than
			// sTempL.
			sLetters=new String[sTempL.length-1];
			System.arraycopy(sTempL, 1, sLetters, 0, sTempL.length-1);
			
			// Stopping one short keeps sLetters[nCountLetters+1] in range for the M check.
			for (int nCountLetters = 0; nCountLetters < sLetters.length-1; nCountLetters++) //each letter in the word
			{
				//Find Vizibility // If the letter is S and the next letter is M
				if((sLetters[nCountLetters].equals("S"))&&(sLetters[nCountLetters+1].equals("M")))
				{
					
					//converts previous group to int

						sTempL = splitLetters(sWords[nCountWords-1]); //divide visibility group up into letters

						String[] sPreGroup=new String[sTempL.length-1];		//SET TO SAME SIZE AS LEF LETTERS.
						System.arraycopy(sTempL, 1, sPreGroup, 0, sTempL.length-1);	//We skip the first element so we dont count it
						// A preceding group that starts with M gives no value here, and the result
						// slot is set to null.
						if(sPreGroup[0].compareTo("M") != 0)			//If the previous group does not start with M
						{
							for(int nCountPrev=0;nCountPrev<sWords[nCountWords-1].length();nCountPrev++)
							{
								if(!isNum(sPreGroup[nCountPrev]))
								{
									notNum=true;
									break;
								}
							}
							if(!notNum)
							{
								// A two-character group such as 10 gives 1*10+0 = 10.0. Any other
								// length uses only its first character.
								if(sWords[nCountWords-1].length()==2)	//This is if vizibility is greater than 9  example:10
									dTemp2=Double.parseDouble(sPreGroup[0])*10+Double.parseDouble(sPreGroup[1]);
								else //Vizibility less than 10 example: 9
									dTemp2=Double.parseDouble(sPreGroup[0]);
							}

	 						// A group starting with M ends the whole parse at once with a null
	 						// result, so no later words are scanned.
	 						if (sLetters[0].equals("M")) //Less than the reported visibility (M1/4)
							{
	  							sVisible[0] = null;
								return sVisible;
							}
							// The fraction is read backwards from the S. One back is the
							// denominator, and the slash is two or three back.
							if ((sLetters.length < 8) && (sLetters.length >= 5)) //If there are between 5 and 7 letters
							{
								//Fraction Portion
								if(sLetters.length==6) //Example: 14/100
								{
	 								// If the slash is not two back, the denominator has two
	 								// digits. For example, 1/16 gives 1/(1*10+6) = 0.0625.
	 								if(isNum(sLetters[nCountLetters - 4]) && ((sLetters[nCountLetters - 2]).equals("/")))   //If next is number and next is /
										dTemp=(Double.parseDouble(sLetters[nCountLetters-4])*10+Double.parseDouble(sLetters[nCountLetters - 3]))/Double.parseDouble(sLetters[nCountLetters - 1]);
									else
										dTemp=Double.parseDouble(sLetters[nCountLetters-4])/(Double.parseDouble(sLetters[nCountLetters - 2])*10+Double.parseDouble(sLetters[nCountLetters - 1]));
							 	}
								else if ((sLetters[nCountLetters - 2].equals("/")))//Divides top number by the bottom
									dTemp = Double.parseDouble(sLetters[nCountLetters - 3])/Double.parseDouble(sLetters[nCountLetters - 1]);
								else if ((sLetters[nCountLetters - 3].equals("/"))) //gets large fraction
									dTemp = (Double.parseDouble(sLetters[nCountLetters-5]) * 10 + Double.parseDouble(sLetters[nCountLetters - 4]))/ (Double.parseDouble(sLetters[nCountLetters - 2]) * 10+ Double.parseDouble(sLetters[nCountLetters - 1]));
							}
							else if (sLetters.length < 5) 		//else if mile number is whole and not a fraction //if abs mile format
							{
								if(sLetters.length==3) 		//If mile portion is one (single)
									dTemp=Double.parseDouble(sLetters[nCountLetters-1]);
								else 				//If mile portion is two (double)
				
									dTemp=Double.parseDouble(sLetters[nCountLetters-2])*10+Double.parseDouble(sLetters[nCountLetters-1]); //gets larger number
							}
								
							// The whole-mile part from the preceding group is added to the
							// fraction, so 1 followed by 1/2 gives 1.5.
							dTemp2+=dTemp;

							//convert value back to string and store it		
							sVisible[0] = Double.toString(dTemp2);
						}
						else
							sVisible[0] = null;
				}
			}
		}

		return sVisible;
		
	}
	
	
	/***************************************************
	 * Check if string is an integer
	 ***********************************************************/
	
	public boolean isNum(String sValue)
	{
		try
		{
		    // Integer.parseInt throws NumberFormatException for null as well, so isNum(null)
		    // returns false. A leading sign is accepted.
		    Integer.parseInt(sValue);		//If this statement works the string is a number
		                                 
		}
		catch(NumberFormatException nfe)
		{
		   return false;
		}
	
		return true;
	}

	

}
