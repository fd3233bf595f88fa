/*
 * Runs the Java generator on the samples and compiles all nine expected files with the system
 * compiler, so the generated code must be valid Java against the wse test classes and org.json.
 */
package generated.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import generated.Devices;

import java.io.File;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorTest {

	@TempDir
	File directory;

	static String location(Class<?> type) throws Exception {
		// Returns the jar or class folder the class was loaded from, for use on the compile
		// classpath.
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Test
	void writesBothSidesThatCompileAgainstTheBus() throws Exception {
		File devices = Devices.folder(directory, "Lamp.device", Devices.LAMP, "Clock.device", Devices.CLOCK);
		Generator.generate(devices, directory);

		Vector<String> arguments = new Vector<String>();
		arguments.add("-d");
		// Compiled classes go into the temporary directory, next to the sources.
		arguments.add(new File(directory, "classes").getPath());
		arguments.add("-cp");
		arguments.add(location(wse.Bus.class) + File.pathSeparator + location(JSONObject.class));
		for (String path : new String[] { "userSide/Manager.java", "userSide/home/Lamp.java", "userSide/home/LampListener.java",
				"userSide/time/Clock.java", "userSide/time/ClockListener.java", "deviceSide/home/WseDriverForLamp.java",
				"deviceSide/home/Lamp.java", "deviceSide/time/WseDriverForClock.java", "deviceSide/time/Clock.java" }) {
			File file = new File(directory, "java/" + path);
			assertTrue(file.isFile(), path);
			arguments.add(file.getPath());
		}
		// getSystemJavaCompiler returns null on a runtime without a compiler; run returns 0 only
		// when every file compiles, and with null streams its errors go to standard error.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));
	}
}
