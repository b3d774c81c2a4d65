/*
 * Drives joins, quits, chat, right-clicks, world changes and ticks through the test server, and
 * checks how the listeners apply the stored options. Stored flags are changed directly with
 * DataOptions setters, then the player quits and joins again, because the options are applied on
 * join. Output is compared after seen() drops what came before.
 */
package solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solvetix.mysql.DataOptions;
import solvetix.utilities.Util;

import java.sql.Connection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlayerEventJobsTest extends PluginTest {

    /**
     * The -1 limit keeps trailing empty parts, so the number of parts minus one counts the
     * matches. For example, "a|b|" split on "|" gives 3 parts, so 2 matches. quote() is needed
     * because the parts contain brackets and parentheses.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void aFirstJoinCreatesTheRowWithShowPlayerAndChatOnAndClearsTheJoinMessage() throws Exception {
        Player p = join("Steve");
        Connection db = Main.get().getMySQL();
        UUID id = p.getUniqueId();
        assertTrue(DataOptions.playerExiste(db, id));
        assertTrue(DataOptions.getShowPlayer(db, id) && DataOptions.getChat(db, id));
        assertFalse(DataOptions.getJump(db, id) || DataOptions.getMount(db, id) || DataOptions.getFly(db, id)
                || DataOptions.getAnnouncedJoin(db, id) || DataOptions.getDiscoVolcano(db, id));
        // A first join creates the row with the defaults and prints no "joined the game" message.
        assertFalse(seen().contains("joined the game"));
    }

    @Test
    void storedOptionsAreAppliedOnJoin() throws Exception {
        join("Alex");
        Player p = join("Steve");
        // These are set while Steve is online and take effect only after the rejoin below.
        DataOptions.setShowPlayer(Main.get().getMySQL(), p.getUniqueId(), false);
        DataOptions.setJump(Main.get().getMySQL(), p.getUniqueId(), true);
        DataOptions.setFly(Main.get().getMySQL(), p.getUniqueId(), true);
        server.quit(p);
        seen();
        join("Steve");
        String out = seen();
        assertTrue(out.contains("[Steve] no longer sees Alex") && out.contains("[Steve] gets JUMP level 4") && out.contains("[Steve] may fly"), out);
    }

    @Test
    void joiningPlayersGoToTheSavedSpawnOutsideBlockedWorlds() throws Exception {
        Player steve = op("Steve");
        // Before any setspawn, an operator who joins is told that no spawn is saved.
        assertTrue(seen().contains("[Steve] Spawn not found!"));
        steve.teleport(server.spawn("lobby"));
        run(steve, "options setspawn");
        seen();
        join("Alex");
        assertTrue(seen().contains("[Alex] is teleported to lobby (0.5, 64.0, 0.5)"));
        server.join("Notch", "world_nether");
        // world_nether is blocked, so a player joining there keeps their place.
        assertFalse(seen().contains("[Notch] is teleported"));
    }

    @Test
    void joinAndLeaveAreAnnouncedForPlayersWithTheOptionOn() throws Exception {
        Player alex = join("Alex");
        Player p = join("Steve");
        DataOptions.setAnnouncedJoin(Main.get().getMySQL(), p.getUniqueId(), true);
        server.quit(p);
        seen();
        p = join("Steve");
        assertTrue(seen().contains("[Alex] [Options] Steve joined the lobby!"));
        server.quit(p);
        assertTrue(seen().contains("[Alex] [Options] Steve left the lobby."));
        server.quit(alex);
        // Alex never turned the option on, so Alex's quit is not announced.
        assertFalse(seen().contains("left the lobby"));
    }

    @Test
    void eachDiscoVolcanoStrikesLightningAndThrowsItsOwnBlocksThenStops() throws Exception {
        for (String name : new String[] {"Steve", "Alex"}) {
            Player p = join(name);
            DataOptions.setDiscoVolcano(Main.get().getMySQL(), p.getUniqueId(), true);
            server.quit(p);
        }
        seen();
        join("Steve");
        server.tick(5);
        join("Alex");
        server.tick(200);
        String out = seen();
        // Each volcano strikes one lightning effect at the owner's join spot.
        assertEquals(2, count(out, "[world] lightning strikes at world (0.5, 64.0, 0.5) (effect only)"), out);
        // 51 bursts of eight on the volcano's one shared counter: 409 blocks.
        assertEquals(818, count(out, "[world] falling block WOOL:0 thrown from world (0.5, 65.6, 0.5)"), out);
        // Each player hears only their own volcano's pickups, so each count is half of 818.
        assertEquals(409, count(out, "[Steve] hears ENTITY_ITEM_PICKUP"));
        assertEquals(409, count(out, "[Alex] hears ENTITY_ITEM_PICKUP"));
        // Every thrown block is removed within the 200 ticks.
        assertEquals(818, count(out, "[world] falling block WOOL:0 removed"));
        server.tick(200);
        // After it stops, 200 more ticks print nothing, so both volcanoes' tasks have ended.
        assertEquals("", seen());
    }

    @Test
    void chatIsBlockedForPlayersWithChatOffInEnabledWorldsOnly() throws Exception {
        Player alex = join("Alex");
        Player p = op("Steve");
        server.chat(p, "one");
        assertTrue(seen().contains("[Alex] <Steve> one"));
        run(p, "chat");
        seen();
        server.chat(p, "two");
        // With chat off, Steve's message goes to nobody and he alone gets the hint.
        assertEquals("[Steve] [Options] Your chat is off: turn it on in the options menu.\n", seen());
        p.teleport(server.spawn("world_nether"));
        seen();
        server.chat(p, "three");
        assertTrue(seen().contains("[Alex] <Steve> three"));
        server.chat(alex, "four");
        // Chat off blocks only Steve's sending; Alex's message still reaches Steve.
        assertTrue(seen().contains("[Steve] <Alex> four"));
    }

    @Test
    void rightClickingAPlayerRidesThemOnlyWithMountOn() throws Exception {
        Player alex = join("Alex");
        Player p = op("Steve");
        run(p, "mount");
        seen();
        server.interact(p, alex);
        // Riding needs the rider's own mount option; Alex's option is off, so the click is
        // cancelled.
        assertEquals("[Alex] carries Steve on top\n", seen());
        server.interact(alex, p);
        assertEquals("[Alex] [Options] You cannot ride Steve: your mount option is off.\n[Alex] right-click on Steve is cancelled\n", seen());
    }

    @Test
    void leavingAnEnabledWorldStripsTheOptionsAndComingBackAppliesThem() throws Exception {
        join("Alex");
        Player p = op("Steve");
        run(p, "fly");
        run(p, "jump");
        run(p, "showplayer");
        seen();
        p.teleport(server.spawn("world_nether"));
        String out = seen();
        // Leaving an enabled world undoes every applied option, and coming back applies them
        // again.
        assertTrue(out.contains("[Steve] sees Alex") && out.contains("[Steve] loses JUMP") && out.contains("[Steve] may not fly"), out);
        p.teleport(server.spawn("world"));
        out = seen();
        assertTrue(out.contains("[Steve] no longer sees Alex") && out.contains("[Steve] gets JUMP") && out.contains("[Steve] may fly"), out);
    }

    @Test
    void quittingClearsThePlayerFromTheMaps() throws Exception {
        Player p = op("Steve");
        for (String command : new String[] {"fly", "jump", "showplayer", "chat"}) {
            run(p, command);
        }
        // The stored chat flag is turned back on while Steve's name stays in Util.chat. The check
        // below then shows that quitting removes the name whatever the row holds.
        DataOptions.setChat(Main.get().getMySQL(), p.getUniqueId(), true);
        Util.messagej.put(p.getUniqueId(), "Steve");
        Util.volcano.put(p.getUniqueId(), "Steve");
        server.quit(p);
        UUID id = p.getUniqueId();
        assertFalse(Util.fly.containsKey(id) || Util.jump.containsKey(id) || Util.visibility.containsKey(id)
                || Util.messagej.containsKey(id) || Util.volcano.containsKey(id) || Util.chat.contains("Steve"));
    }
}
