/*
 * Builds, in the given package, a C# interface named listenerClassName with the same using imports
 * as the device interface and one void method for each entry of the definition's events object.
 * Each entry's value must be a JSON object mapping parameter names to type names, which
 * Types.extractType turns into type codes, with unknown names becoming STRING.
 */
package generated.csharp;

import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Types;
import generated.Visibility;
import generated.csharp.basic.Interface;
import generated.csharp.basic.Method;

import java.util.Vector;

import org.json.JSONObject;

public class Listener {

    generated.csharp.basic.Package dedicatedPackage;

    String name;

    JSONObject device;

    //Fields
    private Interface _interface;

    public  Listener(generated.csharp.basic.Package dedicatedPackage,String listenerClassName,JSONObject device){
        this.dedicatedPackage=dedicatedPackage;
        this.name=listenerClassName;
        this.device=device;
        this._interface =dedicatedPackage.addInterface(name);

        _interface.addImport("Wse");
        _interface.addImport("System");
        _interface.addImport("System.Collections.Generic");
        _interface.addImport("System.Linq");
        _interface.addImport("System.Text");
        _interface.addImport("Newtonsoft.Json.Linq");

        // computeDevice already checks for events, but this guard keeps the constructor usable
        // without the key, leaving an interface with no methods.
        if(device.has("events")){
            JSONObject eventsObject= JSON.getObjectIn(device,"events");
            Vector<JSONProperty> events = JSON.getJSONProperties(eventsObject);
            for(JSONProperty event : events){
                Method method =_interface.addMethod(Visibility.NONE,Types.VOID,event.name);
                Vector<Property> parameters = JSON.getProperties(event.getObject());
                for(Property parameter : parameters){
                    method.addParameter(parameter.name,Types.extractType(parameter.value));
                }
            }
        }
    }
}
