// Stand-in for Minecraft's key binds screen: empty here; Escape goes back to its parent.
package net.minecraft.client.gui.screens.controls;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends Screen {
    private final Screen parent;

    public KeyBindsScreen(Screen parent, Options options) {
        super(Component.m_237115_("controls.keybinds.title"));
        this.parent = parent;
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(parent);
    }
}
