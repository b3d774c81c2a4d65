/*
 * Runs the plug-in's commands as players and as the console, and checks what they print, what they
 * store through DataOptions and what they put in Util's shared collections. Most tests call seen()
 * first to drop join output, so the assertions see only the command's own output. A joined player
 * has no rights; op() makes one an operator, and addPermission grants single venient.* nodes. A
 * new row has show-player and chat on and every other option off.
 */
package solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solvetix.mysql.DataOptions;
import solvetix.mysql.MySQL;
import solvetix.utilities.Util;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandJobsTest extends PluginTest {

    @Test
    void menuOpensWithEachOptionItsStateHeadAndTheClose() throws Exception {
        Player p = op("Steve");
        seen();
        run(p, "options menu");
        String menu = seen();
        assertTrue(menu.contains("[Steve] opens the menu \"Options\" (54 slots)"), menu);
        // Option items fill slots 10 to 16 and each one's state head sits nine slots below it. For
        // example, i = 4 gives ELYTRA at 14 and its head at 23.
        String[] items = {"ENDER_PEARL", "PAPER", "FEATHER", "SADDLE", "ELYTRA", "NAME_TAG", "BLAZE_POWDER"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.contains("menu slot " + (10 + i) + ": 1 x " + items[i]), items[i]);
            // Only the first two options, show-player and chat, start on in a new row.
            String state = i < 2 ? "\"Enabled\"" : "\"Disabled\"";
            assertTrue(menu.contains("menu slot " + (19 + i) + ": 1 x SKULL_ITEM:3 head with a custom skin " + state), menu);
        }
        assertTrue(menu.contains("menu slot 49: 1 x BARRIER \"Close\""), menu);
    }

    @Test
    void menuNeedsItsPermissionAndAnEnabledWorldAndShowsNoPermsForOptionsNotGranted() throws Exception {
        Player p = join("Alex");
        seen();
        run(p, "options menu");
        // join() does not op, so Alex lacks venient.menu and gets only the refusal.
        assertEquals("[Alex] [Options] You may not open the options menu.\n", seen());
        p.addPermission("venient.menu");
        p.addPermission("venient.fly");
        run(p, "options menu");
        String menu = seen();
        // Alex has venient.fly but not the show-player permission, so the head at 19 says "No
        // permission". The fly head at 23 shows the flag itself.
        assertTrue(menu.contains("menu slot 19: 1 x SKULL_ITEM:3 head with a custom skin \"No permission\""), menu);
        assertTrue(menu.contains("menu slot 23: 1 x SKULL_ITEM:3 head with a custom skin \"Disabled\""), menu);
        // world_nether is not one of the enabled worlds, so the menu is refused there even with
        // the permission.
        p.teleport(server.spawn("world_nether"));
        seen();
        run(p, "options menu");
        assertEquals("[Alex] [Options] The options menu is not available in this world.\n", seen());
    }

    @Test
    void reloadReadsTheEditedFilesAgain() throws Exception {
        Player p = op("Steve");
        String lang = new String(Files.readAllBytes(dataFile("lang.yml").toPath()), StandardCharsets.UTF_8);
        // The fly message is edited on disk. After /options reload, /fly must print the new text,
        // which proves lang.yml was read again.
        Files.write(dataFile("lang.yml").toPath(), lang.replace("&aYou can fly.", "edited").getBytes(StandardCharsets.UTF_8));
        seen();
        run(p, "options reload");
        assertEquals("[Steve] [Options] config.yml, menu.yml and lang.yml reloaded.\n", seen());
        run(p, "fly");
        assertTrue(seen().contains("[Steve] [Options] edited\n"));
    }

    @Test
    void reloadAndSetspawnAnswerNothingWithoutTheirPermission() throws Exception {
        Player p = join("Alex");
        seen();
        run(p, "options reload");
        run(p, "options setspawn");
        // Without the permission both subcommands print nothing, and config.yml on disk gains no
        // Spawn section.
        assertEquals("", seen());
        assertNull(YamlConfiguration.loadConfiguration(dataFile("config.yml")).get("Spawn"));
    }

    @Test
    void setspawnSavesTheLocationToConfigOnDisk() throws Exception {
        Player p = op("Steve");
        p.teleport(server.spawn("lobby"));
        seen();
        run(p, "options setspawn");
        assertEquals("[Steve] [Options] Spawn set correctly!\n", seen());
        // The file is read back from disk, so setspawn must save config.yml and not only change it
        // in memory.
        FileConfiguration disk = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
        assertEquals("lobby", disk.getString("Spawn.World"));
        assertEquals(0.5, disk.getDouble("Spawn.X"));
        assertEquals(64.0, disk.getDouble("Spawn.Y"));
    }

    @Test
    void setspawnWithSpawnDisabledSaysSoAndSavesNothing() throws Exception {
        Player p = op("Steve");
        // This changes memory only. @TempDir gives every test a new folder, so it does not reach
        // other tests.
        Main.get().getConfig().set("Spawn_Enable", false);
        seen();
        run(p, "options setspawn");
        assertEquals("[Steve] [Options] You have disabled this option!\n", seen());
        assertNull(YamlConfiguration.loadConfiguration(dataFile("config.yml")).get("Spawn"));
    }

    @Test
    void chatCommandTurnsChatOffAndBlocksIt() throws Exception {
        Player p = op("Steve");
        seen();
        run(p, "chat");
        assertFalse(DataOptions.getChat(Main.get().getMySQL(), p.getUniqueId()));
        assertTrue(Util.chat.contains("Steve"));
        // Turning an option off plays ITEM_BREAK, and turning one on plays PLAYER_LEVELUP, as the
        // fly test shows.
        assertEquals("[Steve] [Options] Your chat is off.\n[Steve] hears ENTITY_ITEM_BREAK (volume 10.0, pitch 1.0)\n", seen());
    }

    @Test
    void flyCommandFlipsTheStoredFlagAndFlight() throws Exception {
        Player p = op("Steve");
        seen();
        run(p, "fly");
        assertTrue(DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()));
        // The order is exact: flight is allowed before the message, and the sound comes last.
        assertEquals("[Steve] may fly\n[Steve] [Options] You can fly.\n[Steve] hears ENTITY_PLAYER_LEVELUP (volume 10.0, pitch 1.0)\n", seen());
        run(p, "fly");
        assertFalse(DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()));
        assertTrue(seen().startsWith("[Steve] may not fly\n[Steve] [Options] You can no longer fly.\n"));
    }

    @Test
    void jumpCommandGivesAndTakesJumpBoostFour() throws Exception {
        Player p = op("Steve");
        seen();
        run(p, "jump");
        assertTrue(DataOptions.getJump(Main.get().getMySQL(), p.getUniqueId()));
        // startsWith is used because the sound line that follows is not checked.
        assertTrue(seen().startsWith("[Steve] gets JUMP level 4 for 1000000 ticks\n[Steve] [Options] Jump Boost is on.\n"));
        run(p, "jump");
        assertTrue(seen().startsWith("[Steve] loses JUMP\n[Steve] [Options] Jump Boost is off.\n"));
    }

    @Test
    void mountCommandFlipsTheStoredFlag() throws Exception {
        Player p = op("Steve");
        seen();
        run(p, "mount");
        assertTrue(DataOptions.getMount(Main.get().getMySQL(), p.getUniqueId()));
        assertTrue(seen().startsWith("[Steve] [Options] You can ride other players.\n"));
    }

    @Test
    void showplayerCommandHidesEveryoneThenShowsThemAgain() throws Exception {
        Player p = op("Steve");
        join("Alex");
        seen();
        run(p, "showplayer");
        assertFalse(DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId()));
        String out = seen();
        // Hiding works per viewer. Steve stops seeing Alex, and the second run shows Alex again
        // and removes Steve's entry from Util.visibility.
        assertTrue(out.contains("[Steve] no longer sees Alex") && out.contains("[Steve] [Options] The other players are hidden."), out);
        run(p, "showplayer");
        assertTrue(seen().contains("[Steve] sees Alex"));
        assertFalse(Util.visibility.containsKey(p.getUniqueId()));
    }

    @Test
    void toggleCommandsNeedOpOrTheirPermission() throws Exception {
        Player p = join("Alex");
        seen();
        run(p, "fly");
        assertFalse(DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()));
        // A refusal plays the sound before the message and leaves the stored flag at its default.
        // Once venient.fly is granted, the same command works without op.
        assertEquals("[Alex] hears ENTITY_VILLAGER_NO (volume 10.0, pitch 1.0)\n[Alex] [Options] You do not have permission for this option.\n", seen());
        p.addPermission("venient.fly");
        run(p, "fly");
        assertTrue(DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()));
    }

    @Test
    void showplayerDoesNothingOutsideEnabledWorlds() throws Exception {
        Player p = op("Steve");
        p.teleport(server.spawn("world_nether"));
        seen();
        run(p, "showplayer");
        // Outside an enabled world nothing is printed and the flag keeps its default of true.
        assertEquals("", seen());
        assertTrue(DataOptions.getShowPlayer(Main.get().getMySQL(), p.getUniqueId()));
    }

    @Test
    void commandsFromTheConsoleShowTheirUsage() throws Exception {
        seen();
        server.dispatchCommand(server.getConsoleSender(), "jump");
        server.dispatchCommand(server.getConsoleSender(), "options menu");
        // Each command sent by the console prints its own usage line, in the order they ran.
        assertEquals("[console] /jump toggles your Jump Boost (players only)\n[console] /options <menu|reload|setspawn> (players only)\n", seen());
    }

    @Test
    void storedRowCheckMatchesThePlayersName() {
        assertTrue(MySQL.MYSQLContainsPlayer(join("Steve")));
        // This player is built directly and never joins, so no stored row matches its name.
        assertFalse(MySQL.MYSQLContainsPlayer(new Player("Nobody", server.spawn("world"))));
    }
}
