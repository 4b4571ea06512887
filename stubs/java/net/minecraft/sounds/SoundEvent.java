// Stand-in for Minecraft's SoundEvent: a sound id; playing one prints it.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
