/*
 * Keeps the application Context and package name in static fields so code without a Context can
 * reach them; onCreate fills both.
 */
package com.valnetec.core;

import android.app.Application;
import android.content.Context;

public class CocoCoreApplication extends Application {

    private static Context context;
    private static String packageName = null;

    public static Context getAppContext()
    {
        // Dereferences the stored Context, so calling this before onCreate or setContext throws
        // NullPointerException; the other getters just return null then.
        return context.getApplicationContext();
    }

    public static Context getContext()
    {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CocoCoreApplication.setContext(this);
        CocoCoreApplication.setPackageName(CocoCoreApplication.getContext().getPackageName());
    }

    public static void setContext(Context context)
    {
        CocoCoreApplication.context = context;
    }

    public static void setPackageName(String packageName) {
        CocoCoreApplication.packageName = packageName;
    }

    public static String getStoredPackageName() {
        return packageName;
    }
}
