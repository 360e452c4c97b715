/*
 * Two callbacks an implementer supplies, one to refresh and one to load.
 */
package com.talvonex.hry.app.ui.liveIndex;

public interface ViewRefreshLoad {
    void onRefresh();

    void onLoad();
}
