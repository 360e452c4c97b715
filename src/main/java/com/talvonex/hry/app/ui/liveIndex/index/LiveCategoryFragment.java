/*
 * Category tab page: loads rooms with the base's paging parameters plus its own cid.
 */
package com.talvonex.hry.app.ui.liveIndex.index;

import android.os.Bundle;

import java.util.HashMap;

/**
 * One category tab: the live cards of that category.
 */
public class LiveCategoryFragment extends LivePageFragment {
    private static final String CID = "cid";

    public static LiveCategoryFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        // Stored in the arguments, which Android restores when it recreates the fragment.
        bundle.putString(CID, cid);
        LiveCategoryFragment fragment = new LiveCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void load() {
        HashMap<String, Object> params = pageParams();
        // getArguments is set only when the fragment comes from newInstance.
        params.put("cid", getArguments().getString(CID));
        loadRooms(params);
    }
}
