/*
 * Collects statements and nested blocks in the order they are added, and writes them between the
 * Content block delimiters. Every add method appends to elements. The add methods that return a
 * builder (loops, invocations, try/catch, if, anonymous object) let callers fill that nested
 * construct after it is already in place. Subclasses write their own header first, then call write
 * here for the body.
 */
package generated.java.basic;

import generated.Content;

import java.util.Vector;

public class Block extends Element {
	/**
	 * Written in insertion order, so later additions appear below earlier ones.
	 */
	protected Vector<Element> elements;

	public Block() {
		super();
		elements = new Vector<Element>();
	}

	public ForBlock addFor(String indication) {
		ForBlock forBlock = new ForBlock(indication);
		elements.add(forBlock);
		return forBlock;
	}


	public ForEachBlock addForEach(String indication) {
		ForEachBlock forBlock = new ForEachBlock(indication);
		elements.add(forBlock);
		return forBlock;
	}
	
	
	public void addInstruction(String instruction) {
		elements.add(new Element(instruction + ";"));
	}

	public void addInstructionWithoutEnd(String instruction) {
		elements.add(new Element(instruction));
	}

	public Instanciation addInstanciation(String object, String className) {
		Instanciation instanciation = new Instanciation(object, className);
		elements.add(instanciation);
		return instanciation;
	}

	public Invocation addInvocation(String object, String method) {
		Invocation invocation = new Invocation(object, method);
		elements.add(invocation);
		return invocation;
	}

	/**
	 * The overloads chain: the two-parameter form reuses the one-parameter form, so the written
	 * parameter order matches the argument order.
	 */
	public Invocation addInvocation(String object, String method, String parameter1) {
		Invocation invocation = addInvocation(object, method);
		invocation.addParameter(parameter1);
		return invocation;
	}

	public Invocation addInvocation(String object, String method, String parameter1, String parameter2) {
		Invocation invocation = addInvocation(object, method, parameter1);
		invocation.addParameter(parameter2);
		return invocation;
	}


	/**
	 * The message is quoted through addQuotedParameter, so callers pass raw text rather than a
	 * Java string literal.
	 */
	public void addPrint(String message) {
		Invocation invocation = addInvocation("System.out", "println");
		invocation.addQuotedParameter(message);
	}


	public void addAssignment(String name, String value) {
		elements.add(new Element(name + " = " + value + ";"));
	}

	public void addLocalVariable(String type, String name, String value) {
		elements.add(new Element(type + " " + name + " = " + value + ";"));
	}

	
	/**
	 * type is an index into Types from 0 to 3; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void addLocalVariable(int type, String name, String value) {
		addLocalVariable(Types.toString(type), name, value);
	}
	
	public TryCatch addTryCatch() {
		TryCatch tryCatch = new TryCatch();
		elements.add(tryCatch);
		return tryCatch;
	}
	
	/**
	 * Returns the anonymous class rather than the element, so callers can add its methods and
	 * attributes.
	 */
	public VolatileClass addVolatileObject(String className, String variableName) {
		VolatileObject vo = new VolatileObject(className, variableName);
		elements.add(vo);
		return vo.getVolatileClass();
	}

	@Override
	public void write(Content content) {
		content.startBlock();
		for (Element element : elements) {
			element.write(content);
		}
		content.endBlock();
	}

	public IfBlockAndedTests addIfBlockAndedTests() {
		IfBlockAndedTests ifBlock = new IfBlockAndedTests();
		elements.add(ifBlock);
		return ifBlock;
	}
}
