// Stand-in for the Minecraft server: loads the plug-in named in plugin.yml, is its plug-in
// manager and scheduler, and takes console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	static Server server;
	Map<String,Map<String,Map<String,String>>> yml=new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	List<Listener> listeners=new ArrayList<>();
	Map<Integer,Future<?>> tasks=new HashMap<>();
	JavaPlugin plugin;

	public Server(File plugins) throws Exception
	{
		server=this;
		plugin=(JavaPlugin)Class.forName(""+yml.get("main")).getConstructor().newInstance();
		plugin.load(this,new File(plugins,""+yml.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {new Server(new File("plugins")).console(new Scanner(System.in));}

	public void registerEvents(Listener listener,JavaPlugin plugin) {listeners.add(listener);}
	public Server getScheduler() {return this;}
	/**
	 * The task runs on a pool thread after ticks times 50 ms, unlike Bukkit, which runs sync
	 * delayed tasks on the main server thread.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin,Runnable task,long ticks) {tasks.put(tasks.size()+1,CompletableFuture.runAsync(task,CompletableFuture.delayedExecutor(ticks*50,TimeUnit.MILLISECONDS)));return tasks.size();}
	public void cancelTask(int id) {if(tasks.containsKey(id)) {tasks.get(id).cancel(false);}}

	// login NAME [op] | as NAME COMMAND ARGS... | COMMAND ARGS... (from the console, an operator)
	public void console(Scanner in)
	{
		while(in.hasNextLine())
		{
			String[] w=in.nextLine().split(" ");
			try
			{
				if(w[0].equals("login"))
				{
					PlayerLoginEvent event=new PlayerLoginEvent(new Player(w[1],w.length>2));
					// Every @EventHandler method gets the login event whatever its parameter type,
					// unlike Bukkit, which dispatches by event type.
					for(Listener l:listeners) for(Method m:l.getClass().getMethods()) if(m.isAnnotationPresent(EventHandler.class)) {m.invoke(l,event);}
					System.out.println(event.result==null?w[1]+" joined.":w[1]+" was refused: "+event.message);
					continue;
				}
				int i=w[0].equals("as")?2:0;
				CommandSender sender=i>0?new Player(w[1],false):new CommandSender("Console",true);
				if(!plugin.onCommand(sender,new Command(w[i]),w[i],Arrays.copyOfRange(w,i+1,w.length))) {sender.sendMessage(yml.get("commands").get(w[i]).get("usage"));}
			}
			catch(Exception e) {System.out.println(e);}
		}
	}
}
