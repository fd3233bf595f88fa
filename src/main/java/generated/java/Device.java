package generated.java;

import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Types;
import generated.Visibility;
import generated.java.basic.Class;
import generated.java.basic.Method;
import generated.java.basic.Package;

import java.util.Vector;

import org.json.JSONObject;

/**
*	Class associated with a device definition
*	Creates an interface listing all services of the device
*/
public class Device {
	Package dedicatedPackage;
	String name;
	JSONObject device;
	
	private Class _class;
	
	/**
	* Constructor
	* Creates the interface for the device.
	*@param dedicatedPackage The package for the interface of the device.
	*@param interfaceName The name of the interface.
	*@param device The JSONObject for the device definition. 
	*/
	public Device (Package dedicatedPackage, String interfaceName,JSONObject device) {
		this.dedicatedPackage=dedicatedPackage;
		this.name=interfaceName;
		this.device=device;
		// The interface is named after the stub class, so the skeleton's "deviceName" field, typed
		// by the device name, refers to it.
		this._class=dedicatedPackage.addInterface(name);
		this._class.addImport("org.json.JSONObject");
		// Only "methods" are listed here: these are the services the driver implements and the
		// skeleton calls on receipt of a message.
		if(device.has("methods")) {
			JSONObject methodsObject=JSON.getObjectIn(device,"methods");
			Vector<JSONProperty> methods=JSON.getJSONProperties(methodsObject);
			for(JSONProperty _method:methods) {
				Method method=_class.addMethod(Visibility.PUBLIC,Types.VOID,_method.name);
				Vector<Property> parameters=JSON.getProperties(_method.getObject());
				for(Property parameter:parameters) {
					// Parameter types come from each parameter's example value in the definition.
					method.addParameter(parameter.name,Types.extractType(parameter.value));
				}
			}
		}
	}
}
