// Stand-in for Minecraft's ChatFormatting: styles do not change the text here.
package net.minecraft;

public enum ChatFormatting {
    GOLD, RED, GRAY, GREEN, DARK_GRAY, YELLOW, AQUA, WHITE
}
