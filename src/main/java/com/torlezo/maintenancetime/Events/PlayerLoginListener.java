/*
 * Blocks logins while the plugin's maintenance flag is set. On each login attempt it reads the
 * plugin's public fields. Players with the admin permission or operator status get in and see a
 * warning. Everyone else is refused with the current kick message.
 */
package com.torlezo.maintenancetime.Events;

import com.torlezo.maintenancetime.MaintenanceTime;

import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener{
	MaintenanceTime plugin;

	public PlayerLoginListener(MaintenanceTime instance)
	{
		  this.plugin = instance;
	}

	@EventHandler
	public void onPlayerConnect(PlayerLoginEvent event)
	{
		// The flag is read on every attempt, so a change made by a command or by the countdown
		// task applies to the next login without registering again.
		if(plugin.maintenanceMode==true)
		{
			Player player=event.getPlayer();
			// Admins are recognized by either the permission node or operator status, the same
			// test the command handler uses for senders.
			if(player.hasPermission("maintenance.admin") || player.isOp())
			{
				if(plugin.debugMode) {plugin.getLogger().log(Level.INFO, "Player "+player.getName()+" joined the server while maintenancemode is enabled.");}
				player.sendMessage(ChatColor.RED+"You joined the server while maintenancemode is enabled.");
			}
			else
			{
				if(plugin.debugMode) {plugin.getLogger().log(Level.INFO, "Disallowed "+player.getName()+" from joining the server.");}
				// The text is the kick message built by the last "on" command.
				event.disallow(PlayerLoginEvent.Result.KICK_OTHER,plugin.kickMessage);
			}
		}
	}
}
