/*
 * Reads every ".device" JSON file in a directory and writes one devices.js file into a
 * "javascript" subdirectory of the output directory. The output starts with a stringListEquals
 * helper and a Manager constructor bound to the global wse bus. After that, each device gets a
 * constructor, a prototype and a Manager getter, in that order. Content collects the text through
 * add, addLine and block calls, so the order of calls fixes the layout. Generated methods send the
 * device's objMsg on the bus, and the constructor's listener routes matching incoming messages to
 * the event functions of the same name.
 */
package generated.javascript;

import generated.Content;
import generated.Files;
import generated.JSON;
import generated.JSONProperty;
import generated.Property;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Generator {

   /**
    * Files whose names do not end in ".device" are ignored, and devices appear in the order
    * listFiles returns them.
    */
   public static void generate(File wholeDevicesDirectory, File implementationDirectory)
   {
      // deploy generated file in javascript sub-directory
      implementationDirectory=Files.addDirectory(implementationDirectory, "javascript");
      
      Content devicesJS=new Content();
      
      generateStringListEquals(devicesJS);
      // Manager must be emitted before any device, because each device's getter assigns to
      // Manager.prototype when the script loads.
      generateManager(devicesJS);

      for (File file : wholeDevicesDirectory.listFiles())
      {
         if (file.getName().endsWith(".device"))
         {
            computeDevice(file, devicesJS);
         }
      }
      // Nothing is written until every device has been processed, so the output file is produced
      // in one write.
      Files.writeContentInFileOfDirectory(devicesJS.toString(), "devices.js", implementationDirectory);
      
   }



   
   /**
    * The generated Manager keeps wse as this.bus, and every getter passes that bus on to the
    * device it creates.
    */
   private static void generateManager(Content devicesJS)
   {
      devicesJS.add("Manager = function (session)");
      devicesJS.startBlock();
      devicesJS.addLine("wse.joinSession(session);");
      devicesJS.addLine("this.bus=wse;");
      devicesJS.endBlock();
   }

   // case-insensitive pairwise comparison of arguments; a null second value of a pair matches anything
   private static void generateStringListEquals(Content devicesJS)
   {
      devicesJS.add("function stringListEquals ()");
      devicesJS.startBlock();
      // Arguments are read in (value, expected) pairs, so stringListEquals('ON','on') gives true,
      // and stringListEquals('a', undefined) gives true because undefined != null is false.
      devicesJS.addLine("for (var i=0;i<arguments.length;i+=2)");
      devicesJS.indent();
      devicesJS.addLine("if (arguments[i+1]!=null && arguments[i].toUpperCase()!=arguments[i+1].toUpperCase())");
      devicesJS.indent();
      devicesJS.add("return false;");
      devicesJS.desindent();
      devicesJS.desindent();
      devicesJS.addLine();
      devicesJS.addLine("return true;");
      devicesJS.endBlock();
   }

   /**
    * The parameters are bus, then location, locationParams and objectParams, each present only
    * when its key exists in constants. generateManagerConstructor tests the same keys in the same
    * order and passes arguments by position.
    */
   private static void generateConstructor(Content devicesJS, String name, JSONObject constantsObject, Vector<JSONProperty> events)
   {
      devicesJS.add(name+" = function (bus");
      if (constantsObject.has("location"))
      {
         devicesJS.add(", location");
      }
      if (constantsObject.has("locationParams"))
      {
         devicesJS.add(", locationParams");
      }
      if (constantsObject.has("objectParams"))
      {
         devicesJS.add(", objectParams");
      }
      devicesJS.addLine(")");
      devicesJS.startBlock();
      devicesJS.addLine("this.bus=bus;");
      devicesJS.addLine("this.objMsg={};");

      if (constantsObject.has("location"))
      {
         devicesJS.addLine("this.objMsg.location=location;");
      }
      if (constantsObject.has("locationParams"))
      {
         devicesJS.addLine("this.objMsg.locationParams=locationParams;");
      }

      // The device name becomes objMsg.object, which both outgoing messages and the listener's
      // match use.
      devicesJS.addLine("this.objMsg.object='" + name + "';");

      if (constantsObject.has("objectParams"))
      {
         devicesJS.addLine("this.objMsg.objectParams=objectParams;");
      }
      
      // A listener is registered only for devices that declare events.
      generateMinyMethodsDispatcher(devicesJS, events);

      devicesJS.endBlock();
   }

   /**
    * listener.object holds the device instance, because inside newMessageReceive "this" is the
    * listener and not the device.
    */
   private static void generateMinyMethodsDispatcher(Content devicesJS, Vector<JSONProperty> events)
   {
      if (events==null)
      {
         return;
      }
      
      devicesJS.addLine("var listener = {};");
      devicesJS.addLine("listener.object=this;");
      devicesJS.add("listener.newMessageReceive = function (message) ");
      devicesJS.startBlock();
      devicesJS.add("try");
      devicesJS.startBlock();
      devicesJS.addLine("var objMsg=this.object.objMsg;");
      // An unset objMsg field matches any message value. The last pair is reversed: objMsg.object
      // comes first and message.object second, so a message with no object matches every device
      // with the same location fields.
      devicesJS.add("if (stringListEquals(message.location, objMsg.location, message.locationParams, objMsg.locationParams, objMsg.object, message.object))");
      devicesJS.startBlock();
      generateOneMethodRelatedToDispatcher(devicesJS, events);
      devicesJS.endBlock();
      devicesJS.endBlock();
      // Any exception during matching or dispatch is caught and alerted. An example is toUpperCase
      // on a message field that is absent while the device has that field set.
      devicesJS.add("catch (ex) ");
      devicesJS.startBlock();
      devicesJS.addLine("alert('error during receiving WSE message : '+message); ");
      devicesJS.endBlock();
      devicesJS.endBlock();
      devicesJS.addLine("this.bus.addListener(listener);");
   }
   
   /**
    * Each event gets its own if block, keyed case-insensitively on message.action. Arguments are
    * taken from message.actionParams in the order the event's parameters are declared.
    */
   private static void generateOneMethodRelatedToDispatcher(Content devicesJS, Vector<JSONProperty> methods)
   {
      
      for (JSONProperty method : methods)
      {
         devicesJS.add("if (stringListEquals(message.action,'" + method.name + "')) ");
         devicesJS.startBlock();
         
         devicesJS.addLine("var actionParams=message.actionParams;");
         
         // "this.object" is used because the generated code runs inside the listener.
         devicesJS.add("this.object." + method.name + "(");
         Vector<Property> parameters = JSON.getProperties(method.getObject());
         boolean first = true;
         for (Property parameter : parameters)
         {
            if (first)
            {
               first = false;
            }
            else
            {
               devicesJS.add(" , ");
            }
            devicesJS.add("actionParams."+parameter.name);
         }
         devicesJS.addLine(");");
         devicesJS.endBlock();
      }
   }   
   
   private static void generatePrototype(Content devicesJS, String name, Vector<JSONProperty> methods, Vector<JSONProperty> events)
   {
      devicesJS.add(name + ".prototype = ");
      devicesJS.startBlock();
      // The placeholder member lets every later method and event be preceded by "," without
      // tracking which member comes first.
      devicesJS.addLine("useless_butUsefulForGeneration : ''");
      
      generateMethodPerforming(devicesJS, methods);
      generateEvent_EmptyBody(devicesJS, events);
      
      devicesJS.endBlock();
   }

   /**
    * Each event becomes a stub that only alerts its name. The dispatcher calls these members, so
    * page code replaces them to react to events.
    */
   private static void generateEvent_EmptyBody(Content devicesJS, Vector<JSONProperty> events)
   {
      if (events == null)
      {
         return;
      }
      for (JSONProperty event : events)
      {
         devicesJS.addLine(",");
         devicesJS.add(event.name + " : function ( ");
         Vector<Property> parameters = JSON.getProperties(event.getObject());
         boolean first = true;
         for (Property parameter : parameters)
         {
            if (first)
            {
               first = false;
            }
            else
            {
               devicesJS.add(" , ");
            }
            devicesJS.add(parameter.name);
         }
         devicesJS.add(" )");
         devicesJS.startBlock();
         devicesJS.addLine("alert('" + event.name + "');");
         devicesJS.endBlock();
      }
   }
   
   /**
    * A method named setLevel with parameter value becomes "setLevel : function ( value )". Its
    * body sets objMsg.action to 'setLevel' and objMsg.actionParams to {value: value}, then sends
    * objMsg.
    */
   private static void generateMethodPerforming(Content devicesJS, Vector<JSONProperty> methods)
   {
      if (methods == null)
      {
         return;
      }

      for (JSONProperty method : methods)
      {
         devicesJS.addLine(",");
         devicesJS.add(method.name + " : function ( ");
         Vector<Property> parameters = JSON.getProperties(method.getObject());
         boolean first = true;
         for (Property parameter : parameters)
         {
            if (first)
            {
               first = false;
            }
            else
            {
               devicesJS.add(" , ");
            }
            devicesJS.add(parameter.name);
         }
         devicesJS.add(" )");
         
         devicesJS.startBlock();
         // action and actionParams are written into the same objMsg on every call, overwriting the
         // previous call's values.
         devicesJS.addLine("this.objMsg.action='" + method.name + "';");
         
         devicesJS.addLine("var actionParams = {};");
         for (Property parameter : parameters)
         {
            String paramName = parameter.name;
            devicesJS.addLine("actionParams." + paramName + "=" + paramName + ";");
         }
         devicesJS.addLine("this.objMsg.actionParams=actionParams;");
         
         devicesJS.addLine("this.bus.sendMessage(this.objMsg);");
         

         devicesJS.endBlock();
      }
   }
   
   /**
    * A device file that cannot be read or fails to parse is reported and skipped, and the remaining
    * files are still processed. Output already added for that device stays in devicesJS.
    */
   private static void computeDevice(File file, Content devicesJS)
   {
      // loadFile returns null only after a read failure it has already reported, so nothing is
      // generated for that device.
      String contents = loadFile(file);
      if (contents == null)
      {
         return;
      }
      
      try
      {
         JSONObject device = new JSONObject(contents);

         Vector<Property> constants = null;
         JSONObject constantsObject = JSON.getObjectIn(device, "constants");
         Vector<JSONProperty> methods = null;
         Vector<JSONProperty> events = null;

         constants = JSON.getProperties(constantsObject);

         // Methods and events are optional and stay null when absent. The generate methods that
         // receive them return early on null.
         if (device.has("methods"))
         {
            JSONObject methodsObject = JSON.getObjectIn(device, "methods");
            methods = JSON.getJSONProperties(methodsObject);
         }
         if (device.has("events"))
         {
            JSONObject eventsObject = JSON.getObjectIn(device, "events");
            events = JSON.getJSONProperties(eventsObject);
         }

         // org.json's getString throws when "name" is missing, so such a device produces no output
         // at all.
         generateConstructor(devicesJS, device.getString("name"), constantsObject, events);
         generatePrototype(devicesJS, device.getString("name"), methods, events);
         generateManagerConstructor(devicesJS, device.getString("name"), constantsObject);
      }
      catch (JSONException e)
      {
         System.out.println("Parsing error on " + file);
         e.printStackTrace();
      }
   }
      
   /**
    * The getter's parameters mirror the constructor's optional ones, so both must test the same
    * constants keys in the same order. Only a name after an earlier one gets a ", " before it.
    */
   private static void generateManagerConstructor(Content devicesJS, String deviceName, JSONObject constantsObject)
   {
      // For device Lamp with only location, this emits Manager.prototype['getLamp'] = function
      // (location) and a body that returns new Lamp (this.bus, location).
      devicesJS.add("Manager.prototype['get" + deviceName + "'] = function (");
      if (constantsObject.has("location"))
      {
         devicesJS.add("location");
      }
      if (constantsObject.has("locationParams"))
      {
         devicesJS.add(constantsObject.has("location") ? ", locationParams" : "locationParams");
      }
      if (constantsObject.has("objectParams"))
      {
         devicesJS.add(constantsObject.has("location") || constantsObject.has("locationParams") ? ", objectParams" : "objectParams");
      }
      devicesJS.add(")");
      devicesJS.startBlock();

      devicesJS.add("return new " + deviceName + " (this.bus");

      if (constantsObject.has("location"))
      {
         devicesJS.add(", location");
      }
      if (constantsObject.has("locationParams"))
      {
         devicesJS.add(", locationParams");
      }
      if (constantsObject.has("objectParams"))
      {
         devicesJS.add(", objectParams");
      }
      devicesJS.addLine(");");
      devicesJS.endBlock();
   }
   
   /**
    * Lines are joined with "\n", so the result ends with a newline even if the file did not. A
    * null file yields "", and any other failure is printed and yields null. The reader is closed
    * in the finally block even when a read fails.
    */
   public static String loadFile(File file)
   {
      try
      {
         if (file == null)
         {
            return "";
         }
         FileReader fr = new FileReader(file);
         String contents = "";
         BufferedReader br = new BufferedReader(fr);
         String line;
         try
         {
            for (line = br.readLine(); line != null; line = br.readLine())
            {
               contents += line + "\n";
            }
         }
         finally
         {
            br.close();
         }
         return contents;
      }
      catch (Exception ex)
      {
         System.out.println("Error during reading file " + file + " >> " + ex.getMessage());
      }
      return null;
   }   
}
