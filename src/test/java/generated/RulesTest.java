/*
 * Unit tests for the shared helpers: Content indentation, type names mapped to type codes, C#
 * expressions that read JSON values, and the folder layouts of Java and C# packages.
 */
package generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {

	@TempDir
	File directory;

	@Test
	void contentIndentsEachLineByItsBlockDepth() {
		// The expected string shows that startBlock ends the current line with "{", each depth
		// adds two spaces, and endBlock puts "}" at the outer depth.
		Content content = new Content();
		content.add("a ");
		content.startBlock();
		content.add("b ");
		content.startBlock();
		content.addLine("c;");
		content.endBlock();
		content.endBlock();
		assertEquals("a {\n  b {\n    c;\n  }\n}\n", content.toString());
	}

	@Test
	void typeNamesGiveTheirCodesAndAnUnknownNameGivesString() {
		assertEquals(Types.STRING, Types.extractType("String"));
		assertEquals(Types.INT, Types.extractType("Integer"));
		assertEquals(Types.OBJECT, Types.extractType("Object"));
		assertEquals(Types.VOID, Types.extractType("Void"));
		// Float has no code of its own, so it falls back to STRING, as any unknown name is
		// expected to.
		assertEquals(Types.STRING, Types.extractType("Float"));
	}

	@Test
	void csharpReadsEachTypeFromJson() {
		// A String value is read with its first and last characters cut off, which strips the
		// quotes around the JSON text.
		assertEquals("m[\"k\"].ToString().Substring(1,m[\"k\"].ToString().Length-2)",
				generated.csharp.basic.Types.getJSONValueQuoted("m", "k", "String"));
		assertEquals("Convert.ToInt32(m[\"k\"].ToString())", generated.csharp.basic.Types.getJSONValueQuoted("m", "k", "Integer"));
		assertEquals("((JObject)m[\"k\"])", generated.csharp.basic.Types.getJSONValueQuoted("m", "k", "Object"));
		// Passing the VOID code instead of a type name yields the bare lookup with no conversion.
		assertEquals("m[\"k\"]", generated.csharp.basic.Types.getJSONValueQuoted("m", "k", Types.VOID));
	}

	@Test
	void javaPackagesNestInFoldersAndCsharpPackagesStayFlat() {
		generated.java.basic.Package java = new generated.java.basic.Package("a");
		// Both packages give the same dotted qualified name; only the folders they write differ.
		assertEquals("a.b.C", java.addPackage("b").addClass("C").qualifierName());
		java.writeInDirectory(new File(directory, "java"));
		assertTrue(new File(directory, "java/a/b/C.java").isFile());

		generated.csharp.basic.Package csharp = new generated.csharp.basic.Package("a");
		assertEquals("a.b.C", csharp.addPackage("b").addClass("C").qualifierName());
		csharp.writeInDirectory(new File(directory, "csharp"));
		// C# classes land directly in the target directory rather than in a/b.
		assertTrue(new File(directory, "csharp/C.cs").isFile());
	}
}
