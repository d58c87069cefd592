/*
 * Switches the fragment shown in one container between tab widgets, each holding a fragment class
 * and, once created, its fragment instance. A switch detaches the old tab's fragment and attaches
 * the new tab's cached fragment, or instantiates, stores and adds it tagged with its class name,
 * all in one transaction. clearTabs removes every fragment the manager holds, and subclasses
 * supply the context used for instantiation.
 */
package com.dorvalia.countdownlife.view.activity.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvalia.common.widght.CustomerFrameLayout;

import java.util.List;

/**
 * 切换tab基类
 */
public abstract class BaseTabActivity<T extends CustomerFrameLayout> extends BaseActivity {
    /**
     * 切换tab按钮
     *
     * @param tabUnChecked 取消选中的按钮
     * @param tabChecked   选中的按钮
     * @param idFl         对应的fl资源id
     * @return 当前选中的按钮
     */
    protected T changeTabs(T tabUnChecked, T tabChecked, int idFl) {
        // Reselecting the current tab returns it unchanged, so no empty transaction is committed.
        if (tabUnChecked == tabChecked) {
            return tabChecked;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (tabUnChecked != null) {
            // Detach keeps the instance in the manager so a later attach can bring it back.
            ft.detach(tabUnChecked.getmFragment());
            tabUnChecked.setSelected(false);
        }
        if (tabChecked != null) {
            // The fragment is created on first selection only; later selections reuse the instance
            // stored on the tab.
            if (tabChecked.getmFragment() == null) {
                Fragment fragment = Fragment.instantiate(getContent(), tabChecked.getmClass().getName(), null);
                tabChecked.setmFragment(fragment);
                ft.add(idFl, fragment, tabChecked.getmClass().getName());
            } else {
                ft.attach(tabChecked.getmFragment());
            }
            tabChecked.setSelected(true);
        }
        // This lets a switch commit even after state is saved, at the cost of losing the change if
        // the activity is restored.
        ft.commitAllowingStateLoss();
        return tabChecked;
    }

    protected void clearTabs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            // Runs only when at least one fragment exists and applies the removals before
            // returning; the tabs' stored fragment references are not cleared here.
            transaction.commitNow();
        }
    }


    /**
     * 需要实现的抽象方法<br>
     * 返回用于创建fragment的上下文
     *
     * @return 返回 上下文对象
     */
    protected abstract Context getContent();
}
