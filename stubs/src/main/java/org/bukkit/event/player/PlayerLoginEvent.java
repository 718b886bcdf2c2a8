// Stand-in for Bukkit's PlayerLoginEvent: allowed until a listener disallows it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent
{
	public enum Result {KICK_OTHER}

	Player player;
	public Result result;
	public String message;

	public PlayerLoginEvent(Player player) {this.player=player;}
	public Player getPlayer() {return player;}
	public void disallow(Result result,String message) {this.result=result;this.message=message;}
}
