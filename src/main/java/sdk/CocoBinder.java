/*
 * A Binder with no members of its own; the constructor keeps neither of its arguments.
 */
package sdk;

import android.app.Service;
import android.os.Binder;

/**
 * The binder NetworkService hands its clients. The second argument is always null.
 */
public class CocoBinder extends Binder {
    public CocoBinder(Service service, Object extra) {
    }
}
