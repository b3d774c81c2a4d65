// Stand-in for the Bukkit API's Event; the cancelled flag, which real events get from Cancellable,
// is kept here for all of them.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
