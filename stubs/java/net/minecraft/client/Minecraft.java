// Stand-in for Minecraft's client: one player in a world, the open screen, options and the
// client command dispatcher. Its host methods (tick, pressKey, typeChar, click, scroll, use,
// render) deliver input and frames the way the game does, posting Forge's events; what the game
// would show or send is printed, one line each, and kept in output.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public MultiPlayerGameMode f_91072_;
    public Screen f_91080_;
    public final Options f_91066_;
    public final Font f_91062_ = new Font();
    public final File f_91069_;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    /** Every printed line, for the tests. */
    public final List<String> output = new ArrayList<>();
    public double mouseX;
    public double mouseY;
    public boolean shiftDown;
    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int nextContainerId = 1;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        this.f_91066_ = new Options(gameDirectory);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /**
     * Every task here waits for the next tick(). The real client runs a task at once when it is
     * called on its own thread outside another task.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void joinWorld() {
        f_91074_ = new LocalPlayer();
        f_91072_ = new MultiPlayerGameMode();
    }

    public void m_91152_(Screen screen) {
        if (screen != null) {
            // A cancelled Opening event is ignored here, whereas Forge leaves the current screen
            // open.
            ScreenEvent.Opening opening = new ScreenEvent.Opening(f_91080_, screen);
            MinecraftForge.EVENT_BUS.post(opening);
            screen = opening.getNewScreen();
        }
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.init(window.m_85445_(), window.m_85446_());
        print("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    /** Opens a chest holding the given stacks from its first slot on. */
    public void openChest(List<ItemStack> stacks) {
        if (f_91080_ != null) m_91152_(null);
        SimpleContainer chest = new SimpleContainer(27);
        for (int i = 0; i < stacks.size(); i++) chest.set(i, stacks.get(i));
        ChestMenu menu = new ChestMenu(nextContainerId++, f_91074_.m_150109_(), chest);
        f_91074_.f_36096_ = menu;
        m_91152_(new ContainerScreen(menu));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (!tasks.isEmpty()) tasks.poll().run();
        while (f_91066_.f_92094_.m_90859_()) {
            ItemStack held = f_91074_.m_21205_();
            if (held.m_41619_()) continue;
            print("[drop] 1 " + held.m_41786_().getString());
            held.m_41774_(1);
            if (held.m_41619_()) f_91074_.m_150109_().set(f_91074_.m_150109_().f_35977_, ItemStack.f_41583_);
        }
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void runCommand(String command) {
        try {
            commands.execute(command, new CommandSourceStack());
        } catch (CommandSyntaxException e) {
            print("[chat] " + e.getMessage());
        }
    }

    /** With a screen open the screen gets the key; with none, each mapping bound to it one press. */
    public void pressKey(int keyCode) {
        Screen screen = f_91080_;
        if (screen != null) {
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode, 0))) {
                screen.m_7933_(keyCode, 0, 0);
            }
            return;
        }
        InputConstants.Key key = InputConstants.m_84827_(keyCode, 0);
        for (KeyMapping mapping : f_91066_.f_92059_) {
            if (mapping.getKey().equals(key)) mapping.press();
        }
    }

    public void typeChar(char character) {
        Screen screen = f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.CharacterTyped.Pre(screen, character))) {
            screen.m_5534_(character, 0);
        }
    }

    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    public void click(double x, double y, int button, boolean shift) {
        moveMouse(x, y);
        Screen screen = f_91080_;
        if (screen == null) return;
        shiftDown = shift;
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button))) {
            screen.m_6375_(x, y, button);
        }
        shiftDown = false;
    }

    public void scroll(double x, double y, double delta) {
        moveMouse(x, y);
        if (f_91080_ != null) f_91080_.m_6050_(x, y, delta);
    }

    public void use() {
        if (f_91080_ != null) return;
        ItemStack held = f_91074_.m_21205_();
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(f_91074_, held))) {
            print("[use] " + held.m_41786_().getString());
        }
    }

    /** Draws one frame: the HUD overlays, then the open screen; prints and returns its lines. */
    public List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            // Only Post events are posted. Forge also posts a cancellable Pre before each overlay
            // and before a screen renders, and skips a cancelled overlay.
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay, graphics));
        }
        Screen screen = f_91080_;
        if (screen != null) {
            screen.m_88315_(graphics, (int) mouseX, (int) mouseY, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, (int) mouseX, (int) mouseY));
        }
        graphics.lines.forEach(this::print);
        return graphics.lines;
    }
}
