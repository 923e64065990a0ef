/*
 * Keeps a static name-to-entry map, an index and a shared manager. The constructor builds an
 * AssetIndex, and loadAll walks its entries by type so that loadAsset can pass each url, class and
 * any parameters to the manager and register the entry under its name. The get methods later look
 * a name up in infos and ask the manager for that url with the matching class. update runs the
 * stored callback once manager.d0() returns true. All state is static, so every instance and
 * caller shares the same map, index and callback.
 */
package app.ui;

import c.a.a.s.s.l;
import c.a.a.s.s.m;

import app.assets.AssetEntry;
import app.assets.AssetIndex;
import app.loaders.AssetCipher;

import java.util.HashMap;

public class AssetCache {
    /**
     * Keyed by entry name; register keeps the first entry for a name, so a later entry with the
     * same name is only logged and never stored.
     */
    public static HashMap<String, AssetEntry> infos = new HashMap<String, AssetEntry>();
    public static AssetIndex index;
    public static Runnable onLoaded;
    public static final c.a.a.o.e_2 manager = new c.a.a.o.e_2();

    public static c.a.a.p.a_2 getMusic(String name) {
        // Each getter needs the name to be registered: infos.get returns null for an unknown name,
        // and reading url from it then throws NullPointerException.
        return manager.v(infos.get(name).url, c.a.a.p.a_2.class);
    }

    public static c.a.a.s.s.f_2 getParticleEffect(String name) {
        return new c.a.a.s.s.f_2(manager.v(infos.get(name).url, c.a.a.s.s.f_2.class));
    }
    public static c.a.a.p.b_2 getSound(String name) {
        return manager.v(infos.get(name).url, c.a.a.p.b_2.class);
    }

    public static m getTextureRegion(String name) {
        AssetEntry info = infos.get(name);
        if (info.pack != null) {
            // Packed regions come from the atlas named by pack, so pack "ui" gives
            // "atlas/ui.atlas". The region inside it is looked up by the same name used as the
            // infos key.
            return manager.v("atlas/" + info.pack + ".atlas", l.class).l(name);
        } else {
            // A Texture entry with a null url is registered in loadAsset without a V call, so it
            // can only be served by the pack branch above.
            c.a.a.s.m tex = manager.v(info.url, c.a.a.s.m.class);
            tex.F(c.a.a.s.m.b_2.Linear, c.a.a.s.m.b_2.Linear);
            return new m(tex);
        }
    }

    public static void loadAll() {
        for (AssetEntry.AssetType atype : AssetEntry.AssetType.values()) {
            // Font entries are skipped, so loadAsset's Font case runs only when loadAsset is
            // called from elsewhere.
            if (atype == AssetEntry.AssetType.Font) continue;
            // index.entries must hold a list for each non-Font type; a missing one yields null and
            // this loop throws.
            for (AssetEntry info : AssetCache.index.entries.get(atype)) {
                loadAsset(info.type, info);
            }
        }
    }

    public static void setLoadCallback(Runnable fun) {
        onLoaded = fun;
    }

    /**
     * Static state is set from the constructor: each new instance replaces index and queues every
     * entry again.
     */
    public AssetCache() {
        AssetCipher.registerLoaders(manager, false, false, "texture", "atlas");
        // index is assigned before loadAll because loadAll reads AssetCache.index.
        index = new AssetIndex();
        loadAll();
    }

    public static void register(AssetEntry entry) {
        if (!infos.containsKey(entry.name)) {
            infos.put(entry.name, entry);
        } else {
            GameUtils.logDebug("THE SAME *** ||" + entry.type + " --- " + infos.get(entry.name).type + "|| " + entry.url + " -*- " + infos.get(entry.name).url + " || " + entry.name);
        }
    }

    public static void loadAsset(AssetEntry.AssetType type, AssetEntry info) {
        switch (type) {
            case Texture:
                if (info.url != null) {
                    manager.V(info.url, c.a.a.s.m.class);
                }
                register(info);
                break;
            case Atlas:
                manager.V(info.url, l.class);
                register(info);
                break;
            case Font:
                c.a.a.o.g.c_2.a_2 param = new c.a.a.o.g.c_2.a_2();
                param.e = param.d = c.a.a.s.m.b_2.Linear;
                manager.W(info.url, c.a.a.s.s.b_2.class, param);
                register(info);
                break;
            case Particle:
                c.a.a.o.g.i.a_2 particleParam = new c.a.a.o.g.i.a_2();
                // Uses the same "atlas/<name>.atlas" path form that getTextureRegion builds for
                // packed textures.
                particleParam.b = "atlas/particle.atlas";
                manager.W(info.url, c.a.a.s.s.f_2.class, particleParam);
                register(info);
                break;
            case Music:
                manager.V(info.url, c.a.a.p.a_2.class);
                register(info);
                break;
            case Sound:
                manager.V(info.url, c.a.a.p.b_2.class);
                register(info);
                break;
        }
    }

    public static void update() {
        // With no callback nothing is checked. Once manager.d0() is true the callback runs and is
        // cleared, so it fires once until setLoadCallback stores another.
        if (onLoaded == null) return;
        if (manager.d0()) {
            onLoaded.run();
            onLoaded = null;
        }
    }
}
