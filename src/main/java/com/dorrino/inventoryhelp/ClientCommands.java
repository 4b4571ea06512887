/*
 * Registers the client side /ihelp command tree when the RegisterClientCommandsEvent arrives, and
 * routes each leaf to a private handler that answers in chat through reply. The toggle, list and
 * clear handlers work on one of the three ItemIdSet stores in Stores. The sort and dump handlers
 * hand the real work to InventoryActions and only report its click count. Each handler's return
 * value is the command result: 0 when nothing happened, otherwise a count or 1.
 */
package com.dorrino.inventoryhelp;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client side command tree under /ihelp. */
@Mod.EventBusSubscriber(modid = InventoryHelpMod.MOD_ID, value = Dist.CLIENT)
public final class ClientCommands {

    private ClientCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterClientCommandsEvent event) {
        // Bare /ihelp and /ihelp help both print the help. list and clear each take one of
        // protected, junk or pinned, mapped to the matching Stores set. The three toggles share
        // toggleHeld and differ only in the store and the message keys.
        final LiteralArgumentBuilder<CommandSourceStack> root =
                Commands.m_82127_("ihelp")
                        .executes(c -> help(c.getSource()))
                        .then(Commands.m_82127_("help")
                                .executes(c -> help(c.getSource())))
                        .then(Commands.m_82127_("panel")
                                .executes(c -> openPanel(c.getSource())))
                        .then(Commands.m_82127_("protect")
                                .executes(c -> toggleHeld(c.getSource(), Stores.PROTECTED,
                                        "inventoryhelp.message.protected",
                                        "inventoryhelp.message.unprotected")))
                        .then(Commands.m_82127_("junk")
                                .executes(c -> toggleHeld(c.getSource(), Stores.JUNK,
                                        "inventoryhelp.message.junk_added",
                                        "inventoryhelp.message.junk_removed")))
                        .then(Commands.m_82127_("pin")
                                .executes(c -> toggleHeld(c.getSource(), Stores.PINNED,
                                        "inventoryhelp.message.pinned",
                                        "inventoryhelp.message.unpinned")))
                        .then(Commands.m_82127_("sort")
                                .executes(c -> sort(c.getSource())))
                        .then(Commands.m_82127_("dump")
                                .executes(c -> dump(c.getSource())))
                        .then(Commands.m_82127_("list")
                                .then(Commands.m_82127_("protected")
                                        .executes(c -> list(c.getSource(), Stores.PROTECTED,
                                                "inventoryhelp.gui.tab.protected")))
                                .then(Commands.m_82127_("junk")
                                        .executes(c -> list(c.getSource(), Stores.JUNK,
                                                "inventoryhelp.gui.tab.junk")))
                                .then(Commands.m_82127_("pinned")
                                        .executes(c -> list(c.getSource(), Stores.PINNED,
                                                "inventoryhelp.gui.tab.pinned"))))
                        .then(Commands.m_82127_("clear")
                                .then(Commands.m_82127_("protected")
                                        .executes(c -> clear(c.getSource(), Stores.PROTECTED)))
                                .then(Commands.m_82127_("junk")
                                        .executes(c -> clear(c.getSource(), Stores.JUNK)))
                                .then(Commands.m_82127_("pinned")
                                        .executes(c -> clear(c.getSource(), Stores.PINNED))));

        event.getDispatcher().register(root);
    }

    private static void reply(CommandSourceStack source, Component message) {
        // The message is wrapped in a supplier, and false is passed as the second argument.
        source.m_288197_(() -> message, false);
    }

    private static LocalPlayer player() {
        // This can be null, for example before a world is joined; every handler that needs the
        // player checks for it and returns 0.
        return Minecraft.m_91087_().f_91074_;
    }

    private static int help(CommandSourceStack source) {
        reply(source, Component.m_237115_("inventoryhelp.command.help.title").m_130940_(ChatFormatting.GOLD));
        reply(source, Component.m_237115_("inventoryhelp.command.help.protect"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.junk"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.pin"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.sort"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.dump"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.list"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.clear"));
        reply(source, Component.m_237115_("inventoryhelp.command.help.panel"));
        return 1;
    }

    private static int openPanel(CommandSourceStack source) {
        final Minecraft mc = Minecraft.m_91087_();
        // The screen change is queued on the client through mc.execute rather than made directly
        // inside the command handler.
        mc.execute(() -> mc.m_91152_(new HelpScreen()));
        return 1;
    }

    private static int toggleHeld(CommandSourceStack source, ItemIdSet store, String onKey, String offKey) {
        final LocalPlayer player = player();
        if (player == null) return 0;

        final ItemStack held = player.m_21205_();
        // An empty main hand leaves the store untouched and answers with a red message and result
        // 0.
        if (held.m_41619_()) {
            reply(source, Component.m_237115_("inventoryhelp.command.empty_hand").m_130940_(ChatFormatting.RED));
            return 0;
        }

        // toggle returns the new state. On a first /ihelp protect of an item it returns true, so
        // onKey is used in green and Feedback.click(true) plays the higher pitch. Running it again
        // gives false, offKey in gray and the lower pitch.
        final boolean on = store.toggle(held);
        reply(source, Component.m_237110_(on ? onKey : offKey, held.m_41786_())
                .m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        Feedback.click(on);
        return 1;
    }

    private static int sort(CommandSourceStack source) {
        final LocalPlayer player = player();
        if (player == null) return 0;

        // New work is refused while ClickQueue still holds clicks, so a running plan is never
        // interrupted from here.
        if (ClickQueue.isBusy()) {
            reply(source, Component.m_237115_("inventoryhelp.message.busy"));
            return 0;
        }

        // The sortHotbar setting decides whether hotbar slots are included; the third argument is
        // always true for this command.
        final int clicks = InventoryActions.sort(player.f_36096_,
                InventoryActions.playerStorageSlots(player.f_36096_,
                        ClientConfig.CONFIG.sortHotbar.get(), true));
        reply(source, Component.m_237115_(clicks > 0 ? "inventoryhelp.message.sorting"
                : "inventoryhelp.message.already_sorted"));
        // A result of 0 clicks is reported as 1, so an already sorted inventory still counts as
        // success. A 12 click sort returns 12.
        return clicks > 0 ? clicks : 1;
    }

    private static int dump(CommandSourceStack source) {
        final LocalPlayer player = player();
        if (player == null) return 0;

        if (ClickQueue.isBusy()) {
            reply(source, Component.m_237115_("inventoryhelp.message.busy"));
            return 0;
        }

        // Same pattern as sort: the busy check first, then the click count picks between the
        // dumping and nothing_to_do messages.
        final int clicks = InventoryActions.dumpJunk(player.f_36096_);
        reply(source, Component.m_237115_(clicks > 0 ? "inventoryhelp.message.dumping"
                : "inventoryhelp.message.nothing_to_do"));
        return clicks > 0 ? clicks : 1;
    }

    private static int list(CommandSourceStack source, ItemIdSet store, String titleKey) {
        final List<Item> items = store.resolved();
        // An empty store prints a gray notice and returns 0 without a title line.
        if (items.isEmpty()) {
            reply(source, Component.m_237115_("inventoryhelp.command.list_empty").m_130940_(ChatFormatting.GRAY));
            return 0;
        }

        // The translated title is followed by the count in parentheses, for example " (4)" for
        // four items.
        reply(source, Component.m_237115_(titleKey).m_130946_(" (" + items.size() + ")")
                .m_130940_(ChatFormatting.GOLD));

        // Item names are joined into lines of roughly 180 characters.
        final StringBuilder line = new StringBuilder();
        for (Item item : items) {
            if (line.length() > 0) line.append(", ");
            line.append(item.m_41466_().getString());
            // The line is flushed only after a name pushes it past 180 characters, so a sent line
            // can run over by up to one name. For example, at 170 characters, appending ", " and a
            // 15 character name reaches 187, which is sent, and the buffer is emptied.
            if (line.length() > 180) {
                reply(source, Component.m_237113_(line.toString()).m_130940_(ChatFormatting.GRAY));
                line.setLength(0);
            }
        }
        // Whatever is left after the last flush goes out as a final shorter line.
        if (line.length() > 0) {
            reply(source, Component.m_237113_(line.toString()).m_130940_(ChatFormatting.GRAY));
        }
        return items.size();
    }

    private static int clear(CommandSourceStack source, ItemIdSet store) {
        // The size is read before clearing, so the reply and the result report how many entries
        // were removed; clearing an empty store reports and returns 0.
        final int before = store.size();
        store.clear();
        reply(source, Component.m_237110_("inventoryhelp.command.cleared", before)
                .m_130940_(ChatFormatting.GRAY));
        return before;
    }
}
