// Stand-in for Minecraft's CommandSourceStack on the client: replies go to the chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        Minecraft.m_91087_().print("[chat] " + message.get().getString());
    }
}
