/*
 * Holds the AppContext instance and exposes it as a plain Context.
 */
package app.provider;

import android.content.Context;

import app.di.AppContext;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(AppContext appContext) {
        this.context = appContext;
    }

}
