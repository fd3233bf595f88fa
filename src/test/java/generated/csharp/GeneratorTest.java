/*
 * Runs the C# generator on the Lamp and Clock samples and checks where files land and key lines of
 * the generated text. User-side stubs, listeners and a Manager go to csharp_user, and drivers and
 * device interfaces go to csharp_device.
 */
package generated.csharp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import generated.Devices;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorTest {

	@TempDir
	File directory;

	@Test
	void writesTheUserAndDeviceSides() throws Exception {
		File devices = Devices.folder(directory, "Lamp.device", Devices.LAMP, "Clock.device", Devices.CLOCK);
		Generator.generate(devices, directory);

		for (String path : new String[] { "Manager.cs", "Lamp.cs", "LampListener.cs", "Clock.cs", "ClockListener.cs" }) {
			assertTrue(new File(directory, "csharp/csharp_user/" + path).isFile(), path);
		}
		assertTrue(new File(directory, "csharp/csharp_device/WseDriverForClock.cs").isFile());
		// Clock defines no methods, and only its driver is expected on the device side, not an
		// interface.
		assertFalse(new File(directory, "csharp/csharp_device/Clock.cs").exists());

		String manager = Devices.read(directory, "csharp/csharp_user/Manager.cs");
		assertTrue(manager.contains("public userSide.home.Lamp getLamp (String _objectParams_) {"), manager);
		// The getter takes the objectParams constant as _objectParams_ and hands it, together with
		// the bus, to the stub's constructor.
		assertTrue(manager.contains("element = new userSide.home.Lamp ( bus , _objectParams_ );"), manager);

		String stub = Devices.read(directory, "csharp/csharp_user/Lamp.cs");
		// Namespaces nest by package, and each level is indented two spaces.
		assertTrue(stub.contains("namespace userSide{\n  namespace home{\n    public class Lamp {"), stub);

		String driver = Devices.read(directory, "csharp/csharp_device/WseDriverForLamp.cs");
		assertTrue(driver.contains("public class Listener : Wse.IListener {"), driver);
		// The Integer parameter is read from actionParams with Convert.ToInt32 into a
		// double-underscore local and then passed to switchOn on the device.
		assertTrue(driver.contains("int __level = Convert.ToInt32(actionParams[\"level\"].ToString());\n"
				+ "                driver.lamp.switchOn ( __level );"), driver);

		String device = Devices.read(directory, "csharp/csharp_device/Lamp.cs");
		assertTrue(device.contains("namespace deviceSide{\n  namespace home{\n    public interface Lamp {"), device);
		// Integer maps to int in the interface signature.
		assertTrue(device.contains("void switchOn (int level) ;"), device);
	}
}
