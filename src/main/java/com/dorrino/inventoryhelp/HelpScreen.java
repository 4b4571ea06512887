/*
 * Builds a client screen that edits three item sets and a page of config toggles, switched by tab
 * buttons along the top. Setup adds the tab buttons, then either the list widgets or the settings
 * widgets for the active tab, and ends with refresh. Refresh filters the cached registry items, or
 * the tab's own resolved items, by the search text into visible. Rendering and click handling both
 * read visible and page and map grid cells through slotIndexAt, so they agree with the last
 * refresh.
 */
package com.dorrino.inventoryhelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Panel with tabs for protected, junk and pinned items plus a settings tab.
 * Shows every registered item; selected ones are tinted, and clicking an item
 * toggles it in the active tab's set.
 */
public class HelpScreen extends Screen {

    /**
     * Each constant holds the translation key for its tab button label, and the tooltip key
     * appends .desc to it. Declaration order sets the left-to-right button order.
     */
    private enum Tab {
        PROTECTED("inventoryhelp.gui.tab.protected"),
        JUNK("inventoryhelp.gui.tab.junk"),
        PINNED("inventoryhelp.gui.tab.pinned"),
        SETTINGS("inventoryhelp.gui.tab.settings");

        private final String key;
        Tab(String key) { this.key = key; }
    }

    /**
     * The grid is 12 columns by 6 rows, with cells 18 pixels apart around a 16-pixel square, so
     * one page holds 72 items.
     */
    private static final int COLS = 12;
    private static final int ROWS = 6;
    private static final int CELL = 18;

    /**
     * 232 pixels wide: the grid's 216 plus 8 pixels of margin on each side.
     */
    private static final int PANEL_W = COLS * CELL + 16;
    private static final int PANEL_H = 244;
    private static final int PER_PAGE = COLS * ROWS;
    /**
     * Two columns of eight buttons per settings page.
     */
    private static final int SETTINGS_PER_PAGE = 16;

    private static final int COLOR_PANEL = 0xEE1A1A20;
    private static final int COLOR_BORDER = 0xFF6A6A78;
    private static final int COLOR_TITLE = 0xFFE9C456;
    private static final int COLOR_FOOTER = 0xFF9A9AA8;
    private static final int COLOR_CELL = 0x40FFFFFF;
    private static final int COLOR_HOVER = 0x60FFFFFF;

    /** All registered items except air, collected on first use. */
    private static List<Item> allItems;

    private Tab tab = Tab.PROTECTED;
    private EditBox search;
    /**
     * Zero-based grid page. refresh clamps it so it never points past the last page of visible.
     */
    private int page;
    private int settingsPage;
    /**
     * When true the grid lists only the active tab's own items instead of the whole registry.
     */
    private boolean onlySelected;

    /** Items currently shown in the grid, rebuilt whenever the filter changes. */
    private final List<Item> visible = new ArrayList<>();

    public HelpScreen() {
        super(Component.m_237115_("inventoryhelp.gui.title"));
    }

    /**
     * The settings tab has no set and yields null, which refresh, renderGrid and the click handler
     * check before use.
     */
    private ItemIdSet store() {
        return switch (tab) {
            case JUNK -> Stores.JUNK;
            case PINNED -> Stores.PINNED;
            case SETTINGS -> null;
            default -> Stores.PROTECTED;
        };
    }

    /**
     * Centres the panel using f_96543_: with 400, (400 - 232) / 2 = 84.
     */
    private int left() {
        return (this.f_96543_ - PANEL_W) / 2;
    }

    /**
     * With f_96544_ = 300 this gives (300 - 244) / 2 = 28.
     */
    private int top() {
        return (this.f_96544_ - PANEL_H) / 2;
    }

    @Override
    protected void m_7856_() {
        final int left = left();
        final int top = top();

        addTabButtons(left, top);
        if (tab == Tab.SETTINGS) {
            addSettingsWidgets(left, top);
        } else {
            addListWidgets(left, top);
        }
        // Runs after the widgets are added, so search exists before it is read. On the settings
        // tab it only empties visible.
        refresh();
    }

    /**
     * Each tab gets a 52-wide button, 56 pixels apart from left + 8, so the fourth ends at left +
     * 228, inside the 232-wide panel.
     */
    private void addTabButtons(int left, int top) {
        Tab[] tabs = Tab.values();
        for (int i = 0; i < tabs.length; i++) {
            final Tab target = tabs[i];
            Button button = Button.m_253074_(Component.m_237115_(target.key), b -> {
                        // Clicking the current tab does nothing. Otherwise both page counters
                        // reset, so the new tab opens on its first page before m_232761_ runs.
                        if (tab != target) {
                            tab = target;
                            page = 0;
                            settingsPage = 0;
                            m_232761_();
                        }
                    })
                    .m_257505_(Tooltip.m_257550_(Component.m_237115_(target.key + ".desc")))
                    .m_252987_(left + 8 + i * 56, top + 22, 52, 18)
                    .m_253136_();
            // The current tab's button is made inactive, which marks it as selected.
            button.f_93623_ = tab != target;
            m_142416_(button);
        }
    }

    private void addListWidgets(int left, int top) {
        search = new EditBox(f_96547_, left + 9, top + 44, 214, 16,
                Component.m_237115_("inventoryhelp.gui.search"));
        search.m_257771_(Component.m_237115_("inventoryhelp.gui.search"));
        // Each edit of the search text returns to page 0 and refilters, because the old page may
        // not exist in the new result.
        search.m_94151_(text -> {
            page = 0;
            refresh();
        });
        m_142416_(search);
        m_264313_(search);

        // The footer row sits 40 pixels above the panel bottom and is shared by the filter, clear
        // and page buttons.
        int footer = top + PANEL_H - 40;

        m_142416_(Button.m_253074_(filterLabel(), b -> {
            // Flips between all items and only the tab's items, resets to page 0, and relabels
            // this button from the new state.
            onlySelected = !onlySelected;
            page = 0;
            b.m_93666_(filterLabel());
            refresh();
        }).m_252987_(left + 8, footer, 118, 18).m_253136_());

        m_142416_(Button.m_253074_(
                        Component.m_237115_("inventoryhelp.gui.clear"),
                        b -> {
                            ItemIdSet store = store();
                            if (store != null) {
                                store.clear();
                                refresh();
                            }
                        })
                .m_252987_(left + 130, footer, 58, 18).m_253136_());

        // The page buttons change only page. No refresh is needed, because renderGrid reads page
        // on every frame.
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
            if (page > 0) page--;
        }).m_252987_(left + PANEL_W - 40, footer, 16, 18).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
            // Advances only while another page starts inside visible. With 150 items, page 1 gives
            // 144 < 150 so page 2 is reached, and at page 2 the check gives 216, which stops.
            if ((page + 1) * PER_PAGE < visible.size()) page++;
        }).m_252987_(left + PANEL_W - 22, footer, 16, 18).m_253136_());
    }

    private void addSettingsWidgets(int left, int top) {
        List<Setting> settings = settings();
        // Ceiling division of the 26 settings by 16 gives 2 pages. The max keeps at least one
        // page, and the clamp pulls a stale settingsPage back into range.
        int maxPage = Math.max(1, (settings.size() + SETTINGS_PER_PAGE - 1) / SETTINGS_PER_PAGE);
        settingsPage = Math.min(settingsPage, maxPage - 1);

        int first = settingsPage * SETTINGS_PER_PAGE;
        int columns = 2;
        int rows = SETTINGS_PER_PAGE / columns;
        for (int i = 0; i < SETTINGS_PER_PAGE && first + i < settings.size(); i++) {
            final Setting setting = settings.get(first + i);
            // The left column fills first. With 8 rows, slot i = 9 lands in column 1, row 1, at
            // left + 118, top + 64.
            int column = i / rows;
            int row = i % rows;
            m_142416_(Button.m_253074_(setting.label(), b -> {
                        setting.toggle();
                        b.m_93666_(setting.label());
                    })
                    .m_257505_(Tooltip.m_257550_(Component.m_237115_("inventoryhelp.desc." + setting.key())))
                    .m_252987_(left + 8 + column * 110, top + 44 + row * 20, 108, 18)
                    .m_253136_());
        }

        int footer = top + PANEL_H - 40;
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
            if (settingsPage > 0) {
                settingsPage--;
                // Settings buttons are built for one page only, so turning the page calls
                // m_232761_ instead of just changing a field.
                m_232761_();
            }
        }).m_252987_(left + 8, footer, 16, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
            if ((settingsPage + 1) * SETTINGS_PER_PAGE < settings().size()) {
                settingsPage++;
                m_232761_();
            }
        }).m_252987_(left + 26, footer, 16, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("inventoryhelp.gui.done"),
                        b -> m_7379_())
                .m_252987_(left + PANEL_W - 68, footer, 60, 18).m_253136_());
    }

    private Component filterLabel() {
        return Component.m_237115_(onlySelected
                ? "inventoryhelp.gui.filter.selected"
                : "inventoryhelp.gui.filter.all");
    }

    /** A single config value exposed as a toggle button. */
    private static Setting flag(String key, ForgeConfigSpec.BooleanValue value) {
        // The label reads the live config value on each call, so after toggle the relabelled
        // button shows the new on/off state.
        return new Setting() {
            @Override
            public Component label() {
                return Component.m_237115_("inventoryhelp.config." + key)
                        .m_130946_(": ")
                        .m_7220_(Component.m_237115_(value.get()
                                ? "inventoryhelp.gui.on" : "inventoryhelp.gui.off"));
            }

            @Override
            public void toggle() {
                // Writes the inverted value and saves the client config at once, so every click
                // persists.
                value.set(!value.get());
                ClientConfig.save();
            }

            @Override
            public String key() {
                return key;
            }
        };
    }

    /** Cycles between the three sort orders on a click. */
    private static Setting sortModeSetting() {
        return new Setting() {
            @Override
            public Component label() {
                return Component.m_237115_("inventoryhelp.config.sortMode")
                        .m_130946_(": ")
                        .m_7220_(Component.m_237115_("inventoryhelp.sort."
                                + ClientConfig.CONFIG.sortMode.get()));
            }

            @Override
            public void toggle() {
                // Moves to the next of name, id and count, wrapping back to name. An unknown
                // stored value gives index -1, and (-1 + 1) % 3 = 0 also lands on name.
                List<String> modes = List.of("name", "id", "count");
                int index = modes.indexOf(ClientConfig.CONFIG.sortMode.get());
                ClientConfig.CONFIG.sortMode.set(modes.get((index + 1) % modes.size()));
                ClientConfig.save();
            }

            @Override
            public String key() {
                return "sortMode";
            }
        };
    }

    /**
     * Builds new Setting objects on every call, 26 in all. List order decides the page and slot of
     * each button.
     */
    private static List<Setting> settings() {
        ClientConfig c = ClientConfig.CONFIG;
        List<Setting> out = new ArrayList<>();
        out.add(flag("blockDropInWorld", c.blockDropInWorld));
        out.add(flag("blockDropInGui", c.blockDropInGui));
        out.add(flag("blockMoveToContainer", c.blockMoveToContainer));
        out.add(flag("blockPlaceIntoForeignSlot", c.blockPlaceIntoForeignSlot));
        out.add(flag("blockUseProtected", c.blockUseProtected));
        out.add(flag("protectFromQuickStack", c.protectFromQuickStack));
        out.add(flag("autoDropEnabled", c.autoDropEnabled));
        out.add(flag("autoDropAnnounce", c.autoDropAnnounce));
        out.add(flag("autoRefillEnabled", c.autoRefillEnabled));
        out.add(flag("autoRefillTools", c.autoRefillTools));
        out.add(flag("autoRefillFromHotbar", c.autoRefillFromHotbar));
        out.add(flag("durabilityWarnEnabled", c.durabilityWarnEnabled));
        out.add(sortModeSetting());
        out.add(flag("sortHotbar", c.sortHotbar));
        out.add(flag("sortAnyContainer", c.sortAnyContainer));
        out.add(flag("showActionButtons", c.showActionButtons));
        out.add(flag("hudDurability", c.hudDurability));
        out.add(flag("hudArmor", c.hudArmor));
        out.add(flag("hudItemCount", c.hudItemCount));
        out.add(flag("showLockIcon", c.showLockIcon));
        out.add(flag("showJunkIcon", c.showJunkIcon));
        out.add(flag("showTooltip", c.showTooltip));
        out.add(flag("showTotalInTooltip", c.showTotalInTooltip));
        out.add(flag("showWarning", c.showWarning));
        out.add(flag("playSound", c.playSound));
        out.add(flag("controlsSearch", c.controlsSearch));
        return out;
    }

    /**
     * A static cache shared by every screen instance. It is filled from the item registry on first
     * call, skipping null and Items.f_41852_, then reused unchanged.
     */
    private static List<Item> allItems() {
        if (allItems == null) {
            List<Item> out = new ArrayList<>();
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (item != null && item != Items.f_41852_) {
                    out.add(item);
                }
            }
            allItems = out;
        }
        return allItems;
    }

    /** Rebuilds the visible list from the active tab, filter and search box. */
    private void refresh() {
        // Cleared first, so the settings tab, where store is null, ends with an empty grid.
        visible.clear();
        ItemIdSet store = store();
        if (store == null) {
            return;
        }

        // A null search box counts as an empty query, which keeps every item.
        String query = search == null ? "" : search.m_94155_().trim().toLowerCase(Locale.ROOT);
        List<Item> source = onlySelected ? store.resolved() : allItems();
        for (Item item : source) {
            if (!query.isEmpty()) {
                // A case-insensitive substring match against either the display name or the key
                // text, so part of an id also finds the item.
                String name = item.m_41466_().getString().toLowerCase(Locale.ROOT);
                String id = String.valueOf(ItemIdSet.keyOf(item));
                if (!name.contains(query) && !id.contains(query)) {
                    continue;
                }
            }
            visible.add(item);
        }

        // With 150 items, (150 + 71) / 72 = 3 pages, so a page of 5 becomes 2. With no items one
        // page remains and page becomes 0.
        int maxPage = Math.max(1, (visible.size() + PER_PAGE - 1) / PER_PAGE);
        page = Math.min(page, maxPage - 1);
    }

    /** Index into {@link #visible} under a grid position, or -1. */
    private int slotIndexAt(double mouseX, double mouseY) {
        // The grid origin matches the one in renderGrid, so hit-testing and drawing agree on every
        // cell.
        int gridLeft = left() + 8;
        int gridTop = top() + 64;
        if (mouseX < gridLeft || mouseY < gridTop) {
            return -1;
        }
        // For a point 40 right of and 20 below the origin, the casts give column 2 and row 1, so
        // index = page * 72 + 14.
        int column = (int) ((mouseX - gridLeft) / CELL);
        int row = (int) ((mouseY - gridTop) / CELL);
        if (column < 0 || column >= COLS || row < 0 || row >= ROWS) {
            return -1;
        }
        int index = page * PER_PAGE + row * COLS + column;
        // Cells past the end of visible on the last page count as empty.
        return index < visible.size() ? index : -1;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only buttons 0 and 1 on a list tab reach the grid. Other clicks go to the widgets.
        if (tab != Tab.SETTINGS && (button == 0 || button == 1)) {
            int index = slotIndexAt(mouseX, mouseY);
            ItemIdSet store = store();
            if (index >= 0 && store != null) {
                // Left and right click both toggle.
                Item item = visible.get(index);
                // toggle reports whether the item was added, and that choice picks the click
                // feedback.
                boolean added = store.toggle(item);
                Feedback.click(added);
                // Under the selected-only filter a removed item must leave the grid, so the list
                // is rebuilt. Otherwise the tint follows store.contains on the next frame.
                if (onlySelected) {
                    refresh();
                }
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // && binds tighter than ||, so normal key handling applies when the search box's m_93696_
        // is true or the key is not the panel binding. Typing that key into search therefore does
        // not close the panel.
        if (search != null && search.m_93696_()
                || !KeyBindings.OPEN_PANEL.m_90832_(keyCode, scanCode)) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // The same close call the Done button uses.
        m_7379_();
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Layers draw in order so each covers the one before: background, panel fill, four 1-pixel
        // border strips (top, bottom, left, right), then the title.
        m_280273_(g);

        int left = left();
        int top = top();
        g.m_280509_(left, top, left + PANEL_W, top + PANEL_H, COLOR_PANEL);
        g.m_280509_(left, top, left + PANEL_W, top + 1, COLOR_BORDER);
        g.m_280509_(left, top + PANEL_H - 1, left + PANEL_W, top + PANEL_H, COLOR_BORDER);
        g.m_280509_(left, top, left + 1, top + PANEL_H, COLOR_BORDER);
        g.m_280509_(left + PANEL_W - 1, top, left + PANEL_W, top + PANEL_H, COLOR_BORDER);

        g.m_280430_(f_96547_, f_96539_, left + 8, top + 8, COLOR_TITLE);

        // Widgets (tabs, search, footer) on top of the panel frame.
        super.m_88315_(g, mouseX, mouseY, partialTick);

        if (tab == Tab.SETTINGS) {
            Component hint = Component.m_237115_("inventoryhelp.gui.settings_hint");
            g.m_280430_(f_96547_, hint, left + 46, top + PANEL_H - 35, COLOR_FOOTER);
        } else {
            renderGrid(g, mouseX, mouseY, left, top);
        }
    }

    private void renderGrid(GuiGraphics g, int mouseX, int mouseY, int left, int top) {
        ItemIdSet store = store();
        if (store == null) {
            return;
        }

        int gridLeft = left + 8;
        int gridTop = top + 64;
        // Selected cells get a per-tab tint, with the protected tint as the fallback.
        int selectedTint = tab == Tab.JUNK ? 0x80FF4040
                : tab == Tab.PINNED ? 0x8057C4FF
                : 0x80FFD24A;

        int hovered = slotIndexAt(mouseX, mouseY);
        // Stays empty unless a drawn cell is hovered, and that decides whether a tooltip is drawn
        // after the loop.
        ItemStack hoveredStack = ItemStack.f_41583_;

        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLS; column++) {
                int index = page * PER_PAGE + row * COLS + column;
                int x = gridLeft + column * CELL;
                int y = gridTop + row * CELL;
                // Every one of the 72 cells gets its base square even when empty, so the grid
                // keeps its shape on the last page.
                g.m_280509_(x, y, x + 16, y + 16, COLOR_CELL);
                if (index >= visible.size()) {
                    continue;
                }

                Item item = visible.get(index);
                // The tint and hover overlay go down before the item icon, so the icon stays on
                // top.
                if (store.contains(item)) {
                    g.m_280509_(x, y, x + 16, y + 16, selectedTint);
                }
                if (index == hovered) {
                    g.m_280509_(x, y, x + 16, y + 16, COLOR_HOVER);
                }
                ItemStack stack = new ItemStack(item);
                g.m_280480_(stack, x, y);
                if (index == hovered) {
                    // The tooltip is drawn after the loop, so cells drawn later cannot paint over
                    // it.
                    hoveredStack = stack;
                }
            }
        }

        int maxPage = Math.max(1, (visible.size() + PER_PAGE - 1) / PER_PAGE);
        // Shows the set's total size, not the number of filtered items.
        Component count = Component.m_237110_("inventoryhelp.gui.count", store.size());
        g.m_280430_(f_96547_, count, gridLeft, top + PANEL_H - 58, COLOR_FOOTER);
        String pageText = (page + 1) + "/" + maxPage;
        // Right-aligned 8 pixels inside the panel edge by subtracting the measured text width.
        g.m_280488_(f_96547_, pageText,
                left + PANEL_W - 8 - f_96547_.m_92895_(pageText), top + PANEL_H - 58,
                COLOR_FOOTER);

        Component hint = Component.m_237115_("inventoryhelp.gui.hint");
        g.m_280430_(f_96547_, hint, gridLeft, top + PANEL_H - 48, COLOR_FOOTER);

        if (!hoveredStack.m_41619_()) {
            g.m_280153_(f_96547_, hoveredStack, mouseX, mouseY);
        }
    }

    /** One settings row: a label, a click action and its translation key. */
    private interface Setting {
        Component label();

        void toggle();

        String key();
    }
}
