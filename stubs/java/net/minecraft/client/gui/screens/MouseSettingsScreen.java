// Stand-in for Minecraft's mouse settings screen: empty here; Escape goes back to its parent.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class MouseSettingsScreen extends Screen {
    private final Screen parent;

    public MouseSettingsScreen(Screen parent, Options options) {
        super(Component.m_237115_("options.mouse_settings.title"));
        this.parent = parent;
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(parent);
    }
}
