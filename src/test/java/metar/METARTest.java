/*
 * Tests the METAR-to-CSV conversion end to end. Each test passes timestamp and report pairs to
 * convert, which writes them to a temporary input file, runs the converter and reads back the CSV
 * lines; fields then slices columns by index. Row 0 is always the header, so the row for the n-th
 * record is at index n.
 */
package metar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Converts small input files through <code>METAR.run</code> and reads the CSV it writes.
 */
public class METARTest
{
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 * TemporaryFolder.newFile fails if the file already exists, so convert can be called only once
	 * per test.
	 */
	@Rule
	public TemporaryFolder m_oFolder = new TemporaryFolder();

	/**
	 * Writes each report as a record of three lines under the timestamp before it, runs the
	 * conversion and returns the CSV's lines.
	 */
	private List<String> convert( String... sLines ) throws Exception
	{
		StringBuilder oInput = new StringBuilder();
		// Arguments must come in timestamp and report pairs. An odd count makes sLines[nIndex + 1]
		// throw ArrayIndexOutOfBoundsException.
		for (int nIndex = 0; nIndex < sLines.length; nIndex += 2)
		{
			// The blank line after each report ends the record, so two pairs give six lines of
			// input.
			oInput.append(sLines[nIndex]).append("\n").append(sLines[nIndex + 1]).append("\n\n");
		}
		File oInputFile = m_oFolder.newFile("in.txt");
		File oOutputFile = new File(m_oFolder.getRoot(), "out.csv");
		Files.write(oInputFile.toPath(), oInput.toString().getBytes());
		// The output is read only after run returns, so whatever run writes must be on disk by
		// then.
		new METAR(oInputFile.getPath(), oOutputFile.getPath()).run();
		return Files.readAllLines(oOutputFile.toPath());
	}

	/** Returns fields nFirst to nLast of a CSV line, empty fields kept. */
	private static String[] fields( String sLine, int nFirst, int nLast )
	{
		// The limit of -1 keeps trailing empty fields; without it, a row ending in empty columns
		// would lose them and the index math would shift.
		String[] sFields = sLine.split(",", -1);
		String[] sResult = new String[nLast - nFirst + 1];
		// Throws ArrayIndexOutOfBoundsException when nLast is past the row's last field.
		System.arraycopy(sFields, nFirst, sResult, 0, sResult.length);
		return sResult;
	}

	@Test
	public void convertsEachRecordToARow() throws Exception
	{
		List<String> sRows = convert(
			"2026-12-01 12:53", "KDEN 011253Z 18005KT 10SM FG M05/M10 A2992 RMK AO2 P0015",
			"2026-12-01 12:53", "KDEN 011253Z 18005KT 10SM -RA BR 15/10 A3012",
			"2026-12-01 12:53", "KORD 011253Z 18005KT 10SM 15/10 A3012");

		// The header is trimmed before comparing because readAllLines keeps no surrounding
		// whitespace from the joined header.
		assertEquals(String.join(",", AWOS.HEADER).trim(), sRows.get(0));
		assertEquals(4, sRows.size());
		// Column 1 is expected to be 0 for the first KDEN record and 1 for the second record with
		// the same station and timestamp. The KORD record goes back to 0.
		assertArrayEquals(new String[] {"KDEN", "0", "2026-12-01 12:53", "180.0", "5.0"},
			fields(sRows.get(1), 0, 4));
		assertEquals("29.92", fields(sRows.get(1), 10, 10)[0]);
		// Column 11 is left empty for this report, while the second report fills it with 10.0.
		assertArrayEquals(new String[] {"", "4.0", "0.15"}, fields(sRows.get(1), 11, 13));
		assertArrayEquals(new String[] {"KDEN", "1"}, fields(sRows.get(2), 0, 1));
		assertArrayEquals(new String[] {"10.0", "1.0"}, fields(sRows.get(2), 11, 12));
		assertArrayEquals(new String[] {"KORD", "0"}, fields(sRows.get(3), 0, 1));
	}

	@Test
	public void logsAndSkipsARecordThatFails() throws Exception
	{
		// The log is written to the working directory, not the temporary folder. It is deleted
		// before the run so an old log cannot make the assertions pass.
		File oLog = new File("log.txt");
		oLog.delete();
		try
		{
			// The short report XX fails. The record after it must still become the only data row.
			List<String> sRows = convert("2026-12-01 12:53", "XX",
				"2026-12-01 12:54", "KDEN 011254Z 18005KT 10SM 15/10 A3012");

			assertEquals(2, sRows.size());
			assertTrue(sRows.get(1).startsWith("KDEN,0,2026-12-01 12:54,"));
			String sLog = new String(Files.readAllBytes(oLog.toPath()));
			assertTrue(sLog.startsWith("XX\n"));
			assertTrue(sLog.contains("StringIndexOutOfBoundsException"));
		}
		finally
		{
			oLog.delete();
		}
	}

	@Test
	public void mainWithoutArgumentsPrintsUsage() throws Exception
	{
		PrintStream oOut = System.out;
		ByteArrayOutputStream oBuffer = new ByteArrayOutputStream();
		// Output printed by main is captured in oBuffer so the usage text can be checked.
		System.setOut(new PrintStream(oBuffer));
		try
		{
			METAR.main(new String[0]);
		}
		finally
		{
			// Restoring System.out in finally keeps later tests printing normally even if main
			// throws.
			System.setOut(oOut);
		}
		assertTrue(oBuffer.toString().startsWith("Correct usage: <Class> InputFile OutputFile"));
	}

	@Test
	public void readsWholeAndFractionalVisibility() throws Exception
	{
		List<String> sRows = convert(
			"2026-12-01 12:01", "KDEN 011201Z 18005KT 10SM 15/10 A3012",
			"2026-12-01 12:02", "KDEN 011201Z 18005KT 3SM 15/10 A3012",
			"2026-12-01 12:03", "KDEN 011201Z 18005KT 1 1/2SM 15/10 A3012",
			"2026-12-01 12:04", "KDEN 011201Z 18005KT 1/4SM 15/10 A3012",
			"2026-12-01 12:05", "KDEN 011201Z 18005KT M1/4SM 15/10 A3012");

		// Column 7 holds visibility. Here 1 1/2SM becomes 1.5 and 1/4SM becomes 0.25, while the
		// M-prefixed value is left empty.
		String[] sWant = {"10.0", "3.0", "1.5", "0.25", ""};
		for (int nIndex = 0; nIndex < sWant.length; nIndex++)
		{
			assertEquals(sWant[nIndex], fields(sRows.get(nIndex + 1), 7, 7)[0]);
		}
	}

	@Test
	public void readsGustsThreeDigitSpeedsAndVariableDirection() throws Exception
	{
		List<String> sRows = convert(
			"2026-12-01 12:01", "KDEN 011201Z 27015G25KT 10SM 15/10 A3012",
			"2026-12-01 12:02", "KDEN 011201Z 270115KT 10SM 15/10 A3012",
			"2026-12-01 12:03", "KDEN 011201Z 18005KT 180V240 10SM 15/10 A3012");

		// Columns 3 to 6 hold direction, speed, gust and variable direction. A gust fills only
		// column 5, a 3-digit speed reads as 115.0, and 180V240 fills only column 6.
		assertArrayEquals(new String[] {"270.0", "15.0", "25.0", ""}, fields(sRows.get(1), 3, 6));
		assertArrayEquals(new String[] {"270.0", "115.0", "", ""}, fields(sRows.get(2), 3, 6));
		assertArrayEquals(new String[] {"180.0", "5.0", "", "240.0"}, fields(sRows.get(3), 3, 6));
	}

	@Test
	public void readsSignedTemperatureAndDewPoint() throws Exception
	{
		List<String> sRows = convert(
			"2026-12-01 12:01", "KDEN 011201Z 18005KT 10SM 05/M02 A3012",
			"2026-12-01 12:02", "KDEN 011201Z 18005KT 10SM 15/10 A3012",
			"2026-12-01 12:03", "KDEN 011201Z 18005KT 10SM M05/M10 A3012");

		// An M prefix makes a value negative, so M02 becomes -2.0.
		assertArrayEquals(new String[] {"5.0", "-2.0"}, fields(sRows.get(1), 8, 9));
		assertArrayEquals(new String[] {"15.0", "10.0"}, fields(sRows.get(2), 8, 9));
		assertArrayEquals(new String[] {"-5.0", "-10.0"}, fields(sRows.get(3), 8, 9));
	}

	@Test
	public void headerNamesEachFieldOfTheRow() throws Exception
	{
		List<String> sRows = convert("2026-12-01 12:53",
			"KDEN 011253Z 18005KT 10SM M05/M10 A2992 RMK AO2 P0015 60025 70100");

		assertArrayEquals(new String[] {"essAirTemperature", "essDewpointTemp"},
			fields(sRows.get(0), 8, 9));
		assertArrayEquals(new String[] {"-5.0", "-10.0"}, fields(sRows.get(1), 8, 9));
		// Equal field counts mean every header name lines up with a value, even with extra remark
		// groups present.
		assertEquals(sRows.get(0).split(",", -1).length, sRows.get(1).split(",", -1).length);
	}

	@Test
	public void readsPrecipitationOnlyFromItsOwnGroups() throws Exception
	{
		List<String> sRows = convert(
			"2026-12-17 06:53", "KORD 170653Z 18005KT 10SM 01/M01 A2990 RMK AO2 SLP176 T00061072",
			"2026-12-01 12:53", "KDEN 011253Z 18005KT 10SM 15/10 A3012 RMK AO2 P0015 60025 70100 T01560211",
			"2026-12-01 12:54", "KDEN 011254Z 18005KT 10SM 15/10 A3012 RMK AO2 6//// 7////");

		// Columns 13 to 15 stay empty when only SLP and T groups are present, and when the
		// precipitation groups are all slashes.
		assertArrayEquals(new String[] {"", "", ""}, fields(sRows.get(1), 13, 15));
		assertArrayEquals(new String[] {"0.15", "0.25", "1.0"}, fields(sRows.get(2), 13, 15));
		assertArrayEquals(new String[] {"", "", ""}, fields(sRows.get(3), 13, 15));
	}
}
