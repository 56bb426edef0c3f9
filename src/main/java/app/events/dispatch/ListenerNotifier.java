/*
 * Sends one boolean to every listener in ListenerRegistry.listeners by posting a NotifyTask per
 * listener to the main-thread handler instead of calling the listeners inline.
 */
package app.events.dispatch;

import java.util.Iterator;

import handlers.MainThreadHandler;

import listeners.RegistryListener;

import logging.Logger;
import logging.SdkLogger;

import registry.ListenerRegistry;

import tasks.NotifyTask;

public final class ListenerNotifier implements Runnable {
    public final boolean flag;

    public ListenerNotifier(boolean z) {
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        try {
            Iterator<RegistryListener> it = ListenerRegistry.listeners.iterator();
            while (it.hasNext()) {
                MainThreadHandler.handler.post(new NotifyTask(it.next(), z, 1));
            }
        } catch (Throwable th) {
            Logger logger = SdkLogger.logger;
            SdkLogger.writer.log(1, th, LogTag.TAG);
        }
    }
}
