/*
 * The base for SDK managers. onCreate and onDestroy do nothing by default, while reset, start,
 * stop and protocol handling must be supplied by each subclass.
 */
package sdk;

import java.util.Map;

public abstract class BaseManager {
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public abstract void reset();

    protected abstract void onStart();

    protected abstract void onStop();

    public abstract ProtocolCommand[] getProtocolCommands();

    public abstract Map handleMessage(short code, String command, Map params);

    public abstract void onProtocolResult(ProtocolMessage message, Object data, ProtocolCallback callback);
}
