/*
 * Tests drive the plugin through the stub Server by feeding it input lines and capturing what each
 * sender receives, which the stub prints to standard output as "[name] message". Each call to run
 * builds a fresh Server, and that Server loads and enables the plugin named in plugin.yml, so
 * state such as a chat mute never carries from one run to the next. The expected strings list the
 * messages in the order they were delivered, with colour codes stripped.
 */
package com.quavano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** Runs the plugin in the stand-in server and checks, colours left out, what each sender received. */
class QuavanoTest {

	/**
	 * A join line that brings player a online holding both quavano permissions, so each run that
	 * starts with it has an admin named a.
	 */
	static final String ADMIN = "join a quavano.access quavano.commands";

	/**
	 * System.out is swapped for a buffer so that every Sender.sendMessage print is captured, and
	 * the finally block restores it even when a line throws.
	 */
	static String run(String... lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Server server = new Server();
			for(String line : lines) {
				server.run(line);
			}
		} finally {
			System.setOut(stdout);
		}
		// stripColor removes the § colour codes, so the assertions compare plain text only.
		return ChatColor.stripColor(out.toString());
	}

	/**
	 * Stands for 100 messages that are each a single space: Sender prints "[" + name + "] " before
	 * the message, so "b" gives the line "[b]  " 100 times.
	 */
	static String cleared(String name) {
		return ("[" + name + "]  \n").repeat(100);
	}

	@Test
	void helpServesTheLabelInAnyCase() throws Exception {
		// Server lowercases the typed label before it looks up the command, so "/QUAVANO" finds
		// the same command and the help block appears twice.
		assertEquals("""
				[a] [ChatTools] /quavano clearchat - Clears the chat.
				[a] [ChatTools] /quavano clearchat <PlayerName> - Clears the chat for the specific player!
				[a] [ChatTools] /quavano mutechat - Mutes the server chat.
				[a] [ChatTools] /quavano mutechat <PlayerName> - Mutes the chat for the specific player.
				""".repeat(2), run(ADMIN, "a /quavano", "a /QUAVANO"));
	}

	@Test
	void clearChatForAll() throws Exception {
		// Players are kept in join order, so a is cleared and told before b, and a's confirmation
		// comes last.
		assertEquals(cleared("a") + "[a] [ChatTools] The chat has been cleared by a\n"
				+ cleared("b") + "[b] [ChatTools] The chat has been cleared by a\n"
				+ "[a] [ChatTools] You have cleared the chat successfully!\n",
				run(ADMIN, "join b", "a /quavano clearchat"));
	}

	@Test
	void clearChatForOnePlayer() throws Exception {
		assertEquals(cleared("b") + "[b] [ChatTools] Your chat has been cleared by a\n"
				+ "[a] [ChatTools] You have cleared the chat successfully for b.\n",
				run(ADMIN, "join b", "a /quavano clearchat b"));
	}

	@Test
	void muteChatTogglesAndGetInstanceIsTheEnabledPlugin() throws Exception {
		assertEquals("""
				[CONSOLE] [ChatTools] You have muted the chat successfully!
				[CONSOLE] [ChatTools] You have unmuted the chat successfully!
				[CONSOLE] [ChatTools] You have muted the chat successfully!
				""", run("console /quavano mutechat", "console /quavano mutechat", "console /quavano mutechat"));
		// Three toggles from the console leave the chat muted, which the flag on the running
		// instance shows.
		assertTrue(Main.getInstance().chatmuted);
	}

	@Test
	void mutePlayerToggles() throws Exception {
		// The closing "b hi" reaches both players, which shows that the second mutechat b lifted
		// the mute.
		assertEquals("""
				[b] [ChatTools] You have muted by a
				[a] [ChatTools] You have muted b successfully!
				[b] [ChatTools] You have unmuted by a
				[a] [ChatTools] You have unmuted b successfully!
				[a] <b> hi
				[b] <b> hi
				""", run(ADMIN, "join b", "a /quavano mutechat b", "a /quavano mutechat b", "b hi"));
	}

	@Test
	void chatIsDeliveredUnlessMutedAndTheServerMuteComesFirst() throws Exception {
		// Once b is muted, b's chat gets the player-mute reply, but after the console mutes the
		// server it gets the server-mute reply, so the server mute is checked first.
		assertEquals("""
				[a] <b> hi
				[b] <b> hi
				[b] [ChatTools] You have muted by a
				[a] [ChatTools] You have muted b successfully!
				[b] Chat is muted for you!
				[CONSOLE] [ChatTools] You have muted the chat successfully!
				[b] Chat is muted!
				""", run(ADMIN, "join b", "b hi", "a /quavano mutechat b", "b hi", "console /quavano mutechat", "b hi"));
	}

	@Test
	void permissionsAreRefused() throws Exception {
		// b joined with no permissions, so all five commands, with or without a target, are
		// refused.
		assertEquals("[b] [ChatTools] You don't have permission to use this command!\n".repeat(5), run(ADMIN, "join b", "b /quavano",
				"b /quavano clearchat", "b /quavano mutechat", "b /quavano clearchat a", "b /quavano mutechat a"));
	}

	@Test
	void offlineTargetsAndTheConsoleAreRefused() throws Exception {
		// c never joined, so the lookup finds no player, and a targeted mute from the console is
		// refused even though a is online.
		assertEquals("""
				[a] [ChatTools] This player isn't online!
				[a] [ChatTools] This player isn't online!
				[CONSOLE] [ChatTools] Only players can use this command!
				""", run(ADMIN, "a /quavano clearchat c", "a /quavano mutechat c", "console /quavano mutechat a"));
	}

	@Test
	void unknownSubcommandsAndOtherCountsGetNoReply() throws Exception {
		// "help" is no subcommand and "mutechat a b" has too many arguments, so none of these
		// lines prints anything.
		assertEquals("", run(ADMIN, "a /quavano help", "a /quavano help a", "a /quavano mutechat a b"));
	}

}
