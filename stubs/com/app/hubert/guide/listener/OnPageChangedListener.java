/* Stand-in for NewbieGuide's OnPageChangedListener (com.app.hubert.guide.listener). */
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {

    void onPageChanged(int position);
}
