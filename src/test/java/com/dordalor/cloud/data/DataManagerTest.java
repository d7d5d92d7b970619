/*
 * Tests DataManager against a real TestServer that is started once for the class. The tests cover
 * sign-in, library and folder listings with their cache, downloads with progress and cancellation,
 * upload, thumbnail links and error codes. Each test gets a fresh sign-in and DataManager from
 * @Before, but all of them share the server's files. A test that changes a file must therefore not
 * change one that another test reads back.
 */
package com.dordalor.cloud.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.ps.SeafException;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private static TestServer server;

    private final Context context = RuntimeEnvironment.getApplication();
    private DataManager dm;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
    }

    @Before
    public void signIn() throws SeafException {
        // A new token and DataManager are made for each test, so no test sees another's in-memory
        // state.
        this.dm = new DataManager(this.context, DataManager.signIn(server.url, TestServer.EMAIL, TestServer.PASSWORD));
    }

    /** A monitor that keeps the progress it hears and says cancelled once told to. */
    static class Monitor implements ProgressMonitor {
        /**
         * This holds every value passed to onProgressNotify, in order, so the last entry is the
         * total the transfer reached.
         */
        final List<Long> progress = new ArrayList<>();
        /**
         * Setting this to true before the call makes isCancelled report a cancelled transfer from
         * the start.
         */
        boolean cancelled;

        @Override
        public void onProgressNotify(long transferred) {
            this.progress.add(transferred);
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled;
        }
    }

    /**
     * fail() throws an AssertionError, which the SeafException catch does not swallow, so a call
     * that returns normally still fails the test. A SeafException with another code fails on
     * assertEquals.
     */
    private static void assertFails(int code, Call call) {
        try {
            call.run();
            fail("expected SeafException " + code);
        } catch (SeafException e) {
            assertEquals(code, e.getCode());
        }
    }

    interface Call {
        void run() throws SeafException;
    }

    @Test
    public void signInGivesATokenAndAWrongPasswordIsRefusedWithTheServersMessage() {
        assertNotNull(this.dm.getAccount().token);
        try {
            DataManager.signIn(server.url, TestServer.EMAIL, "wrong");
            fail();
        } catch (SeafException e) {
            assertEquals(400, e.getCode());
            assertEquals("Unable to login with provided credentials.", e.getMessage());
        }
    }

    @Test
    public void listingsAreFetchedAndReadBackFromTheCacheByANewDataManager() throws SeafException {
        // This holds only while no cache for this account is left over from an earlier fetch.
        assertNull(this.dm.getCachedRepos());
        List<SeafRepo> repos = this.dm.getReposFromServer();
        assertEquals("Docs", repos.get(0).getName());
        assertTrue(repos.get(0).hasWritePermission());
        assertFalse(repos.get(1).hasWritePermission());
        String docs = repos.get(0).id;

        // The entries come back in the order asserted: the 5-byte file notes.txt ("hello") first,
        // then the folder sub.
        List<SeafDirent> dirents = this.dm.getDirentsFromServer(docs, "/");
        assertEquals("notes.txt", dirents.get(0).name);
        assertEquals(5, dirents.get(0).size);
        assertFalse(dirents.get(0).isDir());
        assertTrue(dirents.get(1).isDir());
        List<SeafStarredFile> starred = this.dm.getStarredFiles();
        assertEquals(1, starred.size());
        assertEquals(docs, starred.get(0).repoId);
        assertEquals("notes.txt", starred.get(0).getTitle());

        // A second manager for the same account sees only what the first one stored. The root of
        // Docs was fetched and /sub never was, so /sub is null below.
        DataManager later = new DataManager(this.context, this.dm.getAccount());
        assertEquals("Photos", later.getCachedRepoByID(repos.get(1).id).getName());
        assertEquals("sub", later.getCachedDirents(docs, "/").get(1).name);
        assertNull(later.getCachedDirents(docs, "/sub"));
        // The server's starred entry "Docs/notes.txt" reaches the client as the library id plus
        // the path "/notes.txt".
        assertEquals("/notes.txt", later.getCachedStarredFiles().get(0).path);
    }

    @Test
    public void downloadReportsProgressAndACancelledOneLeavesNoFile() throws Exception {
        SeafRepo docs = this.dm.getReposFromServer().get(0);
        Monitor monitor = new Monitor();
        File file = this.dm.getFile(docs, "/notes.txt", monitor);
        assertEquals("hello", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The last progress value equals the file's full 5 bytes.
        assertEquals(5L, (long) monitor.progress.get(monitor.progress.size() - 1));

        Monitor cancelled = new Monitor();
        cancelled.cancelled = true;
        assertFails(SeafException.CANCELLED, () -> this.dm.getFile(docs, "/sub/deep.txt", cancelled));
        // The cancelled download leaves no file behind.
        assertFalse(this.dm.getLocalRepoFile("Docs", "/sub/deep.txt").exists());
        // The local sub folder must exist and be empty. list() returns null for a missing folder,
        // which would end the test with a NullPointerException.
        assertEquals(0, new File(file.getParentFile(), "sub").list().length);
    }

    @Test
    public void uploadReplacesTheFilesContentOnTheServer() throws Exception {
        String docs = this.dm.getReposFromServer().get(0).id;
        File local = new File(this.context.getCacheDir(), "deep.txt");
        Files.write(local.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        // The local file's name, deep.txt, picks the existing file in /sub that gets replaced. The
        // result is read back straight from the server's folder.
        this.dm.updateFile("Docs", docs, "/sub", local.getPath(), null, false);
        assertEquals("changed", server.read("Docs/sub/deep.txt"));
    }

    @Test
    public void thumbnailLinkGivesTheScaledImageToTheAccountsToken() throws Exception {
        String photos = this.dm.getReposFromServer().get(1).id;
        HttpURLConnection connection = (HttpURLConnection) new URL(this.dm.getThumbnailLink(photos, "/picture.png", 16)).openConnection();
        // The link is fetched with the account's token in the Authorization header.
        connection.setRequestProperty("Authorization", "Token " + this.dm.getAccount().token);
        // These 24 bytes hold the 8-byte PNG signature, the IHDR chunk's length and type, and its
        // big-endian width and height. Bytes 19 and 23 are the low bytes of the width and height,
        // so 16 in each matches the requested size.
        byte[] header = new byte[24];
        new DataInputStream(connection.getInputStream()).readFully(header);
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(header, 4));
        assertEquals(16, header[19]);
        assertEquals(16, header[23]);
    }

    @Test
    public void errorsCarryTheirStatusOrNetworkError() {
        assertFails(404, () -> this.dm.getDirentsFromServer("no-such-library", "/"));
        // The third Account argument is taken as the token, so "bad" makes the server refuse the
        // request with 401.
        assertFails(401, () -> new DataManager(this.context, new Account(server.url, TestServer.EMAIL, "bad")).getReposFromServer());
        // Nothing is expected to listen on port 1 of the local machine, so the connection fails
        // before any HTTP status exists.
        assertFails(SeafException.NETWORK_ERROR, () -> new DataManager(this.context,
                new Account("http://127.0.0.1:1/", TestServer.EMAIL, "token")).getReposFromServer());
    }
}
