/*
 * Callback contract receiving log records with level and source position, and returning a recovery
 * strategy on CRC or file-length errors.
 */
package app.kv.callback;

import com.nativekv.NativeKVLogLevel;
import com.nativekv.NativeKVRecoverStrategic;

public interface KVLogHandler {
    void log(NativeKVLogLevel level, String file, int line, String function, String message);

    boolean wantLogRedirecting();

    NativeKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    NativeKVRecoverStrategic onMMKVFileLengthError(String mmapID);
}
