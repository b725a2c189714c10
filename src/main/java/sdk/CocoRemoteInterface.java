/*
 * A marker interface; CocoService's binder attaches itself under this interface's name.
 */
package sdk;

import android.os.IInterface;

public interface CocoRemoteInterface extends IInterface {
}
