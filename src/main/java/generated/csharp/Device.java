/*
 * Builds, in the given package, a C# interface named interfaceName with a fixed set of using
 * imports and one void method for each entry of the definition's methods object. Each entry's
 * value is read as an object whose keys are parameter names and whose values are type names,
 * turned into type codes by Types.extractType.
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

public class Device {

    generated.csharp.basic.Package dedicatedPackage;

    String name;

    JSONObject device;

    //Fields
    private Interface _class;

    public  Device(generated.csharp.basic.Package dedicatedPackage,String interfaceName,JSONObject device){
        this.dedicatedPackage=dedicatedPackage;
        this.name=interfaceName;
        this.device=device;
        this._class =dedicatedPackage.addInterface(name);

        _class.addImport("Wse");
        _class.addImport("System");
        _class.addImport("System.Collections.Generic");
        _class.addImport("System.Linq");
        _class.addImport("System.Text");
        _class.addImport("Newtonsoft.Json.Linq");

        if(device.has("methods")){
            JSONObject methodsObject= JSON.getObjectIn(device,"methods");
            Vector<JSONProperty> methods = JSON.getJSONProperties(methodsObject);
            for(JSONProperty _method : methods){
                Method method =_class.addMethod(Visibility.NONE,Types.VOID,_method.name);
                // getObject casts, so an entry whose value is not a JSON object throws
                // ClassCastException here; an empty object gives a method with no parameters.
                Vector<Property> parameters = JSON.getProperties(_method.getObject());
                for(Property parameter : parameters){
                    method.addParameter(parameter.name,Types.extractType(parameter.value));
                }
            }
        }
    }
}
