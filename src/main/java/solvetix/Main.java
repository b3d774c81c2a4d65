/*
 * Starts the plug-in: onEnable stores this object as the instance that get() returns, puts the
 * bundled config.yml, menu.yml and lang.yml in the data folder, loads menu, lang and data.yml, and
 * opens MySQL with the values in config.yml. It then binds six commands and registers five
 * listeners. Other classes reach the files and the connection only through get(), so they work
 * only after onEnable has run. Changes to data.yml stay in memory until saveData writes them.
 */
package solvetix;

import solvetix.Listener.ChangedWorld;
import solvetix.Listener.JoinListener;
import solvetix.Listener.Listeners;
import solvetix.Listener.QuitListener;
import solvetix.inventories.guiListener;
import solvetix.mysql.MySQL;
import solvetix.subcommads.cmdChat;
import solvetix.subcommads.cmdFly;
import solvetix.subcommads.cmdJump;
import solvetix.subcommads.cmdMount;
import solvetix.subcommads.cmdShowPlayer;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: its files (config.yml, menu.yml, lang.yml and the data.yml store), its MySQL
 * connection, its commands and its listeners.
 */
public class Main extends JavaPlugin {

    /**
     * Null until onEnable runs, so get() returns null before then.
     */
    private static Main instance;

    /** Put before the messages players get. */
    public String prefix = "\u00a78[\u00a7bOptions\u00a78] \u00a77";
    /** Put before the console's and the staff commands' messages. */
    public String name = "\u00a78[\u00a7bOptions\u00a78]";

    private FileConfiguration lang;
    private FileConfiguration menu;
    private FileConfiguration data;
    private MySQL mySQL;

    public static Main get() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, so the executors and listeners made below can already call get().
        instance = this;
        saveDefaultConfig();
        // With false, Bukkit keeps a file that already exists, so a server owner's edits to
        // menu.yml and lang.yml are not overwritten on start.
        saveResource("menu.yml", false);
        saveResource("lang.yml", false);
        // Loaded after saveResource, so the files exist on disk when they are read.
        reloadMenu();
        reloadLang();
        // data.yml is not bundled; a missing file loads as an empty configuration, and saveData
        // creates the file on its first save.
        data = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
        mySQL = new MySQL(getConfig().getString("MySQL.Host"), getConfig().getInt("MySQL.Port"), getConfig().getString("MySQL.Database"),
                getConfig().getString("MySQL.User"), getConfig().getString("MySQL.Password"));

        // Each name must be declared in plugin.yml, because getCommand gives null for an
        // undeclared one and setExecutor would then throw.
        getCommand("options").setExecutor(new Commands());
        getCommand("chat").setExecutor(new cmdChat());
        getCommand("fly").setExecutor(new cmdFly());
        getCommand("jump").setExecutor(new cmdJump());
        getCommand("mount").setExecutor(new cmdMount());
        getCommand("showplayer").setExecutor(new cmdShowPlayer());

        // Listeners reads on join what JoinListener fills, and on quit what QuitListener removes.
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new JoinListener(), this);
        pm.registerEvents(new Listeners(), this);
        pm.registerEvents(new QuitListener(), this);
        pm.registerEvents(new ChangedWorld(), this);
        pm.registerEvents(new guiListener(), this);
    }

    public FileConfiguration getLang() {
        return lang;
    }

    public void reloadLang() {
        lang = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "lang.yml"));
    }

    public FileConfiguration getMenu() {
        return menu;
    }

    public void reloadMenu() {
        menu = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "menu.yml"));
    }

    public FileConfiguration getData() {
        return data;
    }

    /**
     * An IOException is only printed, so the caller is not told and the changes stay in memory
     * only.
     */
    public void saveData() {
        try {
            data.save(new File(getDataFolder(), "data.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Connection getMySQL() {
        return mySQL.getConnection();
    }
}
