/*
 * Holds one JSON key with its raw value; each getter casts the value and throws ClassCastException
 * when the type differs.
 */
package generated;

import org.json.JSONObject;

public class JSONProperty  {

	Object value;
	public String name;

	public JSONProperty(String name, Object value) {
		this.value = value;
		this.name=name;
	}
	
	public String getStringValue(){
		return (String)value;
	}
	
	public  int getIntValue(){
		return (Integer)value;	
	}
		
	public JSONObject getObject(){        
		return (JSONObject)value;	
    }
}
