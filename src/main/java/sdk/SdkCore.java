/*
 * A process-wide singleton. init wires AccountManager and DownLoadGameAppManager into
 * ManagerProvider, the latter under its interface, and keeps the public database open.
 */
package sdk;

import android.content.Context;

import com.valnetec.core.db.CocoPublicDatabase;
import com.valnetec.core.manager.impl.DownLoadGameAppManager;

public class SdkCore {
    private static final SdkCore instance = new SdkCore();
    private boolean initialized = false;
    private CocoPublicDatabase publicDatabase;

    public static SdkCore getInstance() {
        return instance;
    }

    /**
     * Registers the managers and opens the shared database on the first call; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before the work and under the lock, so a second caller returns at once.
        initialized = true;
        ManagerProvider.register(AccountManager.class, new AccountManager());
        DownLoadGameAppManager downloadManager = new DownLoadGameAppManager();
        // onCreate runs before registration, so getManager never hands out a download manager that
        // has not been set up.
        downloadManager.onCreate();
        ManagerProvider.register(IDownLoadGameAppManager.class, downloadManager);
        publicDatabase = new CocoPublicDatabase();
        // Opening here runs the database's create or upgrade during init rather than at first use.
        publicDatabase.getWritableDatabase();
    }
}
