/*
 * Keeps maintenance state in public fields that the login listener reads, and changes that state
 * through the "maintenance" command. onEnable must run first: it loads the kick message template
 * and the debug flag, then registers the listener. "on" with no argument sets the flag until
 * turned off. "on <seconds>" writes a formatted duration into the message and schedules a task
 * that clears the flag. "off" clears the flag and cancels any pending task.
 */
package com.torlezo.maintenancetime;

import com.torlezo.maintenancetime.Events.PlayerLoginListener;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class MaintenanceTime extends JavaPlugin {
	public MaintenanceTime instance=this;
	
	public String kickMessage;
	public String rawKickMessage;
	public long kickTime;
	public String kickTimeString;
	public long kickTimeSec;
	public long kickTimeMin;
	public long kickTimeHour;
	public long kickTimeDay;
	int countdownTime;
	int countdownTaskId;
	public boolean maintenanceMode;
	public boolean debugMode;
	
	public MaintenanceTime()
	{
		
	}
	
	@Override
	public void onEnable()
	{
		loadConfiguration();
		rawKickMessage=this.getConfig().getString("maintenance.kickmessage");
		// Color codes are translated once here, so the stored template keeps the %time%
		// placeholder until an "on" command fills it in.
		rawKickMessage=ChatColor.translateAlternateColorCodes('&', rawKickMessage);
		debugMode=this.getConfig().getBoolean("settings.debug");
		
		Bukkit.getPluginManager().registerEvents(new PlayerLoginListener(instance), this);
		this.getLogger().log(Level.INFO, "Plugin enabled!");
	}
	
	@Override
	public void onDisable() {}
	
	public void loadConfiguration()
	{
		this.getConfig().addDefault("maintenance.kickmessage", "&cServer is under maintenance. Please wait %time%.");
		this.getConfig().addDefault("settings.debug", false);
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("maintenance"))
		{
			if(!sender.hasPermission("maintenance.admin") && !sender.isOp()) // if the sender doesn't have admin permission return from the method
			{
				return false;
			}
			if(args.length>=1)
			{
				if(args[0].equalsIgnoreCase("on"))
				{
					if(args.length==1)
					{
						maintenanceMode=true;
						kickMessage=rawKickMessage.replace("%time%", "");
						// Cancelling the task stops an earlier timed "on" from switching
						// maintenance off later.
						this.getServer().getScheduler().cancelTask(countdownTaskId);
						if(debugMode) {this.getLogger().log(Level.INFO, "Enabled maintenance.");}
						sender.sendMessage(ChatColor.GREEN+"The maintenancemode is turned on.");
						return true;
					}
					else if(args.length==2)
					{
						// A non-numeric argument, or one outside int range, makes the command
						// return false without changing state.
						try {kickTime=Integer.parseInt(args[1]);}
						catch(NumberFormatException e) {return false;}
						// Each unit is the total in that unit minus what the next larger unit
						// already covers. For 90061 seconds: 90061-1501*60=1 second, 1501-25*60=1
						// minute, 25-1*24=1 hour, 1 day.
						kickTimeSec=TimeUnit.SECONDS.toSeconds(kickTime)-TimeUnit.SECONDS.toMinutes(kickTime)*60;
						kickTimeMin=TimeUnit.SECONDS.toMinutes(kickTime)-TimeUnit.SECONDS.toHours(kickTime)*60;
						kickTimeHour=TimeUnit.SECONDS.toHours(kickTime)-TimeUnit.SECONDS.toDays(kickTime)*24;
						kickTimeDay=TimeUnit.SECONDS.toDays(kickTime);
						
						kickTimeString=kickTimeDay+" days "+kickTimeHour+" hours "+kickTimeMin+" minutes "+kickTimeSec+" seconds.";
						kickMessage=rawKickMessage.replace("%time%", kickTimeString);
						// The server scheduler counts ticks at 20 per second, so 60 seconds
						// becomes 1200 ticks.
						createTask((int) (kickTime*20));
						sender.sendMessage(ChatColor.GREEN+"The maintenancemode is turned on for "+kickTimeString);
						return true;
					}
				}
				else if(args[0].equalsIgnoreCase("off"))
				{
					maintenanceMode=false;
					this.getServer().getScheduler().cancelTask(countdownTaskId);
					if(debugMode) {this.getLogger().log(Level.INFO, "Disabled maintenance.");}
					sender.sendMessage(ChatColor.GREEN+"The maintenancemode is turned off.");
					return true;
				}
			}
			else
			{
				return false;
			}
		}
		// Other command names, unknown subcommands and "on" with more than one argument return
		// false, which Bukkit answers by showing the usage text.
		return false;
	}
	
	public void createTask(int time)
	{
		maintenanceMode=true;
		if(debugMode) {this.getLogger().log(Level.INFO, "Enabled maintenance for "+time+" ticks.");}
		// Cancelling the previous countdown first means only the newest timer can clear the flag,
		// since its id is about to be overwritten.
		this.getServer().getScheduler().cancelTask(countdownTaskId);
		countdownTaskId=this.getServer().getScheduler().scheduleSyncDelayedTask(instance, new Runnable(){
			@Override
			public void run()
			{
				// Runs on the main server thread once the delay ends, and logs whether or not
				// debug mode is on.
				maintenanceMode=false;
				instance.getLogger().log(Level.INFO, "Disabled maintenance.");
			}
		}, time);
	}
}
