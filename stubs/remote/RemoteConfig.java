package remote;

import c.a.a.x.o;
import c.a.a.x.p;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the remote config service: the values are the members of a JSON object in a local
 * file, and a key that the file does not set gives the caller's default.
 */
public class RemoteConfig {
    public final File file;

    public RemoteConfig(File file) {
        this.file = file;
    }

    public String getString(String key, String def) {
        p value = read(key);
        return value == null ? def : value.isString() ? value.asString() : value.toString();
    }

    public double getDouble(String key, double def) {
        p value = read(key);
        return value == null ? def : value.asDouble();
    }

    private p read(String key) {
        if (!file.exists()) return null;
        try {
            return new o().q(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).v(key);
        } catch (Exception e) {
            return null;
        }
    }
}
