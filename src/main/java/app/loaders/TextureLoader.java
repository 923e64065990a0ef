package app.loaders;

import c.a.a.g_2;
import c.a.a.o.g.e_2;
import c.a.a.s.k;
import c.a.a.s.m;
import c.a.a.s.p;
import c.a.a.x.a_2;

/**
 * Loader for {@link m} textures whose image files may be encoded by
 * {@link AssetCipher}. The image data is prepared in c, the texture is
 * created in d. A {@link TextureParameter} sets the format, filters and
 * wrapping, or supplies the texture data or the texture to use.
 */
public class TextureLoader extends c.a.a.o.g.b_2<m, TextureLoader.TextureParameter> {
    public static class TextureParameter extends c.a.a.o.c_2<m> {
        /** the format of the final texture, or null **/
        public k.c_2 format = null;
        public boolean genMipMaps = false;
        public m.b_2 minFilter = m.b_2.Nearest, magFilter = m.b_2.Nearest;
        public m.c_2 wrapU = m.c_2.ClampToEdge, wrapV = m.c_2.ClampToEdge;
        // the texture to load the data into, optional
        public m texture = null;
        // texture data to use instead of reading the file, optional
        public p pixmapData = null;
    }

    static public class TextureData {
        public p pixmapData;
        public m texture;
        public String fileName;
    }

    /**
     * A single shared instance per loader. c() fills it and d() reads it, so each file's c() must
     * come before its d().
     */
    public TextureData data = new TextureData();

    public TextureLoader(e_2 resolver) {
        super(resolver);
    }

    @Override
    public a_2<c.a.a.o.a_2> a(String fileName, c.a.a.r.a_2 file, TextureParameter parameter) {
        // Textures declare no dependencies.
        return null;
    }

    @Override
    public void c(c.a.a.o.e_2 manager, String fileName, c.a.a.r.a_2 file, TextureParameter parameter) {
        data.fileName = fileName;
        // Reads by fileName through g_2.e.b rather than from the given file, and removes the
        // marker encoding when present, so both plain and encoded images load.
        byte[] bytes = AssetCipher.decryptIfNeeded(g_2.e.b(fileName).q());
        if (parameter == null || parameter.pixmapData == null) {
            k.c_2 format = null;
            boolean genMipMaps = false;
            data.texture = null;
            if (parameter != null) {
                format = parameter.format;
                genMipMaps = parameter.genMipMaps;
                data.texture = parameter.texture;
            }
            // the texture itself is created later in d
            data.pixmapData = new c.a.a.s.u.b_2(file, new k(bytes, 0, bytes.length), format, genMipMaps);
        } else {
            data.pixmapData = parameter.pixmapData;
            data.texture = parameter.texture;
        }
        // b() runs only when c() returns false.
        if (!data.pixmapData.c()) data.pixmapData.b();
    }

    @Override
    public m d(c.a.a.o.e_2 manager, String fileName, c.a.a.r.a_2 file, TextureParameter parameter) {
        if (data == null) return null;
        m texture = data.texture;
        if (texture != null) {
            texture.Z(data.pixmapData);
        } else {
            // Without a target texture, the texture is built from pixmapData, which gives up its
            // pixmap to the upload.
            texture = new m(data.pixmapData);
        }
        // Without a parameter, no filter or wrap calls are made.
        if (parameter != null) {
            texture.F(parameter.minFilter, parameter.magFilter);
            texture.I(parameter.wrapU, parameter.wrapV);
        }
        return texture;
    }
}
