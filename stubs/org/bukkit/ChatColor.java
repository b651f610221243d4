// Stand-in for the Minecraft server's Bukkit API: the members this plug-in calls, nothing more.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnorx";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar followed by a code character into the colour code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i < text.length - 1; i++) {
			if (text[i] == altColorChar && CODES.indexOf(Character.toLowerCase(text[i + 1])) >= 0) {
				text[i] = COLOR_CHAR;
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}

	/** The text with every colour code dropped. */
	public static String stripColor(String input) {
		return input.replaceAll("(?i)" + COLOR_CHAR + "[" + CODES + "]", "");
	}
}
