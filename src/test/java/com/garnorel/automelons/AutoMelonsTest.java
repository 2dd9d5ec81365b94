package com.garnorel.automelons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.WebStandIn;

/**
 * Drives the plug-in as the server loads it, through console lines, and reads what they print.
 */
class AutoMelonsTest {
    static final PrintStream CONSOLE = System.out;
    static String web;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    ConsoleServer server;

    @BeforeAll
    static void startWeb() throws Exception {
        HttpServer http = WebStandIn.start(0, "9.9.9");
        web = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("automelons.updateUrl", web + "/?resource=");
    }

    /** Starts the server on the bundled config.yml, or on one with each pair of edits made. */
    void start(String... edits) throws Exception {
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
        for (int i = 0; i < edits.length; i += 2) {
            config = config.replace(edits[i], edits[i + 1]);
        }
        Path file = Path.of("plugins/AutoMelons/config.yml");
        Files.deleteIfExists(file);
        if (edits.length > 0) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        System.setOut(new PrintStream(out, true));
        server = new ConsoleServer(getClass().getClassLoader());
        // The update check answers asynchronously.
        for (int i = 0; i < 100 && !out.toString().contains("Update available!"); i++) {
            Thread.sleep(50);
        }
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        return out.toString();
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(CONSOLE);
    }

    @Test
    void startWritesConfigRegistersRecipeAndChecksForUpdate() throws Exception {
        start();
        assertTrue(out.toString().contains("[AutoMelons] Update available! Current version 1.0.0 New version: 9.9.9"));
        assertTrue(Files.exists(Path.of("plugins/AutoMelons/config.yml")));
        assertTrue(run("join Steve", "give Steve MELON", "craft Steve MELON", "inv Steve").endsWith("\n0: MELON_SLICE x9\n"));
    }

    @Test
    void melconCondensesMoreThanNineSlices() throws Exception {
        start();
        assertTrue(run("join Steve", "op Steve", "give Steve MELON_SLICE 640", "Steve /melcon", "inv Steve")
                .endsWith("to Steve: You condensed 640 slices!\n0: MELON x64\n1: MELON x7\n2: MELON_SLICE x1\n"));
        assertEquals("to Steve: Not enough melons to condense!\n", run("give Steve MELON_SLICE 8", "Steve /melcon"));
        assertTrue(run("offhand Steve MELON_SLICE 5", "give Steve MELON_SLICE 9", "Steve /melcon", "inv Steve")
                .endsWith("You condensed 18 slices!\n0: MELON x64\n1: MELON x9\n40: MELON_SLICE x5\n"));
    }

    @Test
    void melconRefusesFullInventoryUnlessAllowed() throws Exception {
        for (String allowed : new String[] {"false", "true"}) {
            start("allowFullInventory: false", "allowFullInventory: " + allowed);
            String said = run("join Steve", "op Steve", "give Steve MELON_SLICE 640", "give Steve DIRT 1664", "Steve /melcon");
            assertEquals(allowed.equals("true"), said.contains("You condensed 640 slices!"));
        }
    }

    @Test
    void melonwandGivesNamedPlayerAWand() throws Exception {
        start();
        assertTrue(run("join Steve", "op Steve", "join Alex", "Steve /melonwand 5 Alex", "inv Alex")
                .contains("0: STICK x1 name=Melon Wand lore=[Charges: 5] data={automelons:usage=5, automelons:uuid="));
        assertEquals("to Steve: Incorrect parameters: /melonwand <charges> <player>\n".repeat(2), run("Steve /melonwand Bob", "Steve /melonwand Alex x"));
    }

    @Test
    void wandSpendsOneChargeForEachCondense() throws Exception {
        start();
        run("join Steve", "op Steve", "Steve /melonwand 2", "give Steve MELON_SLICE 20");
        String charges = "0: STICK x1 name=Melon Wand lore=[Charges: 1] data={automelons:usage=1,";
        assertTrue(run("click Steve 0", "inv Steve").contains("You condensed 20 slices!\n" + charges));
        assertTrue(run("click Steve 0", "inv Steve").contains("Not enough melons to condense!\n" + charges));
        assertFalse(run("give Steve MELON_SLICE 20", "click Steve 0", "inv Steve").contains("STICK"));
        run("Steve /melonwand 0", "give Steve MELON_SLICE 20");
        assertEquals("", run("click Steve 0"));
        assertFalse(run("inv Steve").contains("STICK"));
    }

    @Test
    void discordGetsOneEmbedForEachNotice() throws Exception {
        WebStandIn.posts.clear();
        start("enabled: false", "enabled: true", "https://discord.com/api/webhooks/ID/TOKEN", web + "/hook", "color: green", "color: red");
        run("join Steve", "op Steve", "give Steve MELON_SLICE 10", "Steve /melcon", "stop");
        String embed = "{\"embeds\":[{\"description\":\"%s\",\"color\":16711680,\"author\":{\"name\":\"AutoMelons\",\"icon_url\":\"https://example.com/melon.png\"}}]}";
        assertEquals(List.of(embed.formatted("[AutoMelons] enabled!"),
                embed.formatted("Steve converted 10 melon slices to 1 melons. With 1 melon slices left."),
                embed.formatted("[AutoMelons] disabled!")), WebStandIn.posts);
    }
}
