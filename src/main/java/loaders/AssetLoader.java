package loaders;

import c.a.a.g_2;
import c.a.a.r.a_2;
import c.a.a.s.k;
import c.a.a.s.s.m;
import c.a.a.x.o;
import c.a.a.x.p;
import c.a.a.x.r;

import app.loaders.AssetCipher;

public class AssetLoader {

    public static m loadTexture(String filePath) {
        byte[] data = g_2.e.b(filePath).q();
        // Assets may be stored plain or encoded. Only data ending with the AssetCipher marker is
        // decoded, so both forms load.
        if (AssetCipher.hasHeader(data)) {
            data = AssetCipher.decodeBytes(data);
        }
        k rawImage = new k(data, 0, data.length);
        c.a.a.s.m texture = new c.a.a.s.m(rawImage);
        rawImage.a();
        return new m(texture);
    }

    public static p loadJson(String filePath) {
        return new o().a(g_2.e.b(filePath));
    }

    public static void saveJson(String filePath, p obj) {
        a_2 handle = g_2.e.d(filePath);
        handle.z(obj.f0(r.json), false);
    }
}
