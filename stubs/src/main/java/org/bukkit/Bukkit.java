// Stand-in for Bukkit's static entry point: hands out the running server.
package org.bukkit;

public class Bukkit
{
	public static Server getPluginManager() {return Server.server;}
}
