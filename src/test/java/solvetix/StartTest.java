/*
 * Checks start-up: the connection message, the three files written to the data folder, the options
 * table with its nine columns, and an executor for each of the six commands. A second test builds
 * MySQL with a wrong password and checks that the driver's cause reaches System.err.
 */
package solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solvetix.mysql.MySQL;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void startWritesTheFilesConnectsCreatesTheTableAndBindsTheCommands() throws Exception {
        assertTrue(seen().contains("[console] [Options] Plugin connected with MySQL!"));
        for (String file : new String[] {"config.yml", "menu.yml", "lang.yml"}) {
            assertTrue(dataFile(file).isFile(), file);
        }
        // Null for every pattern but the table name lists all of that table's columns.
        ResultSet columns = Main.get().getMySQL().getMetaData().getColumns(null, null, "VenientOptions", null);
        int count = 0;
        while (columns.next()) {
            count++;
        }
        assertEquals(9, count, "the options table has its nine columns");
        for (String command : new String[] {"options", "chat", "fly", "jump", "mount", "showplayer"}) {
            assertNotNull(server.getPluginCommand(command).getExecutor(), command);
        }
    }

    @Test
    void aRefusedConnectionIsReportedWithItsCause() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // The cause is printed to System.err, so that stream is captured here.
        System.setErr(new PrintStream(err, true));
        try {
            // With the refused login, the constructor ends in a NullPointerException after
            // printing the cause.
            assertThrows(NullPointerException.class, () -> new MySQL("localhost", 3306, "venient", "venient", "wrong"));
        } finally {
            // Restored in finally, so later tests print normally even if the assertion fails.
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("Access denied for user 'venient'"), err.toString());
    }
}
