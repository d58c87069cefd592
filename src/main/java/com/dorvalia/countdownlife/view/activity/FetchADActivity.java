/*
 * Hosts a single full-screen video ad. onCreate loads it with the app and placement ids from
 * Constant, the activity finishes itself when the ad is closed or fails, and onDestroy releases
 * the ad object.
 */
package com.dorvalia.countdownlife.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import api.ttfullvideo.FullVideo_API_TT;

import com.dotools.toutiaolibrary.TT_FullVideo;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;

public class FetchADActivity extends AppCompatActivity {

    private static final String TAG = "FetchADActivity";

    private RelativeLayout mRlContainer;

    /**
     * Created in loadAD during onCreate and released in onDestroy.
     */
    private TT_FullVideo mAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_ad);

        initViews();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAD != null) {
            mAD.onDestroy();
        }
    }

    private void initViews() {
        mRlContainer = (RelativeLayout) findViewById(R.id.rl_afa_container);
    }

    private void initData() {
        loadAD();
    }

    private void loadAD() {
        mAD = new TT_FullVideo();
        // Only close and error end the activity. Show, bar click, skip and completion are just
        // logged, so after a skip or completion the screen stays until the ad is closed.
        mAD.LoadTTFullVideo(this, Constant.TT_APP_ID, Constant.TT_FETCH_ID, 1, false, 1, new FullVideo_API_TT.TTFullVideoListener() {
            @Override
            public void onObShow() {
                Log.d(TAG, "onObShow: ");
            }

            @Override
            public void onObVideoBarClick() {
                Log.d(TAG, "onObVideoBarClick: ");
            }

            @Override
            public void onObClose() {
                Log.d(TAG, "onObClose: ");
                finish();
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo: ");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete: ");
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError: code: "+code+" msg: "+msg);
                finish();
            }
        });
    }
}
