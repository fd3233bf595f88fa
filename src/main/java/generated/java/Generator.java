package generated.java;

import generated.Files;
import generated.Visibility;
import generated.java.basic.Class;
import generated.java.basic.Constructor;
import generated.java.basic.Package;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
*	Main class of the generation
*Create the folder hierarchy associated with the device.
*On the <a>user side</a> enabling the user to use a device :
*<ul>
*<li> create the factory class Manager : it is used to create the instance of each device
*<li> for each device, create the stub class enabling the user to use the services of the device.
*<li> for each device, create the listener for the events provided by the device.
*</ul>
*On the <a>device side</a>, the package provided to the wrapper developer :
*<ul>
*<li> for each device, create a stub enabling the wrapper implementation to use the WSE.
*<li> for each device, create an interface for the wrapper developer listing the services available for the device (services of the device to be implemented in his wrapper).
*</ul>
*/
public class Generator {
	/**
	* Parse device definition files and create whole set of all useful files from the WSE.
	*@param wholeDevicesDirectory Folder containing all device definitions files.
	*@param implementationDirectory The folder where all the packages containing stub files will be put.
	*/
	public static void generate (File wholeDevicesDirectory,File implementationDirectory) {
		// Generated sources go under a "java" subfolder of the implementation directory, so other
		// targets can share the same root.
		implementationDirectory=Files.addDirectory(implementationDirectory,"java");
		
		Package userSidePackage=new Package("userSide");
		Package deviceSidePackage=new Package("deviceSide");
		Class manager=userSidePackage.addClass("Manager");
		manager.addAttribute(Visibility.PROTECTED,"bus","wse.Bus",null);
		Constructor constructor=manager.addConstructor(Visibility.PUBLIC);
		constructor.addParameter("bus","wse.Bus");
		constructor.block.addAssignment("this.bus","bus");
		// listFiles returns null when the directory does not exist or cannot be read, which makes
		// this loop throw; only files ending in ".device" are processed, in the order the file
		// system returns them.
		for(File file:wholeDevicesDirectory.listFiles()) {
			if(file.getName().endsWith(".device")) {
				computeDevice(userSidePackage,deviceSidePackage,file,manager);
			}
		}
		// Packages are written only after every device has been added, because the Manager class
		// collects one factory method per device.
		userSidePackage.writeInDirectory(implementationDirectory);
		deviceSidePackage.writeInDirectory(implementationDirectory);
	}
	
	/**
	* Parse one device definition file and all the content for the device : create stub classes for the device.
	*@param userSidePackage The package of the stub on the <a>user side</a>
	*@param deviceSidePackage The package of the stub on the <a>device side</a>
	*@param file The file containing the service definition as an input.
	*@param manager The class containing the factory methods to create the stubs.
	*/
	private static void computeDevice (Package userSidePackage,Package deviceSidePackage,File file,Class manager) {
		// loadFile returns null on a read error, which it has reported; the device is then skipped.
		String contents=loadFile(file);
		if(contents==null) {
			return;
		}
		JSONObject device;
		try {
			device=new JSONObject(contents);
			// USER SIDE PART
			String packageName=device.getString("package");
			// Devices that share a "package" value go into the same sub-package on both sides.
			Package userSidePackageForDevice=userSidePackage.addPackage(packageName);
			// stub on the user side
			Stub stub=new Stub(userSidePackageForDevice,device);
			stub.construct();
			// Must run after construct, so the factory method sees the constants and the generated
			// class name.
			stub.addFactoryMethod(manager);
			// listener for events on the user side
			if(device.has("events")) {
				// The listener interface is named after the stub class plus "Listener", matching
				// the type the stub's addListener method expects.
				new Listener(userSidePackageForDevice,stub.listenerClassName(),device);
			}
			// DEVICE SIDE PART
			Package deviceSidePackageForDevice=deviceSidePackage.addPackage(packageName);
			// stub on the device side
			Skeleton skeleton=new Skeleton(deviceSidePackageForDevice,device);
			skeleton.construct();
			// interface for the driver
			new Device(deviceSidePackageForDevice,stub.get_class().name,device);
		} catch (JSONException e) {
			System.out.println("Parsing error on "+file);
			e.printStackTrace();
		}
	}
	
	/**
	* Load a device definition file.
	*@param file The file containing the service definition
	*/
	public static String loadFile (File file) {
		// A null file yields an empty string rather than null.
		String contents="";
		try {
			if (file!=null) {
				FileReader fr=new FileReader(file);
				BufferedReader br=new BufferedReader(fr);
				String line;
				try {
					for (line=br.readLine();line!=null;line=br.readLine()) {
						// Each line is read without its terminator and gets a "\n" back, so the
						// result always ends with a newline when the file is not empty.
						contents+=line+"\n";
					}
				} finally {
					br.close();
				}
			}
			return contents;
		} catch (Exception ex) {
			System.out.println("Error during reading file "+file+" >> "+ex.getMessage());
			// Any read failure yields null, which callers must handle.
			return null;
		}
	}
}
