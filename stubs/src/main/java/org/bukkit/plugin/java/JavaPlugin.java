// Stand-in for Bukkit's JavaPlugin: the plug-in's base class, with its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	Server server;
	Path file;
	Config config=new Config();

	public void load(Server server,File folder) throws IOException
	{
		this.server=server;
		folder.mkdirs();
		file=folder.toPath().resolve("config.yml");
		if(Files.exists(file)) {config.putAll(new Yaml().load(Files.readString(file)));}
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {return false;}
	public Config getConfig() {return config;}
	public Server getServer() {return server;}
	/**
	 * A plain logger named after the class, unlike Bukkit's plug-in logger, which tags each
	 * message with the plug-in's name.
	 */
	public Logger getLogger() {return Logger.getLogger(getClass().getName());}

	public void saveConfig()
	{
		if(config.copy) {config.defaults.forEach(config::putIfAbsent);}
		try {Files.writeString(file,new Yaml().dump(config));}
		catch(IOException e) {throw new UncheckedIOException(e);}
	}

	// Flat dotted paths; addDefault values answer for paths the file lacks.
	public static class Config extends LinkedHashMap<String,Object>
	{
		Map<String,Object> defaults=new LinkedHashMap<>();
		boolean copy;

		public void addDefault(String path,Object value) {defaults.put(path,value);}
		public Config options() {return this;}
		public void copyDefaults(boolean copy) {this.copy=copy;}
		public String getString(String path) {return (String)getOrDefault(path,defaults.get(path));}
		/**
		 * A path with neither a value nor a default throws here, unlike Bukkit, which returns
		 * false.
		 */
		public boolean getBoolean(String path) {return (Boolean)getOrDefault(path,defaults.get(path));}
	}
}
