/*
 * Lists the people whose birthdays the user tracks and routes to the care editor to add or edit
 * them. loadData builds the list with the user's own entry first, when a user exists, followed by
 * the stored care records. It hands the list to AdapterBirthday and runs again whenever an
 * EventCare arrives. Item clicks and the "添加" title button both open ActivityCare with a CARE_TYPE
 * that says whether to modify or create. Both also log an analytics event.
 */
package com.dorvalia.countdownlife.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.CareQueryHelper;
import com.dorvalia.countdownlife.event.EventCare;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.view.adapter.AdapterBirthday;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ActivityBirthday extends BaseActivity {

    private TextView tvRightBtn;
    private RecyclerView rvPeople;

    private AdapterBirthday birthdayAdapter;
    private RelativeLayout rlTitle;

    private List<CareBean> careList = new ArrayList<>();

    @Override
    protected String getTvTitle() {
        return "修改出生日期";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_birthday;
    }

    @Override
    protected void init() {
        tvRightBtn = findViewById(R.id.tvRightText);
        rvPeople = findViewById(R.id.rvPeople);
        rlTitle = findViewById(R.id.rlTitleAll);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));

        initRightBtn();

        rvPeople.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned here, before loadData runs, because loadData calls setDataList
        // on it.
        rvPeople.setAdapter(birthdayAdapter = new AdapterBirthday(this));
        birthdayAdapter.setICare(new AdapterBirthday.ICare() {
            @Override
            public void clickItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.CARE_TYPE, Constant.Define.CARE_MODIFY);
                // With a user, row 0 is the user's own entry built in loadData, so the real
                // UserBean is passed instead of that made-up CareBean. Other rows rely on adapter
                // positions matching careList indices.
                if (position == 0 && UserBean.getUserBean() != null) {
                    bundle.putSerializable(Constant.IntentKeys.CARE_BEAN_USER, UserBean.getUserBean());
                } else {
                    bundle.putSerializable(Constant.IntentKeys.CARE_BEAN, careList.get(position));
                }
                redirectTo(ActivityCare.class, false, bundle);
                // Passing this activity also makes it the static Context that UMUtil uses for
                // later events.
                UMUtil.getInstance(ActivityBirthday.this).functionAction("CSRQ_BianJi", "点击_编辑关心的人");
            }
        });
        loadData();
    }

    private void initRightBtn() {
        tvRightBtn.setText("添加");
        tvRightBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.CARE_TYPE, Constant.Define.CARE_NEW);
                redirectTo(ActivityCare.class, false, bundle);
                UMUtil.getInstance(ActivityBirthday.this).functionAction("CSRQ_XinZeng", "点击_新增关心的人");
            }
        });
    }

    private void loadData() {
        // Cleared first so that each reload replaces the list instead of appending to it.
        careList.clear();

        UserBean userBean = UserBean.getUserBean();
        if (userBean != null) {
            // This entry only fills the list for display. It carries just the birthday, the name
            // "自己" and the expected life, and it is not saved here.
            CareBean careBean = new CareBean();
            careBean.setBirthday(userBean.getBirthday());
            careBean.setCName("自己");
            careBean.setExpectedLife(userBean.getExpectedLife());
            careList.add(careBean);
        }

        // Stored records come after the user's entry, so with a user their adapter positions sit
        // one above their order in the stored list, matching careList indices.
        List<CareBean> tempList = CareQueryHelper.getInstance().getCareList();
        careList.addAll(tempList);

        birthdayAdapter.setDataList(careList);
    }

    /**
     * Rebuilds the whole list on any EventCare, whatever the event contains.
     */
    @Subscribe
    public void onEvent(EventCare event) {
        loadData();
    }


}
