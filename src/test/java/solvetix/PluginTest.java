/*
 * Gives each test method a new plug-in: start() runs before every test and stop() after it. In
 * between, no server, Util collection, output or database row passes from one test to the next.
 * Subclasses act with join, op and run, and read the output with seen().
 */
package solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import solvetix.utilities.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import com.mysql.cj.jdbc.JdbcConnection;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from its plugin.yml into a new stand-in server on MariaDB, with an empty table,
 * and records what is printed.
 */
abstract class PluginTest {
    /**
     * JUnit makes a new folder for each test, so every test starts from the bundled files and an
     * empty data.yml.
     */
    @TempDir
    File plugins;
    Server server;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        Bukkit.setServer(server);
        // These collections are static and outlive a test, so they are emptied by hand.
        Util.visibility.clear();
        Util.jump.clear();
        Util.chat.clear();
        Util.fly.clear();
        Util.messagej.clear();
        Util.volcano.clear();
        // Redirected before load, so start-up messages are captured too; StartTest reads them.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        JavaPlugin.load(plugins);
        // The database outlives the tests, so each one begins by deleting every row.
        try (PreparedStatement delete = Main.get().getMySQL().prepareStatement("DELETE FROM VenientOptions")) {
            delete.executeUpdate();
        }
    }

    /** Every job closes the statements it opens on the plug-in's one connection. */
    @AfterEach
    void stop() throws SQLException {
        // Restored before the check, so a failed assertion does not leave System.out redirected.
        System.setOut(stdout);
        assertEquals(0, Main.get().getMySQL().unwrap(JdbcConnection.class).getActiveStatementCount(), "statements left open");
        // Closed so the next test's load opens its own connection.
        Main.get().getMySQL().close();
    }

    /** What was printed since the last call. */
    String seen() throws Exception {
        String text = printed.toString("UTF-8");
        // Cleared so the next call returns only newer output.
        printed.reset();
        return text;
    }

    Player join(String name) {
        return server.join(name, "world");
    }

    Player op(String name) {
        Player p = join(name);
        p.setOp(true);
        return p;
    }

    void run(Player p, String command) {
        server.dispatchCommand(p, command);
    }

    File dataFile(String name) {
        return new File(Main.get().getDataFolder(), name);
    }
}
