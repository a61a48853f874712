/*
 * Callback that receives the mmapID whose content another process changed.
 */
package app.kv.callback;

public interface ContentChangeListener {
    void onContentChangedByOuterProcess(String mmapID);
}
