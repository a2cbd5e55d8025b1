/* Stand-in for NewbieGuide's OnPageChangedListener under its ProGuard name: a = onPageChanged. */
package com.app.hubert.guide.a;

public interface e_2 {

    void a(int position);
}
