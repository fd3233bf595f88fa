/*
 * Builds the user-side class for one device, named after its "name", that sends the device's
 * methods as JSON messages on a wse.Bus and forwards incoming event messages to registered
 * listeners. The constructor reads the definition into the constants, methods and events fields.
 * construct then adds imports, constant fields, the bus field, the constructor, one sending method
 * per device method and, when events exist, the receiving listener. Generator also calls
 * addFactoryMethod to add a get<Name> method to its Manager class, and Skeleton overrides several
 * steps to produce the device side from the same definition.
 */
package generated.java;

import generated.Content;
import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Types;
import generated.Visibility;
import generated.java.basic.Block;
import generated.java.basic.Class;
import generated.java.basic.Constructor;
import generated.java.basic.ExceptionBlock;
import generated.java.basic.ForBlock;
import generated.java.basic.IfBlockAndedTests;
import generated.java.basic.Instanciation;
import generated.java.basic.Invocation;
import generated.java.basic.Method;
import generated.java.basic.Package;
import generated.java.basic.TryCatch;
import generated.java.basic.VolatileClass;

import java.util.Vector;

import org.json.JSONObject;

/**
 * Class associated with a device definition
 * Creates a stub enabling the use of the services of the device through the bus.
 */
public class Stub {
	private Class _class;
	protected Vector<JSONProperty> methods=null; //methods the stub uses
	protected Vector<JSONProperty> events=null; //events linked to the stub
	/**
	 * A constant with a value is built into the class; one whose value is null must be passed in
	 * at construction time.
	 */
	protected Vector<Property> constants; //constants that have to be sent at the message creation time (identifiers)
	protected JSONObject deviceDefinition;
	protected Constructor constructor;
	protected String busType="wse.Bus";
	
	public Stub () {
		
	}
	
	/**
	* Name of the attribute holding a constant (identifier)
	*@param name The constant label
	*/
	public String constantName (String name) {
		// For example "id" gives the field name "_id_", kept distinct from the local "_id" and the
		// parameter "__id" built elsewhere.
		return "_"+name+"_";
	}
	
	/**
	* Constructor
	*@param _package The package for the stub class of the device.
	*@param deviceDefinition The JSONObject for the device definition. 
	*/
	public Stub (Package _package, JSONObject deviceDefinition) {
		this();
		this.deviceDefinition=deviceDefinition;
		this.set_class(_package.addClass(JSON.getStringIn(deviceDefinition,"name")));
		JSONObject constantsObject=JSON.getObjectIn(deviceDefinition, "constants");
		this.constants=JSON.getProperties(constantsObject);
		// A missing "methods" or "events" key leaves the field null, which defineAllMethods and
		// construct check before use.
		if(deviceDefinition.has("methods")) {
			JSONObject methodsObject=JSON.getObjectIn(deviceDefinition, "methods");
			this.methods=JSON.getJSONProperties(methodsObject);
		}
		if(deviceDefinition.has("events")) {
			JSONObject eventsObject=JSON.getObjectIn(deviceDefinition, "events");
			this.events=JSON.getJSONProperties(eventsObject);
		}
	}
	
	/**
	 * defineConstructor has to run before defineAllEvents, which adds statements (and, in
	 * Skeleton, a parameter) to the constructor it created.
	 */
	public void construct () {
		defineImports();
		defineConstants();
		defineBusAttribute();
		defineConstructor();
		defineAllMethods();
		if(events!=null) {
			defineAllEvents();
		}

	}
	public void defineImports () {
		get_class().addImport("java.net.*");
		get_class().addImport("org.json.JSONObject");
		get_class().addImport("java.util.Vector");
	}
	public void defineConstants () {
		for(Property constant:constants) {
			// The value is passed as the initializer; constants whose value is null are filled by
			// the constructor instead.
			get_class().addAttribute(Visibility.PROTECTED,constantName(constant.name),Types.STRING,constant.value);
		}
	}
	public void defineBusAttribute () {
		get_class().addAttribute(Visibility.PROTECTED,"bus",busType,null);
	}
	public void defineConstructor () {
		constructor=get_class().addConstructor(Visibility.PUBLIC);
		constructor.addParameter("bus",busType);
		// Parameters are bus followed by each constant without value, in definition order;
		// addFactoryMethod passes its arguments in this same order.
		for(Property constant:constants) {
			if(constant.value==null) {
				constructor.addParameter("__"+constant.name,Types.STRING);
			}
		}
		constructor.block.addAssignment("this.bus","bus");
		for(Property constant:constants) {
			if(constant.value==null) {
				constructor.block.addAssignment("this."+constantName(constant.name),"__"+constant.name);
			}
		}
	}
	protected void defineAllEvents () {
		// The listener type name must match the interface that Listener generates, which Generator
		// names with listenerClassName.
		get_class().addAttribute(Visibility.PROTECTED,"listeners","Vector<"+get_class().name+"Listener>",null);
		constructor.block.addAssignment("listeners","new Vector<"+get_class().name+"Listener>()");
		// The anonymous wse.Listener is registered with the bus inside the constructor, so the
		// stub receives messages as soon as it is built.
		VolatileClass listenerClass=constructor.block.addVolatileObject("wse.Listener","listener");
		constructor.block.addInvocation("bus","addListener","listener");
		Method methodListening=listenerClass.addMethod(Visibility.PUBLIC,Types.VOID,"newMessageReceive");
		methodListening.addParameter("idOriginSession",Types.STRING);
		methodListening.addParameter("objectMessage",Types.OBJECT);
		TryCatch tryCatch=methodListening.block.addTryCatch();
		unmarshallingElements(tryCatch);
		IfBlockAndedTests mainIfBlock=tryCatch.addIfBlockAndedTests();
		// A message is dispatched only when every received constant equals this stub's field, e.g.
		// local _id against field _id_, so messages carrying other identifier values are ignored.
		for(Property constant:constants) {
			mainIfBlock.addUpperStringEqualCondition("_"+constant.name,constantName(constant.name));
		}
		for(JSONProperty event:events) {
			defineEvent(mainIfBlock,event);
		}
		ExceptionBlock exception=tryCatch.addException("org.json.JSONException ex");
		exception.addPrint("Message has been constructed incorrectly.");
		Method addListener=get_class().addMethod(Visibility.PUBLIC,Types.VOID,"addListener");
		addListener.addParameter("listener",listenerClassName());
		addListener.block.addInstruction("listeners.add(listener);");
	}
	protected void defineEvent (IfBlockAndedTests mainIfBlock,JSONProperty event) {
		IfBlockAndedTests ifBlock=mainIfBlock.addIfBlockAndedTests();
		// One nested block per event is taken when the action equals the quoted event name; each
		// parameter is read from actionParams into a local named "__"+name, typed through
		// Types.extractType from its definition value.
		ifBlock.addUpperStringEqualCondition("action",Content.surroundWithQuote(event.name));
		Vector<Property> parameters=JSON.getProperties(event.getObject());
		for(Property parameter:parameters) {
			ifBlock.addLocalVariable(Types.extractType(parameter.value),"__"+parameter.name,generated.java.basic.Types.getJSONValueQuoted("actionParams",parameter.name,parameter.value));
		}
		// The action is a hook: here it calls every registered listener, while Skeleton calls the
		// driver.
		defineActionForEvent(event,ifBlock,parameters);
	}
	protected void defineActionForEvent (JSONProperty event,IfBlockAndedTests ifBlock,Vector<Property> parameters) {
		ForBlock forBlock=ifBlock.addFor(listenerClassName()+" listener : listeners");
		Invocation invocation=forBlock.addInvocation("listener",event.name);
		for(Property parameter:parameters) {
			invocation.addParameter("__"+parameter.name);
		}
	}
	
	protected void unmarshallingElements (Block tryCatch) {
		for(Property constant:constants) {
			// Reads the same keys that defineMarshallingAndSendingMessageInMethod writes: one per
			// constant name, then "action" and "actionParams".
			tryCatch.addLocalVariable(Types.STRING,"_"+constant.name,"objectMessage.getString ("+Content.surroundWithQuote(constant.name)+")");
		}
		tryCatch.addLocalVariable(Types.STRING,"action","objectMessage.getString ("+Content.surroundWithQuote("action")+")");
		tryCatch.addLocalVariable(Types.OBJECT,"actionParams","objectMessage.getJSONObject ("+Content.surroundWithQuote("actionParams")+")");
	}
	
	public String listenerClassName() {
		// For a class "Lamp" this gives "LampListener".
		return get_class().name+"Listener";
	}
	
	public void defineAllMethods () {
		if(methods==null) {
			return;
		}
		for(JSONProperty _method:methods) {
			defineMethod(_method);
		}
	}
	
	private void defineMethod (JSONProperty _method) {
		Method method=get_class().addMethod(Visibility.PUBLIC,Types.VOID,_method.name);
		Vector<Property> parameters=JSON.getProperties(_method.getObject());
		for(Property parameter:parameters) {
			method.addParameter(parameter.name,Types.extractType(parameter.value));
		}
		// JSONException and ConnectException are caught inside the generated method, which
		// declares no exceptions and only prints a message on either failure.
		TryCatch tryCatch=method.block.addTryCatch();
		// message sent to the device
		defineMarshallingAndSendingMessageInMethod(parameters,tryCatch,_method);
		ExceptionBlock exception;
		exception=tryCatch.addException("org.json.JSONException ex");
		exception.addPrint("Message has been constructed incorrectly.");
		exception=tryCatch.addException("java.net.ConnectException ex");
		exception.addPrint("A network problem occured.");
	}
	
	/**
	 * For a method "switchOn" with parameter "level" and a constant "id" without value, the
	 * generated code builds {"id": _id_, "action": "switchOn", "actionParams": {"level": level}}
	 * and hands it to bus.sendBusMessage.
	 */
	private void defineMarshallingAndSendingMessageInMethod (Vector<Property> parameters, TryCatch tryCatch, JSONProperty _method) {
		tryCatch.addLocalVariable(Types.OBJECT,"objectMessage","new org.json.JSONObject()");
		for(Property constant:constants) {
			Invocation invocation=tryCatch.addInvocation("objectMessage","accumulate");
			invocation.addQuotedParameter(constant.name);
			// The value is passed unquoted, as code text, just like the field name in the other
			// branch.
			invocation.addParameter(constant.value==null?constantName(constant.name):constant.value);
		}
		tryCatch.addInvocation("objectMessage","accumulate",Content.surroundWithQuote("action"),Content.surroundWithQuote(_method.name));
		tryCatch.addLocalVariable(Types.OBJECT,"actionParams","new org.json.JSONObject()");
		for(Property parameter:parameters) {
			Invocation invocation=tryCatch.addInvocation("actionParams","accumulate");
			invocation.addQuotedParameter(parameter.name);
			invocation.addParameter(parameter.name);
		}
		Invocation invocation=tryCatch.addInvocation("objectMessage","accumulate");
		invocation.addQuotedParameter("actionParams");
		invocation.addParameter("actionParams");
		tryCatch.addInvocation("bus","sendBusMessage","objectMessage");
	}
	
	public void addFactoryMethod (Class manager) {
		// Adds get<Name> to Manager, returning a new instance built from Manager's bus field and
		// the caller's values for each constant without value.
		Method method=manager.addMethod(Visibility.PUBLIC,get_class().qualifierName(),"get"+get_class().name);
		for(Property constant:constants) {
			if(constant.value==null) {
				method.addParameter(constantName(constant.name),Types.STRING);
			}
		}
		method.block.addLocalVariable(get_class().qualifierName(),"element",null);
		Instanciation instanciation=method.block.addInstanciation("element",get_class().qualifierName());
		instanciation.addParameter("bus");
		for(Property constant:constants) {
			if(constant.value==null) {
				instanciation.addParameter(constantName(constant.name));
			}
		}
		method.block.addInstruction("return element");
	}

	public void set_class(Class _class) {
		this._class = _class;
	}

	public Class get_class() {
		return _class;
	}

}
