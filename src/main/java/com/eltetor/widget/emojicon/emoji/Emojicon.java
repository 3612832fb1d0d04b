/*
 * Holds one emoji as a string made from a code point, a single char or given text; the private
 * constructor leaves these factories as the only way to create one.
 */
package com.eltetor.widget.emojicon.emoji;

import java.io.Serializable;

/**
 * One emoji, kept as the text that shows it.
 */
public class Emojicon implements Serializable {

	private String emoji;

	private Emojicon() {
	}

	public static Emojicon fromCodePoint(int codePoint) {
		Emojicon emoji = new Emojicon();
		emoji.emoji = new String(Character.toChars(codePoint));
		return emoji;
	}

	public static Emojicon fromChar(char ch) {
		Emojicon emoji = new Emojicon();
		emoji.emoji = Character.toString(ch);
		return emoji;
	}

	public static Emojicon fromChars(String chars) {
		Emojicon emoji = new Emojicon();
		emoji.emoji = chars;
		return emoji;
	}
}
