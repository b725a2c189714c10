/*
 * All state lives in NetworkService's statics. This class only moves the service handle in and out
 * of them and logs under NetworkService's tag.
 */
package sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valnetec.base.util.Log;
import com.valnetec.net.service.NetworkService;

/**
 * NetworkService's connection to CocoService: keeps its handle, and binds again when it is lost.
 */
public class CocoServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(NetworkService.getLogTag(), "onServiceConnected: " + name);
        // queryLocalInterface returns the binder's own object only when it lives in this process
        // and was attached under this name; otherwise null is stored.
        NetworkService.setRemoteService((CocoRemoteInterface) service.queryLocalInterface(CocoRemoteInterface.class.getName()));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w(NetworkService.getLogTag(), "onServiceDisconnected: " + name);
        // The handle is cleared first, so nothing uses the lost service while a rebind, if
        // enabled, is pending.
        NetworkService.setRemoteService(null);
        if (NetworkService.isRebindEnabled()) {
            NetworkService.retryBind();
        }
    }
}
