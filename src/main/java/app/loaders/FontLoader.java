/*
 * Loads b_2 objects in two steps sharing the fontData field: a prepares fontData and declares
 * dependencies, d builds the result from what the manager loaded, and c does nothing. A parameter
 * may supply a preset fontData (f), an atlas path (g) for the glyph region, or texture settings
 * for the page files.
 */
package app.loaders;

import c.a.a.o.g.c_2;
import c.a.a.o.g.e_2;
import c.a.a.s.m;
import c.a.a.s.s.b_2;
import c.a.a.s.s.l;
import c.a.a.x.j;

public class FontLoader extends c.a.a.o.g.b_2<b_2, c_2.a_2> {
    public b_2.a_2 fontData;

    public FontLoader(e_2 resolver) {
        super(resolver);
    }

    @Override
    public c.a.a.x.a_2<c.a.a.o.a_2> a (String fileName, c.a.a.r.a_2 file, c_2.a_2 parameter) {
        c.a.a.x.a_2<c.a.a.o.a_2> deps = new c.a.a.x.a_2<c.a.a.o.a_2>();

        // With a preset fontData no dependencies are declared and the file is not read.
        if (parameter != null && parameter.f != null) {
            fontData = parameter.f;
            return deps;
        } else {
            fontData = new b_2.a_2(file, parameter != null && parameter.b);
        }

        if (parameter != null && parameter.g != null) {
            deps.a(new c.a.a.o.a_2<l>(parameter.g, l.class));
        } else {
            // One m dependency per page, carrying the parameter's mipmap and filter settings when
            // a parameter is given.
            for (int i = 0, n = fontData.e().length; i < n; i++) {
                c.a.a.r.a_2 packFile = b(fontData.d(i));
                TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
                if (parameter != null) {
                    params.genMipMaps = parameter.c_4;
                    params.minFilter = parameter.d;
                    params.magFilter = parameter.e;
                }
                deps.a(new c.a.a.o.a_2<m>(packFile, m.class, params));
            }
        }

        return deps;
    }

    @Override
    public b_2 d (c.a.a.o.e_2 manager, String fileName, c.a.a.r.a_2 file, c_2.a_2 parameter) {
        if (parameter != null && parameter.g != null) {
            l atlas = manager.v(parameter.g, l.class);
            // The region name comes from fontData.b[0] resolved against file and passed through
            // k(); a missing region throws j naming both region and atlas.
            String regionName = file.v(fontData.b[0]).k().toString();
            l.b_2 region = atlas.l(regionName);
            if (region == null) throw new j("Could not find font region " + regionName + " in atlas " + parameter.g);
            return new b_2(file, region);
        }

        int n = fontData.e().length;
        c.a.a.x.a_2<c.a.a.s.s.m> pages = new c.a.a.x.a_2<c.a.a.s.s.m>(n);
        for (int i = 0; i < n; i++)
            pages.a(new c.a.a.s.s.m(manager.v(fontData.d(i), m.class)));
        // Each page texture is wrapped in c.a.a.s.s.m before the b_2 is built.
        return new b_2(fontData, pages, true);
    }

    @Override
    public void c (c.a.a.o.e_2 manager, String fileName, c.a.a.r.a_2 file, c_2.a_2 parameter) {
    }

}
