/*
 * Runs the download manager against a local HTTP server whose /gate response stops halfway until a
 * latch opens. This lets a test hold one download running while others wait, to check queueing,
 * progress, cancelling, failure and network-change handling.
 */
package com.valnetec.core.manager.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static com.valnetec.base.util.ExternalCacheManager.getDownLoadApkCachePath;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadGameAppManagerTest {
    /**
     * The prefix of the manager's event actions; events() strips it from each action.
     */
    private static final String EVENT = "com.valnetec.core.manager.event.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownLoadGameAppManager manager = new DownLoadGameAppManager();
    private final CountDownLatch gate = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Sends half of a 300000-byte body, waits for the gate on /gate, then sends the rest;
        // /missing answers 404.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without an executor, the server handles requests on one thread, so a stalled /gate would
        // block every other download.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, 300000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[150000]);
                out.flush();
                if (path.equals("/gate")) {
                    gate.await();
                }
                out.write(new byte[150000]);
            } catch (Exception e) {
                // the client went away
            }
        });
        server.start();
        manager.onCreate();
    }

    @After
    public void tearDown() {
        // Releases any handler still held at the gate, so its thread can finish.
        gate.countDown();
        server.stop(0);
    }

    /**
     * The server was bound to port 0, so the port it chose is read back here.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private List<String> events() {
        // Runs queued main-looper work first, then lists each matching broadcast as the action
        // suffix, a space and the data extra.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getAction().startsWith(EVENT)) {
                events.add(intent.getAction().replace(EVENT, "") + " " + intent.getStringExtra("data"));
            }
        }
        return events;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 500 tries, about ten seconds, then fails if the condition is
        // still unmet.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void downloadsOneAtATimeAndQueuesTheRest() throws Exception {
        manager.downloadApp("a", url("/gate"));
        manager.downloadApp("b", url("/b"));
        // 50 means the first 150000 of 300000 bytes have arrived and the transfer is held at the
        // gate.
        await(() -> manager.getDownloadProgress("a") == 50);
        assertEquals(".1M/.3M", manager.getDownloadProgressText("a"));
        assertEquals(1, manager.taskQueue.size());
        // Only the .tmp file exists yet, so the URL does not count as downloaded.
        assertFalse(manager.isApkDownloaded(url("/gate")));

        gate.countDown();
        // Opening the gate lets a finish, and its onEnd then starts b from the queue.
        await(() -> manager.isApkDownloaded(url("/b")));
        assertTrue(manager.isApkDownloaded(url("/gate")));
        assertEquals(100, manager.getDownloadProgress("a"));
        assertEquals(100, manager.getDownloadProgress("b"));
        assertFalse(manager.isDownloading("a") || manager.isDownloading("b"));
        // Only the first download's start is broadcast; the queued one starts without an event.
        assertEquals(asList("DOWNLOAD_START " + url("/gate")), events());
    }

    @Test
    public void cancelsAndFreesTheSlotOnFailure() throws Exception {
        manager.downloadApp("a", url("/gate"));
        manager.downloadApp("b", url("/b"));
        manager.downloadApp("c", url("/c"));
        await(() -> manager.getDownloadProgress("a") == 50);
        manager.cancelDownload("b");
        assertFalse(manager.isDownloading("b"));
        assertEquals(1, manager.taskQueue.size());

        manager.cancelAllDownloads();
        // Cancelling all downloads clears a's progress text at once, while its thread is still
        // blocked in a read.
        assertEquals("", manager.getDownloadProgressText("a"));
        assertEquals("DOWNLOAD_CANCEL ", events().get(1));
        File partial = new File(getDownLoadApkCachePath(url("/gate")) + ".tmp");
        // The partial file stays until the blocked read returns and the loop sees the flag.
        assertTrue(partial.exists());
        gate.countDown();
        // Once the gate opens, the request ends as cancelled and its finally deletes the .tmp
        // file.
        await(() -> !partial.exists());
        assertFalse(manager.isApkDownloaded(url("/gate")));

        // The 404 fails x, and its onEnd frees the slot so y runs. c is gone with the cleared
        // queue.
        manager.downloadApp("x", url("/missing"));
        manager.downloadApp("y", url("/b"));
        await(() -> manager.isApkDownloaded(url("/b")));
        assertFalse(manager.isApkDownloaded(url("/missing")) || manager.isApkDownloaded(url("/c")));
    }

    private void network(Integer type) {
        // Passing null removes the active network; otherwise a connected network of that type is
        // set. The connectivity broadcast is then sent and run to delivery.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type == null
                ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkChangesResumeOrNotify() throws Exception {
        manager.downloadApp("a", url("/gate"));
        manager.downloadApp("b", url("/b"));
        // Losing the network and then getting mobile data yields one NETWORK_CHANGE_NOTIFY and
        // starts nothing from the queue.
        network(null);
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(asList("DOWNLOAD_START " + url("/gate"), "NETWORK_CHANGE_NOTIFY "), events());
        assertEquals(1, manager.taskQueue.size());

        // With the running download's slot free, Wi-Fi starts the queued one.
        DownLoadGameAppManager.setDownloading(manager, false);
        network(ConnectivityManager.TYPE_WIFI);
        await(() -> manager.isApkDownloaded(url("/b")));
    }
}
