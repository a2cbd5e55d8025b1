/* Stand-in for NewbieGuide's OnGuideChangedListener under its ProGuard name: a = onShowed, b = onRemoved. */
package com.app.hubert.guide.a;

public interface b_2 {

    void a(com.app.hubert.guide.core.b_2 controller);

    void b(com.app.hubert.guide.core.b_2 controller);
}
