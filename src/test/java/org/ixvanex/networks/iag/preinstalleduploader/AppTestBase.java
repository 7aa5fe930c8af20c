/*
 * Shared Robolectric base: it launches the collector stub as a separate JVM once per test JVM and
 * polls localhost port 443 until it accepts connections. Helpers poll the main looper and the
 * collector's output folder so tests can wait for work finished on other threads. After each test
 * it resets two TrustKit static fields so the next test's Application can set TrustKit up again.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

/**
 * Starts the collector stub (stubs/collector), and so its truststore, before the first
 * Application is made, and clears TrustKit's once-per-process state after each test, since every
 * test makes a new Application in the same class loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Comes from the "collector.dir" system property; without it the class cannot be initialized.
     */
    static final Path COLLECTOR = Path.of(System.getProperty("collector.dir"));
    /**
     * Static so the stub is started once and shared by every test class in the same JVM.
     */
    private static Process collector;

    @BeforeClass
    public static void startCollector() throws Exception {
        if (collector != null)
            return;
        Files.createDirectories(COLLECTOR);
        // Runs CollectorServer.java through the same JDK's source launcher; the script path is
        // relative, so tests must run from the module root.
        collector = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/collector/CollectorServer.java", COLLECTOR.toString())
                .redirectErrorStream(true).redirectOutput(COLLECTOR.resolve("collector.log").toFile()).start();
        // Kills the stub when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(collector::destroy));
        // Up to 601 connection attempts with 100 ms pauses, about 60 seconds, failing early if the
        // stub process has died.
        for (int tries = 0; ; tries++) {
            // A successful connect only proves the stub is listening; the socket is closed at
            // once.
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                if (tries == 600 || !collector.isAlive())
                    throw new IOException("collector stub did not start, see " + COLLECTOR.resolve("collector.log"), e);
                Thread.sleep(100);
            }
        }
    }

    /** Runs the main looper until the activity starts another, as the upload task does at its end. */
    static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        // About 60 seconds of polling; idling first runs any onPostExecute the background task has
        // queued.
        for (int tries = 0; tries < 600; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so a later call returns the following
            // one.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null)
                return started;
            Thread.sleep(100);
        }
        throw new AssertionError("no activity was started");
    }

    /** Waits until the collector's file holds the text, and returns it. */
    static String waitForCollector(String file, String text) throws Exception {
        Path path = COLLECTOR.resolve(file);
        for (int tries = 0; tries < 600; tries++) {
            // Idling lets main-thread callbacks run while the test waits on the stub.
            shadowOf(Looper.getMainLooper()).idle();
            if (Files.exists(path) && Files.readString(path).contains(text))
                return Files.readString(path);
            Thread.sleep(100);
        }
        throw new AssertionError("the collector did not receive " + text);
    }

    static String md5(Path path) throws Exception {
        // Same format as RunningActivity.md5, so hashes can be compared as strings.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(path))));
    }

    @After
    public void resetTrustKit() throws Exception {
        clear(TrustKit.class, "trustKitInstance");
        clear(TrustManagerBuilder.class, "baselineTrustManager");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The null receiver targets the static field.
        field.set(null, null);
    }
}
