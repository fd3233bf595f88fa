/*
 * Runs the JavaScript generator on three devices and checks that the single devices.js holds the
 * helper functions, the Manager and, for each device, a constructor, a prototype and a Manager
 * getter.
 */
package generated.javascript;

import static org.junit.jupiter.api.Assertions.assertTrue;

import generated.Devices;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorTest {

	@TempDir
	File directory;

	@Test
	void writesHelpersThenEachDeviceWithItsConstantsAsParameters() throws Exception {
		// Door has a locationParams constant and no objectParams, so it tests that parameters
		// follow each device's own constants.
		File devices = Devices.folder(directory, "Lamp.device", Devices.LAMP, "Clock.device", Devices.CLOCK, "Door.device",
				"{\"name\":\"Door\",\"package\":\"home\",\"constants\":{\"locationParams\":\"null\"},\"methods\":{\"open\":{}}}");
		Generator.generate(devices, directory);

		String js = Devices.read(directory, "javascript/devices.js");
		// Lamp's constants become constructor parameters after bus, in their JSON order, and
		// getLamp passes them through; the event handler reads state from actionParams.
		for (String expected : new String[] { "function stringListEquals (){", "Manager = function (session){",
				"Lamp = function (bus, location, objectParams)", "Lamp.prototype = {",
				"Manager.prototype['getLamp'] = function (location, objectParams){\n  return new Lamp (this.bus, location, objectParams);",
				"this.object.stateChanged(actionParams.state);", "switchOn : function ( level ){",
				"Clock = function (bus, objectParams)", "Clock.prototype = {",
				"Manager.prototype['getClock'] = function (objectParams){\n  return new Clock (this.bus, objectParams);",
				"Door = function (bus, locationParams)", "Door.prototype = {",
				"Manager.prototype['getDoor'] = function (locationParams){\n  return new Door (this.bus, locationParams);" }) {
			// The message includes the whole file so a missing fragment can be found.
			assertTrue(js.contains(expected), expected + " in\n" + js);
		}
	}
}
