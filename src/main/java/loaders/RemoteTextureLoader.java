/*
 * Shows a solid placeholder image at once and replaces it later with an image downloaded on a
 * background thread. That thread downloads the bytes, decodes them, and copies them into a new
 * c.a.a.s.k sized by f_2.f of the source dimensions. It then posts a runnable through g_2.a.g. The
 * runnable loads that copy into texture, frees the temporaries and sets the image region to the
 * downloaded size. A null download or any exception leaves the placeholder in place.
 */
package loaders;

import c.a.a.g_2;
import c.a.a.s.m;
import c.a.a.u.f_2;
import c.a.a.w.a.l.k;

import app.ui.WidgetFactory;

public class RemoteTextureLoader {
    public m texture;
    public k image;

    public RemoteTextureLoader(String url, int width, int height) {
        texture = WidgetFactory.createSolidRegion(width, height).f();
        // image is built on texture itself, which the posted runnable later changes in place, so
        // callers can keep using the same image.
        image = new k(new c.a.a.s.s.m(texture, 0, 0, width, height));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = UrlDownloader.download(url);
                    if (bytes != null) {
                        final c.a.a.s.k source = new c.a.a.s.k(bytes, 0, bytes.length);

                        final int imageWidth = source.P();
                        final int imageHeight = source.N();
                        final int minWidth = f_2.f(source.P());
                        final int minHeight = f_2.f(source.N());
                        final c.a.a.s.k scaled = new c.a.a.s.k(minWidth, minHeight, source.u());
                        scaled.j(source, 0, 0, 0, 0, source.P(), source.N());
                        source.a();

                        // the texture upload has to run on the render thread
                        g_2.a.g(new Runnable() {
                            @Override
                            public void run() {
                                m uploadedTexture = new m(scaled);
                                texture.Z(uploadedTexture.V());
                                uploadedTexture.a();
                                scaled.a();
                                // The region gets the source's own width and height, captured
                                // before source was released with a().
                                image.q().l(0, 0, imageWidth, imageHeight);
                            }
                        });
                    }
                } catch (Exception e) {
                    // on failure the placeholder texture stays
                }
            }
        }).start();
    }
}
