/* Stand-in for NewbieGuide's OnLayoutInflatedListener under its ProGuard name: a = onLayoutInflated. */
package com.app.hubert.guide.a;

import android.view.View;

public interface d_2 {

    void a(View view, com.app.hubert.guide.core.b_2 controller);
}
