package metar;

import java.io.Writer;

/**
 * One output row per report: station id, a per-station sensor index, the timestamp, then the
 * parsed values. A missing value is held as NEGATIVE_INFINITY.
 */
public class AWOS
{
  public static int WIND_DIR_AVG = 0;
  public static int WIND_SPD_AVG = 1;
  public static int WIND_SPD_GUST = 2;
  public static int WIND_DIR_GUST = 3;
  public static int VISIBILITY = 4;
	public static int TEMP_AIR = 5;
	public static int TEMP_DEW = 6;
	public static int PRESSURE_AIR = 7;
	public static int RADIATION_TOTAL= 8;

  // HEADER is the header that will appear on the output file
  //  In:  none
  //  Out: String header columns
  // MOD:  none
  public static String[] HEADER
  = { "Rpuid",
	    "Senid",
	    "DtTm",
	    "windSensorAvgDirection",
	    "windSensorAvgSpeed",
	    "windSensorGustSpeed",
      "windSensorGustDirection",
      "essVisibility",
      "essAirTemperature",
      "essDewpointTemp",
      "essAtmosphericPressure",
      "essPrecipSituation",
      "essVisibilitySituation",
      "essPrecipitationOneHour",
      "essPrecipitationThreeHours",
      "essPrecipitation24Hours\n"
    };

  private boolean m_bSameStationId; // true indicates consecutive reports from one station
  private boolean m_bSameTimestamp;
  private int m_nSensorIndex;       // increments while readings are from the same station
  private String m_sStationId       // The station identifer
    = "";
  private String m_sTimestamp       // The time of the reading
    = "";
  private Double m_dValues[]        // A record of values
    = new Double[13];

	/**
	 * An instance of <code>AWOS</code> constructed in this manner represents
	 * one station, on one day, with one measurement.
	 */
  AWOS()
  {
    // Every slot starts as missing, so a row written before setValues has empty value fields.
    clearValues();
  }

  // writeHeader
  //  In:  Writer oFileWriter
  //  Out: none
  // MOD:  none
  //      HEADER is written to oFileWriter
  static void writeHeader( Writer oFileWriter ) throws Exception
  {
    // Entries are joined with commas. The last entry carries its own newline, so the header ends
    // its line here.
    for( int nIndex = 0; nIndex < HEADER.length; nIndex++ )
    {
      if( nIndex > 0 )
      {
        oFileWriter.write( "," );
      }

      oFileWriter.write( HEADER[nIndex] );
    }
  }

  // clearValues
  //  In: none
  //  Out: none
  // MOD: values are set to NEGATIVE_INFINITY
  private void clearValues()
  {
		for( int nIndex = 0; nIndex < m_dValues.length; nIndex++ )
    {
      m_dValues[nIndex] = Double.NEGATIVE_INFINITY;
    }
  }

  // setStationId - save id of station searching non-consecutive stations
  //  In:  sStationId
  //  Out: none
  // MOD:  see above
  void setStationId( String sStationId )
  {
    // Call setTimestamp first. The index stays at 0 unless both station and timestamp match the
    // previous record; a second record for one station at one time gets index 1.
    m_bSameStationId = m_sStationId.compareTo( sStationId ) == 0;

    if ( ! m_bSameStationId || ! m_bSameTimestamp)
    {
      m_nSensorIndex = 0;
    }
    else
    {
      m_nSensorIndex++;
    }

    m_sStationId = sStationId;

    // Clearing here means setValues must follow setStationId for the same record, or its values
    // are lost.
    clearValues();
  }

  // setTimestamp - add timestamp on station
  //  In:  sTimeStamp
  //  Out: none
  // MOD:  see above
  void setTimestamp( String sTimestamp )
  {
    m_bSameTimestamp = m_sTimestamp.compareTo( sTimestamp ) == 0;
    m_sTimestamp = sTimestamp;
  }

  // setValues - add readings
  //  In:  sValues is an array of strings converted to doubles
  //  Out: none
  // MOD:  m_dValues is updated
  void setValues( String[] sValues  )
  {
    // Null entries become missing. A non-numeric string throws NumberFormatException, and more
    // than 13 entries throw ArrayIndexOutOfBoundsException. Slots past sValues.length keep the
    // marker from the last clear.
    for( int nIndex = 0; nIndex < sValues.length; nIndex++ )
    {
      if(sValues[nIndex] == null)
			{
	 		m_dValues[nIndex] = Double.NEGATIVE_INFINITY;
        }
			else 
			{
				m_dValues[nIndex] = Double.parseDouble( sValues[nIndex] );
			}
		}
  }

  // writeValues
  //  In: Writer oFileWriter
  //  Out: none
  // MOD: one line is added to oFileWriter
  void writeValues( Writer oFileWriter ) throws Exception
  {
    oFileWriter.write( m_sStationId );
    oFileWriter.write( "," );
    oFileWriter.write( Integer.toString( m_nSensorIndex ) );
    oFileWriter.write( "," );
    oFileWriter.write( m_sTimestamp );

		Double dValue = Double.NaN;

    for( int nIndex = 0; nIndex < m_dValues.length; nIndex++ )
    {  
			oFileWriter.write( "," );

			dValue = m_dValues[nIndex];

			// A missing slot still gets its comma, so the field is empty and later columns keep
			// their positions.
			if (dValue != Double.NEGATIVE_INFINITY) // write negatives but not -INF
		    {
				oFileWriter.write( Double.toString(dValue) );
			}
		}

    oFileWriter.write( "\n" );
  }
}
