/*
 * Writes an if statement whose conditions are joined with &&, followed by the body as a Block.
 */
package generated.java.basic;

import generated.Content;

import java.util.Vector;

public class IfBlockAndedTests extends Block {
	protected Vector<String> conditions;

	public IfBlockAndedTests() {
		conditions = new Vector<String>();
	}

	/**
	 * Builds a case-insensitive comparison: a and b give a.toUpperCase().equals(b.toUpperCase()).
	 */
	public void addUpperStringEqualCondition(String left, String right) {
		conditions.add(left + ".toUpperCase().equals(" + right + ".toUpperCase()) ");
	}

	@Override
	public void write(Content content) {
		content.add("if ( ");

		// Only the first condition triggers indent; each later condition is preceded by && written
		// through addLine.
		boolean first = true;
		for (String condition : conditions) {
			if (first) {
				first = false;
				content.indent();
			} else {
				content.addLine(" && ");
			}
			content.add(condition);
		}
		content.add(" )");
		content.desindent();
		super.write(content);
	}
}
