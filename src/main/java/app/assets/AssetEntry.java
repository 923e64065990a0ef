/*
 * Holds one indexed asset's type, name, url and pack; toJson and toPackJson build p entries from a
 * file or a pack region, and the p constructor reads them back.
 */
package app.assets;

import c.a.a.x.p;

public class AssetEntry {
    public String name;
    public String url;
    public String pack;
    public AssetType type;

    public enum AssetType {Atlas, Texture, Font, Particle, Sound, Music}

    public AssetEntry(AssetType type) {
        this.type = type;
    }

    public p toJson(c.a.a.r.a_2 file) {
        p json = new p(p.d_2.object);
        json.c("name", new p(file.k()));
        json.c("url", new p(file.m()));
        // The extension key is written only when file.d() is non-empty.
        if(!file.d().isEmpty()) json.c("extension", new p(file.d()));
        return json;
    }

    public p toPackJson(String name, String pack) {
        p json = new p(p.d_2.object);
        json.c("name", new p(name));
        json.c("pack", new p(pack));
        return json;
    }

    public AssetEntry(AssetType type, p json){
        this.type = type;
        this.name = json.A("name");
        // toJson writes url and toPackJson writes pack, never both, so an exception from either
        // read is ignored and leaves that field null.
        try{
            this.url = json.A("url");
        }catch(Exception e){}
        try{
            this.pack = json.A("pack");
        }catch(Exception e){}
    }
}
