package com.raltalia.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.moudle.fragment.HomeFragment;
import com.raltalia.pay.moudle.fragment.MyFragment;
import com.raltalia.pay.moudle.fragment.RecommendFragment;
import com.raltalia.pay.moudle.fragment.WealthFragment;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * The main screen: the bottom tabs (Home, recommend, Wealth, Me) over one content frame. A tab
 * that is left is hidden, keeping its view, and shown again when chosen.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Implemented by VideoFragment for the back key. Its handleBack cannot say whether it used the
     * key, so onBackPressed asks the video player's manager itself.
     */
    public interface BackHandler {
        void handleBack();
    }

    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup group = (RadioGroup) findViewById(R.id.main_tabs);
        group.setOnCheckedChangeListener(this);
        group.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        Fragment fragment = tabs.get(checkedId);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = createTab(checkedId);
            if (fragment != null) {
                tabs.put(checkedId, fragment);
                transaction.add(R.id.main_content, fragment);
            }
        }
        current = fragment;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Views are looked up in the shown tab first: Home and the find page each fill an
     * R.id.fl_change of their own through this activity's fragment manager, which looks here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View view = current == null || current.getView() == null ? null : current.getView().findViewById(id);
        return view != null ? (T) view : super.<T>findViewById(id);
    }

    /** The fragment of a tab, made the first time the tab is chosen. */
    private Fragment createTab(int tabId) {
        switch (tabId) {
            case R.id.tab_home:
                return new HomeFragment();
            case R.id.tab_recommend:
                return new RecommendFragment();
            case R.id.tab_wealth:
                return new WealthFragment();
            case R.id.tab_my:
                return new MyFragment();
            default:
                return null;
        }
    }

    /** Back first leaves a full-screen video player (VideoFragment's). */
    @Override
    public void onBackPressed() {
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

    /**
     * Permissions that the fragments ask for through this activity: the answer goes to each of
     * them. Android answers a request made while another is open at once with empty arrays; the
     * contacts pages ask together for the same permission, so that answer is left out and the
     * open request's answer serves both.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
