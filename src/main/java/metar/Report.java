package metar;

/**
 * <code>Report</code> is the generic base class containing
 * sub concrete classes for each logical section of a report,
 * each with its own parse procedure.
 * 
 */
public class Report
{
	/**
	 * The <code>Report</code> constructor is empty because
	 * each sub concrete class performs its own actions 
	 * requiring different parameters.
	 */
	protected Report()
	{
	}

	/**
	 * If sub concrete classes parse a location range this is the
	 * starting position index in the string returned.
	 * 
	 * @param nStartIndex the current location start index in the buffer
	 * @param oBuffer the buffer from which group is parsed
	 * @param oStation object representing the station being parsed
	 * @return the next available output range start index
	 */
	public int parse( int nStartIndex,
			  StringBuilder oBuffer,
			  AWOS oStation )
    {
   	   // The default keeps no position and returns 0 whatever index is passed.
   	   return 0;
    }

	/**
	 * Sub concrete classes return the values parsed from the buffer;
	 * the default is a single empty value.
	 */
	public String[] parseString( int nStartIndex,
			  StringBuilder oBuffer,
			  AWOS oStation )
    {
		// One null entry, which AWOS.setValues stores as a missing value.
		String[] sResult = new String[1];	
       		return sResult;
    }

	/**
	 * Splits a word into letters with a leading empty entry, as <code>split("")</code> gave
	 * before Java 8; the parsers count their positions from it.
	 *
	 * @param sWord the word to split
	 * @return an empty entry followed by the word's letters
	 */
	protected static String[] splitLetters( String sWord )
	{
		String[] sLetters = (" " + sWord).split("");
		sLetters[0] = "";
		return sLetters;
	}
}
