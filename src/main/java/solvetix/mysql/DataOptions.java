/*
 * Player option flags live as one VenientOptions row per UUID, and every accessor takes the
 * caller's Connection rather than holding one. playerCreate inserts the row once, guarded by
 * playerExiste. Each get method reruns the same UUID lookup and reads a single named column, and
 * each set method updates that one column. A row must exist before the setters have any effect,
 * because an UPDATE that matches no row changes nothing and raises no error.
 */
package solvetix.mysql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Static helpers over the VenientOptions table, one row per player keyed by UUID text. SQL errors
 * never leave these methods: getters then return false, and the insert and setters print the error
 * and store nothing.
 */
public class DataOptions {
	
	 static Connection con;
	 static Player p;
	
	// Utils for DataOptions MySQL
	
	 public static boolean playerExiste(Connection connection, UUID uuid) {
	    // Selects every column only to test for presence; the ResultSet is closed along with the
	    // statement when the try block exits.
	    try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet resultSet = statement.executeQuery();
	      // One matching row is enough; if the same UUID appears in several rows this still
	      // returns true.
	      if (resultSet.next()) {
	          return true;
	      } 
	    }catch (SQLException e) {
	        // A query failure is reported as absence, so playerCreate would then go ahead and try
	        // the insert.
	        return false; 
	    }
	    return false; 
	  }
	
	  
  public static void playerCreate(Connection con, UUID uuid, String name, boolean ShowPlayer, boolean Chat, boolean Jump,
								  boolean Mount, boolean Fly, boolean AnnouncedJoin, boolean DiscoVolcano) {
		try {
			// The existence check keeps a second call for the same UUID from adding another row,
			// since the CREATE TABLE statement in MySQL declares no key on UUID.
			if(!playerExiste(con, uuid)) {
				// Nine positional values fill the columns in table order: UUID text, player name,
				// then ShowPlayer, Chat, Jump, Mount, Fly, AnnouncedJoin and DiscoVolcano, so the
				// indexes below must follow that order. MySQL accepts VALUE as a synonym of
				// VALUES.
				PreparedStatement statement = con.prepareStatement("INSERT INTO VenientOptions VALUE (?,?,?,?,?,?,?,?,?)");
				statement.setString(1, uuid.toString());
				statement.setString(2, name);
				statement.setBoolean(3, ShowPlayer);
				statement.setBoolean(4, Chat);
				statement.setBoolean(5, Jump);
				statement.setBoolean(6, Mount);
				statement.setBoolean(7, Fly);
				statement.setBoolean(8, AnnouncedJoin);
				statement.setBoolean(9, DiscoVolcano);
				statement.executeUpdate();
				statement.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * SHOWPLAYER Enable/Disable
	 */

	public static boolean getShowPlayer(Connection con, UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      // No row for this UUID yields false, the same as a stored false, so the toggle commands
	      // treat an unknown player as having the option off.
	      if(!res.next()) return false;
	      // The column is read by name, so this label must match the column declared in the CREATE
	      // TABLE statement.
	      return res.getBoolean("ShowPlayer");  
	    }catch (SQLException e) {
	        return false; 
	    }
	}

	

	public static void setShowPlayer(Connection con,UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET ShowPlayer=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			// The update count is ignored: for a UUID without a row nothing is written and no
			// error is raised, so playerCreate must have run first.
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();

			
		}
	}
	
	/*
	 * CHAT Enable/Disable
	 */

	public static boolean getChat(Connection con, UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      if(!res.next()) return false;
	      return res.getBoolean("Chat");  
	    }catch (SQLException e) {
	        return false; 
	    }
	}


	public static void setChat(Connection con, UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET Chat=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			// cmdChat calls this right after reading the old value with getChat, writing its
			// opposite.
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();

			
		}
	}
	
	/*
	 * JUMP Enable/Disable
	 */

	public static boolean getJump(Connection con, UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      if(!res.next()) return false;
	      return res.getBoolean("Jump");
	      
	    }catch (SQLException e) {
	        return false; 
	    }
	}


	public static void setJump(Connection con, UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET Jump=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			// Runs synchronously on whatever thread calls it; the toggle commands call it directly
			// from onCommand.
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();

			
		}
	}
	
	/*
	 * MOUNT Enable/Disable
	 */

	
	public static boolean getMount(Connection con, UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      if(!res.next()) return false;
	      // cmdMount keeps no in-memory copy of this flag and reads it back from this column on
	      // each toggle.
	      return res.getBoolean("Mount");  
	    }catch (SQLException e) {
	        return false; 
	    }
	}


	public static void setMount(Connection con, UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET Mount=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();

			
		}
	}
	

	/*
	 * FLY Enable/Disable
	 */

	public static boolean getFly(Connection con, UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      if(!res.next()) return false;
	      // cmdFly pairs this stored value with the Util.fly map and the player's allow-flight
	      // state, updating all three in the same step.
	      return res.getBoolean("Fly");
	    }catch (SQLException e) {
	        return false; 
	    }
	}


	public static void setFly(Connection con,UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET Fly=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();

			
		}
	}
	
	/*
	 * ANNOUNCED Enable/Disable
	 */

	public static void setAnnouncedJoin(Connection con,UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET AnnouncedJoin=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean getAnnouncedJoin(Connection con,  UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      if(!res.next()) return false;
	      // AnnouncedJoin is the eighth column, filled by the eighth insert parameter.
	      return res.getBoolean("AnnouncedJoin");
	    }catch (SQLException e) {
	        return false; 
	    }
	}
	
	/*
	 * DISCOVOLCANO Enable/Disable
	 */

	public static void setDiscoVolcano(Connection con,UUID uuid, boolean value) {
		try (PreparedStatement statement = con.prepareStatement("UPDATE VenientOptions SET DiscoVolcano=? WHERE (UUID=?)")) {
			statement.setBoolean(1, value);
			statement.setString(2, uuid.toString());
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean getDiscoVolcano(Connection con,  UUID uuid) {
		try (PreparedStatement statement = con.prepareStatement("SELECT * FROM VenientOptions WHERE (UUID=?)")) {
	      statement.setString(1, uuid.toString());
	      ResultSet res = statement.executeQuery();
	      if(!res.next()) return false;
	      // DiscoVolcano is the last of the nine columns, bound at index 9 in playerCreate.
	      return res.getBoolean("DiscoVolcano");
	    }catch (SQLException e) {
	        return false; 
	    }
	}
	
}
