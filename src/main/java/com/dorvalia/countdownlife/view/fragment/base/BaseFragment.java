/*
 * Base for the app's fragments. It inflates the subclass's layout once and keeps that view for
 * reuse when the view is created again, and it runs init only on the first onViewCreated. It
 * registers the fragment on the default EventBus along with the view and unregisters it in
 * onDestroy. It fills any rlTop container with a ViewTop header whose avatar taps go to pickHead,
 * and it offers helpers that start activities with a fade transition and an optional Bundle.
 */
package com.dorvalia.countdownlife.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.event.EventEmpty;
import com.dorvalia.countdownlife.widget.ViewTop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept across view recreation, so a fragment whose view is destroyed and rebuilt gets back the
     * same inflated hierarchy and its state.
     */
    protected View rootView;
    /**
     * Set after the first onViewCreated, so init never runs twice for one fragment instance.
     */
    private boolean hasLoad;
    private RelativeLayout rlTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and registers. The isRegistered check keeps a second
        // register from reaching EventBus, which rejects duplicate registration.
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutId(), container, false);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Runs on every call, so a returned cached view still gets a fresh header.
        initTopView();

        return rootView;
    }

    private void initTopView() {
        // rlTop is optional: layouts without that id get no header.
        rlTop = getRootView().findViewById(R.id.rlTop);

        if (null != rlTop) {
            ViewTop viewTop = new ViewTop(getActivity());
            viewTop.setIViewTop(iv -> pickHead(iv));
            // Replaces the header of an earlier onCreateView, so one shows today's date and avatar.
            rlTop.removeAllViews();
            rlTop.addView(viewTop);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasLoad) {
            init();
        }
        hasLoad = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 页面跳转
     *
     * @param c
     */
    public void redirectTo(Class<? extends Activity> c) {
        redirectTo(c, false);
    }

    public void redirectTo(Class<? extends Activity> c, boolean isFinish) {
        redirectTo(c, isFinish, null);
    }

    /**
     * Needs an attached fragment, because getActivity() is both the Intent source and the activity
     * finished when isFinish is true. The Bundle travels under the single key
     * Constant.IntentKeys.BUNDLE rather than as separate extras.
     */
    public void redirectTo(Class<? extends Activity> c, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        if (null != bundle) {
            intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
        }
        startActivity(intent);
        // Called right after startActivity so the transition override applies to this launch.
        setAnimationIn();
        if (isFinish) {
            getActivity().finish();
        }
    }

    /**
     * 带结果的跳转
     *
     * @param c
     * @param requestCode
     */
    protected void redirectToForResult(Class<? extends Activity> c, int requestCode) {
        redirectToForResult(c, null, requestCode);
    }

    protected void redirectToForResult(Class<? extends Activity> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        if (bundle != null) {
            intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
        }
        startActivityForResult(intent, requestCode);
        setAnimationIn();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * Hook for subclasses that need the host context at attach time; empty by default.
     */
    protected void onAttachToContext(Context context) {

    }

    public View getRootView() {
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events keep arriving while only the view
        // is destroyed and the fragment lives on.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventEmpty eventEmpty) {

    }

    public void setAnimationIn() {
        getActivity().overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    public void setAnimationOut() {
        getActivity().overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * 顶部头像点击，默认不处理
     */
    protected void pickHead(ImageView ivHead) {

    }

    /**
     * Called once per fragment instance, after the first view exists, so getRootView() is non-null
     * inside it.
     */
    protected abstract void init();

    /**
     * Layout resource inflated in onCreateView; it is read only on the first inflation.
     */
    protected abstract int setLayoutId();

}
