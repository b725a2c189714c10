/*
 * A bound service that keeps one binder for its whole life, so every client gets the same object.
 */
package com.valnetec.net.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import sdk.CocoRemoteInterface;

/**
 * Plain stand-in for the core network service that NetworkService keeps bound; that network work
 * is not in this code. It only hands out its binder.
 */
public class CocoService extends Service {
    private final RemoteBinder binder = new RemoteBinder();

    static class RemoteBinder extends Binder implements CocoRemoteInterface {
        RemoteBinder() {
            // Registering under the interface's name lets queryLocalInterface in this process
            // return this binder itself.
            attachInterface(this, CocoRemoteInterface.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
