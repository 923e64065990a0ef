package app.assets;

import c.a.a.g_2;
import c.a.a.s.s.l;
import c.a.a.x.a_2;
import c.a.a.x.p;

import app.ui.AssetCache;
import app.ui.GameUtils;
import loaders.AssetLoader;

import java.util.HashMap;

/**
 * Scans the assets folder and compiles a list of files
 * Index is generated only on desktop builds.
 * Other builds only read the saved index.
 */
public class AssetIndex {

    public String path = "data/assets.txt";

    public HashMap<AssetEntry.AssetType, a_2<AssetEntry>> entries = new HashMap<>();
    public p index = new p(p.d_2.object);

    /**
     * Load the asset index. Scanning only on desktop builds.
     */
    public AssetIndex() {
        // Only desktop builds rebuild and save the index before loading it. Other builds read
        // whatever index is already saved at path.
        if (GameUtils.isDesktop()) buildIndex();
        loadEntries();
    }

    public final boolean isAllowedFile(AssetEntry.AssetType type, c.a.a.r.a_2 file){
        // Ignore files other than fnts in fonts folder
        if(type == AssetEntry.AssetType.Font && !file.d().equals("fnt")) return false;
        return true;
    }

    public final void loadEntries() {
        p lists = AssetLoader.loadJson(path);
        for (p group : lists) {
            // Group names must match an AssetType constant exactly, because valueOf throws on any
            // other name.
            AssetEntry.AssetType type = AssetEntry.AssetType.valueOf(group.n);
            // Entries are appended to the list, so calling loadEntries a second time adds every
            // entry again.
            if (!entries.containsKey(type)) entries.put(type, new a_2<AssetEntry>());
            for (p entry : group) {
                entries.get(type).a(new AssetEntry(type, entry));
            }
        }
    }

    /**
     * Recursively collect files
     */
    public final void collectFiles(AssetEntry.AssetType type, c.a.a.r.a_2 folder, p json) {
        if (folder.f()) {
            for (c.a.a.r.a_2 child : folder.h()) {
                collectFiles(type, child, json);
            }
            return;
        }
        // Only files, not folders, reach this point, since the branch above returns after walking
        // the children of h().
        if(folder.d().equals("DS_Store")) return;
        if(!isAllowedFile(type, folder)) return;

        json.a(new AssetEntry(type).toJson(folder));
    }

    /**
     * Recursively collect files. With atlasesOnly, only .atlas files are taken
     * and each one is also added to atlases as "name:url".
     */
    public final void collectFilesAndAtlases(AssetEntry.AssetType type, c.a.a.r.a_2 folder, p json, a_2<String> atlases, boolean atlasesOnly) {
        if (folder.f()) {
            for (c.a.a.r.a_2 child : folder.h()) {
                collectFilesAndAtlases(type, child, json, atlases, atlasesOnly);
            }
            return;
        } else {
            if(folder.d().equals("DS_Store")) return;
            if (!atlasesOnly) {
                json.a(new AssetEntry(type).toJson(folder));
            } else if (folder.d().equals("atlas")) {
                json.a(new AssetEntry(type).toJson(folder));
                // Stored as "k():m()" so that indexAtlases can split it on ':'. indexAtlases reads
                // only the first two parts.
                atlases.a(folder.k() + ":" + folder.m());
            }
        }
    }

    public final void indexFolder(AssetEntry.AssetType type, String root) {
        p json = new p(p.d_2.array);
        collectFiles(type, g_2.e.b(root), json);
        // The group is keyed by the enum name, which loadEntries turns back into a type with
        // valueOf.
        index.c(type.toString(), json);
    }

    /**
     * For types other than Atlas, the regions of the collected atlases
     * (except the particle atlas) are indexed as pack entries too.
     */
    public final void indexAtlases(AssetEntry.AssetType type, String root, a_2<String> atlases) {
        p json = new p(p.d_2.array);
        boolean atlasesOnly = type == AssetEntry.AssetType.Atlas;
        if (!atlasesOnly){
            collectFilesAndAtlases(type, g_2.e.b(root), json, atlases, atlasesOnly);
            for(String atlas : atlases) {
                String parts[] = atlas.split(":");
                // The atlas named "particle" contributes no region entries.
                if(parts[0].equals("particle")) continue;
                // Each atlas is queued with V and q() runs before v() reads it back, one atlas at
                // a time.
                AssetCache.manager.V(parts[1], l.class);
                AssetCache.manager.q();
                for(l.b_2 r : AssetCache.manager.v(parts[1], l.class).m()) {
                    // Region entries carry a name and a pack but no url.
                    json.a(new AssetEntry(type).toPackJson(r.i, parts[0]));
                }
            }
        }
        else collectFilesAndAtlases(type, g_2.e.b(root), json, atlases, atlasesOnly);
        index.c(type.toString(), json);
    }

    public final void buildIndex() {
        a_2<String> atlases = new a_2<>();
        // Atlas must run before Texture. Its pass fills atlases, and the Texture pass reads that
        // list to add region entries.
        indexAtlases(AssetEntry.AssetType.Atlas, "atlas", atlases);
        indexAtlases(AssetEntry.AssetType.Texture, "texture", atlases);
        indexFolder(AssetEntry.AssetType.Font, "font");
        indexFolder(AssetEntry.AssetType.Particle, "particle");
        indexFolder(AssetEntry.AssetType.Music, "audio/music");
        indexFolder(AssetEntry.AssetType.Sound, "audio/sound");
        // Saved once, after all six groups have been put into index.
        AssetLoader.saveJson(path, index);
    }

}
