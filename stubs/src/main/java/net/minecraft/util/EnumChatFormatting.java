// Stand-in for Minecraft 1.8.9's EnumChatFormatting.
package net.minecraft.util;

/**
 * Its toString gives the constant's name here, unlike Minecraft, which gives a formatting code.
 */
public enum EnumChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET
}
