/*
 * An if statement whose conditions are C# case-insensitive string comparisons and whose nested ifs
 * and locals also use the C# forms.
 */
package generated.csharp.basic;

public class IfBlockAndedTests extends generated.java.basic.IfBlockAndedTests {
	public IfBlockAndedTests() {
		super();		
	}
	
	@Override
	public void addUpperStringEqualCondition(String left, String right) {
		// Both sides are upper-cased before `Equals`, so `left` `x` and `right` `"On"` give
		// `x.ToUpper().Equals("On".ToUpper())`, which is true when `x` holds `on`.
		conditions.add(left+".ToUpper().Equals("+ right+".ToUpper()) ");
	}

	@Override
	public IfBlockAndedTests addIfBlockAndedTests() {
		IfBlockAndedTests ifBlock = new IfBlockAndedTests();
		elements.add(ifBlock);
		return ifBlock;
	}
	
	@Override
	public void addLocalVariable(int type, String name, String value) {
		addLocalVariable(Types.toString(type), name, value);
	}
}
