/*
 * Builds an Android launcher screen through Rhino: one Function subclass stands for eleven
 * compiled function bodies, chosen by functionId, with id 0 as the top-level script. Running the
 * script, through exec or main, dispatches to buildMainUi. That body lays out the XML screen,
 * binds scope variables, and registers instances with ids 1 to 10 as menu, click, resume and
 * switch listeners. When the environment later fires those events, call sends each instance to its
 * body, which looks up ui, app, auto and the other globals by name in the scope the instance was
 * created in. The metadata getters report each body's parameters and local names to Rhino, keyed
 * by the same id.
 */
package joy;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class is both the runnable script and every nested function. An instance's functionId
 * selects its body in call and its answers in each metadata getter, so a new body needs a matching
 * id in the constructor switch, in call and in every getter.
 */
public class main extends NativeFunction implements Script {

    // Selects which compiled function body this instance runs (0 is the top-level script).
    private int functionId;

    /**
     * Body of id 0, entered with self as the scope and descriptor as the this object. The steps
     * run in a fixed order: declarations, entries, layout, storage, then listeners. Every later ui
     * lookup relies on the layout call having created the views. The returned value is whatever
     * the last switch registration returns.
     */
    private static Object buildMainUi(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        // Declares the script's top-level names in the scope before any of them is assigned below.
        ScriptRuntime.initScript(main, descriptor, params, self, false);
        String id = "766A";
        utils.d(id);
        // Spinner choices, separated by pipes. runSelectedScript compares the selected text
        // against four of these five values, so renaming one here means updating the matching
        // branch there.
        String entries = "1080x1980|1080x2160|1080x2248|1080x2340|1440x3040";
        // Bound as scope name entries before the layout call, because the spinner's {{entries}}
        // expression is read when the XML is laid out.
        ScriptRuntime.setName(ScriptRuntime.bind(params, self, "entries"), entries, params, self, "entries");
        Object ui = ScriptRuntime.name(params, self, "ui");
        // getPropFunctionAndThis returns the function and stores its receiver in the Context.
        // lastStoredScriptable must be read right after, before any other property call overwrites
        // it. Every method call below uses the same pair.
        Callable layout_prop = ScriptRuntime.getPropFunctionAndThis(ui, "layout", params, self);
        Scriptable layout_thisObj = ScriptRuntime.lastStoredScriptable(params);
        // The view ids declared here (toolbar, autoService, overlayService, my, ks, ck, fxjb, fz,
        // menu) are the property names looked up on ui further down and in the handlers, so
        // renaming one breaks those lookups.
        String mainLayout = ""
        + "<frame>\n"
        + "        <vertical>\n"
        + "            <appbar >\n"
        + "                <toolbar id=\"toolbar\" title=\"王者荣耀秒换装备\"  />\n"
        + "            </appbar>\n"
        + "            <frame bg=\"file://./bg.jpg\">\n"
        + "            <scroll>\n"
        + "                <vertical>\n"
        + "                    \n"
        + "                    <Switch id=\"autoService\" text=\"1.开启无障碍权限\" checked=\"{{auto.service != null}}\" textColor=\"black\" textSize=\"16sp\" marginLeft=\"30\" marginTop=\"10\"/>\n"
        + "                    <Switch id=\"overlayService\" text=\"2.开启悬浮窗权限\" ch=\"{{auto.service != null}}\" textColor=\"black\" textSize=\"16sp\" marginLeft=\"30\" marginTop=\"10\"/>\n"
        + "                    <horizontal>\n"
        + "                     <text text=\"3.选择分辨率:\" textColor=\"black\" textSize=\"16sp\" marginLeft=\"30\"/>\n"
        + "                        <spinner id=\"my\" entries=\"{{entries}}\" />\n"
        + "                        \n"
        + "                    </horizontal>\n"
        + "                    \n"
        + "                     <text id=\"sm\" text=\"===============说明===============\" textSize=\"20sp\" textColor=\"black\"  marginLeft=\"10\" />\n"
        + "                    <text  text=\"           1.软件需要开启无障碍服务和悬浮窗权限\" textColor=\"black\" textSize=\"16sp\"/>\n"
        + "                    <text  text=\"           2.不会用的使用前看一下使用帮助\" textColor=\"black\" textSize=\"16sp\"/>\n"
        + "                    <text  text=\"           3.按一下音量+键可以关闭悬浮窗\" textColor=\"black\" textSize=\"16sp\"/>\n"
        + "                    <text  text=\"           4.拖动秒装按钮可以移动悬浮窗\" textColor=\"black\" textSize=\"16sp\"/>\n"
        + "                    <text  text=\"           5.悬浮窗权限报错点击开始运行试一下\" textColor=\"black\" textSize=\"16sp\"/>\n"
        + "                    <text id=\"sm\" text=\"==================================\" textSize=\"20sp\" textColor=\"black\"  marginLeft=\"10\" />\n"
        + "                   \n"
        + "                    <vertical padding = \"15 15 15 15\">\n"
        + "                        <button id = \"ks\" bg = \"#ff9CE8CA\" text=\"开始\" textSize=\"16sp\"/>\n"
        + "                        <text textSize = \"6sp\" text = \"\"/>\n"
        + "                        <button id = \"ck\" bg = \"#ff9CE8CA\" text=\"使用帮助\" textSize=\"16sp\"/>\n"
        + "                        <text textSize = \"6sp\" text = \"\"/>\n"
        + "                        <button id = \"fxjb\" bg = \"#ff9CE8CA\" text=\"分享软件\" textSize=\"16sp\"/>\n"
        + "                        <text textSize = \"6sp\" text = \"\"/>\n"
        + "                        <button id = \"fz\" bg = \"#ff9CE8CA\" text=\"退出\" textSize=\"16sp\"/>\n"
        + "                        <text textSize = \"6sp\" text = \"\"/>\n"
        + "                    </vertical>\n"
        + "                </vertical>\n"
        + "                </scroll>\n"
        + "            </frame>\n"
        + "        </vertical>\n"
        + "        <vertical >\n"
        + "            <list id=\"menu\">\n"
        + "            </list>\n"
        + "        </vertical>\n"
        + "    </frame>";
        Object xml = ScriptRuntime.name(params, self, "XML");
        Object layoutNode;
        // Wraps the markup in the script's XML constructor, so layout receives an XML object
        // rather than a plain string.
        layoutNode = ScriptRuntime.newObject(xml, params, self, new Object[]{mainLayout});
        OptRuntime.call1(layout_prop, layout_thisObj, layoutNode, params, self);
        Object storages = ScriptRuntime.name(params, self, "storages");
        Callable create = ScriptRuntime.getPropFunctionAndThis(storages, "create", params, self);
        Scriptable create_thisObj = ScriptRuntime.lastStoredScriptable(params);
        // Opens the storage named mz and keeps it as scope name s, which is top-level slot 1 in
        // getParamOrVarName.
        Object data = OptRuntime.call1(create, create_thisObj, "mz", params, self);
        ScriptRuntime.setName(ScriptRuntime.bind(params, self, "s"), data, params, self, "s");
        Object ui2 = ScriptRuntime.name(params, self, "ui");
        // ui.emitter is fetched anew for each registration, so each on call goes to whatever
        // emitter ui holds at that moment.
        Object emitter = ScriptRuntime.getObjectProp(ui2, "emitter", params, self);
        Callable on_prop = ScriptRuntime.getPropFunctionAndThis(emitter, "on", params, self);
        Scriptable on_thisObj = ScriptRuntime.lastStoredScriptable(params);
        Object menuHandler;
        // bindThis turns handler id 1 into an arrow function whose this is fixed to the script's
        // this object. Id 3 is wrapped the same way, while the click, resume and check handlers
        // stay plain functions.
        menuHandler = OptRuntime.bindThis(new main(self, params, 1), params, self, descriptor);
        // The create_options_menu event passes the menu to addMenuItems, which adds the two titles
        // that onMenuItemSelected later compares against.
        OptRuntime.call2(on_prop, on_thisObj, "create_options_menu", menuHandler, params, self);
        Object activity = ScriptRuntime.name(params, self, "activity");
        Callable setSupportActionBar_prop = ScriptRuntime.getPropFunctionAndThis(activity, "setSupportActionBar", params, self);
        Scriptable setSupportActionBar_thisObj = ScriptRuntime.lastStoredScriptable(params);
        Object ui3 = ScriptRuntime.name(params, self, "ui");
        Object toolbar_prop = ScriptRuntime.getObjectProp(ui3, "toolbar", params, self);
        // Installs the laid-out toolbar as the activity's action bar. This has to follow the
        // layout call, because ui.toolbar does not exist before it.
        OptRuntime.call1(setSupportActionBar_prop, setSupportActionBar_thisObj, toolbar_prop, params, self);
        Object android = ScriptRuntime.name(params, self, "android");
        Object net = ScriptRuntime.getObjectProp(android, "net", params, self);
        Object connectivityManager = ScriptRuntime.getObjectProp(net, "ConnectivityManager", params, self);
        // Imports ConnectivityManager into the script scope, passing the class object itself.
        OptRuntime.callName(new Object[] { connectivityManager }, "importClass", params, self);
        Object appContext = ScriptRuntime.name(params, self, "context");
        Callable systemService_prop = ScriptRuntime.getPropFunctionAndThis(appContext, "getSystemService", params, self);
        Scriptable systemService_thisObj = ScriptRuntime.lastStoredScriptable(params);
        Object appContext2 = ScriptRuntime.name(params, self, "context");
        Object CONNECTIVITY_SERVICE = ScriptRuntime.getObjectProp(appContext2, "CONNECTIVITY_SERVICE", params, self);
        Object cm;
        // Fetches the connectivity system service, using the CONNECTIVITY_SERVICE constant read
        // from the same context.
        cm = OptRuntime.call1(systemService_prop, systemService_thisObj, CONNECTIVITY_SERVICE, params, self);
        ScriptRuntime.setName(ScriptRuntime.bind(params, self, "cm"), cm, params, self, "cm");
        Object cm2 = ScriptRuntime.name(params, self, "cm");
        Object net2;
        // getActiveNetworkInfo returns null when no network is active, and that null is stored as
        // scope name net and logged as is.
        net2 = OptRuntime.callProp0(cm2, "getActiveNetworkInfo", params, self);
        ScriptRuntime.setName(ScriptRuntime.bind(params, self, "net"), net2, params, self, "net");
        Object netInfo = ScriptRuntime.name(params, self, "net");
        Object[] log = {netInfo};
        OptRuntime.callName(log, "log", params, self);
        Object ui4 = ScriptRuntime.name(params, self, "ui");
        Object fxjb = ScriptRuntime.getObjectProp(ui4, "fxjb", params, self);
        Callable click_prop = ScriptRuntime.getPropFunctionAndThis(fxjb, "click", params, self);
        Scriptable click_thisObj = ScriptRuntime.lastStoredScriptable(params);
        Object shareHandler;
        // Each button gets a fresh instance with its own id, and call switches on that id when the
        // click fires. Here fxjb runs shareGroupText, id 2.
        shareHandler = new main(self, params, 2);
        OptRuntime.call1(click_prop, click_thisObj, shareHandler, params, self);
        Object ui5 = ScriptRuntime.name(params, self, "ui");
        Object emitter2 = ScriptRuntime.getObjectProp(ui5, "emitter", params, self);
        Callable on_prop2 = ScriptRuntime.getPropFunctionAndThis(emitter2, "on", params, self);
        Scriptable on_thisObj2 = ScriptRuntime.lastStoredScriptable(params);
        Object itemSelectedHandler;
        itemSelectedHandler = OptRuntime.bindThis(new main(self, params, 3), params, self, descriptor);
        // options_item_selected passes the event and the chosen item to onMenuItemSelected, id 3.
        OptRuntime.call2(on_prop2, on_thisObj2, "options_item_selected", itemSelectedHandler, params, self);
        Object ui6 = ScriptRuntime.name(params, self, "ui");
        Object fz = ScriptRuntime.getObjectProp(ui6, "fz", params, self);
        Callable click_prop2 = ScriptRuntime.getPropFunctionAndThis(fz, "click", params, self);
        Scriptable click_thisObj2 = ScriptRuntime.lastStoredScriptable(params);
        Object exitHandler;
        exitHandler = new main(self, params, 4);
        // fz runs exitApp, id 4.
        OptRuntime.call1(click_prop2, click_thisObj2, exitHandler, params, self);
        Object ui7 = ScriptRuntime.name(params, self, "ui");
        Object ks = ScriptRuntime.getObjectProp(ui7, "ks", params, self);
        Callable click_prop3 = ScriptRuntime.getPropFunctionAndThis(ks, "click", params, self);
        Scriptable click_thisObj3 = ScriptRuntime.lastStoredScriptable(params);
        Object startHandler;
        startHandler = new main(self, params, 5);
        // ks runs runSelectedScript, id 5.
        OptRuntime.call1(click_prop3, click_thisObj3, startHandler, params, self);
        Object ui8 = ScriptRuntime.name(params, self, "ui");
        Object ck = ScriptRuntime.getObjectProp(ui8, "ck", params, self);
        Callable click_prop4 = ScriptRuntime.getPropFunctionAndThis(ck, "click", params, self);
        Scriptable click_thisObj4 = ScriptRuntime.lastStoredScriptable(params);
        Object helpHandler;
        helpHandler = new main(self, params, 6);
        // ck runs openHelpDoc, id 6.
        OptRuntime.call1(click_prop4, click_thisObj4, helpHandler, params, self);
        Object ui9 = ScriptRuntime.name(params, self, "ui");
        Object emitter3 = ScriptRuntime.getObjectProp(ui9, "emitter", params, self);
        Callable on_prop3 = ScriptRuntime.getPropFunctionAndThis(emitter3, "on", params, self);
        Scriptable on_thisObj3 = ScriptRuntime.lastStoredScriptable(params);
        Object resumeHandler;
        resumeHandler = new main(self, params, 7);
        // First of two resume listeners. Ids 7 and 9 each set the accessibility switch from
        // auto.service on every resume, so the switch reflects a service turned on or off in
        // system settings while the screen was away.
        OptRuntime.call2(on_prop3, on_thisObj3, "resume", resumeHandler, params, self);
        Object ui10 = ScriptRuntime.name(params, self, "ui");
        Object autoServiceSwitch = ScriptRuntime.getObjectProp(ui10, "autoService", params, self);
        Callable on_prop4 = ScriptRuntime.getPropFunctionAndThis(autoServiceSwitch, "on", params, self);
        Scriptable on_thisObj4 = ScriptRuntime.lastStoredScriptable(params);
        Object autoServiceHandler;
        autoServiceHandler = new main(self, params, 8);
        // The autoService switch's check event passes the new checked state to
        // onAutoServiceToggled, id 8.
        OptRuntime.call2(on_prop4, on_thisObj4, "check", autoServiceHandler, params, self);
        Object ui11 = ScriptRuntime.name(params, self, "ui");
        Object emitter4 = ScriptRuntime.getObjectProp(ui11, "emitter", params, self);
        Callable on_prop5 = ScriptRuntime.getPropFunctionAndThis(emitter4, "on", params, self);
        Scriptable on_thisObj5 = ScriptRuntime.lastStoredScriptable(params);
        Object resumeHandler2;
        resumeHandler2 = new main(self, params, 9);
        OptRuntime.call2(on_prop5, on_thisObj5, "resume", resumeHandler2, params, self);
        Object ui12 = ScriptRuntime.name(params, self, "ui");
        Object overlayServiceSwitch = ScriptRuntime.getObjectProp(ui12, "overlayService", params, self);
        Callable on_prop6 = ScriptRuntime.getPropFunctionAndThis(overlayServiceSwitch, "on", params, self);
        Scriptable on_thisObj6 = ScriptRuntime.lastStoredScriptable(params);
        Object overlayServiceHandler;
        overlayServiceHandler = new main(self, params, 10);
        // Registers id 10 on the overlay switch. The result of this last call becomes the script's
        // return value.
        Object ret = OptRuntime.call2(on_prop6, on_thisObj6, "check", overlayServiceHandler, params, self);
        return ret;

    }

    /**
     * Id 1, the create_options_menu listener, bound as an arrow function, with one parameter,
     * menu.
     */
    private static Object addMenuItems(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object var_menu;
        int var_args_length = var_args.length;
        // If the event supplies no argument, padArguments fills slot 0 with undefined, and the add
        // lookup on undefined then raises a TypeError.
        var_menu = (var_args_length < 1 ? ScriptRuntime.padArguments(var_args, 1) : var_args)[0];
        Callable menu_prop = ScriptRuntime.getPropFunctionAndThis(var_menu, "add", params, parentScope);
        Scriptable menu_thisObj = ScriptRuntime.lastStoredScriptable(params);
        // The two titles added here must equal the literals compared in onMenuItemSelected, or
        // neither of its branches runs. They appear in the order added.
        OptRuntime.call1(menu_prop, menu_thisObj, "交流群", params, parentScope);
        Callable menu_prop2 = ScriptRuntime.getPropFunctionAndThis(var_menu, "add", params, parentScope);
        Scriptable menu_thisObj2 = ScriptRuntime.lastStoredScriptable(params);
        OptRuntime.call1(menu_prop2, menu_thisObj2, "关于软件", params, parentScope);
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 2, run when fxjb is clicked. It sends a plain-text SEND intent whose only extra is
     * content. The intent names an explicit package and activity, so no app chooser is shown.
     */
    private static Object shareGroupText(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object content;
        content = Undefined.instance;
        content = "没有哦";
        Object app = ScriptRuntime.name(params, parentScope, "app");
        Callable startActivity_prop = ScriptRuntime.getPropFunctionAndThis(app, "startActivity", params, parentScope);
        Scriptable startActivity_thisObj = ScriptRuntime.lastStoredScriptable(params);
        // The extras object is keyed by the standard Android EXTRA_TEXT name, which carries
        // content as the shared text.
        Object extras = ScriptRuntime.newObjectLiteral(new Object[] { "android.intent.extra.TEXT" }, new Object[] { content }, null, params, parentScope);
        Object intent;
        intent = ScriptRuntime.newObjectLiteral(new Object[] { "action", "type", "extras", "packageName", "className" }, new Object[] { "android.intent.action.SEND", "text/*", extras, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity" }, null, params, parentScope);
        OptRuntime.call1(startActivity_prop, startActivity_thisObj, intent, params, parentScope);
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 3, the options_item_selected listener, bound as an arrow function, with parameters e and
     * item and local qun.
     */
    private static Object onMenuItemSelected(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object var_e;
        Object var_item;
        // Padding to two arguments means a short call reads undefined for the item, and the
        // getTitle call on undefined then raises.
        if (var_args.length < 2) {
            var_args = ScriptRuntime.padArguments(var_args, 2);
        }
        var_e = var_args[0];
        var_item = var_args[1];
        Object var_qun;
        var_qun = Undefined.instance;
        Object cond_value;
        cond_value = Undefined.instance;
        cond_value = OptRuntime.callProp0(var_item, "getTitle", params, parentScope);
        // The title picks the branch by strict equality against the two menu literals. A title
        // that matches neither does nothing except mark the event consumed.
        if (ScriptRuntime.shallowEq("交流群", cond_value)) {
            var_qun = "";
            Object app = ScriptRuntime.name(params, parentScope, "app");
            Callable startActivity_prop = ScriptRuntime.getPropFunctionAndThis(app, "startActivity", params, parentScope);
            Scriptable startActivity_thisObj = ScriptRuntime.lastStoredScriptable(params);
            // The data URI is built by JavaScript concatenation: a fixed prefix, then qun, then a
            // fixed suffix.
            Object data = ScriptRuntime.add("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=", var_qun);
            Object intent_url = ScriptRuntime.add(data, "&card_type=group&source=qrcode");
            Object intent;
            // Only data, action and target package are given, so the target app resolves which of
            // its activities handles the URI.
            intent = ScriptRuntime.newObjectLiteral(new Object[] { "data", "action", "packageName" }, new Object[] { intent_url, "android.intent.action.VIEW", "com.tencent.mobileqq" }, null, params, parentScope);
            OptRuntime.call1(startActivity_prop, startActivity_thisObj, intent, params, parentScope);
        } else if (ScriptRuntime.shallowEq("关于软件", cond_value)) {
            Object title = "声明";
            Object msg = "此软件为免费脚本，如果你在哪付费购买了，那么恭喜你被骗了";
            // alert takes the title first and the message second.
            OptRuntime.callName(new Object[] { title, msg }, "alert", params, parentScope);
        }
        // Marks the event consumed on every path, whether or not a branch matched.
        ScriptRuntime.setObjectProp(var_e, "consumed", Boolean.TRUE, params, parentScope);
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 5, run when ks is clicked. It reads the spinner's current choice and runs one of five
     * script files, comparing by loose equality. Choosing 1080x2160 fails the first two tests and
     * runs ./start(4).js. Choosing 1080x2340, which has no branch, falls to the else and runs
     * ./start(3).js, and so does a null selection.
     */
    private static Object runSelectedScript(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object r;
        r = Undefined.instance;
        Object ui = ScriptRuntime.name(params, parentScope, "ui");
        Object my = ScriptRuntime.getObjectProp(ui, "my", params, parentScope);
        // getSelectedItem yields the spinner's selected entry, one of the strings from entries.
        r = OptRuntime.callProp0(my, "getSelectedItem", params, parentScope);
        Object cond_value;
        cond_value = Undefined.instance;
        cond_value = r;
        // The file numbers do not follow the spinner order; this mapping exists only in these
        // branches.
        if (ScriptRuntime.eq(cond_value, "1080x1980")) {
            Object engines = ScriptRuntime.name(params, parentScope, "engines");
            Callable execScriptFile_prop = ScriptRuntime.getPropFunctionAndThis(engines, "execScriptFile", params, parentScope);
            Scriptable execScriptFile_thisObj = ScriptRuntime.lastStoredScriptable(params);
            String start = "./start(1).js";
            OptRuntime.call1(execScriptFile_prop, execScriptFile_thisObj, start, params, parentScope);
        } else if (ScriptRuntime.eq(cond_value, "1080x2248")) {
            Object engines2 = ScriptRuntime.name(params, parentScope, "engines");
            Callable execScriptFile_prop2 = ScriptRuntime.getPropFunctionAndThis(engines2, "execScriptFile", params, parentScope);
            Scriptable execScriptFile_thisObj2 = ScriptRuntime.lastStoredScriptable(params);
            String start2 = "./start(2).js";
            OptRuntime.call1(execScriptFile_prop2, execScriptFile_thisObj2, start2, params, parentScope);
        } else if (ScriptRuntime.eq(cond_value, "1080x2160")) {
            Object engines3 = ScriptRuntime.name(params, parentScope, "engines");
            Callable execScriptFile_prop3 = ScriptRuntime.getPropFunctionAndThis(engines3, "execScriptFile", params, parentScope);
            Scriptable execScriptFile_thisObj3 = ScriptRuntime.lastStoredScriptable(params);
            String start3 = "./start(4).js";
            OptRuntime.call1(execScriptFile_prop3, execScriptFile_thisObj3, start3, params, parentScope);
        } else if (ScriptRuntime.eq(cond_value, "1440x3040")) {
            Object engines4 = ScriptRuntime.name(params, parentScope, "engines");
            Callable execScriptFile_prop4 = ScriptRuntime.getPropFunctionAndThis(engines4, "execScriptFile", params, parentScope);
            Scriptable execScriptFile_thisObj4 = ScriptRuntime.lastStoredScriptable(params);
            String start4 = "./start(5).js";
            OptRuntime.call1(execScriptFile_prop4, execScriptFile_thisObj4, start4, params, parentScope);
        } else {
            Object engines5 = ScriptRuntime.name(params, parentScope, "engines");
            Callable execScriptFile_prop5 = ScriptRuntime.getPropFunctionAndThis(engines5, "execScriptFile", params, parentScope);
            Scriptable execScriptFile_thisObj5 = ScriptRuntime.lastStoredScriptable(params);
            String start5 = "./start(3).js";
            OptRuntime.call1(execScriptFile_prop5, execScriptFile_thisObj5, start5, params, parentScope);
        }
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 6, run when ck is clicked. It passes a fixed address to app.openUrl.
     */
    private static Object openHelpDoc(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object app = ScriptRuntime.name(params, parentScope, "app");
        Callable openUrl_prop = ScriptRuntime.getPropFunctionAndThis(app, "openUrl", params, parentScope);
        Scriptable openUrl_thisObj = ScriptRuntime.lastStoredScriptable(params);
        String url = "https://help.example/docs";
        OptRuntime.call1(openUrl_prop, openUrl_thisObj, url, params, parentScope);
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 4, run when fz is clicked. It calls the global exit, looked up in the creating scope, and
     * ignores its own arguments.
     */
    private static Object exitApp(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        OptRuntime.callName0("exit", params, main.getParentScope());
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 7, a resume listener. It sets the switch to true exactly when auto.service is neither
     * null nor undefined. If that write fires the check listener, onAutoServiceToggled sees a
     * state that already matches the service and takes neither branch.
     */
    private static Object syncAutoServiceSwitch(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object ui = ScriptRuntime.name(params, parentScope, "ui");
        Object autoService = ScriptRuntime.getObjectProp(ui, "autoService", params, parentScope);
        Object auto = ScriptRuntime.name(params, parentScope, "auto");
        Object service = ScriptRuntime.getObjectProp(auto, "service", params, parentScope);
        ScriptRuntime.setObjectProp(autoService, "checked", service != null && service != Undefined.instance ? Boolean.TRUE: Boolean.FALSE, params, parentScope);
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 8, the autoService check listener, given the new checked state. When checked with no
     * service running, it opens the system accessibility settings. When unchecked with a service
     * running, it asks the service to disable itself. The other two combinations do nothing, so
     * the switch and service are reconciled only in the direction the user moved the switch.
     */
    private static Object onAutoServiceToggled(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object var_checked;
        int var_args_length = var_args.length;
        var_checked = (var_args_length < 1 ? ScriptRuntime.padArguments(var_args, 1) : var_args)[0];
        // toBoolean applies JavaScript truthiness, so a missing argument, padded to undefined,
        // counts as unchecked.
        if (ScriptRuntime.toBoolean(var_checked)) {
            Object auto = ScriptRuntime.name(params, parentScope, "auto");
            Object service = ScriptRuntime.getObjectProp(auto, "service", params, parentScope);
            if (service == null || service == Undefined.instance) {
                Object app = ScriptRuntime.name(params, parentScope, "app");
                Callable startActivity_prop = ScriptRuntime.getPropFunctionAndThis(app, "startActivity", params, parentScope);
                Scriptable startActivity_thisObj = ScriptRuntime.lastStoredScriptable(params);
                Object intent;
                String arg;
                // The standard Android action that opens the system accessibility settings list.
                arg = "android.settings.ACCESSIBILITY_SETTINGS";
                intent = ScriptRuntime.newObjectLiteral(new Object[] { "action" }, new Object[] { arg }, null, params, parentScope);
                OptRuntime.call1(startActivity_prop, startActivity_thisObj, intent, params, parentScope);
            }
        }
        if (!ScriptRuntime.toBoolean(var_checked)) {
            Object auto = ScriptRuntime.name(params, parentScope, "auto");
            Object service = ScriptRuntime.getObjectProp(auto, "service", params, parentScope);
            if (service != null && service != Undefined.instance) {
                Object auto2 = ScriptRuntime.name(params, parentScope, "auto");
                Object service2 = ScriptRuntime.getObjectProp(auto2, "service", params, parentScope);
                // disableSelf is the accessibility service's own request to stop. It runs only
                // right after a service object was found.
                OptRuntime.callProp0(service2, "disableSelf", params, parentScope);
            }
        }
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Id 9, the second resume listener. It writes the same checked value as syncAutoServiceSwitch,
     * so after a resume the switch is set twice to one value.
     */
    private static Object refreshAutoServiceSwitch(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object ui = ScriptRuntime.name(params, parentScope, "ui");
        Object autoService = ScriptRuntime.getObjectProp(ui, "autoService", params, parentScope);
        Object auto = ScriptRuntime.name(params, parentScope, "auto");
        Object service = ScriptRuntime.getObjectProp(auto, "service", params, parentScope);
        ScriptRuntime.setObjectProp(autoService, "checked", service != null && service != Undefined.instance ? Boolean.TRUE: Boolean.FALSE, params, parentScope);
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Function id 10, the overlayService "check" listener, with one parameter, checked. Either way
     * it opens the overlay settings for this app, where the user grants or withdraws the permission.
     */
    private static Object onOverlayServiceToggled(main main, Context params, Scriptable self, Scriptable descriptor, Object[] var_args) {
        Scriptable parentScope = main.getParentScope();
        Object var_checked;
        int var_args_length = var_args.length;
        // A missing argument is padded to undefined, which toBoolean treats as unchecked, leading
        // to the second branch.
        var_checked = (var_args_length < 1 ? ScriptRuntime.padArguments(var_args, 1) : var_args)[0];
        if (ScriptRuntime.toBoolean(var_checked)) {
            Object int_var;
            Object app = ScriptRuntime.name(params, parentScope, "app");
            Callable startActivity_prop = ScriptRuntime.getPropFunctionAndThis(app, "startActivity", params, parentScope);
            Scriptable startActivity_thisObj = ScriptRuntime.lastStoredScriptable(params);
            Object appContext = ScriptRuntime.name(params, parentScope, "context");
            Object pkg = OptRuntime.callProp0(appContext, "getPackageName", params, parentScope);
            // The data URI is "package:" followed by this app's package name; a package named x.y
            // gives package:x.y. This makes the settings screen open on this app's entry.
            Object data = ScriptRuntime.add("package:", OptRuntime.callProp0(pkg, "toString", params, parentScope));
            Object intent;
            String className;
            className = "com.android.settings.Settings$AppDrawOverlaySettingsActivity";
            String packageName;
            packageName = "com.android.settings";
            // The intent names the settings app's package and its overlay activity class
            // explicitly, the same target the unchecked branch uses.
            intent = ScriptRuntime.newObjectLiteral(new Object[] { "packageName", "className", "data" }, new Object[] { packageName, className, data }, null, params, parentScope);
            int_var = OptRuntime.call1(startActivity_prop, startActivity_thisObj, intent, params, parentScope);
            // The value startActivity returns is kept as scope name int.
            ScriptRuntime.setName(ScriptRuntime.bind(params, parentScope, "int"), int_var, params, parentScope, "int");
            Object param;
            param = "请打开悬浮窗开关";
            // The toast tells the user which way to flip the system switch; the other branch shows
            // the opposite instruction.
            OptRuntime.callName(new Object[] { param }, "toast", params, parentScope);
        }
        // An app cannot withdraw its own overlay permission, so unchecking opens the same settings.
        if (!ScriptRuntime.toBoolean(var_checked)) {
            Object app = ScriptRuntime.name(params, parentScope, "app");
            Callable startActivity_prop = ScriptRuntime.getPropFunctionAndThis(app, "startActivity", params, parentScope);
            Scriptable startActivity_thisObj = ScriptRuntime.lastStoredScriptable(params);
            Object appContext = ScriptRuntime.name(params, parentScope, "context");
            Object pkg = OptRuntime.callProp0(appContext, "getPackageName", params, parentScope);
            Object data = ScriptRuntime.add("package:", OptRuntime.callProp0(pkg, "toString", params, parentScope));
            Object intent = ScriptRuntime.newObjectLiteral(new Object[] { "packageName", "className", "data" }, new Object[] { "com.android.settings", "com.android.settings.Settings$AppDrawOverlaySettingsActivity", data }, null, params, parentScope);
            // Same explicit settings target and package URI as the checked branch, built inline.
            OptRuntime.call1(startActivity_prop, startActivity_thisObj, intent, params, parentScope);
            OptRuntime.callName(new Object[] { "请关闭悬浮窗开关" }, "toast", params, parentScope);
        }
        Object ret;
        ret = Undefined.instance;
        return ret;
    }

    /**
     * Creates the top-level script instance, id 0, without setting a parent scope. main uses this
     * form.
     */
    public main() {
        this.functionId = 0;
    }

    /**
     * Creates a nested function instance, with the first argument as the scope it closes over. Ids
     * 2 to 10 each have their own init, and any other id, including 1, takes init1. Every init
     * makes the same single call.
     */
    public main(Scriptable main, Context params, int functionId) {
        this.functionId = functionId;
        switch (functionId) {
            case 10:
                init10(params, main);
                break;
            case 9:
                init9(params, main);
                break;
            case 8:
                init8(params, main);
                break;
            case 7:
                init7(params, main);
                break;
            case 6:
                init6(params, main);
                break;
            case 5:
                init5(params, main);
                break;
            case 4:
                init4(params, main);
                break;
            case 3:
                init3(params, main);
                break;
            case 2:
                init2(params, main);
                break;
            default:
                init1(params, main);
                break;
        }
    }

    /**
     * initScriptFunction records the given scope as the function's parent scope and sets its
     * prototype. This is why the handlers resolve globals through getParentScope rather than
     * through their this object.
     */
    private final void init1(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init2(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init3(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init4(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init5(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init6(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init7(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init8(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init9(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    private final void init10(Context params, Scriptable main) {
        initScriptFunction(params, main);
    }

    /**
     * Command-line entry: OptRuntime.main runs a fresh id 0 instance with the given arguments.
     */
    public static void main(String[] mainMethodArgs) {
        OptRuntime.main(new main(), mainMethodArgs);
    }

    /**
     * Entry point for every id. If no top-level call is active on this Context, doTopCall sets one
     * up and re-enters call, which then takes the dispatch branch. The second argument is the
     * scope and descriptor is the this object. Id 0, and any id not listed, runs buildMainUi.
     */
    public final Object call(Context params, Scriptable main, Scriptable descriptor, Object[] var_args) {
        Object ret;
        if (!ScriptRuntime.hasTopCall(params)) {
            ret = ScriptRuntime.doTopCall(this, params, main, descriptor, var_args, false);
        } else {
            switch (this.functionId) {
                case 10:
                    ret = onOverlayServiceToggled(this, params, main, descriptor, var_args);
                    break;
                case 9:
                    ret = refreshAutoServiceSwitch(this, params, main, descriptor, var_args);
                    break;
                case 8:
                    ret = onAutoServiceToggled(this, params, main, descriptor, var_args);
                    break;
                case 7:
                    ret = syncAutoServiceSwitch(this, params, main, descriptor, var_args);
                    break;
                case 6:
                    ret = openHelpDoc(this, params, main, descriptor, var_args);
                    break;
                case 5:
                    ret = runSelectedScript(this, params, main, descriptor, var_args);
                    break;
                case 4:
                    ret = exitApp(this, params, main, descriptor, var_args);
                    break;
                case 3:
                    ret = onMenuItemSelected(this, params, main, descriptor, var_args);
                    break;
                case 2:
                    ret = shareGroupText(this, params, main, descriptor, var_args);
                    break;
                case 1:
                    ret = addMenuItems(this, params, main, descriptor, var_args);
                    break;
                default:
                    ret = buildMainUi(this, params, main, descriptor, var_args);
                    break;
            }
        }
        return ret;
    }

    public final Object exec(Context cx, Scriptable scope) {
        // Passes the scope as both scope and this, with null arguments, which buildMainUi never
        // reads.
        return call(cx, scope, scope, null);
    }

    public String getEncodedSource() {
        String encodedSource;
        switch (this.functionId) {
            case 1:
                encodedSource = "".substring(2634, 2687);
                break;
            case 2:
                encodedSource = "".substring(2938, 3227);
                break;
            case 3:
                encodedSource = "".substring(3275, 3634);
                break;
            case 4:
                encodedSource = "".substring(3657, 3674);
                break;
            case 5:
                encodedSource = "".substring(3696, 4068);
                break;
            case 6:
                encodedSource = "".substring(4090, 4157);
                break;
            case 7:
                encodedSource = "".substring(4190, 4246);
                break;
            case 8:
                encodedSource = "".substring(4282, 4480);
                break;
            case 9:
                encodedSource = "".substring(4513, 4569);
                break;
            case 10:
                encodedSource = "".substring(4608, 4963);
                break;
            default:
                encodedSource = "".substring(0, 4967);
                break;
        }
        return encodedSource;
    }

    /**
     * Relies on fall-through. Ids 10 and 8 set 1 and drop into the returns of 9 and 7. Id 3 sets 2
     * and drops into the return of 2. Id 1 returns 1. Ids 0, 2, 4 to 7 and 9, and any other id,
     * return 0. For example, id 10 yields 1, its checked parameter.
     */
    public int getParamCount() {
        int paramCount = 0;
        switch (this.functionId) {
            default:
                return paramCount;
            case 10:
                paramCount = 1;
            case 9:
                return paramCount;
            case 8:
                paramCount = 1;
            case 7:
                return paramCount;
            case 6:
                return paramCount;
            case 5:
                return paramCount;
            case 4:
                return paramCount;
            case 3:
                paramCount = 2;
            case 2:
                return paramCount;
            case 1:
                paramCount = 1;
                return paramCount;
        }
    }

    public String getFunctionName() {
        // Every id falls to the default branch, so all bodies report one shared function name.
        switch (this.functionId) {
            default:
                String functionName = "";
                return functionName;
        }
    }

    /**
     * Counts parameters plus locals per id, matching getParamOrVarName. It gives 1 for ids 1, 2,
     * 5, 8 and 10; 3 for id 3 (e, item, qun); 0 for ids 4, 6, 7 and 9; and 4 for the top level
     * (entries, s, cm, net).
     */
    public int getParamAndVarCount() {
        int paramAndVarCount = 1;
        switch (this.functionId) {
            case 10:
            case 8:
            case 5:
            case 2:
            case 1:
                break;
            case 3:
                paramAndVarCount = 3;
                break;
            case 9:
            case 7:
            case 6:
            case 4:
                paramAndVarCount = 0;
                break;
            default:
                paramAndVarCount = 4;
                break;
        }
        return paramAndVarCount;
    }

    /**
     * Names are given per id and index, for indexes from 0 up to getParamAndVarCount minus one.
     * Ids with one slot ignore the index, and ids with no slots return null.
     */
    public String getParamOrVarName(int index) {
        String paramOrVarName = null;
        switch (this.functionId) {
            case 10:
            case 8:
                paramOrVarName = "checked";
                break;
            case 9:
            case 7:
            case 6:
            case 4:
                break;
            case 5:
                paramOrVarName = "r";
                break;
            case 3:
                switch (index) {
                    case 2:
                        paramOrVarName = "qun";
                        break;
                    case 1:
                        paramOrVarName = "item";
                        break;
                    default:
                        paramOrVarName = "e";
                        break;
                }
                break;
            case 2:
                paramOrVarName = "content";
                break;
            case 1:
                paramOrVarName = "menu";
                break;
            default:
                switch (index) {
                    case 3:
                        paramOrVarName = "net";
                        break;
                    case 2:
                        paramOrVarName = "cm";
                        break;
                    case 1:
                        paramOrVarName = "s";
                        break;
                    default:
                        paramOrVarName = "entries";
                        break;
                }
                break;
        }
        return paramOrVarName;
    }

    /**
     * Every id falls to the default, so no parameter or local is reported as const.
     */
    public boolean getParamOrVarConst(int index) {
        boolean paramOrVarConst = false;
        switch (this.functionId) {
            default:
                return paramOrVarConst;
        }
    }

    public int getLanguageVersion() {
        // Every body reports Rhino's default language version.
        return Context.VERSION_DEFAULT;
    }
}
