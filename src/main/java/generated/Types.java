/*
 * Maps a type name from a device definition to an int code equal to its array index; unmatched
 * names fall back to STRING.
 */
package generated;

public class Types {

	public static final int STRING = 0;
	
	public static final int INT = 1;
	
	public static final int OBJECT = 2;
	
	public static final int VOID = 3;
	
	static String[] typesInConfigurationFile = new String[]{"String","Integer","Object","Void"};

	public static int extractType(String proposition) {
		for(int i=0;i<typesInConfigurationFile.length;i++){
			if(proposition.equals(typesInConfigurationFile[i])){
				return i;
			}
		}
		return STRING;
	}
}
