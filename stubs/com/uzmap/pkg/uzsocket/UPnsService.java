// Stand-in for the APICloud engine (a host program no registry serves): its push service.
package com.uzmap.pkg.uzsocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The engine's push service, started with the widget's registration (wid, cur_wgt_version). The
 * engine's push server can't be had, so the service does nothing more.
 */
public class UPnsService extends Service {

    public static void start(Context context, Bundle bundle) {
        context.startService(new Intent(context, UPnsService.class).putExtras(bundle));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
