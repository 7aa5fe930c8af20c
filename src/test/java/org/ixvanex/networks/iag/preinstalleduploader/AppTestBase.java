package org.ixvanex.networks.iag.preinstalleduploader;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the collector stub (stubs/collector), and so its truststore, before the first
 * Application is made, and clears TrustKit's once-per-process state after each test, since every
 * test makes a new Application in the same class loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final Path COLLECTOR = Path.of("target/collector");
    private static Process collector;

    @BeforeClass
    public static void startCollector() throws Exception {
        if (collector != null)
            return;
        Files.createDirectories(COLLECTOR);
        collector = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/collector/CollectorServer.java", COLLECTOR.toString())
                .redirectErrorStream(true).redirectOutput(COLLECTOR.resolve("collector.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(collector::destroy));
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException e) {
                if (tries == 600 || !collector.isAlive())
                    throw new IOException("collector stub did not start, see " + COLLECTOR.resolve("collector.log"), e);
                Thread.sleep(100);
            }
        }
    }

    @After
    public void resetTrustKit() throws Exception {
        clear(TrustKit.class, "trustKitInstance");
        clear(TrustManagerBuilder.class, "baselineTrustManager");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
