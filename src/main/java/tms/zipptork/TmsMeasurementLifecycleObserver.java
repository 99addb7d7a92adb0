/*
 * Singleton lifecycle observer whose only action is to call
 * NativeIngress.nativeAppLifecycleChanged(true) when its owner stops. Every other callback,
 * including onCreate, is empty.
 */
package tms.zipptork;

import androidx.lifecycle.LifecycleOwner;

import tms.zipptork.usb.NativeIngress;

import androidx.lifecycle.DefaultLifecycleObserver;

final class TmsMeasurementLifecycleObserver implements DefaultLifecycleObserver {
    public static final TmsMeasurementLifecycleObserver INSTANCE = new TmsMeasurementLifecycleObserver();

    public TmsMeasurementLifecycleObserver() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Called on every stop of the observed owner, so native code may receive it many times.
        NativeIngress.nativeAppLifecycleChanged(true);
    }
}
