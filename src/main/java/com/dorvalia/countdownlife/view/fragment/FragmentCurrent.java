/*
 * Builds the "now" screen from the stored user's birthday and expected lifespan. It shows the
 * remaining years, months and days, a per-second countdown to the expected end date, a battery
 * gauge of the share of life left, and a grid sized by expected and lived months. init looks up
 * the views, loads the UserBean and sets up each section; initLife must run before initDate
 * because initDate feeds counts into the adapter that initLife creates. onResume recomputes the
 * dates and restarts the countdown that onPause releases, and EventBus events for system time and
 * care changes rebuild the affected sections. It also lists cared-for people from the local
 * database and character links fetched over HTTP, and each item opens another screen or a web page
 * when tapped.
 */
package com.dorvalia.countdownlife.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dotools.umlibrary.UMPostUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.widght.RecyclerViewNoScroll;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CharacterBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.CareQueryHelper;
import com.dorvalia.countdownlife.event.EventCare;
import com.dorvalia.countdownlife.net.EventSystemTime;
import com.dorvalia.countdownlife.net.NetAddress;
import com.dorvalia.countdownlife.util.StringUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.util.WebUtil;
import com.dorvalia.countdownlife.view.activity.ActivityCare;
import com.dorvalia.countdownlife.view.adapter.AdapterCare;
import com.dorvalia.countdownlife.view.adapter.AdapterCharacter;
import com.dorvalia.countdownlife.view.adapter.AdapterLifeLeft;
import com.dorvalia.countdownlife.view.adapter.AdapterLifeMotto;
import com.dorvalia.countdownlife.view.fragment.base.BaseFragment;
import com.dorvalia.countdownlife.widget.SpacesItemDecoration;
import com.dorvalia.countdownlife.widget.ViewBattery;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的现在
 */
public class FragmentCurrent extends BaseFragment {

    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvSec;
    private TextView tvNotice;
    private TextView tvNotice2;
    private TextView tvBattery;
    private TextView tvCareTitle;
    private ImageView ivAddCare;
    private RecyclerViewNoScroll rvLife;
    private RecyclerViewNoScroll rvCare;
    private RecyclerViewNoScroll rvInfo;
    private RecyclerViewNoScroll rvCharacter;
    private ViewBattery vBattery;
    private ImageView ivAddCareEmpty;

    private AdapterLifeLeft lifeAdapter;
    private AdapterCare careAdapter;
    private AdapterLifeMotto mottoAdapter;
    private AdapterCharacter characterAdapter;

    /**
     * Loaded in init and reloaded on EventCare. initDate, initBattery and initTimer read its
     * birthday and expected life, so it must be set before any of them runs.
     */
    private UserBean userBean;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_current;
    }

    @Override
    protected void init() {
        tvYear = getRootView().findViewById(R.id.tvY);
        tvMonth = getRootView().findViewById(R.id.tvMonth);
        tvDay = getRootView().findViewById(R.id.tvDay);
        tvSec = getRootView().findViewById(R.id.tvSec);
        tvNotice = getRootView().findViewById(R.id.tvNotice);
        tvNotice2 = getRootView().findViewById(R.id.tvNotice2);
        tvBattery = getRootView().findViewById(R.id.tvBattery);
        tvCareTitle = getRootView().findViewById(R.id.tvCareTitle);
        ivAddCare = getRootView().findViewById(R.id.ivAddCare);
        rvLife = getRootView().findViewById(R.id.rvLife);
        rvCare = getRootView().findViewById(R.id.rvCare);
        rvInfo = getRootView().findViewById(R.id.rvMotto);
        rvCharacter = getRootView().findViewById(R.id.rvCharacter);
        vBattery = getRootView().findViewById(R.id.vBattery);
        ivAddCareEmpty = getRootView().findViewById(R.id.ivAddCareEmpty);

        StringUtil.changeFont(tvNotice);
        StringUtil.changeFont(tvNotice2);
        StringUtil.changeFont(tvCareTitle);

        // Must come before the init calls below, which dereference userBean; a null bean would
        // throw a NullPointerException in initDate.
        userBean = UserBean.getUserBean();
        initLife();
        initDate();
        initTimer();
        initCare();
        initMotto();
        initCharacter();
    }

    /**
     * Starts empty and is replaced as a whole by each parsed response. The click handler reads
     * this field rather than a captured copy, so tapped positions match the list last handed to
     * the adapter.
     */
    private List<CharacterBean> characterList = new ArrayList<>();

    private void initCharacter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁用滑动。
            }
        };
        rvCharacter.setLayoutManager(gridLayoutManager);
        rvCharacter.setAdapter(characterAdapter = new AdapterCharacter(getActivity()));
        characterAdapter.setICharacter(new AdapterCharacter.ICharacter() {
            @Override
            public void clickItem(int position) {
                Bundle bundle = new Bundle();
                // Title and URL are both taken from the tapped entry and passed as extras to the
                // web page.
                bundle.putString(Constant.IntentKeys.TITLE, characterList.get(position).getTitle());
                bundle.putString(Constant.IntentKeys.WEB_URL, characterList.get(position).getUrl());
                WebUtil.redirect2Web(getActivity(), bundle);
            }
        });

        OkHttpUtils
                .get()
                .url(NetAddress.CHARACTER_INFO)
                .build()
                .execute(new StringCallback() {
                    // A failed request is ignored, so the grid keeps whatever it last showed,
                    // which is empty on first load.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            // If parsing throws, the catch below swallows it before setDataList
                            // runs, leaving both the field and the adapter with their previous
                            // data.
                            characterList = new Gson().fromJson(response, new TypeToken<List<CharacterBean>>() {
                            }.getType());

                            characterAdapter.setDataList(characterList);
                        } catch (Exception e) {

                        }
                    }
                });

    }

    private void initCare() {
        // An untyped list from the helper. A null result is handled the same as an empty one for
        // the title and the empty-state image.
        List careList = CareQueryHelper.getInstance().getCareList();
        if (careList != null && careList.size() > 0) {
            // With three stored people, for example, the title reads "你关心的3个人".
            tvCareTitle.setText("你关心的" + careList.size() + "个人");
            ivAddCareEmpty.setVisibility(View.GONE);
        } else {
            tvCareTitle.setText("你关心的人");
            ivAddCareEmpty.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁用滑动。
            }
        };
        rvCare.setLayoutManager(linearLayoutManager);
        // A fresh adapter is built on every call. Because EventCare re-runs this method, the old
        // adapter and its click handler are discarded each time.
        rvCare.setAdapter(careAdapter = new AdapterCare(getActivity()));
        careAdapter.setDataList(careList);
        careAdapter.setICare(new AdapterCare.ICare() {
            @Override
            public void clickItem(int position) {

                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.CARE_TYPE, Constant.Define.CARE_MODIFY);
                // Uses the local careList captured at setup and casts the entry to Serializable,
                // so ActivityCare opens in modify mode with the tapped person.
                bundle.putSerializable(Constant.IntentKeys.CARE_BEAN, (Serializable) careList.get(position));
                redirectTo(ActivityCare.class, false, bundle);
                UMUtil.getInstance(getContext()).functionAction("XZ_GuanXin_BianJi", "点击_编辑关心的人");
            }
        });
        // setOnClickListener replaces any earlier listener, so re-running initCare leaves exactly
        // one add handler on the button.
        ivAddCare.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                // New mode passes no bean, unlike the modify path above.
                bundle.putInt(Constant.IntentKeys.CARE_TYPE, Constant.Define.CARE_NEW);
                redirectTo(ActivityCare.class, false, bundle);
                UMUtil.getInstance(getContext()).functionAction("XZ_GuanXin_XinZeng", "点击_新增关心的人");

            }
        });
    }

    private void initMotto() {
        // Mottos come from a string array resource; the click callback below does nothing.
        List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.life_current_motto));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁用滑动。
            }
        };
        rvInfo.setLayoutManager(linearLayoutManager);
        rvInfo.setAdapter(mottoAdapter = new AdapterLifeMotto(getActivity()));
        mottoAdapter.setDataList(dataList);
        mottoAdapter.setIMotto(new AdapterLifeMotto.IMotto() {
            @Override
            public void clickItem(int position) {

            }
        });
    }

    private void initLife() {
        // 24列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 24) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁用滑动。
            }
        };
        rvLife.setLayoutManager(gridLayoutManager);
        rvLife.setAdapter(lifeAdapter = new AdapterLifeLeft(getActivity()));
        // The spacing dimension is truncated to whole pixels. initLife runs only from init, so
        // this decoration is added once.
        rvLife.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.x3)));
    }

    private void initBattery() {
        // Derived value: expected 80 years gives 29200 days; 10950 days lived gives 0.375 used,
        // leftRatio = 0.625, shown as "62%" because DecimalFormat rounds half-even.
        String expectLife = userBean.getExpectedLife();
        // The birthday is parsed with the pattern "yyyy-MM-dd" below, and its characters are also
        // indexed directly.
        String birthDay = userBean.getBirthday();

        try {
            //预期的总天数根据预期寿命进行预估
            int totalDays = Integer.parseInt(expectLife) * 365;
            // Index 3 of getTimeDistance is read as the day count; dividing by a Double keeps this
            // from being integer division. Lived days above the estimate make leftRatio negative.
            double life = Integer.parseInt(TimeUtil.getTimeDistance(TimeUtil.getDay(birthDay, "yyyy-MM-dd"), new Date())[3]) / Double.valueOf(totalDays);
            double leftRatio = 1 - life;
            //电量  （预计的总天数 - 活着的总天数）/ 预计的总天数 * 100
            DecimalFormat decimalFormat = new DecimalFormat("0");
            final String format = decimalFormat.format(leftRatio * 100);
            // Takes the third character of the birthday, which is the decade digit: "1995-06-01"
            // gives "9", so the label reads "90后，预计剩余62%".
            String temp = birthDay.substring(2, 3);
            tvBattery.setText(temp + "0后，预计剩余" + format + "%");
            // The web page title is read from the label at tap time, so it shows the latest
            // percentage.
            tvBattery.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.IntentKeys.TITLE, tvBattery.getText().toString());
                    bundle.putString(Constant.IntentKeys.WEB_URL, NetAddress.LIFE_TIME);
                    WebUtil.redirect2Web(getActivity(), bundle);
                }
            });
            // Receives the raw fraction (for example 0.625), not the percentage shown in the
            // label.
            vBattery.setValuePercent(leftRatio).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initTimer() {
        String birthDay = userBean.getBirthday();
        // Parsed outside any try block, so a non-numeric expected life throws
        // NumberFormatException out of initTimer and its callers.
        int expectYears = Integer.parseInt(userBean.getExpectedLife());
        Date birthYear = TimeUtil.getDay(birthDay, "yyyy-MM-dd");
        // The end date is the birthday moved forward by the expected years, returned as a
        // date-only string. The code below appends " 00:00:00" so startCountDown receives a full
        // date-time, such as "2075-06-01 00:00:00".
        String lastYear = TimeUtil.getLastYear(birthYear, "yyyy-MM-dd", expectYears);
        // The countdown is keyed by this class. Only onCountingSec is used; the other callbacks
        // are left empty.
        TimeUtil.getInstance().startCountDown(FragmentCurrent.class, (lastYear + " 00:00:00"), 2,
                new TimeUtil.ICountDown() {
                    @Override
                    public void onCounting(int delay, String time) {

                    }

                    @Override
                    public void onCountingSec(int delay, final String stringSec) {
                        if (stringSec != null) {
                            int length = stringSec.length();
                            String sec2 = stringSec;
                            // Left-pads to ten characters, so "123456" becomes "0000123456".
                            // Strings of ten or more characters pass through unchanged.
                            if (length < 10) {
                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < (10 - length); i++) {
                                    buffer.append("0");
                                }
                                sec2 = buffer.toString() + sec2;
                            }
                            final String sec = sec2;
                            // The countdown callback is not assumed to be on the main thread, so
                            // the TextView update is posted there. A late tick after the
                            // fragment is detached is skipped.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvSec.setText(sec);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCountingArray(int delay, int[] countTimes) {

                    }

                    @Override
                    public void onDelay() {
                    }
                });
    }


    private void initDate() {
        String birthday = userBean.getBirthday();
        Date expectLifeTime = TimeUtil.getExpectDate(birthday, userBean.getExpectedLife());
        String[] strings = TimeUtil.getTimeDistance(new Date(), expectLifeTime);
        // Index 0 of the distance from now to the expected end date is shown as years, index 1 as
        // months and index 3 as days; index 2 is not displayed.
        tvYear.setText(strings[0]);
        tvMonth.setText(strings[1]);
        tvDay.setText(strings[3]);

        // 电量
        initBattery();

        //获取预计要活的月数
        int expectLifeMonths = Integer.parseInt(userBean.getExpectedLife()) * 12;
        //获取活过的月数
        String[] timeDistance = TimeUtil.getTimeDistance(TimeUtil.getDay(birthday, "yyyy-MM-dd"), new Date());
        // Index 1 of the distance from birthday to now is passed to the life grid as the lived
        // month count, alongside the expected total.
        int livedMonths = Integer.parseInt(timeDistance[1]);
        lifeAdapter.setCount(expectLifeMonths, livedMonths);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dates are recomputed on every resume so the labels follow the current day; initTimer
        // then restarts the countdown that onPause released.
        initDate();
        // 计算剩余寿命
        initTimer();
        UMPostUtils.INSTANCE.onFragmentResume(requireContext(),"我的现在");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown stops while paused; onResume starts it again.
        TimeUtil.getInstance().releaseTimer();
        UMPostUtils.INSTANCE.onFragmentPause(requireContext(),"我的现在");
    }

    @Subscribe
    public void onEvent(EventSystemTime eventSystemTime) {
        // initDate already calls initBattery, so after a system time event the battery is computed
        // twice.
        initDate();
        initBattery();
    }

    @Subscribe
    public void onEvent(EventCare eventCare) {
        // The user bean is reloaded first, and then the care list and its title are rebuilt from
        // the database.
        userBean = UserBean.getUserBean();
        initCare();
    }
}
