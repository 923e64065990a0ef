/*
 * Loads l objects in two steps sharing the data field: a parses the file and declares one m
 * dependency per page, then c binds the loaded m objects to the pages and builds the result, so a
 * must precede c for the same file.
 */
package app.loaders;

import c.a.a.o.g.e_2;
import c.a.a.o.g.n;
import c.a.a.o.g.o;
import c.a.a.s.m;
import c.a.a.s.s.l;
import c.a.a.x.a_2;

public class AtlasLoader extends n<l, o.a_2> {
    public AtlasLoader(e_2 resolver) {
        super(resolver);
    }

    public l.d_2 data;

    @Override
    public a_2<c.a.a.o.a_2> a(String fn, c.a.a.r.a_2 atlasFile, o.a_2 param) {
        c.a.a.r.a_2 imgDir = atlasFile.l();
        if (param != null) {
            data = new l.d_2(atlasFile, imgDir, param.b);
        }else{
            data = new l.d_2(atlasFile, imgDir, false);
        }
        a_2<c.a.a.o.a_2> deps = new a_2<c.a.a.o.a_2>();
        for (l.d_2.a_2 pageX : data.a()) {
            TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
            params.format = pageX.d;
            params.genMipMaps = pageX.c;
            params.minFilter = pageX.e;
            params.magFilter = pageX.f;
            deps.a(new c.a.a.o.a_2<m>(pageX.a, m.class, params));
        }
        return deps;
    }

    @Override
    public l c(c.a.a.o.e_2 manager, String fileName, c.a.a.r.a_2 file, o.a_2 parameter) {
        for (l.d_2.a_2 pageX : data.a()) {
            // Backslashes become forward slashes, so a page path like img\a.png is looked up as
            // img/a.png.
            pageX.b = manager.v(pageX.a.m().replaceAll("\\\\", "/"), m.class);
        }
        l atlas = new l(data);
        // Cleared so the next file starts from a fresh a call.
        data = null;
        return atlas;
    }
}
