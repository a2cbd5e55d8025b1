/* Stand-in for NewbieGuide (com.app.hubert.guide) under its ProGuard name: b_2.a(Activity) = NewbieGuide.with. */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class b_2 {

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }
}
