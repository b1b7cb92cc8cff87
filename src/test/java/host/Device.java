package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.DictionaryServer;
import server.TranslateServer;

/**
 * What a device gives the app and Robolectric does not: a signing certificate, and the network,
 * here the stand-in servers (stubs/server) on this machine.
 */
public final class Device {
    private static TranslateServer translateServer;
    private static DictionaryServer dictionaryServer;

    private Device() {
    }

    /** Starts the stand-in servers once and points the app's clients at them. */
    public static void startServers() throws IOException {
        if (translateServer == null) {
            translateServer = TranslateServer.start(0);
            dictionaryServer = DictionaryServer.start(0);
        }
        System.setProperty("translate.host", translateServer.url());
        System.setProperty("dictionary.url", dictionaryServer.url());
    }

    /** Gives the installed app a signing certificate, as the device's package manager would. */
    public static void sign(Application app) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signingInfo = new SigningInfo();
        Signature certificate = new Signature("308201a43082010da00302010202044c2536a4300d06092a864886f70d0101050500");
        shadowOf(info.signingInfo).setSignatures(new Signature[] {certificate});
        info.signatures = new Signature[] {certificate};
    }

    /** Waits, at most 30 s, for background work, while the main looper and its clock run. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
