// Stand-in for the Bukkit API's EventPriority: handlers of a lower priority run first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL
}
