// Stand-in start for the host server: loads the plug-in from the plugin.yml on the class path into
// the in-memory server, enables it, and reads lines from standard input until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Typed input lines drive the in-memory server directly, so joins, chat, clicks and ticks happen
 * only when a line asks for them, unlike a real server, where these come from connected clients
 * and its own tick loop; any other first word must be a player name followed by a slash command.
 */
public class Console {
    static final String HELP = "Lines: join <player> [world of a first join] | quit <player> | op <player> | perm <player> <node>"
            + " | <player> /<command> [args] | chat <player> <text> | click <player> <slot> | interact <player> <other>"
            + " | world <player> <world> | tick [n] | /<command> [args] | stop";

    public static void main(String[] args) throws Exception {
        JavaPlugin.load(new File(args.length > 0 ? args[0] : "plugins"));
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(Bukkit.getServer(), line.trim());
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
        System.exit(0);
    }

    static void run(Server server, String line) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            return;
        }
        String[] words = line.split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] two = rest.split(" +", 2);
        switch (words[0]) {
            case "join":
                server.join(two[0], two.length > 1 ? two[1] : "world");
                break;
            case "quit":
                server.quit(player(server, two[0]));
                break;
            case "op":
                player(server, two[0]).setOp(true);
                break;
            case "perm":
                player(server, two[0]).addPermission(two[1]);
                break;
            case "chat":
                server.chat(player(server, two[0]), two[1]);
                break;
            case "click":
                server.click(player(server, two[0]), Integer.parseInt(two[1]));
                break;
            case "interact":
                server.interact(player(server, two[0]), player(server, two[1]));
                break;
            case "world":
                player(server, two[0]).teleport(server.spawn(two[1]));
                break;
            case "tick":
                server.tick(rest.isEmpty() ? 1 : Integer.parseInt(rest));
                break;
            default:
                if (!rest.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown line. " + HELP);
                }
                server.dispatchCommand(player(server, words[0]), rest.substring(1));
        }
    }

    static Player player(Server server, String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("No player named " + name + " is online.");
        }
        return p;
    }
}
