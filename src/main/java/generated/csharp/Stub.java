/*
 * Generates a C# client stub that talks to a `Wse.Bus`, reusing the Java stub generator's flow but
 * emitting C# constructs through `generated.csharp.basic`. Events become a nested `Listener` class
 * registered on the bus in the stub's constructor. Its `NewMessageReceive` reads constants,
 * `action` and `actionParams` from the incoming `JObject`, checks the constants against the stub's
 * own values, and for the matching action calls that event on every listener in `stub.listeners`.
 * Each described method becomes a public void method that builds a `JObject` with the constants,
 * `action` and `actionParams` and sends it with `bus.SendBusMessage`, printing a message in the
 * catch.
 */
package generated.csharp;

import generated.Content;
import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Types;
import generated.Visibility;
import generated.csharp.basic.IfBlockAndedTests;
import generated.csharp.basic.NestedClass;
import generated.csharp.basic.TryCatch;
import generated.java.basic.Block;
import generated.java.basic.Constructor;
import generated.java.basic.ExceptionBlock;
import generated.java.basic.ForEachBlock;
import generated.java.basic.Invocation;
import generated.java.basic.Method;

import java.util.Vector;

import org.json.JSONObject;

public class Stub extends generated.java.Stub {
	public Stub() {
		super();
		// Assigned after `super()` returns, so this value replaces anything the parent constructor
		// set.
		busType = "Wse.Bus";
	}
	
	public Stub(generated.csharp.basic.Package _package, JSONObject deviceDefinition) {
		super(_package, deviceDefinition);
		busType = "Wse.Bus";
	}
	
	@Override
	public void defineImports() {
		get_class().addImport("Wse");
		get_class().addImport("System");
		get_class().addImport("System.Collections.Generic");
		get_class().addImport("System.Linq");
		get_class().addImport("System.Text");
		get_class().addImport("Newtonsoft.Json.Linq");
	}	

	@Override
	protected void defineAllEvents() {
		// The listener list is a C# `List` field, created in the generated constructor so
		// `AddListener` and the dispatch loops never meet a null list.
		get_class().addAttribute(Visibility.PUBLIC, "listeners", "List<"+listenerClassName()+">", null);
		constructor.block.addAssignment("listeners", "new List<"+listenerClassName()+">()");

		// Define "Listener" class and add to "listeners" in "AddListener"
		NestedClass listenerClass = get_class().addNestedClass("Listener");
		// Rendered with C#'s `:` syntax by `writeSuperClass`, making `Listener` implement the bus
		// listener interface.
		listenerClass.setSuperclass("Wse.IListener");
		// The back-reference lets the nested listener reach the stub's constant fields and its
		// `listeners` list from generated conditions and loops.
		listenerClass.addAttribute(Visibility.PROTECTED, "stub", get_class().name, null);

		Method addListener = get_class().addMethod(Visibility.PUBLIC, Types.VOID, "AddListener");
		addListener.addParameter("listener", listenerClassName());
		addListener.block.addInstruction("listeners.Add(listener);");
		
		Constructor listenerConstructor = listenerClass.addConstructor(Visibility.PUBLIC);
		listenerConstructor.addParameter("stub", get_class().name);
		listenerConstructor.block.addAssignment("this.stub", "stub");
		
		Method methodListening = listenerClass.addMethod(Visibility.PUBLIC, Types.VOID, "NewMessageReceive");
		methodListening.addParameter("idOriginSession", Types.STRING);
		methodListening.addParameter("objectMessage", Types.OBJECT);
	
		// Adding try-catch 
		TryCatch tryCatch = (TryCatch)methodListening.block.addTryCatch();
		tryCatch.addException("Exception ex");
		// The received fields are declared before the if blocks are added, so the locals are in
		// scope for every condition and dispatch below.
		unmarshallingElements(tryCatch);
		
		// Add "if" for constants
		IfBlockAndedTests mainIfBlock = tryCatch.addIfBlockAndedTests();
		// Each constant adds a case-insensitive equality test between the stub's constant and the
		// value just read from the message. All tests sit in one if, so a message whose constants
		// differ triggers no event.
		for (Property constant : constants)
			mainIfBlock.addUpperStringEqualCondition("stub."+ constantName(constant.name), constantName(constant.name));

		// Add "if" for events
		for (JSONProperty event : events) {
			defineEvent(mainIfBlock, event);
		}
		
		// Permet d'ajouter le listener de l'équipement
		constructor.block.addLocalVariable("Listener", "listener", "new Listener(this)");
		constructor.block.addInvocation("bus", "AddListener", "listener");
	}

	/** Definition of events */
	protected void defineEvent(IfBlockAndedTests mainIfBlock, JSONProperty event) {
		// "If" to filter the event
		IfBlockAndedTests ifBlock = mainIfBlock.addIfBlockAndedTests();
		// For event `onClick` the test reads `action.ToUpper().Equals("onClick".ToUpper())`, so
		// the action name matches regardless of case.
		ifBlock.addUpperStringEqualCondition("action", Content.surroundWithQuote(event.name));

		// Adding params in "if" block
		Vector<Property> parameters = JSON.getProperties(event.getObject());
		// Each parameter becomes a local named with a `__` prefix, read from `actionParams` and
		// converted by its type. For example an int parameter `level` gives
		// `Convert.ToInt32(actionParams["level"].ToString())`.
		for (Property parameter : parameters)
			ifBlock.addLocalVariable(Types.extractType(parameter.value), "__"+ parameter.name, generated.csharp.basic.Types.getJSONValueQuoted("actionParams", parameter.name, parameter.value));
	
		defineActionForEvent(event, ifBlock, parameters);
	}
	protected void defineActionForEvent(JSONProperty event, IfBlockAndedTests ifBlock, Vector<Property> parameters) {
		// Every registered listener receives the event method named after the event, with the `__`
		// locals passed in the same order as the JSON parameters.
		ForEachBlock forBlock = ifBlock.addForEach(listenerClassName() +" listener in stub.listeners");
		Invocation invocation = forBlock.addInvocation("listener", event.name);
		for (Property parameter : parameters)
			invocation.addParameter("__"+ parameter.name);
	
	}

	/** Symetrical definition of marhsalling Elements */
	@Override
	protected void unmarshallingElements(Block block) {
		// Mirrors `defineMarshallingAndSendingMessageInMethod`: the key names read here must be
		// the ones written there, or the generated lookups return null tokens.
		for (Property constant : constants)
			block.addLocalVariable(Types.STRING, constantName(constant.name), generated.csharp.basic.Types.getJSONValueQuoted("objectMessage", constant.name, Types.STRING));
		block.addLocalVariable(Types.STRING, "action", generated.csharp.basic.Types.getJSONValueQuoted("objectMessage", "action", Types.STRING));
		block.addLocalVariable(Types.OBJECT, "actionParams", generated.csharp.basic.Types.getJSONValueQuoted("objectMessage", "actionParams", Types.OBJECT));		
	}
	
	@Override
	public void defineAllMethods()	{
		// A device definition without methods generates no methods rather than failing.
		if (methods == null) return;
		for (JSONProperty _method : methods)	defineMethod(_method);
	}	
	
	private void defineMethod(JSONProperty _method) {
		Method method = get_class().addMethod(Visibility.PUBLIC, Types.VOID, _method.name);
		Vector<Property> parameters = JSON.getProperties(_method.getObject());
		for (Property parameter : parameters)
			method.addParameter(parameter.name, Types.extractType(parameter.value));

		// Try / Catch
		generated.java.basic.TryCatch tryCatch = method.block.addTryCatch();
		// The message is built and sent inside the try, and the catch is attached afterwards. Any
		// exception during building or sending reaches the printed message.
		defineMarshallingAndSendingMessageInMethod(parameters, tryCatch, _method);
		
		// Print Catch
		ExceptionBlock exception = tryCatch.addException("Exception ex");
		exception.addPrint("A network problem occured.");
	}

	/** Definition of marhsalling Elements */
	private void defineMarshallingAndSendingMessageInMethod(Vector<Property> parameters, generated.java.basic.TryCatch tryCatch, JSONProperty _method) {
		tryCatch.addLocalVariable(Types.OBJECT, "objectMessage", "new JObject()");
		for (Property constant : constants) {
			Invocation invocation = tryCatch.addInvocation("objectMessage", "Add");
			invocation.addQuotedParameter(constant.name);
			// A constant with a value in the definition is inlined as that value; otherwise the
			// generated code refers to the stub's constant by its derived name.
			invocation.addParameter((constant.value == null) ? constantName(constant.name) : constant.value);
		}
		// The `action` key carries the method name, which the receiving side compares
		// case-insensitively against its event names.
		tryCatch.addInvocation("objectMessage", "Add", Content.surroundWithQuote("action"), Content.surroundWithQuote(_method.name));

		tryCatch.addLocalVariable(Types.OBJECT, "actionParams", "new JObject()");
		for (Property parameter : parameters) {
			Invocation invocation = tryCatch.addInvocation("actionParams", "Add");
			invocation.addQuotedParameter(parameter.name);
			invocation.addParameter(parameter.name);
		}
		Invocation invocation = tryCatch.addInvocation("objectMessage", "Add");
		invocation.addQuotedParameter("actionParams");
		invocation.addParameter("actionParams");
		
		// Sent last, after `actionParams` has been attached, so the bus gets the complete message.
		tryCatch.addInvocation("bus", "SendBusMessage", "objectMessage");
	}

	@Override
	public generated.csharp.basic.Class get_class() {
		// The cast holds when the class came from the C# `Package.addClass`, which creates
		// `generated.csharp.basic.Class`.
		return (generated.csharp.basic.Class) super.get_class();
	}
}
