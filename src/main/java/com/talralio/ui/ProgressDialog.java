/*
 * Shows a centred dialog with a circular progress bar, a message line and a percentage label
 * inflated from circle_progress_dialog. The setters store values in fields, so they may be called
 * before the dialog is created. onCreate then binds the views and replays the message, the
 * indeterminate mode and the progress onto them. The back key goes to an OnCancelCallback when one
 * is set and otherwise falls back to Dialog's own handling.
 */
package com.talralio.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talralio.R;

import java.math.BigDecimal;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * The view fields stay null until onCreate binds them, so setters only touch them after that.
     */
    private TextView messageView;

    private ProgressBar progressBar;

    private TextView percentView;

    /**
     * Cached settings, which onCreate applies once the views exist.
     */
    private String message;

    private boolean indeterminate;

    private int max = 100;

    private int progress = 0;

    /**
     * 返回键回调
     **/
    private OnCancelCallback cancelCallback = null;

    /**
     * 设置对话框主要消息文本，一般是进度信息
     *
     * @param msg 消息文本
     */
    public void setMessage(String msg) {
        message = msg;
        if (messageView != null) {
            messageView.setText(msg);
            // A null or empty message hides the line entirely.
            messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置当前进度，取值从0到最大进度，以百分比显示
     *
     * @param progress 当前进度
     */
    public void setProgress(int progress) {
        // Progress is clamped to the range 0 to max, so with max 100 an input of 150 becomes 100
        // and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        if (progressBar != null) {
            // The percentage is rounded half-up to one decimal. For example, progress 1 of max 3
            // gives 33.333…, which shows as "33.3%".
            double result = new BigDecimal((double) this.progress / (double) max * 100).setScale(1,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
            percentView.setText(result + "%");
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.circle_progress_dialog, null);
        messageView = (TextView) layout.findViewById(R.id.tv_export_progress);

        progressBar = (ProgressBar) layout.findViewById(R.id.progress_circle);

        percentView = (TextView) layout.findViewById(R.id.tv_progress);

        setMessage(message);
        setContentView(layout);
        this.setIndeterminate(indeterminate);
        // Progress is replayed only in determinate mode, so an indeterminate dialog leaves the
        // percentage label untouched.
        if (!indeterminate) {
            setProgress(progress);
        }

        super.onCreate(savedInstanceState);
        // Once the base dialog is created, the window is re-centred through its layout attributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }

    /**
     * 设置进度对话框是否是不确定进度条
     *
     * @param indeterminate 无限进度条或正常进度条
     */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    /**
     * 最大值，默认100
     *
     * @param max 最大值
     */
    public void setMax(int max) {
        this.max = max;
        // The current progress is re-clamped and redisplayed against the new maximum, so progress
        // 80 becomes 50 after setMax(50).
        setProgress(progress);
    }

    public interface OnCancelCallback {
        void onCancel();
    }
}
