/*
 * Turns integer type codes into C# type names and builds C# expressions that read a key from a
 * Newtonsoft `JObject` and convert it. The quoted variants wrap the key in quotes so the generated
 * code indexes by a string literal.
 */
package generated.csharp.basic;

import generated.Content;

/** Maps type indexes to C# type names and builds JSON access expressions */
public class Types {
	/**
	 * `toString` indexes this array directly, so a code outside 0–3 throws
	 * `ArrayIndexOutOfBoundsException`.
	 */
	private static String types[] = {"String", "int", "JObject", "void"};
	private static String getJSON[] = {"getString", "getInt", "getJSONObject", "get"};
	
	public static String toString(int type) {
		return types[type];
	}
	
	public static String getJSONValue(String jsonObject, String keyName, int type) {
		String result = jsonObject +"["+ keyName +"]";
		if (type == generated.Types.STRING)
			return result +".ToString()"+".Substring(1,"+result +".ToString()"+".Length-2)";
		if (type == generated.Types.INT)
			return "Convert.ToInt32("+ jsonObject +"["+ keyName +"].ToString())";
		if (type == generated.Types.OBJECT)
			return "((JObject)"+ jsonObject +"["+ keyName +"])";
		// Any other type (for example VOID) returns the raw token with no conversion.
		return result;
	}

	public static String getJSONValue(String jsonObject, String keyName, String type) {
		return getJSONValue(jsonObject, keyName, generated.Types.extractType(type));
	}	

	public static String getJSONValueQuoted(String jsonObject, String keyName, String type) {
		// With key `level` the generated access becomes `obj["level"]`, a string-literal lookup,
		// rather than an index by a variable named `level`.
		return getJSONValue(jsonObject, Content.surroundWithQuote(keyName), generated.Types.extractType(type));
	}	

	public static String getJSONValueQuoted(String jsonObject, String keyName, int type) {
		return getJSONValue(jsonObject, Content.surroundWithQuote(keyName), type);
	}	
}
