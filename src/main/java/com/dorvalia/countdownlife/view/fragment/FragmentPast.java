/*
 * Shows the time since the user's birthday as year, month, week and day values, a row of memory
 * tags, and an eight-column grid of the photos that belong to the selected tag. Clicking another
 * tag reloads the grid. Clicking the tag that is already selected opens a rename dialog and then
 * rebuilds the row. Clicking a photo opens a menu that either shows the photo full size or
 * replaces it through the picker inherited from FragmentPhoto. The replacement comes back in
 * onPhotoResult, which relies on lastChoosePhotoPosition from the earlier photo click.
 */
package com.dorvalia.countdownlife.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dotools.umlibrary.UMPostUtils;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.DialogMenu;
import com.dorvalia.common.widght.RecyclerViewNoScroll;
import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.db.bean.MemoryTagBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.MemoryQueryHelper;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.FilesUtil;
import com.dorvalia.countdownlife.util.StatusBarUtil;
import com.dorvalia.countdownlife.util.StringUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.ActivityPicResult;
import com.dorvalia.countdownlife.view.adapter.AdapterPhotoPast;
import com.dorvalia.countdownlife.view.dialog.DialogModifyTag;
import com.dorvalia.countdownlife.widget.SpacesItemDecoration;
import com.dorvalia.countdownlife.widget.ViewMemoryTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FragmentPast extends FragmentPhoto {

    private ImageView ivSpan;
    private TextView tvYear, tvMonth, tvWeek, tvDay, tvNotice;
    private RecyclerViewNoScroll rvPhoto;
    private ImageView ivEmptyNotice;
    private LinearLayout llTag;
    private List<MemoryTagBean> tagList = new ArrayList<>();
    private List<MemoryDetailBean> memoryList = new ArrayList<>();
    private AdapterPhotoPast photoAdapter;
    /**
     * Index of the last clicked photo, kept in a field because the menu callback and onPhotoResult
     * both run after the click handler has returned.
     */
    private int lastChoosePhotoPosition;
    /**
     * Position of the selected tag; it starts at 0 and survives rebuilds of the tag row, so a
     * rename keeps the same tag selected.
     */
    private int lastChooseTagPosition;
    /**
     * The tag view that is highlighted now, which gets deselected when a different tag is clicked.
     */
    private ViewMemoryTag lastChooseTag;
    private boolean isFirstLoad = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_past;
    }

    @Override
    protected void init() {
        ivSpan = (ImageView) getRootView().findViewById(R.id.ivSpan);
        tvYear = (TextView) getRootView().findViewById(R.id.tvY);
        tvMonth = (TextView) getRootView().findViewById(R.id.tvMonth);
        tvWeek = (TextView) getRootView().findViewById(R.id.tvWeek);
        tvDay = (TextView) getRootView().findViewById(R.id.tvDay);
        tvNotice = (TextView) getRootView().findViewById(R.id.tvNotice);
        rvPhoto = (RecyclerViewNoScroll) getRootView().findViewById(R.id.rvPhoto);
        llTag = (LinearLayout) getRootView().findViewById(R.id.llTag);
        ivEmptyNotice = (ImageView) getRootView().findViewById(R.id.ivEmptyNotice);
        StringUtil.changeFont(tvNotice);

        // initRecyclerView must come before initTag, because initTag loads photos into
        // photoAdapter.
        initRecyclerView();
        initTag();
        initSpanView();
        initDate();
        isFirstLoad = false;
    }

    private void initEmptyImg() {
        // This check runs again on every resume, so the notice reflects the flag as it stands at
        // that moment.
        if (AppConfig.isFirstChangePhoto()) {
            ivEmptyNotice.setVisibility(View.VISIBLE);
        } else {
            ivEmptyNotice.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Eight columns, and canScrollVertically returns false so the grid itself never scrolls
        // vertically.
        GridLayoutManager glManager = new GridLayoutManager(getActivity(), 8) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPhoto.setLayoutManager(glManager);
        photoAdapter = new AdapterPhotoPast(getActivity());
        rvPhoto.setAdapter(photoAdapter);
        rvPhoto.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.x10)));
        photoAdapter.setIPhoto(new AdapterPhotoPast.IPhoto() {
            @Override
            public void clickItem(int position) {
                // The position goes into a field because onClickMenu's own position parameter
                // hides this one inside the menu callback.
                lastChoosePhotoPosition = position;
                List<String> menuList = Arrays.asList(getResources().getStringArray(R.array.memory_photo_menu));
                DialogUtil.showDialogMenu(getActivity(), menuList, new DialogMenu.IDialogMenu() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickMenu(int position) {
                        // Menu index 0 opens the photo full size, 1 starts a replacement, and any
                        // other index does nothing; the order of R.array.memory_photo_menu must
                        // match.
                        if (position == 0) {
                            Bundle b = new Bundle();
                            b.putSerializable(Constant.IntentKeys.MEMORY_BEAN, memoryList.get(lastChoosePhotoPosition));
                            redirectTo(ActivityPicResult.class, false, b);
                            UMUtil.getInstance(getContext()).functionAction("GQ_ZhaoPian", "点击_照片_查看大图");
                        } else if (position == 1) {
                            // Any flag other than PHOTO_HEAD sends the result to the replacement
                            // branch of onPhotoResult, and false means the picked image is not
                            // compressed.
                            showTakePicDialog(Constant.Define.PHOTO_MEMORY, false);
                            UMUtil.getInstance(getContext()).functionAction("GQ_ZhaoPian", "点击_照片_替换 当前标签：" + tagList.get(lastChooseTagPosition));
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化照片list
     *
     * @param tagId
     */
    private void initPhotoDataByTagId(String tagId) {
        // memoryList is replaced with the new query result rather than filled in place, so later
        // lookups by photo position use the latest tag's list.
        memoryList = MemoryQueryHelper.getInstance().getMemoryListByTagId(tagId);
        photoAdapter.setDataList(memoryList);
    }

    /***
     * 初始化标签
     */
    private void initTag() {
        tagList.clear();
        tagList = MemoryQueryHelper.getInstance().getAllTag();
        // Removes the old views so that rebuilding after a rename does not duplicate tags.
        llTag.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            final ViewMemoryTag tagItemView = new ViewMemoryTag(getActivity());
            tagItemView.setText(tagList.get(i).getTagName());
            llTag.addView(tagItemView);
            // The layout params are read only after addView, because that call gives the child its
            // LinearLayout params.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagItemView.getLayoutParams();
            // If lastChooseTagPosition is beyond the new list's size, no tag is selected and the
            // grid keeps whatever data it already had.
            if (i == lastChooseTagPosition) {
                tagItemView.setSelected(true);
                lastChooseTag = tagItemView;
                initPhotoDataByTagId(tagList.get(i).getTId());
            }
            // Every tag except the first gets a left margin of x30 to space the row.
            if (i != 0) {
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.x30), 0, 0, 0);
                tagItemView.setLayoutParams(layoutParams);
            }
            // An effectively final copy is needed so the anonymous listener can capture the loop
            // index.
            final int finalI = i;
            tagItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        //修改dialog
                        DialogUtil.showModifyTagDialog(getActivity(), tagList.get(finalI).getTagName(), new DialogModifyTag.IDialogTag() {
                            @Override
                            public void onSubmit(String tagName) {
                                MemoryTagBean bean = tagList.get(finalI);
                                bean.setTagName(tagName);
                                MemoryQueryHelper.getInstance().modifyMemoryTag(bean);
                                // Rebuilds the whole row from the database; the selection comes
                                // back through lastChooseTagPosition.
                                initTag();
                            }
                        });
                        UMUtil.getInstance(getContext()).functionAction("GQ_BiaoQian_BianJi", "点击_编辑标签");
                    } else {
                        if (lastChooseTag != null) {
                            lastChooseTag.setSelected(false);
                        }
                        lastChooseTag = (ViewMemoryTag) v;
                        v.setSelected(true);
                        initPhotoDataByTagId(tagList.get(finalI).getTId());
                        UMUtil.getInstance(getContext()).functionAction("GQ_BiaoQian", "点击_标签");
                    }
                    // Updated in both branches, so a later initTag reselects the tag that was
                    // clicked last.
                    lastChooseTagPosition = finalI;
                }
            });
        }
    }

    private void initDate() {
        String birthday = UserBean.getUserBean().getBirthday();
        // The birthday string is parsed with the pattern yyyy-MM-dd and measured against the
        // current time.
        Date day = TimeUtil.getDay(birthday, "yyyy-MM-dd");
        Date date = new Date();

        String[] args = TimeUtil.getTimeDistance(day, date);
        // The four entries of the result, in order, fill the year, month, week and day views.
        tvYear.setText(args[0]);
        tvMonth.setText(args[1]);
        tvWeek.setText(args[2]);
        tvDay.setText(args[3]);
    }

    private void initSpanView() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivSpan.getLayoutParams();
        // The top margin equals the status bar height so the image starts below the bar, and the
        // negative right margin of x200 pushes it past the right edge.
        lp.setMargins(0, StatusBarUtil.getStatusBarHeight(getActivity()),
                -(int) getActivity().getResources().getDimension(R.dimen.x200), 0);
        ivSpan.setLayoutParams(lp);
    }

    @Override
    public void onPhotoResult(final int photoFlag, Bitmap bitmap, final String localUrl) {
        // A result for the head picture goes to FragmentPhoto; any other flag means a memory photo
        // is being replaced.
        if (photoFlag == Constant.Define.PHOTO_HEAD) {
            super.onPhotoResult(photoFlag, bitmap, localUrl);
        } else {
            if (photoAdapter != null) {
                final List<MemoryDetailBean> dataList = photoAdapter.getDataList();
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the adapter's current list at the position saved when the photo
                            // was clicked.
                            MemoryDetailBean memoryDetail = dataList.get(lastChoosePhotoPosition);
                            if (memoryDetail != null) {
                                //因为地址是本地的 所以要删掉之前的地址
                                if (memoryDetail.getImgPath() != null) {
                                    // The stored path is a local file, so the old file is deleted
                                    // before the path is overwritten.
                                    FilesUtil.deleteFile(memoryDetail.getImgPath());
                                }

                                memoryDetail.setImgPath(localUrl);
                                // The new path is saved to the database before the grid is
                                // refreshed.
                                MemoryQueryHelper.getInstance().modifyMemory(memoryDetail);

                                //修改holder 上的图片
                                dataList.set(lastChoosePhotoPosition, memoryDetail);
                                photoAdapter.setDataList(dataList);

                                // Records that a photo has been replaced; the key is written only
                                // after a successful replacement.
                                SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_change_photo, 1);
                            } else {
                                ToastUtil.showToast("替换图片失败！请重新尝试");
                            }
                        }
                    });
                } catch (Exception e) {
                    ToastUtil.showToast("替换图片失败！请重新尝试");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The age values are recomputed on each resume so they follow the current date.
        initDate();
        initEmptyImg();
        UMPostUtils.INSTANCE.onFragmentResume(requireContext(), "我的过去");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onFragmentPause(requireContext(), "我的过去");
    }
}
