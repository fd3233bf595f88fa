/*
 * Checks that all three generators, run on one devices folder, report a truncated device file and
 * a folder named like a device file and still write the valid Lamp device, while a file without
 * the .device ending produces nothing.
 */
package generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BadInputTest {

	@TempDir
	File directory;

	@Test
	void malformedOrUnreadableDeviceIsReportedAndSkippedAndOtherFilesIgnored() throws Exception {
		File devices = Devices.folder(directory, "Lamp.device", Devices.LAMP, "Broken.device", "{\"name\":\"Broken\",",
				"Clock.txt", Devices.CLOCK);
		// A directory with a .device name cannot be read as a file, which gives the read-error
		// case.
		new File(devices, "Unreadable.device").mkdir();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured because the generators are expected to print these errors rather than
		// throw; the finally restores the real stream even if a generator throws.
		System.setOut(new PrintStream(printed, true));
		try {
			generated.csharp.Generator.generate(devices, directory);
			generated.java.Generator.generate(devices, directory);
			generated.javascript.Generator.generate(devices, directory);
		} finally {
			System.setOut(out);
		}

		String report = printed.toString();
		// Splitting with limit -1 gives one more piece than there are matches, so a count of 3
		// expects one report per generator run.
		assertEquals(3, report.split("Parsing error on " + new File(devices, "Broken.device"), -1).length - 1, report);
		assertEquals(3, report.split("Error during reading file " + new File(devices, "Unreadable.device"), -1).length - 1, report);
		assertTrue(new File(directory, "csharp/csharp_user/Lamp.cs").isFile());
		assertTrue(new File(directory, "java/userSide/home/Lamp.java").isFile());
		assertFalse(new File(directory, "csharp/csharp_user/Clock.cs").exists());
		// Clock is the only device in package time, so a missing time folder shows that Clock.txt
		// was ignored.
		assertFalse(new File(directory, "java/userSide/time").exists());
		String js = Devices.read(directory, "javascript/devices.js");
		assertTrue(js.contains("Lamp = function"), js);
		assertFalse(js.contains("Clock") || js.contains("Broken"), js);
	}
}
