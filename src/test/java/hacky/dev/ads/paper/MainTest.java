/*
 * Drives the plug-in end to end on the in-process server: each test gets a fresh temporary plugins
 * folder and an enabled plug-in, then acts through joins, quits, command lines and scheduler
 * ticks. The out list records, in order, every line any player or the console receives, while
 * console holds only the console's replies. Settings are changed by editing the written
 * Settings.yml and reloading.
 */
package hacky.dev.ads.paper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MainTest {
    static final String NO_SUBCMD = "[Ads] Use /ads send, enable, disable or reload.";

    @TempDir
    File plugins;
    final List<String> out = new ArrayList<>();
    Server server;
    List<String> console;

    @BeforeEach
    void enable() throws Exception {
        server = new Server(plugins, out::add);
        server.enable();
        console = server.console.received;
    }

    private void run(String line) {
        server.dispatch(server.console, line);
    }

    private Path settings() {
        return plugins.toPath().resolve("Ads/Settings.yml");
    }

    // Edits the written Settings.yml, then reloads it.
    private void reloadWith(String from, String to) throws Exception {
        // Every occurrence of from is replaced; when from is absent the file is rewritten
        // unchanged and the reload still runs.
        Files.writeString(settings(), Files.readString(settings()).replace(from, to));
        run("ads reload");
    }

    @Test
    void enablingWritesTheDefaultsAndRegistersAds() {
        assertTrue(Files.isRegularFile(settings()));
        assertTrue(new File(plugins, "Ads/OldConfig").isDirectory());
        assertTrue(new File(plugins, "Ads/Error").isDirectory());
        run("ads");
        assertEquals(List.of(NO_SUBCMD), console);
    }

    @Test
    void timerSendsOneAdEachCooldownUntilDisabled() throws Exception {
        Player alex = server.join("Alex");
        Player bob = server.join("Bob");
        // One tick short of 300 × 20 = 6000 only the one-line welcome ad has arrived; the timer's
        // first run waits a full period and adds a two-line ad.
        server.getScheduler().tick(300 * 20 - 1);
        assertEquals(1, alex.received.size());
        server.getScheduler().tick(1);
        assertEquals(3, alex.received.size());
        assertEquals(alex.received, bob.received);

        run("ads disable");
        server.getScheduler().tick(6000);
        assertEquals(3, alex.received.size());
        // Enabling twice leaves one timer, and Ads-Cooldown is never drawn as an ad.
        run("ads enable");
        run("ads enable");
        server.getScheduler().tick(10 * 6000);
        // 23 is the 3 lines already received plus 10 runs of two lines each; a second live timer
        // would give 43.
        assertEquals(23, alex.received.size());

        // The server only calls onDisable, so the count holding at 23 means the plug-in's own
        // disable step stops the timer.
        server.disable();
        server.getScheduler().tick(6000);
        assertEquals(23, alex.received.size());
    }

    @Test
    void sendDeliversTheAdToOneOrEveryPlayer() throws Exception {
        server.join("Alex");
        server.join("Bob");
        out.clear();
        // The lower-case name still finds Alex, since players are looked up case-insensitively;
        // the unknown ad Nothing adds no line to out, and * reaches both players in join order.
        run("ads send Discord alex");
        run("ads send Nothing alex");
        run("ads send Store *");
        assertEquals(List.of("[Alex] Join our Discord!", "[Alex] discord.example", "[Alex] Visit our store!",
                "[Alex] store.example", "[Bob] Visit our store!", "[Bob] store.example"), out);
    }

    @Test
    void reloadReadsTheEditedSettings() throws Exception {
        // The new prefix appearing in the reply shows the reload re-read the edited file.
        reloadWith("<gold>[Ads]</gold>", "[Promo]");
        assertEquals(List.of("[Promo] Settings reloaded."), console);
    }

    @Test
    void tabCompletesSubcommandsAdsAndPlayers() throws Exception {
        Player alex = server.join("Alex");
        Player bob = server.join("Bob");
        alex.setOp(true);
        assertEquals(List.of("send", "enable", "disable", "reload"), server.tabComplete(alex, "ads "));
        assertEquals(List.of("Discord", "Store"), server.tabComplete(alex, "ads send "));
        assertEquals(List.of("Bob"), server.tabComplete(alex, "ads send Discord b"));
        // Without the send node no ad names are offered.
        assertEquals(List.of("Alex", "Bob"), server.tabComplete(bob, "ads send "));
    }

    @Test
    void welcomeAdAndJoinQuitBroadcasts() throws Exception {
        server.join("Alex");
        server.quit("Alex");
        // The welcome line precedes the join broadcast because the server prints the join message
        // only after every listener has run.
        assertEquals(List.of("[Alex] Welcome to the server!", "Alex joined the game", "Alex left the game"), out);
        reloadWith("Disable-MCJoinLeave-Messages: false", "Disable-MCJoinLeave-Messages: true");
        out.clear();
        server.join("Bob");
        server.quit("Bob");
        assertEquals(List.of("[Bob] Welcome to the server!"), out);
    }

    @Test
    void commandErrorsGetTheirReplies() throws Exception {
        run("ads nope");
        run("ads send Discord");
        run("ads send Discord Nobody");
        assertEquals(List.of(NO_SUBCMD, "/ads send <AdName> <Player/*(Todos)>", "Player not found"), console);
        // Bob is not op, so the reload is refused and the refusal reaches Bob, not the console.
        server.dispatch(server.join("Bob"), "ads reload");
        assertEquals("[Bob] [Ads] You don't have permission.", out.get(out.size() - 1));
    }

    @ParameterizedTest
    @CsvSource({"config-version: 4.0, OldConfig", "config-version: [, Error"})
    void badSettingsAreMovedAsideForTheDefault(String bad, String folder) throws Exception {
        // Each bad file carries the prefix 'Old ', so a reply with [Ads] shows the defaults
        // replaced it.
        Files.writeString(settings(), bad + "\nMessages:\n  Prefix: 'Old '\n  Reloaded-Sucess: Reloaded");
        run("ads reload");
        File moved = new File(plugins, "Ads/" + folder).listFiles()[0];
        assertTrue(moved.getName().matches("ErrorConfig_\\d{14}\\.yml"));
        assertTrue(Files.readString(moved.toPath()).startsWith(bad));
        assertTrue(Files.readString(settings()).startsWith("config-version: 4.2"));
        assertEquals(List.of("[Ads] Settings reloaded."), console);
    }
}
