/*
 * Clicks slots of the options menu through the test server and checks the redrawn heads, sounds,
 * messages, stored flags and cooldown. Slots 10 to 16 toggle an option, its head nine slots lower
 * is redrawn, and 49 closes the menu. Each option keeps its own last-use time in data.yml under
 * Players.<uuid>.<key>, which CooldownManager reads.
 */
package solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solvetix.mysql.DataOptions;
import solvetix.utilities.Util;

import java.sql.Connection;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MenuClickTest extends PluginTest {

    /**
     * Returns the same player, so the helper can wrap join or op in one expression.
     */
    private Player openMenu(Player p) throws Exception {
        run(p, "options menu");
        seen();
        return p;
    }

    @Test
    void eachOptionSlotFlipsItsFlagAppliesItAndRedrawsItsHead() throws Exception {
        // Alex is there so that hiding players has someone to hide.
        join("Alex");
        Player p = openMenu(op("Steve"));
        Connection db = Main.get().getMySQL();
        // Show-player and chat start on, so their first click turns them off and plays ITEM_BREAK.
        // The other five turn on and play PLAYER_LEVELUP.
        String[] heads = {"Disabled", "Disabled", "Enabled", "Enabled", "Enabled", "Enabled", "Enabled"};
        String[] applied = {"[Steve] no longer sees Alex", "[Options] Your chat is off.", "[Steve] gets JUMP level 4",
            "[Options] You can ride other players.", "[Steve] may fly", "[Options] Your join announcement is on.", "[Options] Your disco volcano is on."};
        for (int i = 0; i < 7; i++) {
            server.click(p, 10 + i);
            String out = seen();
            assertTrue(out.contains("[Steve] menu slot " + (19 + i) + ": 1 x SKULL_ITEM:3 head with a custom skin \"" + heads[i] + "\""), out);
            assertTrue(out.contains(applied[i]), out);
            assertTrue(out.contains("[Steve] hears ENTITY_" + (i < 2 ? "ITEM_BREAK" : "PLAYER_LEVELUP")), out);
        }
        assertFalse(DataOptions.getShowPlayer(db, p.getUniqueId()));
        assertFalse(DataOptions.getChat(db, p.getUniqueId()));
        assertTrue(DataOptions.getJump(db, p.getUniqueId()) && DataOptions.getMount(db, p.getUniqueId()) && DataOptions.getFly(db, p.getUniqueId()));
        assertTrue(DataOptions.getAnnouncedJoin(db, p.getUniqueId()) && DataOptions.getDiscoVolcano(db, p.getUniqueId()));
        assertTrue(Util.chat.contains("Steve") && Util.messagej.containsKey(p.getUniqueId()) && Util.volcano.containsKey(p.getUniqueId()));
    }

    @Test
    void aSecondClickWithinTheCooldownIsRefusedUntilItRunsOut() throws Exception {
        Player p = openMenu(op("Steve"));
        server.click(p, 14);
        String path = "Players." + p.getUniqueId() + ".fly_item";
        // Read from disk, so the click must save data.yml, not only set the time in memory.
        assertTrue(YamlConfiguration.loadConfiguration(dataFile("data.yml")).getLong(path) > 0, "time stored in data.yml");
        seen();
        server.click(p, 14);
        // CooldownManager rounds up the time left. Just after the first click about 3000 ms
        // remain, and (3000 + 999) / 1000 = 3; with 2001 ms left, (2001 + 999) / 1000 is still 3.
        assertEquals("[Steve] [Options] Wait 3 s before you change this option again.\n", seen());
        server.click(p, 12);
        assertTrue(seen().contains("gets JUMP"), "other options have their own cooldown");
        // The time is moved 3000 ms back in memory, which getCooldown reads. The time left is then
        // 0 or less, which gives "-1", so the click is allowed.
        Main.get().getData().set(path, System.currentTimeMillis() - 3000);
        server.click(p, 14);
        assertTrue(seen().contains("[Steve] may not fly"));
        assertFalse(DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()));
    }

    @Test
    void anOptionWithoutPermissionShowsNoPermsAndClosesTheMenu() throws Exception {
        Player p = join("Alex");
        p.addPermission("venient.menu");
        openMenu(p);
        server.click(p, 14);
        // The head is swapped for "No permission" before the sound and closing, and the chat
        // message comes last.
        assertEquals("[Alex] menu slot 23: 1 x SKULL_ITEM:3 head with a custom skin \"No permission\" [You may not use this option.]\n"
                + "[Alex] hears ENTITY_VILLAGER_NO (volume 10.0, pitch 1.0)\n[Alex] closes the menu\n"
                + "[Alex] [Options] You do not have permission for this option.\n", seen());
        assertFalse(DataOptions.getFly(Main.get().getMySQL(), p.getUniqueId()));
    }

    @Test
    void anEmptySlotOrTheOwnInventoryDoesNothingAndTheCloseSlotCloses() throws Exception {
        Player p = openMenu(op("Steve"));
        server.click(p, 30);
        assertEquals("", seen());
        // The option item is copied into slot 10 of Steve's own inventory. Raw slot 64 comes after
        // the menu's 54 slots, so the listener must tell the inventories apart, not only the
        // items.
        p.getInventory().setItem(10, p.getOpenInventory().getTopInventory().getItem(10));
        server.click(p, 54 + 10);
        assertEquals("", seen(), "slot 10 of the player's own inventory is not the menu's");
        server.click(p, 49);
        assertEquals("[Steve] closes the menu\n[Steve] hears ENTITY_CHICKEN_EGG (volume 10.0, pitch 1.0)\n", seen());
        // Closing leaves the player with no open inventory.
        assertNull(p.getOpenInventory());
    }
}
