// Stand-in for Bukkit's ClickType.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, NUMBER_KEY;

    public boolean isKeyboardClick() {
        return this == NUMBER_KEY;
    }
}
