/*
 * Robolectric tests that start main on a 400x800dp xhdpi screen and check its layouts, the hu2s
 * request path against a local MockWebServer, and filenamegetter2022's name lookup. JUnit makes a
 * new instance for each test, so each test has its own server and Target; start builds the
 * activity and starts the server, and stop shuts it down. Network tests bind jobs to target and
 * wait in await, which idles the main looper so that events posted from okhttp's threads are
 * delivered. Requests are checked afterwards in the order the server received them.
 */
package belritor.smuledownloader.sing.downloader.forsmule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4j.object.JavaObject;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppTest {
    /**
     * Each job is bound to this object; await counts a job as finished once done is that same job.
     */
    public static class Target {
        public hj done;

        public void _jobdone(hj job) {
            done = job;
        }
    }

    /** The sharing app: one row, one column named by the URI's first segment. */
    public static class Provider extends ContentProvider {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String column = uri.getPathSegments().get(0);
            MatrixCursor cursor = new MatrixCursor(new String[] {column});
            cursor.addRow(new Object[] {"from" + column});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * A new server for each test instance; it is started in start and shut down in stop, or
     * earlier in errorStatusAndUnreachableHostFail.
     */
    private final MockWebServer server = new MockWebServer();
    private final Target target = new Target();
    private main activity;

    @Before
    public void start() throws Exception {
        // setup runs onCreate, so the main layout is built before any test body runs.
        activity = Robolectric.buildActivity(main.class).setup().get();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Looks up a view by its id's resource name, such as "xclv", in the activity's content.
     */
    private View view(String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * Mirrors AutoScale with a rate of 0.3: on this 400x800dp screen at density 2, (800 + 1600) /
     * (750 * 2) = 1.6, so the scale is 1 + 0.3 * 0.6 = 1.18.
     */
    private double scale() {
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        return 1 + 0.3 * ((screen.widthPixels + screen.heightPixels) / (750 * screen.density) - 1);
    }

    @Test
    public void mainScreenIsScaledAndArranged() {
        View list = view("xclv"), panel = view("pnl_album"), button = view("cmd_gotoconvert");
        assertEquals(0, list.getLeft());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, list.getWidth());
        // The design height is scaled and then truncated: (int) (180 * 1.18) = 212.
        assertEquals((int) (180 * scale()), panel.getHeight());
        // The button must be centered in the panel, with equal space on both sides within one
        // pixel of rounding.
        assertEquals(panel.getWidth(), 2 * button.getLeft() + button.getWidth(), 1);
    }

    @Test
    public void otherLayoutsLoadAndRunTheirScripts() throws Exception {
        // frm_downloadmedia is inflated into a detached parent; the returned map is keyed by the
        // names of the views' ids.
        View player = LayoutBuilder.loadLayout("frm_downloadmedia", activity.activityBA, new FrameLayout(activity))
                .get("simpleexoplayerview1").vw.getObject();
        // (int) (600 * 1.18) gives 708, and the height must equal the width.
        assertEquals((int) (600 * scale()), player.getLayoutParams().width);
        assertEquals(player.getLayoutParams().width, player.getLayoutParams().height);
        for (String name : new String[] {"image_color_viewer", "item_dl", "searchtemplate"}) {
            FrameLayout parent = new FrameLayout(activity);
            // For these three layouts the test expects an empty map and only the layout's root
            // added to parent.
            assertTrue(LayoutBuilder.loadLayout(name, activity.activityBA, parent).isEmpty());
            assertEquals(1, parent.getChildCount());
        }
    }

    private hj job() throws Exception {
        hj job = new hj();
        // Binds the job to the activity's BA and to target, with the name "job".
        job._initialize(activity.activityBA, "job", target);
        return job;
    }

    private void await(hj job) throws Exception {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each time so that results
        // posted there get run; after a timeout, assertSame fails.
        for (long end = System.currentTimeMillis() + 10000; target.done != job && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        assertSame(job, target.done);
    }

    @Test
    public void getReadsBodyAndEncodesParameters() throws Exception {
        // There are three responses for the three requests below; "héllo" has a non-ASCII letter,
        // so the body must be decoded as UTF-8 to compare equal.
        for (int i = 0; i < 3; i++)
            server.enqueue(new MockResponse().setBody("héllo"));
        hj job = job();
        job._download(server.url("/a").toString());
        await(job);
        assertTrue(job._success);
        assertEquals("héllo", job._getstring());
        job._release();
        // After _release the test expects the file in the temp folder that is named by the task id
        // to be gone.
        assertFalse(new File(hu2s._tempfolder, job._taskid).exists());
        job = job();
        // The array holds name-value pairs, and the space in "x y" must arrive as %20, not +.
        job._download2(server.url("/p").toString(), new String[] {"a", "1", "b", "x y"});
        await(job);
        job = job();
        // With no pairs, the path must have no query part.
        job._download2(server.url("/q").toString(), new String[0]);
        await(job);
        // Discards the request for /a; each job was awaited before the next was sent, so the
        // requests come out in the order they were sent.
        server.takeRequest();
        assertEquals("/p?a=1&b=x%20y", server.takeRequest().getPath());
        assertEquals("/q", server.takeRequest().getPath());
    }

    @Test
    public void postSendsTextAndFilesButNoAsset() throws Exception {
        String url = server.url("/").toString(), dir = activity.getFilesDir().getPath();
        // One million zero bytes with a 7 at the end, so a body that is cut short fails the byte
        // comparison.
        byte[] big = new byte[1000000];
        big[999999] = 7;
        Files.write(new File(dir, "small").toPath(), "small file".getBytes());
        Files.write(new File(dir, "big").toPath(), big);
        // null stands for the text post; each job is awaited, so the server receives text, small
        // and big in that order.
        for (String file : new String[] {null, "small", "big"}) {
            server.enqueue(new MockResponse());
            hj job = job();
            if (file == null)
                job._poststring(url, "text");
            else
                job._postfile(url, dir, file);
            await(job);
        }
        assertEquals("text", server.takeRequest().getBody().readUtf8());
        assertEquals("small file", server.takeRequest().getBody().readUtf8());
        assertArrayEquals(big, server.takeRequest().getBody().readByteArray());
        // A post from the assets folder is expected never to reach hu2s: the task counter must not
        // grow, even after the looper has run.
        int submitted = hu2s._taskcounter;
        job()._postfile(url, Common.File.getDirAssets(), "small");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(submitted, hu2s._taskcounter);
    }

    @Test
    public void errorStatusAndUnreachableHostFail() throws Exception {
        // The first request gets a 404, and the error message must begin with that status code.
        server.enqueue(new MockResponse().setResponseCode(404));
        String url = server.url("/").toString();
        hj job = job();
        job._download(url);
        await(job);
        assertFalse(job._success);
        assertTrue(job._errormessage.startsWith("404"));
        // With the server shut down the same URL can't be reached, and this must also fail, with a
        // non-empty message.
        server.shutdown();
        job = job();
        job._download(url);
        await(job);
        assertFalse(job._success);
        assertFalse(job._errormessage.isEmpty());
    }

    private static JavaObject wrap(Object o) {
        // Puts o inside a JavaObject, the form in which filenamegetter2022 takes its arguments.
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), o);
    }

    private String name(String uri) throws Exception {
        // Each lookup uses a fresh filenamegetter2022 bound to the activity.
        filenamegetter2022 getter = new filenamegetter2022();
        getter._initialize(activity.activityBA, wrap(activity));
        return getter._getdisplaynamesize(wrap(Uri.parse(uri)));
    }

    @Test
    public void contentUriGivesDisplayNameElseDataElseLastSegment() throws Exception {
        // Registers Provider under the authority "files", so only URIs with that authority reach
        // it.
        Robolectric.buildContentProvider(Provider.class).create("files");
        assertEquals("from_display_name", name("content://files/_display_name/7"));
        assertEquals("from_data", name("content://files/_data/7"));
        // No provider has the authority "nobody", so the expected answer is the URI's last
        // segment.
        assertEquals("track.ogg", name("content://nobody/music/track.ogg"));
    }

    @Test
    public void otherUriGivesLastSegmentOfItsText() throws Exception {
        assertEquals("song.mp3", name("file:///sdcard/Music/song.mp3"));
        // For a path ending in /, the test expects "ERROR-ERROR" rather than a name.
        assertEquals("ERROR-ERROR", name("file:///sdcard/Music/"));
    }
}
