/*
 * A plain stand-in for the phone's script host, an Android app that can't be had here. It runs the
 * real joy.main as that host does: it enters a Context, makes the script's globals, calls
 * exec(cx, scope) and fires the handlers the script registered. A person then drives the screen
 * by typed commands, one a line, and reads what the phone would show or be asked to do.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.commonjs.module.RequireBuilder;
import org.mozilla.javascript.commonjs.module.provider.SoftCachingModuleScriptProvider;
import org.mozilla.javascript.commonjs.module.provider.UrlModuleSourceProvider;
import org.mozilla.javascript.xmlimpl.XMLLibImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class main {

    // The script folder, the started scripts' working folder: ./start(2).js and require ids resolve here.
    static final File folder = new File("src/main/js").getAbsoluteFile();
    static final Pattern bound = Pattern.compile("\\{\\{(.*)\\}\\}");

    final BufferedReader in;
    final PrintStream out;
    Context cx;
    Scriptable scope;
    boolean running = true;
    // The started script whose code runs now; null while joy.main's own code runs.
    script current;
    view actionBar;
    final ui ui = new ui();
    final menu menu = new menu();
    final auto auto = new auto();
    final List<window> windows = new ArrayList<>();
    final List<key> keys = new ArrayList<>();
    boolean observing;

    public main(InputStream in, OutputStream out) {
        this.in = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        this.out = new PrintStream(out, true, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        new main(System.in, System.out).run();
    }

    /** Opens the script's screen, then reads commands until the input ends or exit() is called. */
    public void run() throws IOException {
        cx = Context.enter();
        try {
            cx.getWrapFactory().setJavaPrimitiveWrap(false);
            scope = new ImporterTopLevel(cx);
            globals();
            step(() -> {
                new joy.main().exec(cx, scope);
                if (actionBar != null) {
                    ui.emitter.emit("create_options_menu", menu);
                }
                ui.emitter.emit("resume");
                screen();
            });
            String line;
            while (running && (line = in.readLine()) != null) {
                String[] words = line.trim().split("\\s+");
                if (!words[0].isEmpty()) {
                    step(() -> command(words));
                }
            }
        } finally {
            Context.exit();
        }
    }

    void globals() {
        put("ui", ui.wrap());
        put("app", new app());
        put("engines", new engines());
        put("auto", auto);
        put("storages", new storages());
        put("activity", new activity());
        put("context", new context());
        put("floaty", new floaty());
        put("events", new events());
        put("android", ScriptableObject.getProperty((Scriptable) scope.get("Packages", scope), "android"));
        function("toast", (c, s, t, a) -> say("toast: " + Context.toString(a[0])));
        function("alert", (c, s, t, a) -> say("alert: " + Context.toString(a[0]) + ": " + Context.toString(a[1])));
        function("log", (c, s, t, a) -> say("log: " + Context.toString(a[0])));
        function("exit", (c, s, t, a) -> {
            if (current == null) {
                say("exit");
                running = false;
            } else {
                end(current);
            }
            throw new ended();
        });
        // A tap on the phone's screen, made through the accessibility service.
        function("click", (c, s, t, a) -> {
            if (auto.service == null) {
                throw ScriptRuntime.constructError("Error", "click(x, y) needs the accessibility service");
            }
            say("click " + Context.toString(a[0]) + ", " + Context.toString(a[1]));
            return true;
        });
        new RequireBuilder().setSandboxed(true)
            .setModuleScriptProvider(new SoftCachingModuleScriptProvider(new UrlModuleSourceProvider(List.of(folder.toURI()), null) {
                // The script folder's files are UTF-8, whatever type their file: URL reports.
                @Override
                protected String getCharacterEncoding(URLConnection connection) {
                    return "UTF-8";
                }
            }))
            .createRequire(cx, scope).install(scope);
    }

    void put(String name, Object value) {
        ScriptableObject.putProperty(scope, name, Context.javaToJS(value, scope));
    }

    void function(String name, Callable body) {
        ScriptableObject.putProperty(scope, name, new LambdaFunction(scope, name, 0, body));
    }

    Object say(String line) {
        out.println(line);
        return Undefined.instance;
    }

    /** Runs one step; an error it throws is printed, and the program goes on. */
    void step(Runnable body) {
        try {
            body.run();
        } catch (ended e) {
            // exit() was called, and has done its work.
        } catch (RuntimeException e) {
            say("error: " + e.getMessage());
        }
    }

    void command(String[] words) {
        switch (words[0]) {
            case "click" -> find(words[1]).tap();
            case "drag" -> find(words[1]).drag(Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "select" -> find(words[1]).select(words[2]);
            case "check" -> find(words[1]).setChecked(words[2].equals("on"));
            case "menu" -> ui.emitter.emit("options_item_selected", cx.newObject(scope), menu.item(words[1]));
            case "resume" -> ui.emitter.emit("resume");
            case "service" -> service(words[1].equals("on"));
            case "key" -> key(words[1]);
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }

    /** A view by id: on the floating windows, the newest first, then on the screen. */
    view find(String id) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).ids.containsKey(id)) {
                return windows.get(i).ids.get(id);
            }
        }
        if (ui.ids.containsKey(id)) {
            return ui.ids.get(id);
        }
        throw new IllegalArgumentException("unknown id: " + id);
    }

    void screen() {
        say("== " + (actionBar == null ? "" : actionBar.title) + " ==");
        say("menu: " + menu.items.stream().map(item::getTitle).collect(Collectors.joining(" | ")));
        ui.all.stream().filter(view::shown).forEach(out::println);
    }

    /** The user turns the accessibility service on or off in the phone's settings. */
    void service(boolean on) {
        auto.service = on ? new service() : null;
        say("accessibility service " + (on ? "on" : "off"));
    }

    void key(String name) {
        for (key k : List.copyOf(keys)) {
            if (observing && k.name.equals(name)) {
                as(k.owner, () -> k.fn.call(cx, scope, scope, new Object[0]));
            }
        }
    }

    /** Runs code of the given script; exit() there ends that script only. */
    void as(script owner, Runnable body) {
        script before = current;
        current = owner;
        try {
            body.run();
        } catch (ended e) {
            if (owner == null) {
                throw e;
            }
        } finally {
            current = before;
        }
    }

    /** Ends a started script with its windows and key listeners. */
    void end(script owner) {
        for (window w : List.copyOf(windows)) {
            if (w.owner == owner) {
                w.close();
            }
        }
        keys.removeIf(k -> k.owner == owner);
    }

    /** Thrown by exit() to leave the code that called it. */
    static class ended extends RuntimeException {
    }

    /** A script started by engines.execScriptFile. */
    static class script {
    }

    record key(String name, Function fn, script owner) {
    }

    /** Keeps the script's listeners by event, and calls them as the script that made it. */
    public class emitter {
        final Map<String, List<Function>> listeners = new HashMap<>();
        final script owner = current;

        public void on(String event, Function fn) {
            listeners.computeIfAbsent(event, e -> new ArrayList<>()).add(fn);
        }

        void emit(String event, Object... args) {
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = Context.javaToJS(args[i], scope);
            }
            for (Function fn : List.copyOf(listeners.getOrDefault(event, List.of()))) {
                as(owner, () -> fn.call(cx, scope, scope, values));
            }
        }
    }

    /** One element of a layout. */
    public class view extends emitter {
        final String tag;
        final String id;
        final String text;
        final String title;
        final List<String> entries;
        String selected;
        boolean checked;

        view(Element e) {
            tag = e.getTagName();
            id = e.getAttribute("id");
            text = Context.toString(value(e, "text"));
            title = Context.toString(value(e, "title"));
            checked = "true".equals(Context.toString(value(e, "checked")));
            String items = Context.toString(value(e, "entries"));
            entries = items.isEmpty() ? List.of() : List.of(items.split("\\|"));
            selected = entries.isEmpty() ? null : entries.get(0);
        }

        /** An attribute's value; a {{expr}} value is evaluated in the script's scope. */
        Object value(Element e, String name) {
            String raw = e.getAttribute(name);
            Matcher m = bound.matcher(raw);
            return m.matches() ? cx.evaluateString(scope, m.group(1), name, 1, null) : raw;
        }

        public void click(Function fn) {
            on("click", fn);
        }

        public void setOnTouchListener(Function fn) {
            on("touch", fn);
        }

        /** A new value fires the check listeners with it, as Android's switch does. */
        public void setChecked(boolean value) {
            if (value != checked) {
                checked = value;
                out.println(this);
                emit("check", value);
            }
        }

        public String getSelectedItem() {
            return selected;
        }

        void select(String item) {
            if (!entries.contains(item)) {
                throw new IllegalArgumentException("unknown item: " + item);
            }
            selected = item;
        }

        /** A touch down and up at one point, then the click. */
        void tap() {
            emit("touch", this, new touch(touch.DOWN, 0, 0));
            emit("touch", this, new touch(touch.UP, 0, 0));
            emit("click");
        }

        void drag(double dx, double dy) {
            emit("touch", this, new touch(touch.DOWN, 0, 0));
            emit("touch", this, new touch(touch.MOVE, dx, dy));
            emit("touch", this, new touch(touch.UP, dx, dy));
        }

        boolean shown() {
            return !text.isEmpty() || !entries.isEmpty();
        }

        @Override
        public String toString() {
            String shown = switch (tag) {
                case "Switch" -> (checked ? "on " : "off ") + text;
                case "spinner" -> selected + " (" + String.join(" | ", entries) + ")";
                case "button" -> "[" + text + "]";
                default -> text.trim();
            };
            return (id.isEmpty() ? "" : id + ": ") + shown;
        }
    }

    /** The views of a layout, each element one; those with an id are reached by it from the script. */
    public abstract class views {
        final Map<String, view> ids = new HashMap<>();
        final List<view> all = new ArrayList<>();
        final script owner = current;

        void inflate(Object xml) {
            Element root = (Element) XMLLibImpl.toDomNode(xml);
            add(root);
            NodeList below = root.getElementsByTagName("*");
            for (int i = 0; i < below.getLength(); i++) {
                add((Element) below.item(i));
            }
        }

        void add(Element e) {
            view v = new view(e);
            all.add(v);
            if (!v.id.isEmpty()) {
                ids.put(v.id, v);
            }
        }

        /** This object as the script sees it: its own members, and its views by id. */
        Scriptable wrap() {
            return new NativeJavaObject(scope, this, null) {
                @Override
                public boolean has(String name, Scriptable start) {
                    return ids.containsKey(name) || super.has(name, start);
                }

                @Override
                public Object get(String name, Scriptable start) {
                    return ids.containsKey(name) ? Context.javaToJS(ids.get(name), scope) : super.get(name, start);
                }
            };
        }
    }

    public class ui extends views {
        public final emitter emitter = new emitter();

        public void layout(Object xml) {
            inflate(xml);
        }
    }

    public class window extends views {
        int x;
        int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            say("floaty window moved to " + x + ", " + y);
        }

        public void close() {
            if (windows.remove(this)) {
                say("floaty window closed");
            }
        }
    }

    public class floaty {
        public Scriptable window(Object xml) {
            window w = new window();
            w.inflate(xml);
            windows.add(w);
            say("floaty window opened: " + w.all.stream().filter(view::shown).map(String::valueOf).collect(Collectors.joining(", ")));
            return w.wrap();
        }
    }

    /** A touch on a view, with Android's action values. */
    public static class touch {
        static final int DOWN = 0;
        static final int UP = 1;
        static final int MOVE = 2;
        public final int ACTION_DOWN = DOWN;
        public final int ACTION_UP = UP;
        public final int ACTION_MOVE = MOVE;
        final int action;
        final double x;
        final double y;

        touch(int action, double x, double y) {
            this.action = action;
            this.x = x;
            this.y = y;
        }

        public int getAction() {
            return action;
        }

        public double getRawX() {
            return x;
        }

        public double getRawY() {
            return y;
        }
    }

    public class events {
        public void observeKey() {
            observing = true;
        }

        public void onKeyDown(String name, Function fn) {
            keys.add(new key(name, fn, current));
        }
    }

    /** The options menu that the action bar holds. */
    public class menu {
        final List<item> items = new ArrayList<>();

        public item add(String title) {
            item i = new item(title);
            items.add(i);
            return i;
        }

        item item(String title) {
            for (item i : items) {
                if (i.title.equals(title)) {
                    return i;
                }
            }
            throw new IllegalArgumentException("unknown menu item: " + title);
        }
    }

    public static class item {
        final String title;

        item(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public class activity {
        public void setSupportActionBar(view toolbar) {
            actionBar = toolbar;
        }
    }

    public class app {
        /** Prints what the phone is asked to open. */
        public void startActivity(Scriptable intent) {
            say("startActivity " + NativeJSON.stringify(cx, scope, intent, null, null));
        }

        public void openUrl(String url) {
            say("openUrl " + url);
        }
    }

    public class engines {
        /** Runs a file of the script folder in a new scope with the same globals. */
        public void execScriptFile(String path) throws IOException {
            say("execScriptFile " + path);
            String source = Files.readString(new File(folder, path).toPath());
            Scriptable own = cx.newObject(scope);
            own.setPrototype(scope);
            own.setParentScope(null);
            as(new script(), () -> cx.evaluateString(own, source, path, 1, null));
        }
    }

    public class storages {
        final Map<String, Scriptable> made = new HashMap<>();

        public Scriptable create(String name) {
            return made.computeIfAbsent(name, n -> cx.newObject(scope));
        }
    }

    public static class auto {
        // The accessibility service while it runs, null otherwise.
        public service service;
    }

    public class service {
        public void disableSelf() {
            service(false);
        }
    }

    public static class context {
        public final String CONNECTIVITY_SERVICE = "connectivity";

        public String getPackageName() {
            return "joy";
        }

        public Object getSystemService(String name) {
            return name.equals(CONNECTIVITY_SERVICE) ? new connectivity() : null;
        }
    }

    public static class connectivity {
        /** This machine's first network interface that is up and not loopback; null when there is none. */
        public String getActiveNetworkInfo() throws IOException {
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (n.isUp() && !n.isLoopback()) {
                    return "[type: " + n.getName() + ", state: CONNECTED/CONNECTED, available: true]";
                }
            }
            return null;
        }
    }
}
