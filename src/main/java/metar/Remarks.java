package metar;

/**
 * <code>Remarks</code> represents the remarks section of
 * a report.
 * 
 */
public class Remarks extends Report
{
	/**
	 * A <code>Remarks</code> object is constructed when the
	 * remainder of the report is part of the remarks section.
	 */
	Remarks()
	{
	}
}
