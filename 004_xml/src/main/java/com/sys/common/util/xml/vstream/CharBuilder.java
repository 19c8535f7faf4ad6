/*
 * Builds a Character from text that must be exactly one char long.
 */
package com.sys.common.util.xml.vstream;

public class CharBuilder extends AbstractBuilder<Character> {
	@Override
	protected Character doBuild(String value) {
		char[] charArray = value.toCharArray();
		// Empty text never gets here through build, so through build this fires for two or more
		// chars, such as "ab".
		if (charArray.length == 0 || charArray.length > 1) {
			throw new BuildException("不合法的char值[" + value + "],表示char值的字符串长度为不应该为[" + charArray.length + "]");
		}
		return charArray[0];
	}
}
