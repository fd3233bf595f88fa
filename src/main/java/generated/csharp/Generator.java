/*
 * Drives C# generation: generate builds a user-side and a device-side package model, adds a
 * Manager class holding a bus, runs computeDevice on each .device file, then writes both models
 * out. For each device, computeDevice parses the JSON text and creates a subpackage named by its
 * package key on each side. It then adds a stub with a factory method on Manager, a listener
 * interface when events exist, a skeleton driver, and a device interface when methods exist.
 * loadFile supplies the file text.
 */
package generated.csharp;

import generated.Files;
import generated.Visibility;
import generated.java.basic.Constructor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates minimal implementations of devices for csharp
 */
public class Generator  {

    public static void generate(File wholeDevicesDirectory,File implementationDirectory){
        // The parameter is rebound to the csharp subdirectory, so both outputs below land inside
        // it.
        implementationDirectory =  Files.addDirectory(implementationDirectory,"csharp");

        //Constructs the package model
        generated.csharp.basic.Package userSidePackage =  new generated.csharp.basic.Package("userSide");
        generated.csharp.basic.Package deviceSidePackage =  new generated.csharp.basic.Package("deviceSide");
        generated.csharp.basic.Class manager = userSidePackage.addClass("Manager");

        manager.addImport("System.Windows.Forms");
        manager.addImport("Wse");
        manager.addImport("System");
        manager.addImport("System.Collections.Generic");
        manager.addImport("System.Linq");
        manager.addImport("System.Text");
        manager.addImport("Newtonsoft.Json.Linq");

        //bus : the bus
        manager.addAttribute(Visibility.PROTECTED,"bus","Wse.Bus",null);
        //Manager : constructor
        Constructor constructor =manager.addConstructor(Visibility.PUBLIC);
        constructor.addParameter("bus","Wse.Bus");
        //bus=bus;
        constructor.block.addAssignment("this.bus","bus");

        // Only names ending in .device are processed, in the order listFiles gives, which File
        // does not fix; a path that is not a directory makes listFiles return null.
        for(File file : wholeDevicesDirectory.listFiles()){
            if(file.getName().endsWith(".device")){
                computeDevice(userSidePackage,deviceSidePackage,file,manager);
            }
        }

        userSidePackage.writeInDirectory(Files.addDirectory(implementationDirectory,"csharp_user"));
        deviceSidePackage.writeInDirectory(Files.addDirectory(implementationDirectory,"csharp_device"));
    }

    /**
     * A read, parse or missing-key error skips only this device; parts already added to the
     * packages before the failure stay.
     */
    private static void computeDevice(generated.csharp.basic.Package userSidePackage,generated.csharp.basic.Package deviceSidePackage,File file,generated.csharp.basic.Class manager){

        String contents = loadFile(file);
        if(contents == null) return;
        try {

            JSONObject  device = new JSONObject(contents);

            generated.csharp.basic.Package userSidePackageForDevice = userSidePackage.addPackage(device.getString("package"));

            Stub stub = new Stub(userSidePackageForDevice,device);
            stub.construct();

            stub.addFactoryMethod(manager);

            if(device.has("events")){
                // The listener interface takes its name from the stub, so the stub and the
                // interface agree on it.
                new Listener(userSidePackageForDevice,stub.listenerClassName(),device);
            }

            generated.csharp.basic.Package deviceSidePackageForDevice = deviceSidePackage.addPackage(device.getString("package"));

            // Skeleton runs Stub's construct with its own overrides and holds methods and events
            // swapped.
            Stub skeleton = new Skeleton(deviceSidePackageForDevice,device);
            skeleton.construct();

            if(device.has("methods")){
                new Device(deviceSidePackageForDevice,stub.get_class().name,device);
            }
        }
        catch (JSONException e) {
            System.out.println("Parsing error on "+file);
            e.printStackTrace();
        }
    }

    public static String loadFile(File file) {
        BufferedReader 	br;
        FileReader  	fr;
        String 			contents;
        String 			l;

        try {
            // A null file yields empty text, not null, so computeDevice goes on and the JSONObject
            // constructor then throws, reported as a parsing error.
            if (file == null){
                return "";
            }
            else {
                fr = new FileReader(file);

                contents = "";
                br = new BufferedReader(fr);

                try {
                    l =br.readLine();
                    while(l !=null) {
                        // Each line, including the last, is rejoined with a newline whatever the
                        // file's own line endings were.
                        contents += l+"\n";
                        l = br.readLine();
                    }
                }
                finally {
                    br.close();
                }
                return contents;
            }
        }
        catch (Exception ex) {
            // Any failure, such as a missing file, prints the message and returns null, which
            // makes computeDevice skip the device.
            System.out.println("Error during reading file " + file + " >> " + ex.getMessage());
            return null;
        }
    }
}
