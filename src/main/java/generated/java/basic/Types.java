/*
 * Maps a type index to a Java type name and to the matching JSON getter. The two arrays are
 * parallel, so index 1 gives int and getInt.
 */
package generated.java.basic;

import generated.Content;

public class Types {
	private static String[] types = { "String", "int", "JSONObject", "void" };
	private static String[] getJSON = { "getString", "getInt", "getJSONObject", "get" };

	public static String toString(int type) {
		return types[type];
	}

	/**
	 * json, key and 1 give json.getInt(key). The String overloads first convert the type name to
	 * an index through generated.Types.extractType.
	 */
	public static String getJSONValue(String object, String name, int type) {
		return object + "." + getJSON[type] + "(" + name + ")";
	}

	public static String getJSONValue(String object, String name, String type) {
		return getJSONValue(object, name, generated.Types.extractType(type));
	}

	public static String getJSONValueQuoted(String object, String name, String type) {
		return getJSONValue(object, Content.surroundWithQuote(name), generated.Types.extractType(type));
	}

}
