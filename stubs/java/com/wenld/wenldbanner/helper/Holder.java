// Stand-in for WenldBanner (a ViewPager banner of pages made by a Holder); only the members this app calls.
package com.wenld.wenldbanner.helper;

import android.content.Context;
import android.view.ViewGroup;

public interface Holder<T> {
    ViewHolder createView(Context context, ViewGroup parent, int position, int viewType);

    void UpdateUI(Context context, ViewHolder viewHolder, int position, T data);

    default int getViewType(int position) {
        return 0;
    }
}
