/*
 * Runs the plug-in end to end: each test clears the config, may write YAML lines into it, builds a
 * new Server that reads plugin.yml from the test class path and enables the main class, then fires
 * player events or command lines. Each check reads what the plug-in's handlers left on the event
 * or sent to Steve. A test that needs other config text calls freshStart and enable again, so a
 * new plug-in reads the new file.
 */
package me.lanronex.CustomMessages;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

/**
 * Enables the plug-in as the stand-in server does and drives it through its PluginManager and
 * dispatchCommand.
 */
class CustomServerMessagesTest {

    /**
     * The path comes from the plug-in's main class, so the test checks the same file the plug-in
     * writes.
     */
    static final File config = new File(main.cpfad);
    Server server;
    /**
     * Every text the plug-in sends to Steve, in order; cases clear it before checking.
     */
    final List<String> said = new ArrayList<>();
    final Player steve = new Player("Steve") {
        @Override
        public void sendMessage(String text) {
            said.add(text);
        }
    };

    /**
     * The file goes before its folder because File.delete removes only an empty folder; the second
     * call also removes a plain file left where the folder should be.
     */
    @BeforeEach
    void freshStart() {
        config.delete();
        config.getParentFile().delete();
    }

    /**
     * With no lines the plug-in must create the config itself; a new Server also drops handlers
     * the earlier plug-in registered on the old PluginManager, so only the newest plug-in answers
     * events.
     */
    JavaPlugin enable(String... configLines) throws Exception {
        if (configLines.length > 0) {
            config.getParentFile().mkdirs();
            Files.write(config.toPath(), List.of(configLines));
        }
        server = new Server();
        return server.load(getClass().getClassLoader());
    }

    <T extends PlayerEvent> T call(T event) {
        // Returns the same event so the caller can read what the handlers set on it.
        server.getPluginManager().callEvent(event);
        return event;
    }

    String join() {
        return call(new PlayerJoinEvent(steve, "Steve joined the game")).getJoinMessage();
    }

    String quit() {
        return call(new PlayerQuitEvent(steve, "Steve left the game")).getQuitMessage();
    }

    @Test
    void startWritesMissingConfigKeepsExistingAndSurvivesFailedSave() throws Exception {
        // split gives one part more than there are matches, e.g. "a x b x c" split on "x" gives
        // three parts for two matches; this holds only while the text does not end with the
        // marker, since trailing empty parts are dropped.
        enable();
        String written = Files.readString(config.toPath());
        assertEquals(7, written.split("enable: true").length - 1);
        assertEquals(7, written.split("message: ").length - 1);

        // An existing file, even one without the keys, must come back unchanged.
        enable("CustomMessages: {}");
        assertEquals("CustomMessages: {}\n", Files.readString(config.toPath()));

        freshStart();
        // A plain file where the config folder belongs makes the save fail; the plug-in must log
        // it and still answer with its default texts.
        Files.writeString(config.getParentFile().toPath(), "not a folder");
        List<String> logged = new ArrayList<>();
        Handler handler = new StreamHandler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
        };
        // Attached only around this enable so that no other step's records are collected.
        util.log.addHandler(handler);
        enable();
        util.log.removeHandler(handler);
        assertTrue(logged.get(0).contains("Config File Save : Error [createConfig] on " + main.cpfad));
        assertEquals("§6Steve §9joined the Game!", join());
    }

    @Test
    void joinAndQuitTexts() throws Exception {
        enable();
        assertEquals("§6Steve §9joined the Game!", join());
        assertEquals("§6Steve §9left the Game!", quit());

        freshStart();
        enable("CustomMessages.Event:", "  join: {enable: true, message: ''}", "  quit: {enable: false, message: bye}");
        // An empty message gives null, so no join line is shown; a disabled event keeps the
        // server's own text.
        assertNull(join());
        assertEquals("Steve left the game", quit());
    }

    @Test
    void loginKickTexts() throws Exception {
        enable();
        assertEquals("§1Sorry. §6The Server is full, try §4127.0.0.1§6!",
                call(new PlayerLoginEvent(steve, Result.KICK_FULL, "full")).getKickMessage());
        assertEquals("§6You are not on the Whitelist!", call(new PlayerLoginEvent(steve, Result.KICK_WHITELIST, "")).getKickMessage());
        // An allowed login keeps the kick text it came with.
        assertEquals("own", call(new PlayerLoginEvent(steve, Result.ALLOWED, "own")).getKickMessage());
    }

    @Test
    void hiddenCommandsAnsweredAndCancelled() throws Exception {
        enable();
        String plugins = "§4Only §lAdmins§r§4 can see the Plugins!";
        String version = "Version: §6MyServer 2.0!";
        // Map.of has no fixed order, so each case clears said first.
        Map.of("/pl", plugins, "/plugins", plugins, "/version", version, "/ver", version, "/about", version,
                "/seed", "You §4dont have Permissions§r to see the Seed!").forEach((command, answer) -> {
            said.clear();
            assertTrue(call(new PlayerCommandPreprocessEvent(steve, command)).isCancelled(), command);
            assertEquals(List.of(answer), said, command);
        });
        said.clear();
        // Only the whole command word counts: /verify starts with /ver, /seeds with /seed and
        // /plot with /pl, yet none is caught.
        for (String other : List.of("/help", "/plot home", "/verify", "/seeds")) {
            assertFalse(call(new PlayerCommandPreprocessEvent(steve, other)).isCancelled(), other);
        }
        // Player.hasPermission returns the op flag, so an op passes the check, /seed goes through
        // and nothing is sent.
        steve.setOp(true);
        assertFalse(call(new PlayerCommandPreprocessEvent(steve, "/seed")).isCancelled());
        assertEquals(List.of(), said);

        // The op flag stays set for the rest of the test, so it is cleared before the non-op case.
        steve.setOp(false);
        freshStart();
        // An enabled command with an empty message is still cancelled but sends nothing.
        enable("CustomMessages.Command.seed: {enable: true, message: ''}");
        assertTrue(call(new PlayerCommandPreprocessEvent(steve, "/seed")).isCancelled());
        assertEquals(List.of(), said);
    }

    @Test
    void csmInfoAboutAndHelp() throws Exception {
        JavaPlugin plugin = enable();
        server.dispatchCommand(steve, "csm info");
        assertTrue(said.contains("Version: §6" + plugin.getDescription().getVersion()));
        assertTrue(said.contains("Desciption: §6" + plugin.getDescription().getDescription()));
        said.clear();
        // The long name reaches the same command as csm through plugin.yml's names and aliases.
        server.dispatchCommand(steve, "CustomServerMessages about");
        assertEquals("§l-CustomServerMessages author-", said.get(0));
        // No argument, an unknown one, and reload by a player without permission all show the help
        // header and first line.
        for (String line : List.of("csm", "csm nothing", "csm reload")) {
            said.clear();
            server.dispatchCommand(steve, line);
            assertEquals(List.of("§l-CustomServerMessages help-", "§6/csm info§r - infos about this plugin"), said.subList(0, 2), line);
        }
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        enable();
        // The plug-in keeps the old texts until reload reads the edited file.
        Files.write(config.toPath(), List.of("CustomMessages.Event:", "  join: {enable: true, message: 'Hi &player'}", "  quit: {enable: false, message: bye}"));
        steve.setOp(true);
        server.dispatchCommand(steve, "csm reload");
        assertEquals("Hi Steve", join());
        assertEquals("Steve left the game", quit());

        // With the file gone, reload writes the defaults again and serves them.
        config.delete();
        server.dispatchCommand(steve, "csm reload");
        assertEquals(7, Files.readString(config.toPath()).split("enable: true").length - 1);
        assertEquals("§6Steve §9joined the Game!", join());
    }
}
