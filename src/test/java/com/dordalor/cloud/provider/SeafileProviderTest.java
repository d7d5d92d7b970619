/*
 * Drives SeafileProvider through the ContentResolver the way the system file picker does, against
 * a TestServer started once for the class. The signed-in account is saved in @Before so that it
 * shows as a root. Listings are asynchronous: the first query answers at once with a "loading"
 * extra and starts a fetch. The provider notifies the children URI when the fetch finishes, and a
 * second query then returns the fetched rows. The tests list the account root first so the
 * libraries are known before any document inside them is used.
 */
package com.dordalor.cloud.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;

import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.account.AccountManager;
import com.dordalor.cloud.data.DataManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeafileProviderTest {
    /**
     * The tests expect the server to identify each library by the name-based UUID of its folder
     * name, so these ids are built without listing first.
     */
    private static final String DOCS = UUID.nameUUIDFromBytes("Docs".getBytes(StandardCharsets.UTF_8)).toString();
    private static final String PHOTOS = UUID.nameUUIDFromBytes("Photos".getBytes(StandardCharsets.UTF_8)).toString();
    private static TestServer server;

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = this.context.getContentResolver();
    private Account account;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        this.account = DataManager.signIn(server.url, TestServer.EMAIL, TestServer.PASSWORD);
        // Saving the account is what lets the provider resolve the document ids built from it.
        new AccountManager(this.context).saveAccount(this.account);
    }

    private Uri documentUri(String repoId, String path) {
        return DocumentsContract.buildDocumentUri(SeafileProvider.AUTHORITY, DocumentIdParser.buildId(this.account, repoId, path));
    }

    private Cursor query(Uri uri) {
        // Casting null to Bundle picks the query overload that takes a Bundle of query arguments.
        return this.resolver.query(uri, null, (Bundle) null, null);
    }

    /** Lists a folder as the file picker does: the first answer loads, the notify brings the rows. */
    private Cursor listAfterFetch(String parentId) throws InterruptedException {
        Uri uri = DocumentsContract.buildChildDocumentsUri(SeafileProvider.AUTHORITY, parentId);
        CountDownLatch changed = new CountDownLatch(1);
        // The observer is registered before the first query so that the notify from a quick fetch
        // cannot be missed. With a null Handler, onChange runs on the notifying thread, so the
        // latch counts down without the main looper being run.
        this.resolver.registerContentObserver(uri, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed.countDown();
            }
        });
        // The first answer only starts the fetch, and it says so in its extras.
        assertTrue(query(uri).getExtras().getBoolean("loading"));
        // The fetch gets up to 20 seconds; a false result means no notify ever came.
        assertTrue(changed.await(20, TimeUnit.SECONDS));
        Cursor cursor = query(uri);
        assertFalse(cursor.getExtras().getBoolean("loading"));
        return cursor;
    }

    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    private static int flags(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(Document.COLUMN_FLAGS));
    }

    @Test
    public void eachSignedInAccountIsARoot() {
        Cursor roots = query(DocumentsContract.buildRootsUri(SeafileProvider.AUTHORITY));
        // There is exactly one root, for the account saved in signIn. This holds only while no
        // account saved by another test is present.
        assertEquals(1, roots.getCount());
        roots.moveToFirst();
        // The summary shown is the account's toString(), and the root opens at the account's root
        // document id.
        assertEquals(this.account.toString(), column(roots, Root.COLUMN_SUMMARY));
        assertEquals(DocumentIdParser.buildRootId(this.account), column(roots, Root.COLUMN_DOCUMENT_ID));
    }

    @Test
    public void aListingLoadsThenShowsTheFetchedRowsAndFetchesAgainOnTheNextVisit() throws Exception {
        String rootId = DocumentIdParser.buildRootId(this.account);
        Uri uri = DocumentsContract.buildChildDocumentsUri(SeafileProvider.AUTHORITY, rootId);
        Cursor rows = listAfterFetch(rootId);
        // The account root lists three rows, with Docs second.
        assertEquals(3, rows.getCount());
        rows.moveToPosition(1);
        assertEquals("Docs", column(rows, Document.COLUMN_DISPLAY_NAME));
        assertEquals(Document.MIME_TYPE_DIR, column(rows, Document.COLUMN_MIME_TYPE));
        // The cursor watches the children URI, which is where the provider sends its notify.
        assertEquals(uri, rows.getNotificationUri());
        assertNull(rows.getExtras().getString("error"));

        // A later visit shows the three cached rows at once while it loads again.
        Cursor again = query(uri);
        assertTrue(again.getExtras().getBoolean("loading"));
        assertEquals(3, again.getCount());
    }

    @Test
    public void aServerThatCannotBeReachedGivesTheErrorExtra() throws Exception {
        // The token is the same, but nothing is expected to listen on port 1, so the fetch fails
        // with a connection error.
        Account offline = new Account("http://127.0.0.1:1/", TestServer.EMAIL, this.account.token);
        new AccountManager(this.context).saveAccount(offline);
        Cursor rows = listAfterFetch(DocumentIdParser.buildRootId(offline));
        assertEquals("Could not connect with server", rows.getExtras().getString("error"));
        // Even when the fetch fails, the listing keeps one row and the error message travels in
        // the extras.
        assertEquals(1, rows.getCount());
    }

    @Test
    public void foldersAndStarredFilesListTheirEntriesWithFlags() throws Exception {
        // The root is listed first so the provider knows the libraries before one of them is
        // opened.
        listAfterFetch(DocumentIdParser.buildRootId(this.account));
        Cursor docs = listAfterFetch(DocumentIdParser.buildId(this.account, DOCS, "/"));
        assertEquals(2, docs.getCount());
        docs.moveToFirst();
        assertEquals("notes.txt", column(docs, Document.COLUMN_DISPLAY_NAME));
        assertEquals("text/plain", column(docs, Document.COLUMN_MIME_TYPE));
        // A file in the writable Docs library carries only the write flag.
        assertEquals(Document.FLAG_SUPPORTS_WRITE, flags(docs));
        docs.moveToNext();
        assertEquals(Document.MIME_TYPE_DIR, column(docs, Document.COLUMN_MIME_TYPE));

        Cursor photos = listAfterFetch(DocumentIdParser.buildId(this.account, PHOTOS, "/"));
        photos.moveToFirst();
        assertEquals("image/png", column(photos, Document.COLUMN_MIME_TYPE));
        // A PNG in the read-only Photos library carries only the thumbnail flag and no write flag.
        assertEquals(Document.FLAG_SUPPORTS_THUMBNAIL, flags(photos));

        Cursor starred = listAfterFetch(DocumentIdParser.buildStarredFilesId(this.account));
        starred.moveToFirst();
        // A starred file's row has the same document id as the file inside its library, so both
        // rows open the same document.
        assertEquals(DocumentIdParser.buildId(this.account, DOCS, "/notes.txt"), column(starred, Document.COLUMN_DOCUMENT_ID));

        // A document URI on its own queries one row, the document itself.
        Cursor document = query(documentUri(PHOTOS, "/picture.png"));
        document.moveToFirst();
        assertEquals("picture.png", column(document, Document.COLUMN_DISPLAY_NAME));
    }

    @Test
    public void openingAFileReadsItsContent() throws Exception {
        listAfterFetch(DocumentIdParser.buildRootId(this.account));
        // Opening the stream downloads the file through the provider and then reads its content.
        try (InputStream in = this.resolver.openInputStream(documentUri(DOCS, "/notes.txt"))) {
            assertEquals("hello", IOUtils.toString(in, StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aFileWrittenIsUploadedWhenClosed() throws Exception {
        listAfterFetch(DocumentIdParser.buildRootId(this.account));
        // The file is opened in "w" mode. The upload is expected only after the descriptor is
        // closed.
        ParcelFileDescriptor file = this.resolver.openFileDescriptor(documentUri(DOCS, "/sub/deep.txt"), "w");
        try (FileOutputStream out = new FileOutputStream(file.getFileDescriptor())) {
            out.write("written".getBytes(StandardCharsets.UTF_8));
        }
        file.close();
        // This runs anything the close posted to the main looper, which stays paused in these
        // tests.
        shadowOf(Looper.getMainLooper()).idle();
        // The server's copy is polled every 50 ms for up to about 10 seconds, because the upload
        // finishes in its own time.
        for (int i = 0; i < 200 && !server.read("Docs/sub/deep.txt").equals("written"); i++) {
            Thread.sleep(50);
        }
        assertEquals("written", server.read("Docs/sub/deep.txt"));
    }

    @Test
    public void aThumbnailIsThePngOfTheScaledImage() throws Exception {
        Bundle size = new Bundle();
        // EXTRA_SIZE is how the platform passes the wanted thumbnail size to the provider, here
        // 16×16.
        size.putParcelable(ContentResolver.EXTRA_SIZE, new Point(16, 16));
        AssetFileDescriptor thumbnail = this.resolver.openTypedAssetFileDescriptor(documentUri(PHOTOS, "/picture.png"),
                "image/*", size, null);
        // The pipe is file-backed here: read on until the writing task has put the whole image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(thumbnail.getFileDescriptor())) {
            byte[] end = "IEND".getBytes(StandardCharsets.US_ASCII);
            // The loop keeps copying whatever has been written, for up to about 20 seconds, until
            // the data ends with the IEND chunk that closes every PNG.
            for (int i = 0; i < 400 && !Arrays.equals(end, tail(png.toByteArray())); i++) {
                IOUtils.copy(in, png);
                Thread.sleep(50);
            }
        }
        byte[] bytes = png.toByteArray();
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        // Bytes 19 and 23 are the low bytes of the width and height in the IHDR chunk that follows
        // the 8-byte signature, so each must be 16.
        assertEquals(16, bytes[19]);
        assertEquals(16, bytes[23]);
    }

    /** The type of a PNG's last chunk. */
    private static byte[] tail(byte[] bytes) {
        // A chunk ends with its 4-byte type, its data and a 4-byte CRC, and IEND has no data, so
        // the type sits 8 to 4 bytes from the end. For 100 bytes, for example, that is
        // copyOfRange(92, 96). Fewer than 8 bytes gives an empty array, which never equals "IEND",
        // so the loop keeps reading.
        return bytes.length < 8 ? new byte[0] : Arrays.copyOfRange(bytes, bytes.length - 8, bytes.length - 4);
    }

    @Test
    public void anUnknownLibraryFailsWithFileNotFound() throws Exception {
        listAfterFetch(DocumentIdParser.buildRootId(this.account));
        try {
            // An id that names a library the server does not have must surface as the
            // FileNotFoundException that openFileDescriptor declares.
            this.resolver.openFileDescriptor(documentUri("no-such-library", "/notes.txt"), "r");
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
