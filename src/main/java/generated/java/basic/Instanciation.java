/*
 * Replaces the Invocation text, so writing yields, for example, x = new Foo ( args );.
 */
package generated.java.basic;

public class Instanciation extends Invocation {

	public Instanciation(String object, String className) {
		super(object, className);
		text = object + " = new " + className;
	}
}
