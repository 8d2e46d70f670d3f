// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GRAY('7'), RED('c'), WHITE('f'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Removes § with any character after it, where Bukkit removes only valid colour codes.
     */
    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
