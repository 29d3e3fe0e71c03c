package metar;

/**
 * <code>ReportModifier</code> contains logic for parsing
 * the Report Modifier element of a METAR report.
 * 
 */
public class ReportModifier extends Report
{
	/**
	 * A <code>ReportModifier</code> object is constructed when the
	 * report optionally contains an AUTO or COR indicator.
	 */
	ReportModifier()
	{
	}

	/**
	 * Advances the index past an "AUTO" or "COR" indicator
	 * when one is present.
	 */
	public int parse( int nStartIndex,
			  StringBuilder oBuffer,
			  AWOS oStation )
    {
	int nOffset = 0;

      // Searches from nStartIndex to the end of the line, not only at it. Offsets cover the word
      // and its space, 5 for "AUTO " and 4 for "COR ", and with both present COR wins.
      if (oBuffer.indexOf( "AUTO", nStartIndex ) >= 0)
      {
        nOffset = 5;
      }

      if (oBuffer.indexOf( "COR", nStartIndex ) >= 0)
      {
        nOffset = 4;
      }
     	return (nStartIndex + nOffset);
    }		
}
