// Stand-in for Minecraft's ChatFormatting: styles do not change the text; a frame names them after it.
package net.minecraft;

public enum ChatFormatting {
    GOLD, RED, GRAY, GREEN, DARK_GRAY, YELLOW, AQUA, WHITE
}
