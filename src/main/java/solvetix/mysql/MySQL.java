/*
 * Opens a JDBC connection to MySQL when constructed and creates the VenientOptions table before
 * the constructor returns. Other classes reach that Connection through getConnection. Driver or
 * connection failures are printed and leave the connection field null.
 */
package solvetix.mysql;

import solvetix.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MySQL {
	 	private Connection connection;
	 	
	    private String host;
	    private int puerto;
	    private String db;
	    private String usuario;
	    private String password;
	    
	    public MySQL(String host, int puerto, String db, String usuario, String password) {
	        this.host = host;
	        this.puerto = puerto;
	        this.db = db;
	        this.usuario = usuario;
	        this.password = password;

		        try {
		        	synchronized (this) {
		        		if (connection != null && !connection.isClosed()) {
		        			Bukkit.getConsoleSender().sendMessage(Main.get().name + " §4Error connecting to MYSQL!");
		        			return;
		        			
		        	}
		        		// Loads the JDBC driver class by name; if it is not on the classpath the
		        		// ClassNotFoundException is printed and no connection is opened.
		        		Class.forName("com.mysql.jdbc.Driver");
		        		
		        		connection = DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.puerto + "/" + this.db, this.usuario, this.password);
		        		Bukkit.getConsoleSender().sendMessage(Main.get().name + " §aPlugin connected with MySQL!");
		        	}
		        	
		        } catch (SQLException e) {
		        	e.printStackTrace();
		        } catch (ClassNotFoundException e) {
		        	e.printStackTrace();
		        }

	        createTable(connection);
	    }
	    
	    private static void createTable(Connection connection) {
	        // Every option column is VARCHAR(40) and no primary or unique key is declared, so one
	        // row per UUID depends on DataOptions.playerCreate checking before it inserts.
	        try (PreparedStatement statement = connection.prepareStatement("CREATE TABLE IF NOT EXISTS VenientOptions "
	        			+ "(UUID VARCHAR(100), PLAYER VARCHAR(40), ShowPlayer VARCHAR(40), Chat VARCHAR(40), "
	        			+ "Jump VARCHAR(40), Mount VARCHAR(40), Fly VARCHAR(40), "
	        			+ "AnnouncedJoin VARCHAR(40), DiscoVolcano VARCHAR(40))")) {
	            statement.executeUpdate();
	        } catch (SQLException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    /**
	     * Returns null if the constructor failed to connect.
	     */
	    public Connection getConnection() {
	        return this.connection;
	    }
	    
	    
	    public static boolean MYSQLContainsPlayer(Player player) {
	    	// Matches on the PLAYER name column stored at insert time, not on UUID; any exception
	    	// is printed and treated as no match.
	    	try (PreparedStatement mysql = Main.get().getMySQL().prepareStatement("SELECT * FROM `VenientOptions` WHERE PLAYER=?;")) {
				mysql.setString(1, player.getName());
				ResultSet set = mysql.executeQuery();
				if (set.next()) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	    

}
