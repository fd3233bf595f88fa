/*
 * Builds, for one device, the callback interface that user code implements to receive the device's
 * events. It has one public void method per entry of the definition's "events" object, each with
 * one parameter per property, typed from that property's value through Types.extractType.
 */
package generated.java;

import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Types;
import generated.Visibility;
import generated.java.basic.Interface;
import generated.java.basic.Method;
import generated.java.basic.Package;

import java.util.Vector;

import org.json.JSONObject;

/**
*	Class associated with a devices events
*	Creates a listener interface for the events to be sent to user.
*/
public class Listener {
	Package dedicatedPackage;
	String name;
	JSONObject device;
	
	private Interface _interface;
	
	public Listener (Package dedicatedPackage, String listenerClassName,JSONObject device) {
		this.dedicatedPackage=dedicatedPackage;
		this.name=listenerClassName;
		this.device=device;
		this._interface=dedicatedPackage.addInterface(name);
		this._interface.addImport("org.json.JSONObject");
		// The interface is still created when there are no events; it is then left without
		// methods.
		if(device.has("events")) {
			JSONObject eventsObject=JSON.getObjectIn(device,"events");
			Vector<JSONProperty> events=JSON.getJSONProperties(eventsObject);
			for(JSONProperty event:events) {
				Method method=_interface.addMethod(Visibility.PUBLIC,Types.VOID,event.name);
				Vector<Property> parameters=JSON.getProperties(event.getObject());
				for(Property parameter:parameters) {
					method.addParameter(parameter.name,Types.extractType(parameter.value));
				}
			}
		}
	}
}
