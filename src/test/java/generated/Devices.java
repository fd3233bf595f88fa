/*
 * Builds a devices folder under a test directory from name and content pairs and reads generated
 * files back as text; LAMP and CLOCK are sample device definitions in JSON.
 */
package generated;

import java.io.File;
import java.io.IOException;

/**
 * Test helper: writes device definitions into a folder and reads what the generators wrote.
 */
public class Devices {

	/**
	 * Lamp has two constants, where location holds a quoted string, a method with an Integer
	 * parameter, a method with none, and one event.
	 */
	public static final String LAMP = "{\"name\":\"Lamp\",\"package\":\"home\","
			+ "\"constants\":{\"location\":\"\\\"kitchen\\\"\",\"objectParams\":\"null\"},"
			+ "\"methods\":{\"switchOn\":{\"level\":\"Integer\"},\"switchOff\":{}},"
			+ "\"events\":{\"stateChanged\":{\"state\":\"String\"}}}";

	/**
	 * Clock has only the objectParams constant and one event, with no methods key.
	 */
	public static final String CLOCK = "{\"name\":\"Clock\",\"package\":\"time\","
			+ "\"constants\":{\"objectParams\":\"null\"},"
			+ "\"events\":{\"tick\":{\"time\":\"String\"}}}";

	/**
	 * Takes file names and contents in turn.
	 */
	public static File folder(File directory, String... namesAndContents) {
		File devices = Files.addDirectory(directory, "devices");
		// Pairs are read at i and i+1, so an odd number of arguments throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndContents.length; i += 2) {
			// Content is passed before the name, the reverse of the argument order.
			Files.writeContentInFileOfDirectory(namesAndContents[i + 1], namesAndContents[i], devices);
		}
		return devices;
	}

	public static String read(File directory, String path) throws IOException {
		return java.nio.file.Files.readString(new File(directory, path).toPath());
	}
}
