// Stand-in for Bukkit's ChatColor: section-sign colour codes.
package org.bukkit;

public class ChatColor
{
	public static final String GREEN="\u00a7a",RED="\u00a7c";

	public static String translateAlternateColorCodes(char code,String text) {return text.replaceAll(code+"([0-9a-fk-orA-FK-OR])","\u00a7$1");}
}
