/*
 * Builds the device-side driver class named WseDriverFor plus the device name by reusing Stub's
 * generation with roles swapped. The generated driver connects to a bus from a web server address
 * and session. It registers a nested Listener whose handler tests the driver's constants in an if
 * block and invokes the device object. defineConstructor and defineAllEvents override Stub's
 * versions, and construct only delegates.
 */
package generated.csharp;

import generated.JSON;
import generated.JSONProperty;
import generated.Property;
import generated.Visibility;
import generated.csharp.basic.IfBlockAndedTests;
import generated.csharp.basic.NestedClass;
import generated.java.basic.Constructor;
import generated.java.basic.ExceptionBlock;
import generated.java.basic.Invocation;
import generated.java.basic.Method;
import generated.java.basic.TryCatch;

import java.util.Vector;

import org.json.JSONObject;

public class Skeleton extends Stub {

    protected String deviceName;

    protected String deviceVariableName;

    protected String connectExceptionLabel="Exception";

    public Skeleton(generated.csharp.basic.Package _package,JSONObject deviceDefinition){
        this.deviceDefinition = deviceDefinition;

        this.deviceName = JSON.getStringIn(deviceDefinition,"name");
        // Lower-cases only the first character, so Lamp gives lamp; a missing name is null here
        // and throws NullPointerException, which computeDevice's JSONException handler does not
        // catch.
        deviceVariableName=deviceName.substring(0,1).toLowerCase()+deviceName.substring(1,deviceName.length());
        set_class(_package.addClass("WseDriverFor"+deviceName));

        JSONObject constantsObject= JSON.getObjectIn(deviceDefinition,"constants");
        constants = JSON.getProperties(constantsObject);

        if(deviceDefinition.has("methods")){
            JSONObject methodsObject= JSON.getObjectIn(deviceDefinition,"methods");
            // Swapped: the definition's methods become this class's events, the incoming messages
            // the driver reacts to, and its events become methods.
            events = JSON.getJSONProperties(methodsObject);
        }
        if(deviceDefinition.has("events")){
            JSONObject eventsObject= JSON.getObjectIn(deviceDefinition,"events");
            methods = JSON.getJSONProperties(eventsObject);
        }
    }

    public void construct() {
        super.construct();
    }

    public void defineBusAttribute() {
        //attribute : webServerIP;
        get_class().addAttribute(Visibility.PROTECTED,"webServerIP",generated.Types.STRING,null);
        //attribute : session;
        get_class().addAttribute(Visibility.PROTECTED,"session",generated.Types.STRING,null);
        //bus : the bus
        get_class().addAttribute(Visibility.PROTECTED,"bus",busType,null);
    }

    @Override
    public void defineConstructor() {
        // Stored in the inherited constructor field, which defineAllEvents later extends with the
        // device parameter, so this must run before it.
        constructor =get_class().addConstructor(Visibility.PUBLIC);
        constructor.addParameter("webServerIP",generated.Types.STRING);
        constructor.addParameter("session",generated.Types.STRING);
        //add constants not enumeration
        for(Property constant : constants){
            // A constant whose value reads as null becomes a String constructor parameter and also
            // gets a field assignment emitted after the try block.
            if(constant.value==null){
                constructor.addParameter(constantName(constant.name),generated.Types.STRING);
            }
        }

        constructor.block.addAssignment("this.webServerIP","webServerIP");
        constructor.block.addAssignment("this.session","session");

        // events is set only when the definition has methods, the same case in which the device
        // field exists.
        if(events!=null){
            constructor.block.addAssignment("this."+deviceVariableName,deviceVariableName);
        }

        constructor.block.addLocalVariable(generated.Types.STRING,"url","\"http://\"+this.webServerIP+\"/WSE/traceSession.php\"");

        // The bus is created inside a generated try so a connection failure prints a message
        // instead of stopping construction; the constant assignments follow the try.
        TryCatch mainTryCatch = constructor.block.addTryCatch();

        //bus=new BusNotification(url, session);
        mainTryCatch.addAssignment("this.bus","new "+busType+"(url,this.session)");

        ExceptionBlock exception = mainTryCatch.addException(connectExceptionLabel+" ex");
        exception.addPrint("A network problem occured : cannot connect to the bus ");

        for(Property constant : constants){
            if(constant.value==null){
                constructor.block.addAssignment("this."+constantName(constant.name),constantName(constant.name));
            }
        }
    }

    @Override
    protected void defineAllEvents(){

        //attribute : driver;
        get_class().addAttribute(Visibility.PROTECTED,deviceVariableName,deviceName,null);

        // Appends to the constructor built earlier, so its parameter order is webServerIP,
        // session, value-less constants, then the device object.
        constructor.addParameter(deviceVariableName,deviceName);

        //public class Listener : Wse.IListener
        NestedClass listenerClass=get_class().addNestedClass("Listener");
        listenerClass.setSuperclass("Wse.IListener");

        // The nested listener keeps a reference to the outer driver so the handler can read its
        // constants and call its device object.
        listenerClass.addAttribute(Visibility.PROTECTED,"driver",get_class().name,null);

        //Listener()
        Constructor listenerConstructor=listenerClass.addConstructor(Visibility.PUBLIC);

        listenerConstructor.addParameter("driver",get_class().name);
        listenerConstructor.block.addAssignment("this.driver","driver");

        //public void NewMessageReceive(idOriginSession,objectMessage)
        //{
        Method methodListening = listenerClass.addMethod(Visibility.PUBLIC,generated.Types.VOID,"NewMessageReceive");

        methodListening.addParameter("idOriginSession",generated.Types.STRING);
        methodListening.addParameter("objectMessage",generated.Types.OBJECT);

        //try
        //{
        generated.csharp.basic.TryCatch tryCatch=(generated.csharp.basic.TryCatch)methodListening.block.addTryCatch();

        tryCatch.addException("Exception ex");

        // Emitted into the try body before the if block, so its statements come ahead of the
        // constant tests in the handler.
        unmarshallingElements(tryCatch);

        IfBlockAndedTests mainIfBlock=tryCatch.addIfBlockAndedTests();
        for(Property constant : constants){
            mainIfBlock.addUpperStringEqualCondition("driver."+constantName(constant.name),constantName(constant.name));
        }
        for(JSONProperty event : events){
            defineEvent(mainIfBlock,event);
        }

        //public void start()
        //{
        Method startWaiting = get_class().addMethod(Visibility.PUBLIC,generated.Types.VOID,"start");
        //bus.AddListener(new Listener(this));
        startWaiting.block.addLocalVariable("Listener","listener","new Listener(this)");

        // Generated code must call start for the driver to receive bus messages, since the
        // listener is registered only here.
        startWaiting.block.addInvocation("bus","AddListener","listener");
    }

    protected void defineActionForEvent(JSONProperty event, IfBlockAndedTests ifBlock,Vector<Property> parameters){
        // For entry switchOn with parameter level on device Lamp, this targets driver.lamp, method
        // switchOn, with argument __level.
        Invocation invocation=ifBlock.addInvocation("driver."+deviceVariableName,event.name);
        for(Property parameter : parameters){
            invocation.addParameter("__"+parameter.name);
        }
    }
}
