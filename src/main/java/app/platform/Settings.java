/*
 * Declares window display, message, readiness, key-based value lookup and removal, listener and
 * disposal operations, with a nested success callback.
 */
package app.platform;

public interface Settings {
    void show();

    void hide();

    void setSize(int width, int height);

    void setPosition(int x, int y);

    void showMessage(String msg);

    void clearAll();

    boolean isReady();

    String getString(String key, String def);

    double getFloat(String key, double def);

    void removeKey(String key);

    void addListener(Callback callback);

    void dispose();

    /**
     * Receives a single boolean reporting whether an operation succeeded.
     */
    interface Callback {
        void onResult(boolean success);
    }
}
