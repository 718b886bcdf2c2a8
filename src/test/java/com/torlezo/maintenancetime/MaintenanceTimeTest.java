/*
 * Drives the plug-in through the stub Server's console to check maintenance mode end to end. Each
 * test builds a Server over a temporary plugins folder, and any config.yml must be written there
 * first, because the server reads it while constructing the plug-in. The console helper swaps
 * System.out to capture everything a batch of console lines prints.
 */
package com.torlezo.maintenancetime;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Scanner;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MaintenanceTimeTest
{
	@Rule
	public TemporaryFolder plugins=new TemporaryFolder();
	Server server;

	String console(String lines)
	{
		PrintStream out=System.out;
		ByteArrayOutputStream printed=new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		server.console(new Scanner(lines));
		System.setOut(out);
		return printed.toString();
	}

	@Test
	public void timedMaintenanceKicksWithTheAdminsMessageAndEnds() throws Exception
	{
		Path config=plugins.newFolder("MaintenanceTime").toPath().resolve("config.yml");
		Files.writeString(config,"maintenance.kickmessage: '&4Back in %time%'");
		server=new Server(plugins.getRoot());
		// 90061 seconds is 86400 + 3600 + 60 + 1, so it reads as 1 day, 1 hour, 1 minute and 1
		// second.
		assertTrue(console("maintenance on 90061").endsWith("turned on for 1 days 1 hours 1 minutes 1 seconds.\n"));
		assertEquals("Bob was refused: \u00a74Back in 1 days 1 hours 1 minutes 1 seconds.\n",console("login Bob"));
		console("maintenance on 1\nmaintenance off\nmaintenance on 3");
		// At 2 s the last 3-second run must still refuse Bob, so the earlier 1-second run,
		// switched off in between, must not end it early.
		Thread.sleep(2000);
		assertTrue(console("login Bob").startsWith("Bob was refused"));
		Thread.sleep(1500);
		assertEquals("Bob joined.\n",console("login Bob"));
		String saved=Files.readString(config);
		assertTrue(saved.contains("&4Back in %time%") && saved.contains("settings.debug: false"));
	}

	@Test
	public void onlyOperatorsSwitchUntimedMaintenance() throws Exception
	{
		server=new Server(plugins.getRoot());
		String usage="/maintenance on [seconds] | off\n";
		assertEquals("[Bob] "+usage+"[Console] "+usage+"Bob joined.\n",console("as Bob maintenance on\nmaintenance\nlogin Bob"));
		assertTrue(console("maintenance on\nlogin Bob").endsWith("Bob was refused: \u00a7cServer is under maintenance. Please wait .\n"));
		assertEquals("[Alice] \u00a7cYou joined the server while maintenancemode is enabled.\nAlice joined.\n",console("login Alice op"));
		assertTrue(console("maintenance off\nlogin Bob").endsWith("Bob joined.\n"));
	}
}
