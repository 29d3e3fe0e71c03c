package metar;

/**
 * <code>StationIdentifer</code> contains logic for parsing
 * the Station Identifier element of a METAR report. 
 * 
 */
public class StationIdentifier extends Report
{
	/**
	 * A <code>StationIdentifer</code> objet is constructed when the
	 * report has a group representing the Station Identifier.
	 */
	StationIdentifier()
	{
	}

	/**
	 * The Station Identifier group is four sequential characters.
	 */
	public int parse( int nStartIndex,
			  StringBuilder oBuffer,
			  AWOS oStation )
    {
	// Four characters, then adding 5 skips them and the following space. A shorter line throws
	// StringIndexOutOfBoundsException, which run logs.
	String sStationIdentifer = oBuffer.substring( nStartIndex, nStartIndex + 4 );
	// This also clears the station's values, so it must run before setValues.
	oStation.setStationId(sStationIdentifer);

		nStartIndex = nStartIndex + 5;

    	return nStartIndex;
    }	
}
