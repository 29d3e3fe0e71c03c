package metar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class METAR implements Runnable
{
  private String m_sInputFilename;
  private String m_sOutputFilename;

	/**
	 * run depends on this order. The first three advance the read position, and the results of the
	 * rest are copied into fixed slots, so reordering shifts columns.
	 */
	Report[] m_oReports = {new StationIdentifier(), new DateTime(), 
			new ReportModifier(), new Wind(), new Visibility(),
			new TemperatureDewPoint(), new Altimeter(),
			new PresentWeather(),
			new Precipitation()};

  private AWOS m_oStation = new AWOS();

  // constructor is private to force creation with filenames
  private METAR()
  {
  }

  // METAR - constructs METAR object
  //  In:  String sInputFilename  - input file name
  //       String sOutputFilename - output file name
  //  Out: none
  // MOD: none
  public METAR( String sInputFilename, String sOutputFilename )
  {
    m_sInputFilename = sInputFilename;
    m_sOutputFilename = sOutputFilename;
  }

  // run - reads in METAR reports and writes to a csv file
  // In:  none
  // Out: none
  // MOD: sets up files and then parses each report
  public void run()
  {
   int nStartIndex = 0;

	// holds the line being read
    StringBuilder oBuffer = new StringBuilder();
    // The output file is closed, and what it holds written out, even when the input can't be read.
    try (BufferedWriter oOutputFile = new BufferedWriter(new FileWriter( m_sOutputFilename)))
    {
      AWOS.writeHeader(oOutputFile);

      FileReader oInputFile = new FileReader(m_sInputFilename);
      // Lines of the record still to read after the timestamp line: the report and one trailing
      // line. The catch block skips whatever is left, so the next loop starts on a timestamp.
      int nCurrentLine = 2;

      while (readLine(oBuffer, oInputFile) >= 0)
      {
        try
        {
				// Must come before the station parser, whose setStationId call compares
				// timestamps.
				m_oStation.setTimestamp(oBuffer.toString()); 
		    	nCurrentLine--;
           	readLine(oBuffer, oInputFile);
		    	
		   	nStartIndex = 0;

		   	for (int nIndex = 0; nIndex < 3; nIndex++) 
		   	{
		nStartIndex = m_oReports[nIndex].parse(nStartIndex, oBuffer, m_oStation);
      		}
		    	// Slots: wind 0-3, visibility 4, temperature and dew point 5-6, altimeter 7,
		    	// present weather 8-9, precipitation 10-12. arraycopy throws if a parser returns
		    	// fewer entries than its slot count.
		    	String[] sValues = new String[13];

		 	System.arraycopy((m_oReports[3].parseString(nStartIndex, oBuffer, m_oStation)),	
					    	0, sValues, AWOS.WIND_DIR_AVG, 4 );

		 	System.arraycopy((m_oReports[4].parseString(nStartIndex, oBuffer, m_oStation)), 
						0, sValues, AWOS.VISIBILITY, 1 );

		 	System.arraycopy((m_oReports[5].parseString(nStartIndex, oBuffer, m_oStation)), 
						0, sValues, AWOS.TEMP_AIR, 2 );

		 	System.arraycopy((m_oReports[6].parseString(nStartIndex, oBuffer, m_oStation)), 
						0, sValues, AWOS.PRESSURE_AIR, 1 );

		 	System.arraycopy((m_oReports[7].parseString(nStartIndex, oBuffer, m_oStation)), 
						0, sValues, 8, 2 );
					
			System.arraycopy((m_oReports[8].parseString(nStartIndex, oBuffer, m_oStation)),
						0, sValues, 10, 3 );

			m_oStation.setValues(sValues);
			nCurrentLine--;

			// Third line of the record, read and discarded.
			readLine(oBuffer, oInputFile);
		// Written only once the whole record has parsed, so any failure above writes no row for
		// it.
		m_oStation.writeValues(oOutputFile);
          	}
        catch( Exception oException)
        {
		// A failed record's buffered line and stack trace go to log.txt, appended across runs.
		// Then its unread lines are skipped.
		File log = new File("log.txt");
		PrintWriter logWriter = null;
		
		if(log.exists()) 
		{
			logWriter = new PrintWriter(new FileOutputStream(log, true));
		}
			
		else 
		{
			logWriter = new PrintWriter(new FileOutputStream(log));
		}
		
		logWriter.println(oBuffer.toString());
         	oException.printStackTrace(logWriter);
          	logWriter.println("");
          	logWriter.flush();
		logWriter.close();

		// skip the rest of the current record
		while (nCurrentLine-- > 0)
		{
			readLine(oBuffer, oInputFile);
		}	
        }
		
		nCurrentLine = 2;
     	}
       	oInputFile.close();
    }
    catch (Exception oException)
    {
        oException.printStackTrace( System.out );
    }
  }

  // readLine - reads a line from a file
  //  In:  StringBuilder oBuffer  - line from file
  //       FileReader oFileReader - open file to be read
  //  Out: last char read, -1 at end of file
  // MOD:  oBuffer holds the line read
  private static int readLine( StringBuilder oBuffer, FileReader oFileReader )
  {
    // Stays -1 if nothing is read.
    int nChar = -1;      // signals out-of-bounds
		
    oBuffer.setLength( 0 ); // resets buffer for input to be read in

    try
    {
      // Stops at a newline or end of file. Dropping '\r' makes CRLF input give the same lines. A
      // last line with no newline returns -1, so run's loop ends without processing it.
      while(( nChar = oFileReader.read() ) >= 0 && nChar != '\n' )
      {
        if (nChar != '\r')
        {
          oBuffer.append( (char) nChar );
        }
      }
    }
		
    catch( Exception oException )
    {
      oException.printStackTrace( System.out );
    }
    return( nChar );
  }

  public static void main( String[] sArgs )
    throws Exception
  {
    try
    {
       // Missing arguments raise ArrayIndexOutOfBoundsException, answered below with a usage
       // message.
       new METAR( sArgs[0], sArgs[1] ).run();
    }
    catch (ArrayIndexOutOfBoundsException oException)
    {
      System.out.println("Correct usage: <Class> InputFile OutputFile");
      System.out.println("Input invalid: " + oException);
    }
  }
}
