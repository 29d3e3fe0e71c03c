package metar;

/**
 * <code>DateTime</code> represents the Date Time group
 * from a report.  <code>DateTime</code> records the position
 * right after the end of the Date/Time group.
 */
public class DateTime extends Report
{

	/**
	 * A <code>DateTime</code> object is constructed when the
	 * report has a Date and Time Group.
	 */
	DateTime()
	{
	}

	/**
	 * Returns the index just past the "Z" ending the Date/Time group.
	 */
	public int parse( int nStartIndex,
			  StringBuilder oBuffer,
			  AWOS oStation )
    {
	nStartIndex = oBuffer.indexOf("Z", nStartIndex);

	// Steps past the "Z" and the following space. With no "Z", indexOf gives -1, so the result is
	// 1.
	nStartIndex = nStartIndex + 2;

    	return nStartIndex;
    }	
}
