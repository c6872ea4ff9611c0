/*
 * Each test runs the stub Server's main with given input lines and arguments, captures what it
 * prints, and checks the end of that output or the config file left behind. The config is deleted
 * before every test, so each first start writes the default file; tests needing other settings
 * start once, edit that file, then start again.
 */
package me.lanmevan.Mencionar;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Runs the stand-in server as the README starts it: input lines in, printed lines out.
public class MencionarTest {

	static final File CONFIG = new File("plugins/Mencionar/config.yml");
	/**
	 * Last line printed at start without --legendchat, so endsWith(STARTED + x) pins x as exactly
	 * the output of the input lines.
	 */
	static final String STARTED = "nao foi encontrado, continuando mesmo assim.\n";
	static final String SOUND = "[Alex] sound ENTITY_EXPERIENCE_ORB_PICKUP\n";
	static final String NOTICES = "[Steve] §2Você mencionou o player §fAlex\n[Alex] §2Você foi mencionado por §fSteve\n";

	@Before
	public void removeConfig() {
		CONFIG.delete();
	}

	static String run(InputStream input, String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(input);
		System.setOut(new PrintStream(out));
		try {
			Server.main(args);
		} finally {
			// Restored in finally so that a throwing main does not leave later output captured.
			System.setOut(stdout);
		}
		// Decoded as UTF-8, as the server prints it, so the § colour codes compare equal.
		return new String(out.toByteArray(), UTF_8);
	}

	static String run(String input, String... args) throws Exception {
		return run(new ByteArrayInputStream(input.getBytes(UTF_8)), args);
	}

	static String config() throws IOException {
		return new String(Files.readAllBytes(CONFIG.toPath()), UTF_8);
	}

	static void writeConfig(String text) throws IOException {
		Files.write(CONFIG.toPath(), text.getBytes(UTF_8));
	}

	@Test
	public void startWritesConfigAndLooksForLegendchat() throws Exception {
		String out = run("", "Steve");
		assertTrue(out.contains("§fVersion §f1.0\n"));
		assertTrue(out.endsWith(STARTED));
		assertTrue(CONFIG.exists());
		assertTrue(run("", "--legendchat").endsWith("§eLegendchat§f encontrado e hookado!\n"));
	}

	@Test
	public void mentionColorsTheNameThenNotifiesBoth() throws Exception {
		String mention = SOUND + "<Steve> oi §cAlex§e\n" + NOTICES;
		// Lowercase "alex" still matches, so both lines print alike.
		assertTrue(run("Steve: oi Alex\nSteve: oi alex\n", "Steve", "Alex").endsWith(STARTED + mention + mention));
	}

	@Test
	public void selfMentionGetsTheErrorAndNotifiesNobody() throws Exception {
		String out = run("Steve: steve e Alex\n", "Steve", "Alex");
		// "steve" matches the sender's own name, so the line stays unchanged and Alex, though
		// named too, gets no sound or notice.
		assertTrue(out.endsWith(STARTED + "<Steve> steve e Alex\n[Steve] §7Você não pode mencionar você mesmo!\n"));
	}

	@Test
	public void legendchatRestoresTheChannelColor() throws Exception {
		String out = run("Steve@local: oi ALEX\nSteve: oi Alex\n", "--legendchat", "Steve", "Alex");
		// Uppercase ALEX still matches; after the name the text returns to §e on local but §7 on
		// global.
		assertTrue(out.endsWith("[local] <Steve> oi §cAlex§e\n" + NOTICES + SOUND + "[global] <Steve> oi §cAlex§7\n" + NOTICES));
	}

	@Test
	public void onlyAnOperatorReloadsTheConfig() throws Exception {
		run("", "Steve");
		String lines = "/mencionar\nSteve: /mencionar\nSteve: oi Alex\nAlex: /mencionar\nSteve: oi Alex\n";
		// The file is edited when the started server reads its input.
		InputStream input = new FilterInputStream(new ByteArrayInputStream(lines.getBytes(UTF_8))) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// Disables the option on disk before the lines are read; the running plug-in keeps
				// its loaded config until the operator Alex reloads it, after which the last
				// mention stays plain.
				writeConfig(config().replace("  Enabled: true", "  Enabled: false"));
				return super.read(b, off, len);
			}
		};
		assertTrue(run(input, "Steve", "Alex*").endsWith(STARTED + "/mencionar\n"
				+ "[Steve] §7Você não tem permissão para executar esse comando!\n"
				+ SOUND + "<Steve> oi §cAlex§e\n" + NOTICES
				+ "[Alex] §7A §cconfig§7 foi recarregada com sucesso!\n"
				+ "<Steve> oi Alex\n"));
	}

	@Test
	public void upSendsTheNoticesBeforeTheLine() throws Exception {
		run("");
		// With UP the notices print before the chat line rather than after it.
		writeConfig(config().replace("DOWN", "UP"));
		assertTrue(run("Steve: oi Alex\n", "Steve", "Alex").endsWith(STARTED + SOUND + NOTICES + "<Steve> oi §cAlex§e\n"));
	}

	@Test
	public void missingMessagesAreFilledOnStart() throws Exception {
		run("");
		String text = config();
		// Cuts the file at the "Mensagens:" key, dropping everything from there on; the next start
		// must restore it exactly.
		writeConfig(text.substring(0, text.indexOf("Mensagens:")));
		run("");
		assertEquals(text, config());
	}
}
