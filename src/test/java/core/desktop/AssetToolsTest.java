/*
 * Tests asset start-up on the desktop in a plain JVM, without Robolectric. desktop() fills g_2's
 * static fields with an a_2 proxy whose getType gives Desktop, Lwjgl3 files, mock graphics, and a
 * GL proxy that records each glTexImage2D upload. It then deletes the asset folders left by
 * earlier runs. The first test lays out atlases, textures, fonts, particles and audio on disk,
 * constructs an AssetCache, and reads back data/assets.txt. The second test loads a plain image
 * and an encoded copy through the loaders that AssetCipher registers, then compares their uploads.
 */
package core.desktop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import c.a.a.a_2;
import c.a.a.backends.headless.mock.graphics.MockGraphics;
import c.a.a.backends.lwjgl3.Lwjgl3Files;
import c.a.a.g_2;
import c.a.a.s.GL20;
import c.a.a.s.m;
import c.a.a.x.GdxNativesLoader;
import c.a.a.x.o;
import c.a.a.x.p;

import app.loaders.AssetCipher;
import app.loaders.TextureLoader;
import app.ui.AssetCache;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs in target/desktop-run, the working folder of a desktop start. */
public class AssetToolsTest {
    /**
     * Holds the pixel bytes of each glTexImage2D call in call order. It is static because the GL
     * proxy set in desktop() adds to it.
     */
    static final List<byte[]> uploads = new ArrayList<>();

    @BeforeClass
    public static void desktop() throws Exception {
        // Relative paths such as atlas/ui.png resolve against the working folder, so the test
        // stops here when run from anywhere else.
        assertTrue("runs in target/desktop-run", new File("").getAbsolutePath().endsWith("desktop-run"));
        GdxNativesLoader.load();
        g_2.a = (a_2) Proxy.newProxyInstance(a_2.class.getClassLoader(), new Class[] {a_2.class},
                (proxy, method, args) -> method.getName().equals("getType") ? a_2.a_3.Desktop : method.getName().equals("hashCode") ? 1 : null);
        g_2.e = new Lwjgl3Files();
        g_2.b = new MockGraphics();
        g_2.gl = g_2.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
            // Any glGet call whose third argument is an IntBuffer gets 1 written at index 0, so
            // such queries read back a non-zero value.
            if (method.getName().startsWith("glGet") && args[2] instanceof IntBuffer) ((IntBuffer) args[2]).put(0, 1);
            if (method.getName().equals("glTexImage2D")) {
                // The ninth argument of glTexImage2D is the pixel buffer. Reading it through
                // duplicate() copies the bytes without moving the buffer's own position, so the
                // call still sees all of them.
                byte[] pixels = new byte[((ByteBuffer) args[8]).remaining()];
                ((ByteBuffer) args[8]).duplicate().get(pixels);
                uploads.add(pixels);
            }
            Class<?> type = method.getReturnType();
            // A primitive result comes back as its type's default, read from a new one-element
            // array: 0, false or 0f. Void and object results are null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
        // Deleting these folders first means every asset the tests see was written during this
        // run.
        for (String folder : new String[] {"atlas", "texture", "font", "particle", "audio", "data", "images"}) {
            g_2.e.d(folder).deleteDirectory();
        }
    }

    static byte[] image(String name) throws Exception {
        return AssetToolsTest.class.getResourceAsStream("/texture/" + name).readAllBytes();
    }

    static void write(String path, byte[] data) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /**
     * Returns AssetCipher.encodeBytes of a copy of plain, with the three bytes of zen appended.
     * Passing a clone leaves the caller's array as it was.
     */
    static byte[] encoded(byte[] plain) {
        byte[] data = AssetCipher.encodeBytes(plain.clone());
        byte[] out = java.util.Arrays.copyOf(data, data.length + 3);
        System.arraycopy("zen".getBytes(), 0, out, data.length, 3);
        return out;
    }

    @Test
    public void desktopStartRebuildsTheIndexAndStoresImagesPlain() throws Exception {
        byte[] plain = image("game/circle.png"), coded = image("ui/btX.png");
        write("atlas/ui.png", image("ui/btX.png"));
        write("atlas/ui.atlas", ("ui.png\nsize: 70,70\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n"
                + "btA\n  xy: 0, 0\n  size: 35, 70\nbtB\n  xy: 35, 0\n  size: 35, 70\n").getBytes(StandardCharsets.UTF_8));
        write("atlas/particle.png", image("game/circle.png"));
        write("atlas/particle.atlas", "particle.png\nsize: 64,64\nspark\n  xy: 0, 0\n  size: 64, 64\n".getBytes(StandardCharsets.UTF_8));
        write("texture/plain.png", plain);
        // The file is stored encoded in a subfolder. The index must record its full path as url,
        // and after start-up the file on disk must equal the plain bytes of btX.png.
        write("texture/sub/coded.png", encoded(coded));
        write("font/f.fnt", "info".getBytes());
        write("font/g.png", plain);
        write("particle/spark.p", "spark".getBytes());
        write("audio/music/m.wav", new byte[4]);
        write("audio/sound/s.wav", new byte[4]);
        write("data/.keep", new byte[0]);

        // Nothing else runs between here and the reads below, so constructing AssetCache is what
        // writes data/assets.txt and replaces coded.png.
        new AssetCache();

        Map<String, Map<String, p>> index = new HashMap<>();
        for (p group : new o().a(g_2.e.b("data/assets.txt"))) {
            index.put(group.n, new HashMap<>());
            for (p entry : group) index.get(group.n).put(entry.A("name"), entry);
        }
        assertEquals(2, index.get("Atlas").size());
        assertEquals(4, index.get("Texture").size());
        assertEquals("texture/sub/coded.png", index.get("Texture").get("coded").A("url"));
        assertEquals("ui", index.get("Texture").get("btA").A("pack"));
        assertNull(index.get("Texture").get("btB").v("url"));
        assertEquals("[f]", index.get("Font").keySet().toString());
        assertEquals("[spark]", index.get("Particle").keySet().toString());
        assertEquals("[m]", index.get("Music").keySet().toString());
        assertEquals("[s]", index.get("Sound").keySet().toString());
        assertEquals(35, AssetCache.getTextureRegion("btB").c());

        assertArrayEquals(coded, Files.readAllBytes(new File("texture/sub/coded.png").toPath()));
        assertArrayEquals(plain, Files.readAllBytes(new File("texture/plain.png").toPath()));
    }

    @Test
    public void encodedImageLoadsLikeThePlainOne() throws Exception {
        write("images/plain.png", image("ui/btHint.png"));
        write("images/coded.png", encoded(image("ui/btHint.png")));
        write("images/format.png", encoded(image("ui/btHint.png")));
        c.a.a.o.e_2 manager = new c.a.a.o.e_2();
        AssetCipher.registerLoaders(manager, false, false);
        uploads.clear();
        manager.V("images/plain.png", m.class);
        manager.V("images/coded.png", m.class);
        manager.q();
        m plainTexture = manager.v("images/plain.png", m.class), codedTexture = manager.v("images/coded.png", m.class);
        assertEquals(plainTexture.getWidth(), codedTexture.getWidth());
        // Equal upload bytes show that the encoded file yields the same pixels as the plain one.
        assertArrayEquals(uploads.get(0), uploads.get(1));
        // The texture is built from the prepared data, whose pixmap the upload uses up.
        assertFalse(plainTexture.V().c());

        // A format asked for is the one the texture is built in.
        TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
        parameter.format = c.a.a.s.k.c_2.RGB565;
        manager.W("images/format.png", m.class, parameter);
        manager.q();
        assertEquals(c.a.a.s.k.c_2.RGB565, manager.v("images/format.png", m.class).V().getFormat());
    }
}
