/*
 * Builds the device-side driver class "WseDriverFor<name>", which joins the bus and turns bus
 * messages into calls on the wrapper developer's driver. It reuses Stub's generation steps with
 * methods and events swapped: the device's methods become incoming messages dispatched to the
 * driver, and its events become outgoing methods that send a message on the bus. Stub.construct
 * calls the steps overridden here for the bus fields, constructor, dispatcher and per-message
 * action, while imports, constants and outgoing methods are inherited.
 */
package generated.java;

import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Types;
import generated.Visibility;
import generated.java.basic.ExceptionBlock;
import generated.java.basic.IfBlockAndedTests;
import generated.java.basic.Invocation;
import generated.java.basic.Method;
import generated.java.basic.Package;
import generated.java.basic.TryCatch;
import generated.java.basic.VolatileClass;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Class associated with a device definition
 * Creates a message dispatcher forwarding the messages received from the bus to the device driver.
 */
public class Skeleton extends Stub {
	protected String deviceName;
	protected String deviceVariableName;
	protected String connectExceptionLabel="java.net.ConnectException";

	/**
	* Constructor
	*@param _package The package for the skeleton class of the device.
	*@param deviceDefinition The JSONObject for the device definition. 
	*/
	public Skeleton (Package _package, JSONObject deviceDefinition) {
		// The no-argument Stub constructor runs implicitly, so every field that Stub's
		// two-argument constructor would fill is set here instead.
		this.deviceDefinition=deviceDefinition;
		this.deviceName=JSON.getStringIn(deviceDefinition,"name");
		// Lowercases only the first letter, e.g. "Lamp" gives "lamp", used as the driver field and
		// parameter name; an empty name makes substring throw.
		this.deviceVariableName=deviceName.substring(0,1).toLowerCase()+deviceName.substring(1,deviceName.length());
		this.set_class(_package.addClass("WseDriverFor"+deviceName));
		JSONObject constantsObject=JSON.getObjectIn(deviceDefinition, "constants");
		this.constants=JSON.getProperties(constantsObject);
		// on the device side, the methods of the device are received as events and the events are sent as methods
		if(deviceDefinition.has("methods")) {
			JSONObject methodsObject=JSON.getObjectIn(deviceDefinition, "methods");
			this.events=JSON.getJSONProperties(methodsObject);
		}
		if(deviceDefinition.has("events")) {
			JSONObject eventsObject=JSON.getObjectIn(deviceDefinition, "events");
			this.methods=JSON.getJSONProperties(eventsObject);
		}
	}

	public void construct () {
		super.construct();
	}
	
	public void defineBusAttribute () {
		get_class().addAttribute(Visibility.PROTECTED,"webServerIP",Types.STRING,null);
		get_class().addAttribute(Visibility.PROTECTED,"session",Types.STRING,null);
		get_class().addAttribute(Visibility.PROTECTED,"bus",busType,null);
	}

	public void defineConstructor() {
		constructor=get_class().addConstructor(Visibility.PUBLIC);
		constructor.addParameter("webServerIP",Types.STRING);
		constructor.addParameter("session",Types.STRING);
		for(Property constant:constants) {
			if(constant.value==null) {
				constructor.addParameter(constantName(constant.name),Types.STRING);
			}
		}
		constructor.block.addAssignment("this.webServerIP","webServerIP");
		constructor.block.addAssignment("this.session","session");
		// The driver parameter itself is appended later by defineAllEvents, after the constant
		// parameters and only when events exist, which matches this condition.
		if(events!=null) {
			constructor.block.addAssignment("this."+deviceVariableName,deviceVariableName);
		}
		// Builds the trace-session address from webServerIP; the bus is created in a try block, so
		// a ConnectException only prints a message and bus stays unassigned.
		constructor.block.addLocalVariable(Types.STRING,"url","\"http://\"+this.webServerIP+\"/WSE/traceSession.php\"");
		TryCatch mainTryCatch=constructor.block.addTryCatch();
		mainTryCatch.addAssignment("this.bus","new "+busType+"(url,this.session)");
		ExceptionBlock exception=mainTryCatch.addException(connectExceptionLabel+" ex");
		exception.addPrint("A network problem occured : cannot connect to the bus ");
		// Unlike in Stub, the parameter for a constant without value has the field's own name,
		// e.g. "_id_", so the assignment reads this._id_=_id_.
		for(Property constant:constants) {
			if(constant.value==null) {
				constructor.block.addAssignment("this."+constantName(constant.name),constantName(constant.name));
			}
		}
	}
	
	protected void defineAllEvents () {
		get_class().addAttribute(Visibility.PROTECTED,deviceVariableName,deviceName,null);
		constructor.addParameter(deviceVariableName,deviceName);
		// method that will start the message dispatcher
		Method startWaiting=get_class().addMethod(Visibility.PUBLIC,Types.VOID,"start");
		// start registers an anonymous wse.Listener with the bus and then starts the bus, so
		// messages only reach the driver after start is called.
		VolatileClass listenerClass=startWaiting.block.addVolatileObject("wse.Listener","listener");
		startWaiting.block.addInvocation("bus","addListener","listener");
		startWaiting.block.addInvocation("bus","start");
		
		// method receiving the messages from the bus
		Method methodListening=listenerClass.addMethod(Visibility.PUBLIC,Types.VOID,"newMessageReceive");
		methodListening.addParameter("idOriginSession",Types.STRING);
		methodListening.addParameter("objectMessage",Types.OBJECT);
		TryCatch tryCatch=methodListening.block.addTryCatch();
		unmarshallingElements(tryCatch);
		IfBlockAndedTests mainIfBlock=tryCatch.addIfBlockAndedTests();
		// A message is handled only when each received constant matches this driver's field for
		// it; each nested block then picks one device method by its action name.
		for(Property constant:constants) {
			mainIfBlock.addUpperStringEqualCondition("_"+constant.name,constantName(constant.name));
		}
		for(JSONProperty event:events) {
			defineEvent(mainIfBlock,event);
		}
		ExceptionBlock exception=tryCatch.addException("org.json.JSONException ex");
		exception.addPrint("Message has been constructed incorrectly.");
		
		// stop
		Method stop=get_class().addMethod(Visibility.PUBLIC,Types.VOID,"stop");
		stop.block.addInstruction("// TO DO : remove all listeners");
	}
	
	protected void defineActionForEvent(JSONProperty event,IfBlockAndedTests ifBlock,Vector<Property> parameters) {
		// Instead of looping over listeners as Stub does, calls the driver method of the same
		// name, passing the "__"-prefixed locals that defineEvent declared, in definition order.
		Invocation invocation=ifBlock.addInvocation(deviceVariableName,event.name);
		for(Property parameter:parameters) {
			invocation.addParameter("__"+parameter.name);
		}
	}
}
