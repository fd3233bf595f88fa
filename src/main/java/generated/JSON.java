/*
 * Wrappers over org.json lookups that print a message and stack trace and return null when a key
 * is missing instead of throwing, plus helpers that turn every key of an object into a list of
 * name and value pairs.
 */
package generated;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class JSON {

	public static String getStringIn(JSONObject object,String name){
		try {
			String value = object.getString(name);
			// The literal text null reads as Java null, which Skeleton uses to pick out constants
			// that become constructor parameters.
			if(value.equals("null")){
				value=null;
			}
			return value;
		} 
		catch (JSONException e) {
			System.out.println("Property "+name+" does not exist in "+object);
			e.printStackTrace();
		}
		return null;
	}
	
	public static JSONObject getObjectIn(JSONObject object,String name){
		try {
			return object.getJSONObject(name);
		} 
		catch (JSONException e) {
			System.out.println("Property "+name+" does not exist in "+object);
			e.printStackTrace();
		}
		return null;
	}
	
	public static Object getIn(JSONObject object,String name){
		try {
			return object.get(name);
		} 
		catch (JSONException e) {
			System.out.println("Property "+name+" does not exist in "+object);
			e.printStackTrace();
		}
		return null;
	}
	
	public static Vector<JSONProperty> getJSONProperties(JSONObject object) {
		Vector<JSONProperty> properties = new Vector<JSONProperty>();
		String[] names =JSONObject.getNames(object);
		// getNames returns null for an empty object
		if(names!=null){
			for(String name : names){
				// Values stay raw (text, number or nested object), so JSONProperty users pick the
				// matching cast.
				properties.add(new JSONProperty(name,getIn(object,name)));
			}
		}
		return properties;
	}

	public static Vector<Property> getProperties(JSONObject object) {
		Vector<Property> properties = new Vector<Property>();
		String[] names =JSONObject.getNames(object);
		if(names!=null){
			for(String name : names){
				// Unlike getJSONProperties, values pass through getStringIn, so each comes back as
				// text or null.
				properties.add(new Property(name,getStringIn(object,name)));
			}
		}
		return properties;
	}

	public static boolean exists(JSONObject deviceDefinition,String name) {
		// Uses has, so an absent key prints nothing, unlike the getters above.
		return deviceDefinition.has(name);
	}
}
