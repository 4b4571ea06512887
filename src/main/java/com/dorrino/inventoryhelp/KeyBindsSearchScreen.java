/*
 * Shows every key mapping from the options in one scrolling list that can be searched, filtered,
 * sorted and rebound. m_7856_ copies the mappings into all once, has buildView filter them through
 * passes into view, and turns the scrolled window of view into rows and their key and reset
 * buttons. The render method then draws the row names and category headers. Clicks and key presses
 * either capture a new binding for selected or, in free mode, unbind every mapping on one key.
 * Toggles only set dirty, and the next tick calls m_232761_ and refocuses the search box.
 */
package com.dorrino.inventoryhelp;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MouseSettingsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class KeyBindsSearchScreen extends Screen {

    /**
     * With these margins the number of rows is (height - 50 - 108) / 20, so a 240 pixel tall
     * screen shows 82 / 20 = 4 rows.
     */
    private static final int ROW_HEIGHT = 20;
    // list starts at y 50 and leaves 108 pixels free below it
    private static final int LIST_TOP = 50;
    private static final int LIST_BOTTOM = 108;

    private final Screen parent;
    private final Options options;

    /**
     * Filled only once, in the options' own order; that order decides where category headers fall
     * when no sort is chosen.
     */
    private final List<KeyMapping> all = new ArrayList<>();
    /**
     * Holds both String category headers and KeyMapping entries, already filtered and sorted;
     * scroll is an index into it.
     */
    private final List<Object> view = new ArrayList<>();
    /**
     * Only the entries that fit on screen, each with the y it is drawn at; the render method reads
     * these.
     */
    private final List<Row> rows = new ArrayList<>();

    private EditBox searchBox;
    /**
     * Mirrors the search box text, so the filter keeps its text when the widgets are made again.
     */
    private String query = "";
    private boolean searchCategory;
    private boolean searchKey;

    private static final int SORT_NONE = 0;
    private static final int SORT_AZ = 1;
    private static final int SORT_ZA = 2;

    /**
     * The sort button cycles this through 0, 1, 2 and back to 0.
     */
    private int sortMode = SORT_NONE;
    private boolean onlyConflicts;
    private boolean onlyUnbound;
    private int scroll;
    /**
     * Set by callbacks and handled at most once per tick, so several toggles in one tick cause one
     * rebuild.
     */
    private boolean dirty;

    private KeyMapping selected; // entry currently waiting for a new key
    private boolean freeMode;    // press a key to unbind every mapping on it
    private boolean swallowChar; // the key just taken by a capture or free mode may type a character
    private Component notice;
    /**
     * freeKey sets this to 80, tick lowers it by one, and the notice shows while it is above zero.
     */
    private int noticeTicks;

    // checkbox hit areas, set in init
    private int catBoxX, catBoxY, keyBoxX, keyBoxY;

    /**
     * entry is either a String header or a KeyMapping.
     */
    private record Row(Object entry, int y) {}

    public KeyBindsSearchScreen(Screen parent, Options options) {
        super(Component.m_237115_("controls.keybinds.title"));
        this.parent = parent;
        this.options = options;
    }

    @Override
    protected void m_7856_() {
        // Guarded so that calling this again does not add every mapping a second time.
        if (all.isEmpty()) {
            Collections.addAll(all, options.f_92059_);
        }
        int cx = this.f_96543_ / 2;

        // top row: mouse settings and auto-jump
        this.m_142416_(Button.m_253074_(Component.m_237115_("options.mouseSettings"),
                        b -> Minecraft.m_91087_().m_91152_(
                                new MouseSettingsScreen(this, this.options)))
                .m_252987_(cx - 155, 26, 150, 20).m_253136_());
        // The label is computed when the button is made, so the handler calls m_232761_ after
        // flipping the option to show the new state.
        this.m_142416_(Button.m_253074_(autoJumpLabel(), b -> {
                            this.options.m_231812_().m_231514_(!this.options.m_231812_().m_231551_());
                            this.options.m_92169_();
                            this.m_232761_();
                        })
                        .m_252987_(cx + 5, 26, 150, 20).m_253136_());

        this.searchBox = new EditBox(this.f_96547_, cx - 190, this.f_96544_ - 42, 180, 20,
                Component.m_237115_("inventoryhelp.controls.search"));
        this.searchBox.m_94199_(64);
        this.searchBox.m_94144_(this.query);
        this.searchBox.m_257771_(Component.m_237115_("inventoryhelp.controls.search"));
        this.searchBox.m_94151_(text -> {
            // Text equal to the current query leaves scroll and the view alone.
            if (!text.equals(this.query)) {
                this.query = text;
                this.scroll = 0;
                this.dirty = true;
            }
        });
        this.m_142416_(this.searchBox);
        // While a key is being captured the search box is not focused, so the pressed key is not
        // typed into it.
        if (this.selected == null && !this.freeMode) {
            this.m_264313_(this.searchBox);
        }

        // checkbox hit boxes for the two search switches
        this.catBoxX = cx - 115;
        this.catBoxY = this.f_96544_ - 68;
        this.keyBoxX = cx - 115;
        this.keyBoxY = this.f_96544_ - 55;

        this.m_142416_(Button.m_253074_(sortLabel(),
                b -> {
                    this.sortMode = (this.sortMode + 1) % 3;
                    this.scroll = 0;
                    this.dirty = true;
                })
                .m_252987_(cx + 55, this.f_96544_ - 70, 135, 20).m_253136_());
        this.m_142416_(Button.m_253074_(toggleLabel("inventoryhelp.controls.show_conflicts",
                        this.onlyConflicts), b -> {
                            this.onlyConflicts = !this.onlyConflicts;
                            this.scroll = 0;
                            this.dirty = true;
                        })
                .m_252987_(cx - 4, this.f_96544_ - 42, 96, 20).m_253136_());
        this.m_142416_(Button.m_253074_(toggleLabel("inventoryhelp.controls.show_unbound",
                        this.onlyUnbound), b -> {
                            this.onlyUnbound = !this.onlyUnbound;
                            this.scroll = 0;
                            this.dirty = true;
                        })
                .m_252987_(cx + 96, this.f_96544_ - 42, 94, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("inventoryhelp.controls.reset_keys"), b -> {
                            // Applies m_90861_ to every mapping, the same value each row's reset
                            // button uses.
                            for (KeyMapping mapping : this.all) {
                                this.options.m_92159_(mapping, mapping.m_90861_());
                            }
                            this.applyChange();
                        })
                .m_252987_(cx - 190, this.f_96544_ - 27, 90, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("inventoryhelp.controls.toggle_free"), b -> {
                            // Clears any pending capture, so free mode and capture are never
                            // active together.
                            this.freeMode = !this.freeMode;
                            this.selected = null;
                            this.m_232761_();
                        })
                .m_252987_(cx - 94, this.f_96544_ - 27, 90, 20).m_253136_());
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> this.m_7379_())
                .m_252987_(cx + 2, this.f_96544_ - 27, 188, 20).m_253136_());

        this.buildView();
        // At least one row is shown even on a very short screen.
        int visible = Math.max(1, (this.f_96544_ - LIST_TOP - LIST_BOTTOM) / ROW_HEIGHT);
        // Keeps scroll between 0 and size minus visible; with 30 entries and 4 rows it cannot pass
        // 26. The mouse wheel only guards the lower bound, so this is where the upper bound is
        // enforced.
        this.scroll = Math.max(0, Math.min(this.scroll, Math.max(0, this.view.size() - visible)));

        this.rows.clear();
        for (int row = 0; row < visible && this.scroll + row < this.view.size(); row++) {
            Object entry = this.view.get(this.scroll + row);
            int y = LIST_TOP + row * ROW_HEIGHT;
            this.rows.add(new Row(entry, y));
            // Header rows get no buttons; their text is drawn in the render method.
            if (entry instanceof KeyMapping mapping) {
                Button key = Button.m_253074_(keyLabel(mapping), b -> {
                            this.selected = mapping;
                            // Drops focus from the search box so the next key reaches the capture
                            // branch of m_7933_.
                            this.m_7522_(null);
                            this.m_232761_();
                        })
                        .m_252987_(cx + 10, y, 115, 20).m_253136_();
                this.m_142416_(key);
                Button reset = Button.m_253074_(Component.m_237115_("controls.reset"), b -> {
                            this.options.m_92159_(mapping, mapping.m_90861_());
                            this.applyChange();
                        })
                        .m_252987_(cx + 130, y, 58, 20).m_253136_();
                reset.f_93623_ = !mapping.m_90864_();
                this.m_142416_(reset);
            }
        }
    }

    private void buildView() {
        this.view.clear();
        // A header is added whenever a kept mapping's translated category differs from the one
        // before it. Mappings in categories x, y, x give x, A, y, B, x, C, so a category can
        // appear twice. A category whose mappings are all filtered out gets no header.
        if (this.sortMode == SORT_NONE) {
            // category header before each run of entries
            String lastCategory = null;
            for (KeyMapping mapping : this.all) {
                if (!this.passes(mapping)) {
                    continue;
                }
                String category = I18n.m_118938_(mapping.m_90858_());
                if (!category.equals(lastCategory)) {
                    lastCategory = category;
                    this.view.add(category);
                }
                this.view.add(mapping);
            }
        } else {
            // Sorted views are flat with no headers, ordered by translated name regardless of
            // case; List.sort is stable, so mappings with equal names keep their order from all.
            List<KeyMapping> flat = new ArrayList<>();
            for (KeyMapping mapping : this.all) {
                if (this.passes(mapping)) {
                    flat.add(mapping);
                }
            }
            Comparator<KeyMapping> byName = Comparator.comparing(
                    mapping -> I18n.m_118938_(mapping.m_90860_()), String.CASE_INSENSITIVE_ORDER);
            flat.sort(this.sortMode == SORT_AZ ? byName : byName.reversed());
            this.view.addAll(flat);
        }
    }

    /**
     * The filters combine: a mapping must pass both toggles and then match the query. The name is
     * always searched, the category only when searchCategory is set, and the key label only when
     * searchKey is set. A query of only spaces trims to empty and lets everything through.
     */
    private boolean passes(KeyMapping mapping) {
        // hasConflict scans all, so this filter is quadratic in the number of mappings.
        if (this.onlyConflicts && !this.hasConflict(mapping)) {
            return false;
        }
        if (this.onlyUnbound && !mapping.m_90862_()) {
            return false;
        }
        String q = this.query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return true;
        }
        if (I18n.m_118938_(mapping.m_90860_()).toLowerCase(Locale.ROOT).contains(q)) {
            return true;
        }
        if (this.searchCategory && I18n.m_118938_(mapping.m_90858_()).toLowerCase(Locale.ROOT).contains(q)) {
            return true;
        }
        return this.searchKey && mapping.m_90863_().getString().toLowerCase(Locale.ROOT).contains(q);
    }

    private Component keyLabel(KeyMapping mapping) {
        Component translated = mapping.m_90863_();
        // The capture marker takes priority over the red conflict colour.
        if (mapping == this.selected) {
            return Component.m_237113_("> ").m_7220_(translated.m_6881_()).m_130946_(" <")
                    .m_130940_(ChatFormatting.YELLOW);
        }
        if (this.hasConflict(mapping)) {
            return translated.m_6881_().m_130940_(ChatFormatting.RED);
        }
        return translated;
    }

    private boolean hasConflict(KeyMapping mapping) {
        // A mapping for which m_90862_ holds, the case the only-unbound filter keeps, never counts
        // as a conflict.
        if (mapping.m_90862_()) {
            return false;
        }
        for (KeyMapping other : this.all) {
            // The identity check stops a mapping from conflicting with itself.
            if (other != mapping && mapping.m_90850_(other)) {
                return true;
            }
        }
        return false;
    }

    private Component sortLabel() {
        String key = switch (this.sortMode) {
            case SORT_AZ -> "inventoryhelp.controls.sort_az";
            case SORT_ZA -> "inventoryhelp.controls.sort_za";
            default -> "inventoryhelp.controls.sort_none";
        };
        return Component.m_237115_(key);
    }

    private Component toggleLabel(String key, boolean on) {
        return Component.m_237115_(key).m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.WHITE);
    }

    private Component autoJumpLabel() {
        return Component.m_237115_("options.autoJump").m_130946_(": ")
                .m_7220_(this.options.m_231812_().m_231551_() ? CommonComponents.f_130653_ : CommonComponents.f_130654_);
    }

    /**
     * Called after every change to a binding, before the widgets are made again so labels and
     * conflict colours are current.
     */
    private void applyChange() {
        KeyMapping.m_90854_();
        this.options.m_92169_();
        this.m_232761_();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (this.noticeTicks > 0) {
            this.noticeTicks--;
        }
        if (this.dirty) {
            this.dirty = false;
            this.m_232761_();
            // After the rebuild, focus goes back to the search box unless a capture or free mode
            // is waiting for a key.
            if (this.selected == null && !this.freeMode && this.searchBox != null) {
                this.m_7522_(this.searchBox);
            }
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The character that follows a key taken by a capture or free mode is not typed into the
        // search box that the rebuild focuses. Only keys below Escape type a character.
        this.swallowChar = (this.selected != null || this.freeMode) && keyCode < GLFW.GLFW_KEY_ESCAPE;
        // In capture, Escape sets the mapping to f_84822_, the value freeKey uses to unbind,
        // rather than cancelling. Returning true keeps Escape from closing the screen.
        if (this.selected != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.options.m_92159_(this.selected, InputConstants.f_84822_);
            } else {
                this.options.m_92159_(this.selected, InputConstants.m_84827_(keyCode, scanCode));
            }
            this.selected = null;
            this.applyChange();
            return true;
        }
        if (this.freeMode) {
            // In free mode Escape only leaves the mode; any other key is freed and also ends it.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.freeMode = false;
                this.m_232761_();
            } else {
                this.freeKey(keyCode, scanCode);
            }
            return true;
        }
        // Outside capture and free mode Escape goes through m_7379_, so the options are handed to
        // m_92169_ before the parent returns.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void freeKey(int keyCode, int scanCode) {
        int freed = 0;
        for (KeyMapping mapping : this.all) {
            // Mappings in the m_90862_ state are skipped, so they are neither changed nor counted.
            if (!mapping.m_90862_() && mapping.m_90832_(keyCode, scanCode)) {
                this.options.m_92159_(mapping, InputConstants.f_84822_);
                freed++;
            }
        }
        this.freeMode = false;
        // If two mappings used the pressed key, the notice is given the count 2; with none it
        // shows the free_none text.
        this.notice = freed == 0
                ? Component.m_237115_("inventoryhelp.controls.free_none")
                : Component.m_237110_("inventoryhelp.controls.freed", freed);
        this.noticeTicks = 80;
        this.applyChange();
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (this.selected != null || this.freeMode || this.swallowChar) {
            // Only one character is swallowed; the flag is cleared so later typing reaches the
            // search box.
            this.swallowChar = false;
            return true; // swallow typing while grabbing a key, and the character of the key grabbed
        }
        return super.m_5534_(character, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // During capture any click anywhere, even on a button, binds that mouse button to the
        // selected mapping.
        if (this.selected != null) {
            this.options.m_92159_(this.selected, InputConstants.Type.MOUSE.m_84895_(button));
            this.selected = null;
            this.applyChange();
            return true;
        }
        // Clicks do nothing in free mode, including on the toggle button; only a key press or
        // Escape ends it.
        if (this.freeMode) {
            return true;
        }
        // The checkboxes are checked before the widgets, so a click on one never reaches a button.
        if (inCheckbox(mouseX, mouseY, this.catBoxX, this.catBoxY, "inventoryhelp.controls.category")) {
            this.searchCategory = !this.searchCategory;
            this.scroll = 0;
            this.dirty = true;
            return true;
        }
        if (inCheckbox(mouseX, mouseY, this.keyBoxX, this.keyBoxY, "inventoryhelp.controls.key")) {
            this.searchKey = !this.searchKey;
            this.scroll = 0;
            this.dirty = true;
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean inCheckbox(double mouseX, double mouseY, int x, int y, String labelKey) {
        // The hit area covers the 10 pixel box, its gap and the label; a 40 pixel label gives x to
        // x + 54 and y to y + 10, edges included.
        int width = 14 + this.f_96547_.m_92852_(Component.m_237115_(labelKey));
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + 10;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (delta != 0.0) {
            // Each wheel notch moves two rows, and a positive delta scrolls up; m_232761_ is
            // called so the new window is laid out.
            this.scroll = Math.max(0, this.scroll - (int) Math.signum(delta) * 2);
            this.m_232761_();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        this.options.m_92169_();
        Minecraft.m_91087_().m_91152_(this.parent);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn by super before the row text, so the names and headers lie on top of
        // the backdrop but beside their buttons.
        this.m_280273_(graphics);
        int cx = this.f_96543_ / 2;
        graphics.m_280653_(this.f_96547_, this.f_96539_, cx, 12, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        for (Row row : this.rows) {
            if (row.entry() instanceof String text) {
                graphics.m_280137_(this.f_96547_, text, cx, row.y() + 6, 0xFFFFFFFF);
            } else if (row.entry() instanceof KeyMapping mapping) {
                String name = I18n.m_118938_(mapping.m_90860_());
                // keep long names clear of the key button at cx+10
                if (this.f_96547_.m_92895_(name) > 162) {
                    name = this.f_96547_.m_92834_(name, 162 - this.f_96547_.m_92895_("...")) + "...";
                }
                graphics.m_280488_(this.f_96547_, name, cx - 158, row.y() + 6, 0xFFFFFFFF);
            }
        }

        if (this.view.isEmpty()) {
            graphics.m_280653_(this.f_96547_,
                    Component.m_237115_("inventoryhelp.controls.nothing"), cx, 60, 0xFF9A9AA8);
        }

        // search box label sits above the box
        graphics.m_280430_(this.f_96547_, Component.m_237115_("inventoryhelp.controls.search_label"),
                cx - 190, this.f_96544_ - 64, 0xFFA0A0A0);
        this.drawCheckbox(graphics, this.catBoxX, this.catBoxY, this.searchCategory, "inventoryhelp.controls.category");
        this.drawCheckbox(graphics, this.keyBoxX, this.keyBoxY, this.searchKey, "inventoryhelp.controls.key");

        // The free mode hint replaces any notice; the notice's ticks still run down while it is
        // hidden.
        if (this.freeMode) {
            graphics.m_280653_(this.f_96547_,
                    Component.m_237115_("inventoryhelp.controls.free_hint"),
                    cx, this.f_96544_ - 84, 0xFFFFD24A);
        } else if (this.noticeTicks > 0 && this.notice != null) {
            graphics.m_280653_(this.f_96547_, this.notice, cx, this.f_96544_ - 84, 0xFF9A9AA8);
        }
    }

    private void drawCheckbox(GuiGraphics graphics, int x, int y, boolean on, String labelKey) {
        graphics.m_280509_(x, y, x + 10, y + 10, 0xFF000000);
        // Filled black first, then m_280637_ is drawn over the same 10 by 10 square; the x mark is
        // centred at x + 5.
        graphics.m_280637_(x, y, 10, 10, 0xFFFFFFFF);
        if (on) {
            graphics.m_280137_(this.f_96547_, "x", x + 5, y + 1, 0xFFFFFFFF);
        }
        graphics.m_280430_(this.f_96547_, Component.m_237115_(labelKey), x + 13, y + 1, 0xFFFFFFFF);
    }
}
