/*
 * Shows a full-screen PIN dialog over a blurred screenshot of a given view, used either to set a
 * new PIN or to check an entered one. The CodeEditText finish listener stores the typed PIN and
 * enables the button. The button then drives a small state machine keyed by type (1 sets, 2
 * verifies) and step (1 enters, 2 confirms). Results go out through IDialogPin: onComplete with
 * the PIN on success, and onCancel from the close icon or the back key. Callers construct it, then
 * call setType and setiDialogPin before show; the keyboard is requested again after a short delay
 * whenever window focus changes.
 */
package com.dorvalia.countdownlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.MyApplication;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.StatusBarUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.widget.BlurringView;
import com.dorvalia.countdownlife.widget.CodeEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * PIN 密码设置 / 校验 dialog
 */
public class DialogPin extends Dialog {

    private Context context;

    private BlurringView bvBg;
    private RelativeLayout rlPin;
    private CodeEditText edPin;
    private TextView tvTitle, tvBtn, tvNotice;
    private ImageView ivClose, ivBg;
    private FrameLayout mAdContainer;

    private View shootView;

    /**
     * Entry stage for type 1: it is 1 while the first PIN is typed and 2 while it is confirmed;
     * type 2 never leaves 1.
     */
    private int step = 1;
    /**
     * With 1 a new PIN is set in two entries; with 2 one entry is checked against the stored PIN.
     * setType also updates the texts to match.
     */
    private int type = 1;

    public DialogPin(Context context, View shootView, int themeResId) {
        super(context, themeResId);
        this.shootView = shootView;
        this.context = context;
        init();
    }

    public DialogPin(Context context, View shootView) {
        this(context, shootView, R.style.DialogFadeStyle);
    }

    public void init() {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_pin, null);
        this.setContentView(layoutView);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogFadeStyle);
        // The window is sized to the full screen and made fullscreen, with a white, unpadded decor
        // view.
        dialogWindow.setLayout(MyApplication.getScreenWidth(), MyApplication.getScreenHeight());
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;

        // From Android P the content may extend into the display cutout on short edges and lay out
        // behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp = dialogWindow.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialogWindow.setAttributes(lp);
            dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        dialogWindow.setAttributes(lp);

        ivBg = layoutView.findViewById(R.id.ivBg);
        bvBg = layoutView.findViewById(R.id.bvBg);
        rlPin = layoutView.findViewById(R.id.rlPin);
        tvTitle = layoutView.findViewById(R.id.tvTitle);
        ivClose = layoutView.findViewById(R.id.ivClose);
        edPin = layoutView.findViewById(R.id.edPin);
        tvBtn = layoutView.findViewById(R.id.tvBtn);
        tvNotice = layoutView.findViewById(R.id.tvNotice);
        mAdContainer = layoutView.findViewById(R.id.mAdContainer);

        // bvBg draws a blurred copy of ivBg, which then receives the screenshot of shootView as
        // its image.
        bvBg.setBlurredView(ivBg);
        bvBg.invalidate();

        Bitmap screenshot = getScreenshot(context, shootView);
        ivBg.setImageBitmap(screenshot);

        edPin.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence sequence, int position) {
                // Selection marks the button as active; the click handler ignores taps until a
                // full PIN has been entered.
                tvBtn.setSelected(true);
                // Each finished entry goes to the variable for the current step, so the
                // confirmation never overwrites the first PIN.
                if (step == 1) {
                    lastInputPwd = sequence.toString();
                } else if (step == 2) {
                    lastInputPwd2 = sequence.toString();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so onCancel runs while the dialog is already
                // closing.
                dismiss();
                if (iDialogPin != null) {
                    iDialogPin.onCancel();
                }
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvBtn.isSelected()) {
                    if (type == 1) {
                        if (step == 1) {
                            // Moving from step 1 to 2 resets the button, clears the field and
                            // reopens the keyboard for the confirmation; the button stays inactive
                            // until the second PIN is complete.
                            tvBtn.setText(context.getResources().getString(R.string.btn_positive_str6));
                            tvBtn.setSelected(false);
                            tvTitle.setText(context.getResources().getString(R.string.pin_str1));
                            edPin.setText("");
                            initInputTask();
                            step = 2;
                        } else if (step == 2 && lastInputPwd != null && lastInputPwd2 != null) {
                            if (!lastInputPwd2.equals(lastInputPwd)) {
                                tvNotice.setText(context.getResources().getString(R.string.pin_str2));
                            } else {
                                tvNotice.setText("");
                                if (iDialogPin != null) {
                                    iDialogPin.onComplete(lastInputPwd);
                                }
                                dismiss();
                            }
                        }
                    } else if (type == 2) {
                        // Verification uses lastInputPwd, the only value filled in type 2; a wrong
                        // PIN leaves the dialog open with an error notice.
                        if (AppConfig.checkPINPwd(lastInputPwd)) {
                            if (iDialogPin != null) {
                                iDialogPin.onComplete(lastInputPwd);
                            }
                            dismiss();
                        } else {
                            tvNotice.setText(context.getResources().getString(R.string.pin_str3));
                        }
                    }
                }
            }
        });
    }

    private boolean isFirstLoad = true;

    private Timer inputTimer;
    private TimerTask inputTask;

    /**
     * Runs showInputTips on the UI thread about 100 ms later from a short-lived thread; context
     * must be a BaseActivity for runOnUiThread, or the cast throws.
     */
    public void initInputTask() {
        releaseTimer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInputTips(edPin);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Called both when focus is gained and when it is lost, and each call schedules the keyboard
     * request.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initInputTask();
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard for it.
     */
    private void showInputTips(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * The first and confirmation entries; each is null until the CodeEditText reports a finished
     * entry for that step.
     */
    private String lastInputPwd, lastInputPwd2;

    /**
     * Needs the views from init, so call it after construction. Type 1 shows the close icon; any
     * other value gets the verification texts, but the button acts only for 1 or 2.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            tvTitle.setText(context.getResources().getString(R.string.pin_str4));
            tvBtn.setText(context.getResources().getString(R.string.btn_positive_str7));
            ivClose.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(context.getResources().getString(R.string.pin_str1));
            tvBtn.setText(context.getResources().getString(R.string.btn_positive_str8));
        }
    }

    /**
     * The back key comes here, so onCancel fires on every cancel, as it does for the close button.
     */
    @Override
    public void cancel() {
        super.dismiss();
        if (iDialogPin != null) {
            iDialogPin.onCancel();
        }
    }

    private IDialogPin iDialogPin;

    public void setiDialogPin(IDialogPin iDialogPin) {
        this.iDialogPin = iDialogPin;
    }

    //获取屏幕截图
    private Bitmap getScreenshot(Context context, View shootView) {
        shootView.setDrawingCacheEnabled(true);
        shootView.buildDrawingCache();
        Bitmap shootBitmap = shootView.getDrawingCache();
        return Bitmap.createBitmap(shootBitmap, 0, 0, MyApplication.getScreenWidth(), MyApplication.getScreenHeight() - StatusBarUtil.getStatusBarHeight(context));
    }

    /**
     * Also clears the timer fields whenever a dismiss listener is set.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        releaseTimer();
    }

    /**
     * Cancels and nulls the timer and the task if present; calling it again with nothing set does
     * nothing.
     */
    public void releaseTimer() {
        if (inputTimer != null) {
            inputTimer.cancel();
        }
        inputTimer = null;
        if (inputTask != null) {
            inputTask.cancel();
        }
        inputTask = null;
    }

    /**
     * Returns this for chaining; GONE also removes the container from layout.
     */
    public DialogPin showBanner(boolean isShow) {
        if (isShow) {
            mAdContainer.setVisibility(View.VISIBLE);
        } else {
            mAdContainer.setVisibility(View.GONE);
        }
        return this;
    }
}
