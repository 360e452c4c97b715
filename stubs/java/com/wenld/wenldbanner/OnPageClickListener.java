// Stand-in for WenldBanner (a ViewPager banner of pages made by a Holder); only the members this app calls.
package com.wenld.wenldbanner;

public interface OnPageClickListener {
    void onItemClick(int position);
}
