/*
 * Walks the given folders on desktop builds and encodes or decodes each .png and .jpg file in
 * place, chosen by the static encrypt flag, and registers loaders whose TextureLoader passes bytes
 * through decryptIfNeeded. registerLoaders sets encrypt before walking, so the walk follows the
 * caller's choice.
 */
package app.loaders;

import c.a.a.g_2;
import c.a.a.o.e_2;
import c.a.a.s.m;
import c.a.a.s.s.l;

import app.ui.GameUtils;

/**
 * Encodes .png and .jpg files by shifting every byte by 5 and appending
 * the "zen" marker, and decodes files that end with that marker.
 */
public class AssetCipher {
    public static boolean encrypt = false;

    public static final void processImage(c.a.a.r.a_2 file) {
        // The suffix test is case-sensitive, so a name ending in .PNG is skipped.
        boolean valid = file.j().endsWith(".png") || file.j().endsWith(".jpg");
        if (!valid) return;
        if (encrypt) {
            encryptImage(file);
        } else {
            decryptImage(file);
        }
    }

    public static final void processFileTree(c.a.a.r.a_2 folder) {
        if (!folder.f()) {
            processImage(folder);
        } else {
            for (c.a.a.r.a_2 child : folder.h()) {
                processFileTree(child);
            }
        }
    }

    /**
     * Loaders are registered on every platform; only the encrypt flag and the file walk are
     * desktop-only. A folder name that is a single file is processed directly.
     */
    public static void registerLoaders(e_2 assets, boolean encryptAssets, boolean cacheFonts, String... folders) {
        assets.Y(m.class, new TextureLoader(new c.a.a.o.g.q.a_2()));
        assets.Y(l.class, new AtlasLoader(new c.a.a.o.g.q.a_2()));
        if (cacheFonts) assets.Y(c.a.a.s.s.b_2.class, new FontLoader(new c.a.a.o.g.q.a_2()));
        if(!GameUtils.isDesktop()) return;
        encrypt = encryptAssets;
        for (String name : folders) {
            c.a.a.r.a_2 assetFolder = g_2.e.d(name);
            if (!assetFolder.f()) processImage(assetFolder);
            else {
                for (c.a.a.r.a_2 folder : assetFolder.h()) {
                    processFileTree(folder);
                }
            }
        }

    }

    public static final void decryptImage(c.a.a.r.a_2 file) {
        byte[] data = file.q();
        // Files without the marker are left untouched, so decoding twice changes nothing.
        if(!hasHeader(data)) return;
        file.y(decodeBytes(data), false);
    }

    public static final void encryptImage(c.a.a.r.a_2 file) {
        byte[] data = file.q();
        // Already-marked files are skipped, so the shift is never applied twice.
        if(hasHeader(data)) return;
        encodeBytes(data);
        file.y(data, false);
        // The marker goes after the shifted bytes because hasHeader reads only the last three
        // bytes.
        file.y("zen".getBytes(), true);
    }

    public static final byte[] decodeBytes(byte[] data) {
        // Drops the three marker bytes and unshifts the rest into a new array, so data needs at
        // least three bytes.
        byte[] decoded = new byte[data.length-3];
        for(int i = 0 ; i < data.length-3; i++){
            decoded[i] = unshiftByte(data[i]);
        }
        return decoded;
    }

    public static final byte[] encodeBytes(byte[] data) {
        // Shifts in place and returns the same array.
        for(int i = 0 ; i < data.length; i++){
            data[i] = shiftByte(data[i]);
        }
        return data;
    }

    public static final byte[] decryptIfNeeded(byte[] data) {
        if(hasHeader(data)) return decodeBytes(data);
        return data;
    }

    public static final boolean hasHeader(byte[] data) {
        String header = "";
        for(int i = 0; i < 3; i ++){
            header += (char)data[data.length-3+i];
        }
        return header.equals("zen");
    }


    public static byte unshiftByte(byte b) {
        // The cast wraps around: shiftByte(125) gives -126 and unshiftByte(-126) gives 125 again,
        // so every byte value round-trips.
        return (byte) (b - 5);
    }

    public static byte shiftByte(byte b) {
        return (byte) (b + 5);
    }
}
