// Stand-in for Forge's KeyConflictContext: when a key mapping is active.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    public boolean isActive() {
        return switch (this) {
            case UNIVERSAL -> true;
            case GUI -> Minecraft.m_91087_().f_91080_ != null;
            case IN_GAME -> Minecraft.m_91087_().f_91080_ == null;
        };
    }

    public boolean conflicts(KeyConflictContext other) {
        // Unlike Forge, GUI or IN_GAME conflicts with UNIVERSAL here.
        return this == UNIVERSAL || other == UNIVERSAL || this == other;
    }
}
