// Stand-in for Bukkit's Player: a command sender who joins the server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public Player(String name,boolean op) {super(name,op);}
}
