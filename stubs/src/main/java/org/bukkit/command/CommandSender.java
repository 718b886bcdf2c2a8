// Stand-in for Bukkit's CommandSender: the console or a player, by name.
package org.bukkit.command;

public class CommandSender
{
	String name;
	boolean op;

	public CommandSender(String name,boolean op) {this.name=name;this.op=op;}
	public String getName() {return name;}
	public boolean isOp() {return op;}
	// Nobody is given a permission, so each belongs to operators, as in Bukkit.
	public boolean hasPermission(String permission) {return op;}
	public void sendMessage(String message) {System.out.println("["+name+"] "+message);}
}
