/*
 * Drives the real joy.main through host.main by feeding typed commands as input and checking the
 * printed transcript. Each test makes a fresh host, so no state carries between tests. run
 * collects everything printed, and shows checks that given whole lines appear in order. Taps,
 * drags, switch changes, menu picks and key presses are plain input lines, read one at a time
 * until the input ends or exit() is called.
 */
package joy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

/** The jobs of joy.main's screen, typed into the stand-in host as a user types them. */
public class mainTest {

    /** Starts the program, types the commands and gives back what it printed. */
    static String run(String... commands) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The commands are joined with newlines and the host reads them until the input runs out,
        // so run returns once the last command is done. With no commands, the input is empty and
        // only the start-up screen is printed.
        new host.main(new ByteArrayInputStream(String.join("\n", commands).getBytes(UTF_8)), out).run();
        return out.toString(UTF_8);
    }

    /** Checks that the lines were printed, in this order. */
    static void shows(String out, String... lines) {
        int at = 0;
        for (String line : lines) {
            // Each line is searched for from where the previous one was found, which enforces
            // their order. The appended newline means the text must end a printed line.
            at = out.indexOf(line + "\n", at);
            assertTrue("no " + line + " in\n" + out, at >= 0);
        }
    }

    @Test
    public void startShowsTheScreenTheMenuAndTheNetwork() throws IOException {
        String out = run();
        // The first printed line comes from connectivity.getActiveNetworkInfo. It reads "log:
        // null" when no network interface is up apart from loopback, and "log: [type: <name>, ..."
        // otherwise.
        assertTrue(out, out.startsWith("log: null\n") || out.startsWith("log: [type: "));
        shows(out, "== 王者荣耀秒换装备 ==", "menu: 交流群 | 关于软件", "autoService: off 1.开启无障碍权限",
            "overlayService: off 2.开启悬浮窗权限", "my: 1080x1980 (1080x1980 | 1080x2160 | 1080x2248 | 1080x2340 | 1440x3040)",
            "ks: [开始]", "ck: [使用帮助]", "fxjb: [分享软件]", "fz: [退出]");
    }

    @Test
    public void groupMenuOpensTheGroupCard() throws IOException {
        shows(run("menu 交流群"), "startActivity {\"data\":\"mqqapi://card/show_pslcard?src_type=internal&version=1&uin="
            + "&card_type=group&source=qrcode\",\"action\":\"android.intent.action.VIEW\",\"packageName\":\"com.tencent.mobileqq\"}");
    }

    @Test
    public void aboutMenuShowsTheStatement() throws IOException {
        shows(run("menu 关于软件"), "alert: 声明: 此软件为免费脚本，如果你在哪付费购买了，那么恭喜你被骗了");
    }

    @Test
    public void shareSendsTheText() throws IOException {
        shows(run("click fxjb"), "startActivity {\"action\":\"android.intent.action.SEND\",\"type\":\"text/*\","
            + "\"extras\":{\"android.intent.extra.TEXT\":\"没有哦\"},\"packageName\":\"com.tencent.mobileqq\","
            + "\"className\":\"com.tencent.mobileqq.activity.JumpActivity\"}");
    }

    @Test
    public void helpOpensTheUrl() throws IOException {
        shows(run("click ck"), "openUrl https://help.example/docs");
    }

    @Test
    public void exitEndsTheProgram() throws IOException {
        // exit() from joy.main's own code clears running, so the loop stops before reading "click
        // ck". The output therefore ends with "exit" and has no openUrl line.
        assertTrue(run("click fz", "click ck").endsWith("exit\n"));
    }

    @Test
    public void startRunsTheFileOfTheSelectedResolution() throws IOException {
        String out = run("click ks", "select my 1080x2248", "click ks", "select my 1080x2340", "click ks",
            "select my 1080x2160", "click ks", "select my 1440x3040", "click ks");
        // The first "click ks" uses the spinner's default, its first entry 1080x1980, and runs
        // start(1).js. The following selections map 1080x2248, 1080x2340, 1080x2160 and 1440x3040
        // to files 2 to 5.
        List<String> started = Arrays.stream(out.split("\n")).filter(l -> l.startsWith("execScriptFile")).collect(Collectors.toList());
        assertEquals(List.of("execScriptFile ./start(1).js", "execScriptFile ./start(2).js", "execScriptFile ./start(3).js",
            "execScriptFile ./start(4).js", "execScriptFile ./start(5).js"), started);
    }

    @Test
    public void resumeMakesTheSwitchFollowTheService() throws IOException {
        shows(run("service on", "resume", "service off", "resume"),
            "autoService: on 1.开启无障碍权限", "autoService: off 1.开启无障碍权限");
    }

    @Test
    public void accessibilitySwitchOpensSettingsOrStopsTheService() throws IOException {
        shows(run("check autoService on", "service on", "check autoService off"),
            "startActivity {\"action\":\"android.settings.ACCESSIBILITY_SETTINGS\"}", "accessibility service off");
    }

    @Test
    public void overlaySwitchOpensItsSettingsBothWays() throws IOException {
        String settings = "startActivity {\"packageName\":\"com.android.settings\",\"className\":\"com.android.settings.Settings$AppDrawOverlaySettingsActivity\","
            + "\"data\":\"package:joy\"}";
        String out = run("check overlayService on", "service on", "check overlayService off");
        shows(out, settings, "toast: 请打开悬浮窗开关", settings, "toast: 请关闭悬浮窗开关");
        // Turning the overlay switch off must not stop the accessibility service, unlike the
        // autoService switch in the test above.
        assertFalse("the accessibility service keeps running", out.contains("accessibility service off"));
    }

    @Test
    public void floatingWindowMovesTapsAndClosesOnVolumeUp() throws IOException {
        // start(5).js opens the window before the service is turned on. After volume_up closes the
        // window, find no longer sees the window's ck and falls back to the main screen's ck,
        // which opens the URL.
        String out = run("select my 1440x3040", "click ks", "service on", "drag mz 100 -40", "click mz", "key volume_up", "click ck");
        shows(out, "execScriptFile ./start(5).js", "floaty window opened: mz: [秒装]", "floaty window moved to 100, -40",
            "click 122, 634", "click 2614, 533", "click 2614, 1238", "click 122, 634", "floaty window closed",
            "openUrl https://help.example/docs");
        // A drag emits only touch events and no click, so the four click lines all come from the
        // one tap on mz.
        assertEquals("a drag is no tap", 4, out.split("\nclick ", -1).length - 1);
    }

    @Test
    public void tapWithTheServiceOffIsAnError() throws IOException {
        String out = run("click ks", "click mz");
        // click() throws before printing anything, and step catches the error and prints it as an
        // "error:" line.
        assertTrue(out, out.contains("error: Error: click(x, y) needs the accessibility service"));
        assertFalse(out, out.contains("\nclick "));
    }
}
