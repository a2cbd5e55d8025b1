package jmvp.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity base of the MVP layer: shows getLayoutId(), creates the presenter with newP(), attaches
 * this view to it and then calls initData; the presenter is detached in onDestroy.
 */
public abstract class JActivity<P extends IPresent<?>> extends AppCompatActivity implements IView<P> {

    private P p;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        p = newP();
        if (p != null) {
            ((IPresent<Object>) p).attachV(this);
        }
        initData(savedInstanceState);
    }

    public P getP() {
        return p;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
    }
}
