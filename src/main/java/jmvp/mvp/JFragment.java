package jmvp.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base of the MVP layer: inflates getLayoutId(), and once the view exists creates the
 * presenter with newP(), attaches this view to it and calls initData; the presenter is detached in
 * onDestroy.
 */
public abstract class JFragment<P extends IPresent<?>> extends Fragment implements IView<P> {

    private P p;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        p = newP();
        if (p != null) {
            ((IPresent<Object>) p).attachV(this);
        }
        initData(savedInstanceState);
    }

    /** The fragment's view; throws when it has none (before onCreateView or after onDestroyView). */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public P getP() {
        return p;
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
    }
}
